package org.projectnessie.services.rest;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.projectnessie.model.ContentsKey;
import org.projectnessie.model.Reference;
import org.projectnessie.versioned.ServiceException;
import org.projectnessie.versioned.TreeService;

import java.time.Instant;

import javax.validation.constraints.Pattern;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/** The contents stored under a key. */
@Path("contents")
@Produces(MediaType.APPLICATION_JSON)
public class RestContentsResource {
    private final TreeService trees;

    /** For the framework, which needs a constructor without parameters. */
    public RestContentsResource() {
        this(null);
    }

    public RestContentsResource(TreeService trees) {
        this.trees = trees;
    }

    /** The contents under key on ref (the default branch when none is named), as of asOf when it is given. */
    @GET
    @Path("{key}")
    public ObjectNode getContents(
            @PathParam("key") ContentsKey key,
            @QueryParam("ref") @Pattern(regexp = Reference.NAME_REGEX, message = "must be a valid reference name") String ref,
            @QueryParam("asOf") Instant asOf) throws ServiceException {
        ObjectNode contents = trees.getTree(ref == null ? trees.getDefaultBranch() : ref, asOf).get(key);
        if (contents == null) {
            throw ServiceException.notFound("No contents under '" + key + "'");
        }
        return contents;
    }
}
