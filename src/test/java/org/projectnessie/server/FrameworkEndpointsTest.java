/*
 * Starts one server process with default settings for the whole class and checks the endpoints the
 * framework adds around the REST API: the health checks and their page, the OpenAPI document and
 * Swagger UI, metrics, CORS preflight, and the rerouting of browser page requests to the web UI.
 * Every test talks to that shared server through its HTTP helpers, so a test may see requests made
 * by earlier ones; the metrics check needs only a count of at least one, whatever the order.
 */
package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.lang.reflect.Method;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import javax.ws.rs.HttpMethod;
import javax.ws.rs.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.projectnessie.services.rest.RestConfigResource;
import org.projectnessie.services.rest.RestContentsResource;
import org.projectnessie.services.rest.RestTreeResource;

/** The framework's endpoints, the web UI and the four filters that finalizeRouter chains, with the default settings. */
class FrameworkEndpointsTest {
    static Server server;

    @BeforeAll
    static void start() throws Exception {
        server = Server.start();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void healthEndpointsAnswerUpAndTheHealthUiItsPage() throws Exception {
        // The empty suffix checks /q/health itself, and each path is the assertion message, so a
        // failure names the check that was not UP.
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            assertEquals("UP", server.json(200, "GET", "/q/health" + path, null).get("status").asText(), path);
        }
        HttpResponse<String> ui = server.get("/health-ui/");
        assertEquals(200, ui.statusCode());
        assertTrue(ui.body().contains("<html"));
    }

    @Test
    void openApiDocumentDescribesEveryResourceMethod() throws Exception {
        Set<String> operations = new TreeSet<>();
        // Builds the expected operations by reflection: a method adds one key per annotation whose
        // own type carries @HttpMethod, made of the lower-case verb, a slash, the class path and,
        // when the method has one, a slash and its path; class path a with a GET method path b
        // gives "get /a/b".
        for (Class<?> resource : List.of(RestTreeResource.class, RestContentsResource.class, RestConfigResource.class)) {
            for (Method method : resource.getMethods()) {
                Path path = method.getAnnotation(Path.class);
                Arrays.stream(method.getAnnotations()).map(a -> a.annotationType().getAnnotation(HttpMethod.class))
                        .filter(Objects::nonNull).forEach(http -> operations.add(http.value().toLowerCase() + " /"
                                + resource.getAnnotation(Path.class).value() + (path == null ? "" : "/" + path.value())));
            }
        }
        JsonNode json = server.json(200, "GET", "/q/openapi?format=json", null);
        Set<String> documented = new TreeSet<>();
        // An OpenAPI path object maps verbs to operations, so the documented set uses the same
        // "verb path" keys; comparing the sets fails on any operation left out of the document or
        // documented without a method.
        json.get("paths").fields().forEachRemaining(p -> p.getValue().fieldNames().forEachRemaining(m -> documented.add(m + " " + p.getKey())));
        assertEquals(operations, documented);
        // The expected keys carry no /api/v1 prefix, and this server entry supplies it for every
        // path in the document.
        assertEquals("/api/v1", json.get("servers").get(0).get("url").asText());
        // Without format=json the document comes as YAML, which begins with the document marker
        // and the openapi version.
        assertTrue(server.get("/q/openapi").body().startsWith("---\nopenapi: 3"));
    }

    @Test
    void swaggerUiLoadsTheDocument() throws Exception {
        HttpResponse<String> ui = server.get("/q/swagger-ui/");
        assertEquals(200, ui.statusCode());
        assertTrue(ui.body().contains("url: '/q/openapi'"));
        assertEquals(200, server.get("/q/swagger-ui/swagger-ui-bundle.js").statusCode());
        assertTrue(server.get("/openapi-ui/").body().contains("SwaggerUIBundle"));
    }

    @Test
    void metricsCountTheRequestsMadeToTheServer() throws Exception {
        server.get("/api/v1/config");
        String metrics = server.get("/q/metrics").body();
        // (?s) lets .* cross lines; the sample must be a request count labelled with the config
        // URI whose value starts with 1 to 9, so a count of zero fails.
        assertTrue(metrics.matches("(?s).*http_server_requests_seconds_count\\{[^}]*uri=\"/api/v1/config\"[^}]*} [1-9].*"),
                metrics);
    }

    @Test
    void corsPreflightGetsTheAllowHeaders() throws Exception {
        // A CORS preflight is an OPTIONS request with Origin and Access-Control-Request-Method;
        // because headers are given, send adds no Content-Type.
        HttpResponse<String> preflight = server.send("OPTIONS", "/api/v1/trees", null, "Origin", "http://ui.example",
                "Access-Control-Request-Method", "POST");
        assertEquals(200, preflight.statusCode());
        assertEquals("http://ui.example", preflight.headers().firstValue("access-control-allow-origin").orElse(null));
        assertTrue(preflight.headers().firstValue("access-control-allow-methods").orElse("").contains("POST"));
    }

    @Test
    void anonymousRequestsPassAndBrowserPagesAreReroutedToTheUi() throws Exception {
        assertEquals(200, server.get("/api/v1/trees").statusCode());
        // The start-up tasks line is logged at DEBUG, so with default settings it must not be in
        // the output the process has printed so far.
        assertFalse(server.output.toString().contains("Ran the start-up tasks"), "DEBUG is off by default");

        // With an HTML Accept the root answers the web UI page, whose body refers to the API base.
        HttpResponse<String> root = server.get("/", "Accept", "text/html");
        assertEquals(200, root.statusCode());
        assertTrue(root.body().contains("/api/v1/"));
        assertEquals(root.body(), server.get("/index.html").body());
        // An unknown path asked for with an HTML Accept gets the UI page itself, while the same
        // path without that Accept answers 404.
        HttpResponse<String> deepLink = server.get("/tree/main/some.key", "Accept", "text/html,*/*");
        assertEquals(root.statusCode(), deepLink.statusCode());
        assertEquals(root.body(), deepLink.body());
        assertEquals(404, server.get("/tree/main/some.key").statusCode());
        // The rerouting leaves API, health and existing static paths alone: each keeps its own
        // answer even with an HTML Accept.
        assertEquals(404, server.get("/api/v1/unknown", "Accept", "text/html").statusCode());
        assertEquals(200, server.get("/q/health", "Accept", "text/html").statusCode());
        assertEquals(200, server.get("/health-ui/style.css", "Accept", "text/html").statusCode());
        assertFalse(server.get("/health-ui/style.css", "Accept", "text/html").body().equals(root.body()));
    }
}
