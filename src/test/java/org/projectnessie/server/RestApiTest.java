/*
 * Exercises the REST API through real HTTP against one server process per class, started with
 * whatever settings() returns; subclasses override it to choose a store kept outside the process,
 * and the empty default runs the in-memory one. Tests suffix branch names with RUN so that runs
 * against a store kept between runs don't collide, and they chain commits by passing each returned
 * hash as the next expectedHash. The PER_CLASS lifecycle lets the non-static @BeforeAll call the
 * overridable settings() and lets committedContentsOutliveARestart replace the shared server
 * field.
 */
package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** The REST API under /api/v1, against the store that {@link #settings()} chooses. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class RestApiTest {
    /**
     * The hash a reference created without a hash points at, and the parentHash of a branch's
     * first commit, so the first commit on a new branch passes it as expectedHash.
     */
    static final String NO_ANCESTOR = "0".repeat(64);
    /** Makes the branch names of this run new, also on a store that outlives the server. */
    static final String RUN = "-" + System.currentTimeMillis();
    /**
     * Not final: committedContentsOutliveARestart replaces it, and later tests of the class use
     * the restarted server.
     */
    Server server;

    String[] settings() {
        // No settings leaves the server's defaults, the in-memory store among them, which is the
        // case committedContentsOutliveARestart skips.
        return new String[0];
    }

    @BeforeAll
    void start() throws Exception {
        server = Server.start(settings());
    }

    @AfterAll
    void stop() throws Exception {
        server.close();
    }

    /**
     * Reads the hash a branch or other reference points at now, asserting a 200.
     */
    String hashOf(String ref) throws Exception {
        return server.json(200, "GET", "/api/v1/trees/tree/" + ref, null).get("hash").asText();
    }

    /**
     * Commits the comma-joined operation objects only if the branch still points at expectedHash
     * and returns the new commit's hash; message and operations are spliced in unescaped, so they
     * must already be valid JSON text.
     */
    String commit(String branch, String expectedHash, String message, String operations) throws Exception {
        return server.json(200, "POST", "/api/v1/trees/branch/" + branch + "/commit?expectedHash=" + expectedHash,
                "{\"message\":\"" + message + "\",\"operations\":[" + operations + "]}").get("hash").asText();
    }

    static String put(String key, String contents) {
        // Splits the dotted key into elements, so put("t.a", ...) gives elements ["t","a"]; a key
        // whose single element holds a dot has to be written out by hand, as in the first commit
        // below.
        return "{\"type\":\"PUT\",\"key\":{\"elements\":[\"" + key.replace(".", "\",\"") + "\"]},\"contents\":" + contents + "}";
    }

    @Test
    void treeBranchesCommitsKeysAndLog() throws Exception {
        server.json(200, "POST", "/api/v1/trees/tree", "{\"name\":\"tree-empty" + RUN + "\"}");
        // A tree created without a hash starts at NO_ANCESTOR, so its first commit expects that
        // hash.
        assertEquals(NO_ANCESTOR, hashOf("tree-empty" + RUN));
        // A key whose one element holds a '.' is another key than the one of two elements.
        String first = commit("tree-empty" + RUN, NO_ANCESTOR, "first", put("t.a", "{\"v\":1}") + "," + put("t.b", "{\"v\":2}")
                + ",{\"type\":\"PUT\",\"key\":{\"elements\":[\"t.a\"]},\"contents\":{\"v\":0}}");
        // The delete removes ["t","b"] and leaves both ["t","a"] and the one-element ["t.a"], so
        // the branch ends with ["t","a"], ["t","c"] and ["t.a"].
        String second = commit("tree-empty" + RUN, first, "second",
                "{\"type\":\"DELETE\",\"key\":{\"elements\":[\"t\",\"b\"]}}," + put("t.c", "{\"v\":3}"));
        assertEquals(second, hashOf("tree-empty" + RUN));
        // Creating a reference at a given hash answers with that hash, so tree-at holds the state
        // after the first commit only, still with ["t","b"].
        assertEquals(first, server.json(200, "POST", "/api/v1/trees/tree",
                "{\"name\":\"tree-at" + RUN + "\",\"hash\":\"" + first + "\"}").get("hash").asText());

        JsonNode references = server.json(200, "GET", "/api/v1/trees", null);
        assertTrue(references.toString().contains("{\"name\":\"tree-at" + RUN + "\",\"hash\":\"" + first + "\"}"), references::toString);
        // The expected listings are compared as exact JSON text, so they fix the order too:
        // two-element keys first, then the one-element "t.a".
        assertEquals("[{\"elements\":[\"t\",\"a\"]},{\"elements\":[\"t\",\"c\"]},{\"elements\":[\"t.a\"]}]",
                server.json(200, "GET", "/api/v1/trees/tree/tree-empty" + RUN + "/entries", null).toString());
        // The path t.a names the two-element key, whose value 1 came from the first commit; the
        // one-element "t.a" holds 0 and is not returned.
        assertEquals("{\"v\":1}", server.json(200, "GET", "/api/v1/contents/t.a?ref=tree-empty" + RUN, null).toString());
        assertEquals("[{\"elements\":[\"t\",\"a\"]},{\"elements\":[\"t\",\"b\"]},{\"elements\":[\"t.a\"]}]",
                server.json(200, "GET", "/api/v1/trees/tree/tree-at" + RUN + "/entries", null).toString());

        // The log lists newest first: entry 0 is the second commit, whose parent is the first, and
        // the first commit's parent is NO_ANCESTOR.
        JsonNode log = server.json(200, "GET", "/api/v1/trees/tree/tree-empty" + RUN + "/log", null);
        assertEquals(2, log.size());
        assertEquals(second, log.get(0).get("hash").asText());
        assertEquals(first, log.get(0).get("parentHash").asText());
        assertEquals("first", log.get(1).get("message").asText());
        assertEquals(NO_ANCESTOR, log.get(1).get("parentHash").asText());

        // Deleting needs the branch's current hash, still first here; success answers 204 with an
        // empty body, for which json returns null.
        server.json(204, "DELETE", "/api/v1/trees/branch/tree-at" + RUN + "?expectedHash=" + first, null);
        server.json(404, "GET", "/api/v1/trees/tree/tree-at", null);
    }

    @Test
    void contentsOnAReferenceAndAsOfAnInstant() throws Exception {
        // Runs on main, which earlier tests and runs may have moved, so it starts from main's
        // current hash rather than NO_ANCESTOR.
        String main = hashOf("main");
        String first = commit("main", main, "put", put("c.x", "{\"a\":[1,{\"b\":null}]}"));
        // The newest log entry is the put just made, so time is its commit time, and reading as of
        // that instant must see the first value.
        String time = server.json(200, "GET", "/api/v1/trees/tree/main/log", null).get(0).get("commitTime").asText();
        commit("main", first, "replace", put("c.x", "{\"a\":2}"));

        // With neither ref nor asOf the contents come from the default branch, main.
        assertEquals("{\"a\":2}", server.json(200, "GET", "/api/v1/contents/c.x", null).toString());
        assertEquals("{\"a\":2}", server.json(200, "GET", "/api/v1/contents/c.x?ref=main", null).toString());
        assertEquals("{\"a\":[1,{\"b\":null}]}",
                server.json(200, "GET", "/api/v1/contents/c.x?asOf=" + time, null).toString());
        // An instant before any commit on main finds no contents and answers 404.
        server.json(404, "GET", "/api/v1/contents/c.x?asOf=2000-01-01T00:00:00Z", null);
    }

    @Test
    void ofTwoCommitsAtOnceOnTheSameHashOneSucceedsAndTheOtherConflicts() throws Exception {
        // Each of five rounds sends two commits on the same expectedHash at once; the conditional
        // reference write lets only one of them move the branch, so the sorted statuses must be
        // exactly 200 then 409.
        server.json(200, "POST", "/api/v1/trees/tree", "{\"name\":\"race" + RUN + "\"}");
        String hash = NO_ANCESTOR;
        for (int round = 0; round < 5; round++) {
            String path = "/api/v1/trees/branch/race" + RUN + "/commit?expectedHash=" + hash;
            List<CompletableFuture<HttpResponse<String>>> both = new ArrayList<>();
            for (String key : new String[] { "left", "right" }) {
                both.add(CompletableFuture.supplyAsync(() -> {
                    try {
                        return server.send("POST", path, "{\"message\":\"" + key + "\",\"operations\":[" + put(key, "{}") + "]}");
                    } catch (Exception e) {
                        // supplyAsync can't throw checked exceptions; wrapped, the failure comes
                        // back from response.get() below as an ExecutionException.
                        throw new IllegalStateException(e);
                    }
                }));
            }
            List<Integer> statuses = new ArrayList<>();
            for (CompletableFuture<HttpResponse<String>> response : both) {
                statuses.add(response.get().statusCode());
            }
            Collections.sort(statuses);
            assertEquals(List.of(200, 409), statuses);
            // The next round expects the winner's hash, and the log grows by exactly one commit
            // each round, so the losing commit never lands on the branch.
            hash = hashOf("race" + RUN);
            assertEquals(round + 1, server.json(200, "GET", "/api/v1/trees/tree/race" + RUN + "/log", null).size());
        }
    }

    @Test
    void committedContentsOutliveARestart() throws Exception {
        // The test closes the shared server and starts another with the same settings; the
        // in-memory store of the empty default would have nothing left, so that case is skipped.
        assumeTrue(settings().length > 0, "the in-memory store keeps nothing");
        server.json(200, "POST", "/api/v1/trees/tree", "{\"name\":\"kept" + RUN + "\"}");
        String hash = commit("kept" + RUN, NO_ANCESTOR, "kept", put("k", "{\"kept\":true}"));
        // close sends SIGTERM and waits for the exit, so the new process starts only after the old
        // one has stopped.
        server.close();
        server = Server.start(settings());
        assertEquals(hash, hashOf("kept" + RUN));
        assertEquals("{\"kept\":true}", server.json(200, "GET", "/api/v1/contents/k?ref=kept" + RUN, null).toString());
    }

    @Test
    void configNamesTheDefaultBranch() throws Exception {
        assertEquals("main", server.json(200, "GET", "/api/v1/config", null).get("defaultBranch").asText());
    }

    /**
     * Every error answer must carry its status as the HTTP code and again in a JSON body of
     * exactly two fields, the status and a non-empty message.
     */
    void assertError(int status, HttpResponse<String> response) throws Exception {
        assertEquals(status, response.statusCode(), response::body);
        JsonNode body = Server.MAPPER.readTree(response.body());
        assertEquals(status, body.get("status").asInt());
        assertTrue(body.get("message").asText().length() > 0);
        assertEquals(2, body.size());
    }

    @Test
    void errorsAnswerTheirStatusWithTheErrorBody() throws Exception {
        server.json(200, "POST", "/api/v1/trees/tree", "{\"name\":\"errors" + RUN + "\"}");
        assertError(404, server.get("/api/v1/trees/tree/unknown"));
        assertError(404, server.get("/api/v1/contents/no.such.key?ref=errors" + RUN));
        assertError(409, server.send("POST", "/api/v1/trees/tree", "{\"name\":\"errors" + RUN + "\"}"));

        String hash = commit("errors" + RUN, NO_ANCESTOR, "one", put("e", "{}"));
        // A commit or a delete against a stale hash answers 409 and leaves the branch and its
        // one-commit log unchanged.
        assertError(409, server.send("POST", "/api/v1/trees/branch/errors" + RUN + "/commit?expectedHash=" + NO_ANCESTOR,
                "{\"message\":\"stale\",\"operations\":[" + put("f", "{}") + "]}"));
        assertError(409, server.send("DELETE", "/api/v1/trees/branch/errors" + RUN + "?expectedHash=" + NO_ANCESTOR, null));
        assertEquals(hash, hashOf("errors" + RUN));
        assertEquals(1, server.json(200, "GET", "/api/v1/trees/tree/errors" + RUN + "/log", null).size());

        // Malformed input answers 400: an empty ref, an empty name, a short hash, a PUT without
        // contents, a key with an empty element between two dots, and an asOf that is no instant.
        assertError(400, server.get("/api/v1/contents/e?ref="));
        assertError(400, server.send("POST", "/api/v1/trees/tree", "{\"name\":\"\"}"));
        assertError(400, server.send("DELETE", "/api/v1/trees/branch/errors" + RUN + "?expectedHash=123", null));
        assertError(400, server.send("POST", "/api/v1/trees/branch/errors" + RUN + "/commit?expectedHash=" + hash,
                "{\"message\":\"no contents\",\"operations\":[{\"type\":\"PUT\",\"key\":{\"elements\":[\"x\"]}}]}"));
        assertError(400, server.get("/api/v1/contents/a..b"));
        assertError(400, server.get("/api/v1/contents/e?asOf=yesterday"));

        // Failures the framework itself catches, an unknown path, a non-JSON content type and
        // unparsable JSON, use the same body; the last check shows no rejected request moved the
        // branch.
        assertError(404, server.get("/api/v1/no/such/path"));
        assertError(415, server.send("POST", "/api/v1/trees/tree", "x", "Content-Type", "text/plain"));
        assertError(400, server.send("POST", "/api/v1/trees/tree", "{not json"));
        assertEquals(hash, hashOf("errors" + RUN));
    }
}
