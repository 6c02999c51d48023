/*
 * Creates the root Micrometer registry from MicrometerConfig through a new MicrometerRecorder and
 * stores the result in the startup context under proxykey240, where later tasks read it with
 * getValue.
 */
package io.quarkus.deployment.steps;

public class MicrometerProcessor$createRootRegistry_1936254825 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MicrometerProcessor.createRootRegistry");
        // Two slots suffice: index 0 for the recorder, index 1 for the config.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.MicrometerConfig;
        slots[0] = new io.quarkus.micrometer.runtime.MicrometerRecorder();
        context.putValue("proxykey240", ((io.quarkus.micrometer.runtime.MicrometerRecorder) slots[0]).createRootRegistry(
            ((io.quarkus.micrometer.runtime.config.MicrometerConfig) slots[1])
        ));
    }
    
}
