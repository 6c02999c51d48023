/*
 * Builds one VersionStore from the configuration. create reads service.store.type. For MONGO or
 * DYNAMO it takes the client bean from the CDI container and passes it, with the shared
 * ObjectMapper, to the store's constructor, which makes its tables or collections right away.
 */
package org.projectnessie.server.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mongodb.client.MongoClient;

import javax.enterprise.inject.spi.CDI;

import org.eclipse.microprofile.config.Config;
import org.projectnessie.versioned.DynamoVersionStore;
import org.projectnessie.versioned.InMemoryVersionStore;
import org.projectnessie.versioned.MongoVersionStore;
import org.projectnessie.versioned.VersionStore;

import software.amazon.awssdk.services.dynamodb.DynamoDbClientBuilder;

/**
 * Creates the store that the setting service.store.type chooses: IN_MEMORY, MONGO (on the client of the
 * quarkus.mongodb.* settings) or DYNAMO (on the client of the quarkus.dynamodb.* settings).
 */
public final class VersionStoreFactory {
    /**
     * Holds only a static method, so no instances are made.
     */
    private VersionStoreFactory() {
    }

    public static VersionStore create(Config config, ObjectMapper mapper) {
        // Config.getValue throws when the setting is missing, so there is no default store type.
        String type = config.getValue("service.store.type", String.class);
        switch (type) {
            case "IN_MEMORY":
                return new InMemoryVersionStore();
            case "MONGO":
                return new MongoVersionStore(CDI.current().select(MongoClient.class).get()
                        .getDatabase(config.getValue("quarkus.mongodb.database", String.class)), mapper);
            case "DYNAMO":
                // Each call builds a new DynamoDB client from the container's builder.
                return new DynamoVersionStore(CDI.current().select(DynamoDbClientBuilder.class).get().build(), mapper);
            default:
                // Any other value fails here, including a lower-case one such as "mongo", because
                // the cases match the names exactly.
                throw new IllegalArgumentException("Unknown store type " + type + " in service.store.type");
        }
    }
}
