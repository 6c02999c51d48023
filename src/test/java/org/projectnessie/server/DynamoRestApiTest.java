package org.projectnessie.server;

/** The REST API's tests against the DynamoDB store, on the stand-in that stubs/start.sh starts. */
class DynamoRestApiTest extends RestApiTest {
    @Override
    String[] settings() {
        return new String[] { "service.store.type=DYNAMO", "quarkus.dynamodb.endpoint-override=http://localhost:4567",
                "quarkus.dynamodb.aws.region=us-east-1", "quarkus.dynamodb.aws.credentials.type=static",
                "quarkus.dynamodb.aws.credentials.static-provider.access-key-id=local",
                "quarkus.dynamodb.aws.credentials.static-provider.secret-access-key=local" };
    }
}
