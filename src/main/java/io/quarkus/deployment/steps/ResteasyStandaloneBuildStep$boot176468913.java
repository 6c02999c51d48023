/*
 * Builds the request handler for the standalone REST server at boot and then starts the recorder.
 * The handler is made from the HTTP configuration, a response buffer setting and two values read
 * from the shared startup context, and it is stored under proxykey245 for later tasks. start then
 * receives the ShutdownContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ResteasyStandaloneBuildStep$boot176468913 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        // Four slots are used: 0 holds the recorder, 1 the HTTP configuration, and 2 and 3 the
        // same ResteasyVertxConfig.
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.HttpConfiguration_2;

        slots[2] = new ResteasyVertxConfig();
        ((ResteasyVertxConfig) slots[2]).responseBufferSize = 8191;

        slots[3] = slots[2];

        slots[0] = new ResteasyStandaloneRecorder();

        // proxykey79 and proxykey53 are only read here, so an earlier task must have put them into
        // the context before this one runs.
        context.putValue("proxykey245", ((ResteasyStandaloneRecorder) slots[0])
                .vertxRequestHandler((java.util.function.Supplier) context.getValue("proxykey79"),
                        (java.util.concurrent.Executor) context.getValue("proxykey53"),
                        (io.quarkus.vertx.http.runtime.HttpConfiguration) slots[1],
                        (io.quarkus.resteasy.runtime.ResteasyVertxConfig) slots[3]));

        ((ResteasyStandaloneRecorder) slots[0]).start(
                (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                false);
    }
}
