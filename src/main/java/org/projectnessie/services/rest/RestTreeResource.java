/*
 * Maps the /trees endpoints onto TreeService, with each method passing its parameters straight to
 * one service call. Before that, the framework checks the @Pattern, @NotNull and @Valid
 * constraints through the validator from ValidationExceptionMapper. A ServiceException thrown by
 * the service becomes its status and error body through NessieExceptionMapper.
 */
package org.projectnessie.services.rest;

import org.projectnessie.model.Commit;
import org.projectnessie.model.ContentsKey;
import org.projectnessie.model.Operations;
import org.projectnessie.model.Reference;
import org.projectnessie.versioned.ServiceException;
import org.projectnessie.versioned.TreeService;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/** The references of the tree, their commits and their keys. */
@Path("trees")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RestTreeResource {
    private final TreeService trees;

    /** For the framework, which needs a constructor without parameters. */
    public RestTreeResource() {
        this(null);
    }

    public RestTreeResource(TreeService trees) {
        this.trees = trees;
    }

    @GET
    public List<Reference> getAllReferences() {
        // Comes sorted by name, since each VersionStore here returns its references in a TreeMap.
        return trees.getReferences();
    }

    @GET
    @Path("tree")
    public Reference getDefaultBranch() throws ServiceException {
        // Answers 404 if the default branch no longer exists, for instance after it was deleted.
        return trees.getReference(trees.getDefaultBranch());
    }

    @POST
    @Path("tree")
    public Reference createReference(@Valid @NotNull Reference reference) throws ServiceException {
        // @Valid checks the body against Reference's own constraints: the name must match
        // NAME_REGEX, and the hash, when given, must be 64 lower-case hex digits. A missing hash
        // creates the branch at NO_ANCESTOR.
        return trees.createBranch(reference.getName(), reference.getHash());
    }

    @GET
    @Path("tree/{ref}")
    public Reference getReferenceByName(
            @PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX, message = "must be a valid reference name") String ref)
            throws ServiceException {
        return trees.getReference(ref);
    }

    @DELETE
    @Path("branch/{branchName}")
    public void deleteBranch(
            @PathParam("branchName") @Pattern(regexp = Reference.NAME_REGEX, message = "must be a valid reference name") String branchName,
            @QueryParam("expectedHash") @NotNull @Pattern(regexp = Reference.HASH_REGEX, message = "must be a hash of 64 hex digits") String expectedHash)
            throws ServiceException {
        // expectedHash is required, so a delete only succeeds against the hash the caller last
        // saw. A missing branch answers 404 and a different hash answers 409. The method returns
        // nothing, which JAX-RS answers with 204.
        trees.deleteBranch(branchName, expectedHash);
    }

    @POST
    @Path("branch/{branchName}/commit")
    public Reference commitMultipleOperations(
            @PathParam("branchName") @Pattern(regexp = Reference.NAME_REGEX, message = "must be a valid reference name") String branchName,
            @QueryParam("expectedHash") @NotNull @Pattern(regexp = Reference.HASH_REGEX, message = "must be a hash of 64 hex digits") String expectedHash,
            @Valid @NotNull Operations operations) throws ServiceException {
        // Returns the branch at its new commit hash, which the caller passes as expectedHash on
        // its next commit.
        return trees.commit(branchName, expectedHash, operations.getMessage(), operations.getOperations());
    }

    @GET
    @Path("tree/{ref}/entries")
    public List<ContentsKey> getEntries(
            @PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX, message = "must be a valid reference name") String ref)
            throws ServiceException {
        // Replays every commit of ref because no asOf is given, so keys deleted later are absent.
        // The keys come sorted from the TreeMap.
        return new ArrayList<>(trees.getTree(ref, null).keySet());
    }

    @GET
    @Path("tree/{ref}/log")
    public List<Commit> getCommitLog(
            @PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX, message = "must be a valid reference name") String ref)
            throws ServiceException {
        // A branch with no commits gives an empty list.
        return trees.getLog(ref);
    }
}
