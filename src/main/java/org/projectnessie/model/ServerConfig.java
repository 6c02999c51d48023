package org.projectnessie.model;

/** The settings that a client needs. */
public class ServerConfig {
    private final String defaultBranch;

    public ServerConfig(String defaultBranch) {
        this.defaultBranch = defaultBranch;
    }

    public String getDefaultBranch() {
        return defaultBranch;
    }
}
