/*
 * Startup task that computes the number of event loop threads from Config.VertxConfiguration with
 * a VertxCoreRecorder. It stores the result in the StartupContext under "proxykey38".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(startupContext, new Object[2]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.VertxConfiguration;
        slots[0] = new VertxCoreRecorder();
        // Slot 1 is filled before the recorder is created, and its value is cast to
        // VertxConfiguration before calculateEventLoopThreads receives it.
        startupContext.putValue("proxykey38",((VertxCoreRecorder)slots[0]).calculateEventLoopThreads((VertxConfiguration) slots[1]));
    }

}
