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

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.HttpServerConfig;
        locals[2] = Config.HttpClientConfig;
        locals[3] = Config.VertxConfig;
        locals[0] = new MicrometerRecorder();
        // The HTTP server binder is on (vertx-http is present), the client binder off.
        context.putValue("proxykey73", ((MicrometerRecorder) locals[0]).configureHttpMetrics(true, false,
                (HttpServerConfig) locals[1], (HttpClientConfig) locals[2], (VertxConfig) locals[3]));
    }

    /** Runs once the runtime beans exist: adds the Prometheus registry and the Vert.x binder. */
    public static class Registries implements StartupTask {
        @Override
        public void deploy(StartupContext context) {
            context.setCurrentBuildStepName("MicrometerProcessor.configureRegistry");
            Object[] locals = new Object[3];
            locals[1] = new HashSet();
            ((Set) locals[1]).add(PrometheusMeterRegistry.class);
            locals[2] = Config.MicrometerConfig;
            locals[0] = new MicrometerRecorder();
            ((MicrometerRecorder) locals[0]).configureRegistries((MicrometerConfig) locals[2], (Set) locals[1],
                    (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
            new VertxMeterBinderRecorder().configureBinderAdapter();
        }
    }
}
