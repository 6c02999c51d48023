/*
 * Runtime task that builds the CORS handler from the runtime HTTP configuration and stores it
 * under "proxykey34". ApplicationImpl runs it before initializeRouter and finalizeRouter, which
 * come later in its runtime list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The runtime HTTP root, which readConfig fills first of all the roots.
        slots[1] = Config.HttpConfiguration_2;
        slots[0] = new CORSRecorder();
        // finalizeRouter chains this handler as its filter of priority 300.
        context.putValue("proxykey34", ((CORSRecorder) slots[0]).corsHandler((HttpConfiguration) slots[1]));
    }
}
