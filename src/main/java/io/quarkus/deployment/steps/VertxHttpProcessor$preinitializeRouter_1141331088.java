/*
 * Runs the startup task that creates the main router from the supplier at "proxykey79" and stores
 * it under "proxykey84". It then builds a Mutiny router from that router and stores it under
 * "proxykey85". The second call reads "proxykey84" back, so the two puts must stay in this order.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter_1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxHttpRecorder();
        context.putValue("proxykey84", ((VertxHttpRecorder)slots[0]).initializeRouter((Supplier)context.getValue("proxykey79")));
        context.putValue("proxykey85", ((VertxHttpRecorder)slots[0]).createMutinyRouter((RuntimeValue)context.getValue("proxykey84")));
    }

}
