/*
 * Startup task that asks a VertxCoreRecorder for a thread factory for the NORMAL launch mode and
 * publishes it under "proxykey50".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(startupContext, new Object[1]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        // The launch mode is looked up by its name string, so a misspelled name would fail with
        // IllegalArgumentException when this task runs.
        startupContext.putValue("proxykey50",((VertxCoreRecorder)slots[0]).createThreadFactory(LaunchMode.valueOf("NORMAL")));
    }

}
