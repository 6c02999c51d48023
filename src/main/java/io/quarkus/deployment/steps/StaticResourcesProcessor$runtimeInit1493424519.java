/*
 * Startup task that creates a StaticResourcesRecorder, calls its start method and publishes the
 * result in the shared StartupContext under "proxykey238". Later tasks can look the result up by
 * that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(startupContext, new Object[1]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[0] = new StaticResourcesRecorder();
        startupContext.putValue("proxykey238",((StaticResourcesRecorder)slots[0]).start());
    }

}
