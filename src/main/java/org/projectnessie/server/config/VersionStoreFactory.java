package org.projectnessie.server.config;

import org.eclipse.microprofile.config.Config;
import org.projectnessie.versioned.InMemoryVersionStore;
import org.projectnessie.versioned.VersionStore;

/** Creates the store that the setting service.store.type chooses. */
public final class VersionStoreFactory {
    private VersionStoreFactory() {
    }

    public static VersionStore create(Config config) {
        String type = config.getValue("service.store.type", String.class);
        switch (type) {
            case "IN_MEMORY":
                return new InMemoryVersionStore();
            default:
                throw new IllegalArgumentException("Unknown store type " + type + " in service.store.type");
        }
    }
}
