package org.projectnessie.services.rest;

import org.projectnessie.model.ServerConfig;
import org.projectnessie.versioned.TreeService;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/** The settings that a client needs. */
@Path("config")
@Produces(MediaType.APPLICATION_JSON)
public class RestConfigResource {
    private final TreeService trees;

    /** For the framework, which needs a constructor without parameters. */
    public RestConfigResource() {
        this(null);
    }

    public RestConfigResource(TreeService trees) {
        this.trees = trees;
    }

    @GET
    public ServerConfig getConfig() {
        return new ServerConfig(trees.getDefaultBranch());
    }
}
