/*
 * Sets up context propagation at runtime with the executor stored under proxykey53 and the
 * ShutdownContext. It then builds a managed executor over that same executor and stores it under
 * proxykey69.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) slots[0]).configureRuntime(
                (java.util.concurrent.ExecutorService) context.getValue("proxykey53"),
                (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        // initializeManagedExecutor runs after configureRuntime on the same recorder instance, and
        // both receive the one executor read from proxykey53.
        context.putValue("proxykey69", ((SmallRyeContextPropagationRecorder) slots[0])
                .initializeManagedExecutor((java.util.concurrent.ExecutorService) context.getValue("proxykey53")));
    }
}
