package org.projectnessie.server;

/** The REST API's tests against the MongoDB store, on the stand-in that stubs/start.sh starts. */
class MongoRestApiTest extends RestApiTest {
    @Override
    String[] settings() {
        return new String[] { "service.store.type=MONGO", "quarkus.mongodb.connection-string=mongodb://localhost:27018" };
    }
}
