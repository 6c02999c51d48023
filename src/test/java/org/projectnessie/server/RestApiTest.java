package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** The REST API under /api/v1, against the store that {@link #settings()} chooses. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class RestApiTest {
    static final String NO_ANCESTOR = "0".repeat(64);
    Server server;

    String[] settings() {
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

    String hashOf(String ref) throws Exception {
        return server.json(200, "GET", "/api/v1/trees/tree/" + ref, null).get("hash").asText();
    }

    String commit(String branch, String expectedHash, String message, String operations) throws Exception {
        return server.json(200, "POST", "/api/v1/trees/branch/" + branch + "/commit?expectedHash=" + expectedHash,
                "{\"message\":\"" + message + "\",\"operations\":[" + operations + "]}").get("hash").asText();
    }

    static String put(String key, String contents) {
        return "{\"type\":\"PUT\",\"key\":{\"elements\":[\"" + key.replace(".", "\",\"") + "\"]},\"contents\":" + contents + "}";
    }

    @Test
    void treeBranchesCommitsKeysAndLog() throws Exception {
        server.json(200, "POST", "/api/v1/trees/tree", "{\"name\":\"tree-empty\"}");
        assertEquals(NO_ANCESTOR, hashOf("tree-empty"));
        String first = commit("tree-empty", NO_ANCESTOR, "first", put("t.a", "{\"v\":1}") + "," + put("t.b", "{\"v\":2}"));
        String second = commit("tree-empty", first, "second",
                "{\"type\":\"DELETE\",\"key\":{\"elements\":[\"t\",\"b\"]}}," + put("t.c", "{\"v\":3}"));
        assertEquals(second, hashOf("tree-empty"));
        assertEquals(first, server.json(200, "POST", "/api/v1/trees/tree",
                "{\"name\":\"tree-at\",\"hash\":\"" + first + "\"}").get("hash").asText());

        JsonNode references = server.json(200, "GET", "/api/v1/trees", null);
        assertTrue(references.toString().contains("{\"name\":\"tree-at\",\"hash\":\"" + first + "\"}"), references::toString);
        assertEquals("[{\"elements\":[\"t\",\"a\"]},{\"elements\":[\"t\",\"c\"]}]",
                server.json(200, "GET", "/api/v1/trees/tree/tree-empty/entries", null).toString());
        assertEquals("[{\"elements\":[\"t\",\"a\"]},{\"elements\":[\"t\",\"b\"]}]",
                server.json(200, "GET", "/api/v1/trees/tree/tree-at/entries", null).toString());

        JsonNode log = server.json(200, "GET", "/api/v1/trees/tree/tree-empty/log", null);
        assertEquals(2, log.size());
        assertEquals(second, log.get(0).get("hash").asText());
        assertEquals(first, log.get(0).get("parentHash").asText());
        assertEquals("first", log.get(1).get("message").asText());
        assertEquals(NO_ANCESTOR, log.get(1).get("parentHash").asText());

        server.json(204, "DELETE", "/api/v1/trees/branch/tree-at?expectedHash=" + first, null);
        server.json(404, "GET", "/api/v1/trees/tree/tree-at", null);
    }

    @Test
    void contentsOnAReferenceAndAsOfAnInstant() throws Exception {
        String main = hashOf("main");
        String first = commit("main", main, "put", put("c.x", "{\"a\":[1,{\"b\":null}]}"));
        String time = server.json(200, "GET", "/api/v1/trees/tree/main/log", null).get(0).get("commitTime").asText();
        commit("main", first, "replace", put("c.x", "{\"a\":2}"));

        assertEquals("{\"a\":2}", server.json(200, "GET", "/api/v1/contents/c.x", null).toString());
        assertEquals("{\"a\":2}", server.json(200, "GET", "/api/v1/contents/c.x?ref=main", null).toString());
        assertEquals("{\"a\":[1,{\"b\":null}]}",
                server.json(200, "GET", "/api/v1/contents/c.x?asOf=" + time, null).toString());
        server.json(404, "GET", "/api/v1/contents/c.x?asOf=2000-01-01T00:00:00Z", null);
    }

    @Test
    void configNamesTheDefaultBranch() throws Exception {
        assertEquals("main", server.json(200, "GET", "/api/v1/config", null).get("defaultBranch").asText());
    }

    void assertError(int status, HttpResponse<String> response) throws Exception {
        assertEquals(status, response.statusCode(), response::body);
        JsonNode body = Server.MAPPER.readTree(response.body());
        assertEquals(status, body.get("status").asInt());
        assertTrue(body.get("message").asText().length() > 0);
        assertEquals(2, body.size());
    }

    @Test
    void errorsAnswerTheirStatusWithTheErrorBody() throws Exception {
        server.json(200, "POST", "/api/v1/trees/tree", "{\"name\":\"errors\"}");
        assertError(404, server.get("/api/v1/trees/tree/unknown"));
        assertError(404, server.get("/api/v1/contents/no.such.key?ref=errors"));
        assertError(409, server.send("POST", "/api/v1/trees/tree", "{\"name\":\"errors\"}"));

        String hash = commit("errors", NO_ANCESTOR, "one", put("e", "{}"));
        assertError(409, server.send("POST", "/api/v1/trees/branch/errors/commit?expectedHash=" + NO_ANCESTOR,
                "{\"message\":\"stale\",\"operations\":[" + put("f", "{}") + "]}"));
        assertError(409, server.send("DELETE", "/api/v1/trees/branch/errors?expectedHash=" + NO_ANCESTOR, null));
        assertEquals(hash, hashOf("errors"));
        assertEquals(1, server.json(200, "GET", "/api/v1/trees/tree/errors/log", null).size());

        assertError(400, server.get("/api/v1/contents/e?ref="));
        assertError(400, server.send("POST", "/api/v1/trees/tree", "{\"name\":\"\"}"));
        assertError(400, server.send("DELETE", "/api/v1/trees/branch/errors?expectedHash=123", null));
        assertError(400, server.get("/api/v1/contents/a..b"));
        assertError(400, server.get("/api/v1/contents/e?asOf=yesterday"));

        assertError(404, server.get("/api/v1/no/such/path"));
        assertError(415, server.send("POST", "/api/v1/trees/tree", "x", "Content-Type", "text/plain"));
        assertError(400, server.send("POST", "/api/v1/trees/tree", "{not json"));
        assertEquals(hash, hashOf("errors"));
    }
}
