/*
 * Starts the server with settings that turn on one feature backed by a local service and checks
 * its effect from outside. The sign-in test takes bearer tokens from a local token service, forges
 * one by signing a valid token's header and payload again with a fresh RSA key, and checks that
 * only the valid token opens /api while health stays open. The error-reporting test starts a
 * server whose store can't be reached and reads the Sentry service's event log for what arrived.
 */
package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.jupiter.api.Test;

/** Sign-in and error reporting, each turned on against its stand-in that stubs/start.sh starts. */
class SignInAndErrorReportingTest {

    /**
     * Asks the local token service for a token, passing the query as it is, and returns the
     * access_token field of its JSON answer.
     */
    static String token(String query) throws Exception {
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:8180/token?" + query))
                .build(), HttpResponse.BodyHandlers.ofString()).body();
        return Server.MAPPER.readTree(body).get("access_token").asText();
    }

    @Test
    void aValidBearerTokenIsAnsweredAndAMissingForgedOrExpiredOneIs401() throws Exception {
        String valid = token("user=alice");
        // A JWT is header.payload.signature, so everything before the last dot is the part the
        // signature covers.
        String signed = valid.substring(0, valid.lastIndexOf('.'));
        Signature otherKey = Signature.getInstance("SHA256withRSA");
        otherKey.initSign(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        otherKey.update(signed.getBytes(StandardCharsets.US_ASCII));
        // JWT signatures are base64url without padding, so the forged token has a valid shape and
        // a signature from a key other than the token service's.
        String forged = signed + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(otherKey.sign());

        try (Server server = Server.start("quarkus.oidc.tenant-enabled=true", "quarkus.oidc.auth-server-url=http://localhost:8180",
                "quarkus.http.auth.permission.api.paths=/api/*", "quarkus.http.auth.permission.api.policy=authenticated")) {
            assertEquals(200, server.get("/api/v1/trees", "Authorization", "Bearer " + valid).statusCode());
            assertEquals(401, server.get("/api/v1/trees").statusCode());
            assertEquals(401, server.get("/api/v1/trees", "Authorization", "Bearer " + forged).statusCode());
            // The lifetime of -60 gives the expired token of the test's name.
            assertEquals(401, server.get("/api/v1/trees", "Authorization", "Bearer " + token("user=alice&lifetime=-60")).statusCode());
            assertEquals(200, server.get("/q/health").statusCode());
        }
    }

    @Test
    void anErrorRecordReachesSentryAndARecordBelowItsLevelDoesNot() throws Exception {
        Path events = Path.of("stubs/sentry/target/log.txt");
        // The event log outlives earlier runs, so only what was written after this size belongs to
        // this test.
        long before = Files.size(events);
        // A store that can't be reached at start fails the start, which the server logs as an error.
        try (Server server = Server.run("quarkus.log.sentry=true", "quarkus.log.sentry.dsn=http://public@localhost:8190/1",
                "quarkus.log.sentry.level=ERROR", "quarkus.log.sentry.in-app-packages=org.projectnessie",
                "service.store.type=DYNAMO", "quarkus.dynamodb.endpoint-override=http://localhost:1",
                "quarkus.dynamodb.aws.region=us-east-1", "quarkus.dynamodb.aws.credentials.type=static",
                "quarkus.dynamodb.aws.credentials.static-provider.access-key-id=local",
                "quarkus.dynamodb.aws.credentials.static-provider.secret-access-key=local")) {
            String received = "";
            // Polls the event log for up to about ten seconds, since the event can arrive after
            // the process has ended.
            for (int i = 0; i < 100 && !received.contains("Failed to start application"); i++) {
                Thread.sleep(100);
                received = new String(Files.readAllBytes(events), StandardCharsets.UTF_8).substring((int) before);
            }
            assertTrue(received.contains("\"message\":\"Failed to start application (with profile {0})\""), received);
            assertTrue(received.contains("\"level\":\"error\""), received);
            // The framework logs the threads line at INFO: it must be in the console output but
            // must not reach Sentry, whose level is ERROR.
            assertTrue(server.output.toString().contains("INFO  [org.jbo.threads] (main) JBoss Threads version"));
            assertFalse(received.contains("JBoss Threads"), received);
        }
    }
}
