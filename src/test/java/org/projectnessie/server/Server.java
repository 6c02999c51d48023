/*
 * Runs the application as a separate java process on a free port, passing each setting as a system
 * property, and gives tests an HTTP client for it. A daemon thread copies the process's merged
 * stdout and stderr into output, echoes it to the console and counts the latch down on the line
 * saying the server listens. start waits on that latch, while run waits for the process to end,
 * for settings expected to stop it. close sends a plain terminate and kills the process only when
 * it has not ended after 30 seconds.
 */
package org.projectnessie.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The program started as a user starts it, in a process of its own, with settings given as -D options. */
final class Server implements AutoCloseable {
    /**
     * Shared by the tests for reading JSON bodies, including error bodies.
     */
    static final ObjectMapper MAPPER = new ObjectMapper();
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    final Process process;
    final int port;
    /**
     * A StringBuffer because the reader thread appends to it while test threads read it.
     */
    final StringBuffer output = new StringBuffer();
    private final CountDownLatch listening = new CountDownLatch(1);
    private final Thread reader;

    private Server(int port, String... settings) throws Exception {
        this.port = port;
        // Reuses the test JVM's class path, so the process runs the same compiled application and
        // framework classes.
        List<String> command = new ArrayList<>(List.of("java", "-cp", System.getProperty("java.class.path")));
        command.add("-Dquarkus.http.port=" + port);
        for (String setting : settings) {
            command.add("-D" + setting);
        }
        // The -D options come before the main class; after it, java would pass them as program
        // arguments instead.
        command.add("io.quarkus.runner.GeneratedMain");
        // Merging stderr into stdout lets the one reader drain both pipes; an undrained pipe can
        // block the process once its buffer fills.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                // readLine returns null only once the process closes its output, which ends the
                // loop when it exits.
                for (String line; (line = lines.readLine()) != null; ) {
                    output.append(line).append('\n');
                    System.out.println(line);
                    if (line.contains("Listening on")) {
                        listening.countDown();
                    }
                }
            } catch (Exception e) {
                output.append(e);
            }
        });
        // A daemon, so a reader still blocked on a hung process does not keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    /** Starts the program and waits until it listens; fails with its output if it does not. */
    static Server start(String... settings) throws Exception {
        Server server = new Server(freePort(), settings);
        // Waits at most 600 times 100 ms, about a minute, and stops early if the process dies,
        // since the latch would then never fall.
        for (int i = 0; i < 600 && server.listening.getCount() > 0 && server.process.isAlive(); i++) {
            server.listening.await(100, TimeUnit.MILLISECONDS);
        }
        if (server.listening.getCount() > 0) {
            server.close();
            // Joining the reader first lets output hold the process's last lines for the failure
            // message.
            server.reader.join(5000);
            throw new AssertionError("The server did not start:\n" + server.output);
        }
        return server;
    }

    /** Starts the program and returns once it has ended. */
    static Server run(String... settings) throws Exception {
        Server server = new Server(freePort(), settings);
        // Waits up to 60 seconds; a process still running then is returned alive, and the caller's
        // close stops it.
        server.process.waitFor(60, TimeUnit.SECONDS);
        server.reader.join(5000);
        return server;
    }

    static int freePort() throws Exception {
        // Port 0 lets the OS pick a free port; closing the socket frees it again, so another
        // process could take it before the server binds.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    HttpResponse<String> send(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        // Headers come as name, value pairs; when any are given no Content-Type is added, so a
        // caller sending a body with headers sets it itself.
        if (headers.length > 0) {
            request.headers(headers);
        } else if (body != null) {
            request.header("Content-Type", "application/json");
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<String> get(String path, String... headers) throws Exception {
        return send("GET", path, null, headers);
    }

    /** Sends the request, checks the status and reads the JSON body. */
    JsonNode json(int status, String method, String path, String body) throws Exception {
        HttpResponse<String> response = send(method, path, body);
        if (response.statusCode() != status) {
            throw new AssertionError(method + " " + path + " answered " + response.statusCode() + ": " + response.body());
        }
        // An empty body, as a 204 answers, gives null.
        return response.body().isEmpty() ? null : MAPPER.readTree(response.body());
    }

    /** Stops the program with SIGTERM, as Ctrl-C or a service manager does. */
    @Override
    public void close() throws Exception {
        process.toHandle().destroy();
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            // Falls back to a kill when SIGTERM has not ended the process within 30 seconds.
            process.destroyForcibly();
        }
        reader.join(5000);
    }
}
