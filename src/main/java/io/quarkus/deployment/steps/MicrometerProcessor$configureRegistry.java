/*
 * Two start-up tasks that set up Micrometer and run at different points of the runtime list. The
 * outer task reads the HTTP server, HTTP client and Vert.x metric settings and stores the HTTP
 * metrics setup in the context under "proxykey73". Registries builds the registries from the
 * Micrometer settings with a set of registry classes and the shared shutdown context, then
 * configures the Vert.x binder adapter. ApplicationImpl runs the outer task early and Registries
 * later, after SyntheticBeansProcessor$initRuntime.
 */
package io.quarkus.deployment.steps;

import io.micrometer.prometheus.PrometheusMeterRegistry;
import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.micrometer.runtime.config.MicrometerConfig;
import io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig;
import io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig;
import io.quarkus.micrometer.runtime.config.runtime.VertxConfig;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashSet;
import java.util.Set;

public class MicrometerProcessor$configureRegistry implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MicrometerProcessor.configureRegistry");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // All three roots come from Config's static fields, which readConfig filled during static
        // initialisation.
        slots[1] = Config.HttpServerConfig;
        slots[2] = Config.HttpClientConfig;
        slots[3] = Config.VertxConfig;
        slots[0] = new MicrometerRecorder();
        // The HTTP server binder is on (vertx-http is present), the client binder off.
        context.putValue("proxykey73", ((MicrometerRecorder) slots[0]).configureHttpMetrics(true, false,
                (HttpServerConfig) slots[1], (HttpClientConfig) slots[2], (VertxConfig) slots[3]));
    }

    /** Runs once the runtime beans exist: adds the Prometheus registry and the Vert.x binder. */
    public static class Registries implements StartupTask {
        @Override
        public void deploy(StartupContext context) {
            context.setCurrentBuildStepName("MicrometerProcessor.configureRegistry");
            Object[] slots = new Object[3];
            // The set of registry classes handed to configureRegistries; here
            // PrometheusMeterRegistry is its single entry.
            slots[1] = new HashSet();
            ((Set) slots[1]).add(PrometheusMeterRegistry.class);
            slots[2] = Config.MicrometerConfig;
            slots[0] = new MicrometerRecorder();
            ((MicrometerRecorder) slots[0]).configureRegistries((MicrometerConfig) slots[2], (Set) slots[1],
                    (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
            // Called only after configureRegistries has returned, as the last step of this task.
            new VertxMeterBinderRecorder().configureBinderAdapter();
        }
    }
}
