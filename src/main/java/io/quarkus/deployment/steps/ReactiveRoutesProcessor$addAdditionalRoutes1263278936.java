/*
 * Creates a route handler through VertxWebRecorder.createHandler and stores it in the context
 * under proxykey230.
 */
package io.quarkus.deployment.steps;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.vertx.web.runtime.VertxWebRecorder();
        // The handler class is passed by its fully qualified name as a string rather than as a
        // Class reference, so renaming that class means changing this literal too.
        context.putValue("proxykey230", ((io.quarkus.vertx.web.runtime.VertxWebRecorder) slots[0]).createHandler(
            "org.projectnessie.server.filters.SinglePageAppRoutingFilter_RouteHandler_rerouteUiPaths_4cead3d622a14b73e49f8005a0357f0f4b50145d"
        ));
    }
    
}
