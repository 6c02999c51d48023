/*
 * Runs the startup task that configures Vert.x through VertxRecorder.configureVertx, using the
 * supplier at "proxykey79", two new empty HashMaps, the NORMAL launch mode and the shutdown
 * context. It then calls forceStart with the same supplier and stores the result under
 * "proxykey227".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The two maps are separate, freshly created empty HashMaps passed as configureVertx's
        // second and fifth arguments.
        slots[1] = new HashMap();
        slots[2] = slots[1];
        slots[3] = new HashMap();
        slots[4] = slots[3];
        slots[0] = new VertxRecorder();
        ((VertxRecorder)slots[0]).configureVertx((Supplier)context.getValue("proxykey79"), (Map)slots[2], LaunchMode.valueOf("NORMAL"), ((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext")), (Map)slots[4]);
        context.putValue("proxykey227", ((VertxRecorder)slots[0]).forceStart((Supplier)context.getValue("proxykey79")));
    }

}
