/*
 * Runtime task that builds the worker executor and publishes it under "proxykey53". It uses the
 * shared shutdown context, the thread pool settings, a normal launch mode and the thread factory
 * stored under "proxykey50". A static-init task stores that factory, so it is already in the
 * context before any runtime task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

public class ThreadPoolSetup$createExecutor implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // Read from the root that Config.readConfig filled before any task ran.
        slots[1] = Config.ThreadPoolConfig;
        slots[0] = new ExecutorRecorder();
        // The worker pool, on the thread factory of VertxCoreProcessor.createVertxThreadFactory.
        context.putValue("proxykey53", ((ExecutorRecorder) slots[0]).setupRunTime(
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                (ThreadPoolConfig) slots[1], LaunchMode.valueOf("NORMAL"),
                (ThreadFactory) context.getValue("proxykey50"), null));
    }
}
