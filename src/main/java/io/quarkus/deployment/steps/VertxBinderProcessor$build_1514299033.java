/*
 * Startup task that has a VertxMeterBinderRecorder compute Vert.x metrics options and publishes
 * the result under "proxykey77".
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxBinderProcessor$build_1514299033 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxBinderProcessor.build");
        deploy_0(startupContext, new Object[1]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[0] = new VertxMeterBinderRecorder();
        // The Vert.x core build task reads "proxykey77" into the list it passes to configureVertx,
        // so this task has to run before that one.
        startupContext.putValue("proxykey77",((VertxMeterBinderRecorder)slots[0]).setVertxMetricsOptions());
    }

}
