package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/** The start: the framework's main, which loads {@link ApplicationImpl} and runs it until a signal stops it. */
public class GeneratedMain {
    public static void main(String... args) {
        Quarkus.run(args);
    }
}
