/*
 * Runs OidcRecorder.setup with OidcConfig, the Supplier stored under proxykey79 and TlsConfig, and
 * stores the result under proxykey88; proxykey79 is the same key the token-cache task reads.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$setup_635434700 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        // Three slots: the recorder at 0, OidcConfig at 1 and TlsConfig at 2.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.OidcConfig;
        slots[2] = io.quarkus.runtime.generated.Config.TlsConfig;
        slots[0] = new io.quarkus.oidc.runtime.OidcRecorder();
        context.putValue("proxykey88", ((io.quarkus.oidc.runtime.OidcRecorder) slots[0]).setup(
            ((io.quarkus.oidc.runtime.OidcConfig) slots[1]),
                ((java.util.function.Supplier) context.getValue("proxykey79")),
            ((io.quarkus.runtime.TlsConfig) slots[2])
        ));
    }
    
}
