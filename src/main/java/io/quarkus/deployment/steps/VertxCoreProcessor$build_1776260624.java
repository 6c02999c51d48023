/*
 * Startup task that configures Vert.x from Config.VertxConfiguration and publishes the result
 * along with two suppliers. It reads "proxykey77" and "proxykey53" from the context, so the tasks
 * that put those keys must run first. The synthetic bean runtime task later reads back
 * "proxykey79", "proxykey80" and "proxykey81".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, new Object[4]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.VertxConfiguration;
        // A one-element list is built because configureVertx takes a List, and its only entry is
        // the value put under "proxykey77".
        slots[2] = new ArrayList(1);
        ((Collection)slots[2]).add(startupContext.getValue("proxykey77"));
        slots[3] = slots[2];
        slots[0] = new VertxCoreRecorder();
        // LaunchMode.valueOf("NORMAL") resolves the enum constant by name and would throw
        // IllegalArgumentException if no constant had that name.
        startupContext.putValue("proxykey79",((VertxCoreRecorder)slots[0]).configureVertx((VertxConfiguration) slots[1], LaunchMode.valueOf("NORMAL"), (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), (List) slots[3], (ExecutorService) startupContext.getValue("proxykey53")));
        startupContext.putValue("proxykey80",((VertxCoreRecorder)slots[0]).mainSupplier());
        startupContext.putValue("proxykey81",((VertxCoreRecorder)slots[0]).bossSupplier());
    }

}
