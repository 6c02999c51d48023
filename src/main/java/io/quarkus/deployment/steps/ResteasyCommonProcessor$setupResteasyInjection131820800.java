/*
 * Obtains the RESTEasy injector setup from a new ResteasyInjectorFactoryRecorder and stores the
 * result under proxykey242 for later tasks.
 */
package io.quarkus.deployment.steps;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        // Only the recorder needs a slot, since setup takes no arguments.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder();
        context.putValue("proxykey242", ((io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder) slots[0]).setup());
    }
    
}
