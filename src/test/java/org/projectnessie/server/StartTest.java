/*
 * Checks the program's start and stop as a process: the start-up tasks it runs, the level of its
 * logging, its stop on SIGTERM, and a start that fails on a setting it can't convert.
 */
package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startsOnItsPortRunsEveryFirstCommitTaskLogsAtTheSetLevelAndStopsOnSigterm() throws Exception {
        List<String> tasks;
        try (Stream<Path> files = Files.list(Path.of("src/main/java/io/quarkus/deployment/steps"))) {
            // The task classes are the files in the steps directory whose names hold a $ and end
            // in a digit before .java; their names without .java are what the debug line must
            // list.
            tasks = files.map(f -> f.getFileName().toString()).filter(n -> n.matches(".+\\$.+\\d\\.java"))
                    .map(n -> n.replace(".java", "")).collect(Collectors.toList());
        }
        assertEquals(35, tasks.size());
        // Sets DEBUG only for the runner category, so the tasks line is logged and shows its DEBUG
        // level.
        try (Server server = Server.start("quarkus.log.category.\"io.quarkus.runner\".level=DEBUG")) {
            assertEquals(200, server.get("/api/v1/config").statusCode());
            String ran = server.output.toString().lines().filter(l -> l.contains("Ran the start-up tasks")).findFirst()
                    .orElseThrow();
            assertTrue(ran.contains("DEBUG"), ran);
            tasks.forEach(task -> assertTrue(ran.contains(task), task));

            // Closing inside the try lets the test read the shutdown line; the try's own close
            // runs again afterwards and finds the process already ended.
            server.close();
            assertTrue(server.output.toString().contains("versioned-contents-server stopped in"), server.output::toString);
            assertFalse(server.output.toString().contains("ERROR"), server.output::toString);
        }
    }

    @Test
    void aCheckedSettingThatDoesNotConvertFailsTheStartNamingIt() throws Exception {
        // The value must convert to a number; run waits while the process exits before it listens,
        // naming the setting in its output.
        try (Server server = Server.run("io.smallrye.health.timeout.seconds=abc")) {
            assertFalse(server.process.isAlive());
            assertTrue(server.output.toString().contains("io.smallrye.health.timeout.seconds"), server.output::toString);
            assertFalse(server.output.toString().contains("Listening on"));
        }
    }
}
