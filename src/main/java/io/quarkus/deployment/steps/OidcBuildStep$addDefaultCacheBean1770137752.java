/*
 * Sets up the OIDC token cache from OidcConfig and the Supplier read under proxykey79, then stores
 * the result under proxykey90.
 */
package io.quarkus.deployment.steps;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.OidcConfig;
        slots[0] = new io.quarkus.oidc.runtime.OidcRecorder();
        // The task that puts proxykey79 must run first; a value there that is not a Supplier makes
        // the cast throw ClassCastException.
        context.putValue("proxykey90", ((io.quarkus.oidc.runtime.OidcRecorder) slots[0]).setupTokenCache(
            ((io.quarkus.oidc.runtime.OidcConfig) slots[1]),
                ((java.util.function.Supplier) context.getValue("proxykey79"))
        ));
    }
    
}
