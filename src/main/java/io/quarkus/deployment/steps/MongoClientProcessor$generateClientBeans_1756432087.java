/*
 * Builds the client supplier for the client named <default> from MongodbConfig, using a new
 * MongoClientRecorder, and stores it in the context under proxykey219.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$generateClientBeans_1756432087 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.generateClientBeans");
        // Slot 0 holds the recorder and slot 1 the config, so two elements suffice.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.MongodbConfig;
        slots[0] = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        context.putValue("proxykey219", ((io.quarkus.mongodb.runtime.MongoClientRecorder) slots[0]).mongoClientSupplier(
            "<default>",
            ((io.quarkus.mongodb.runtime.MongodbConfig) slots[1])
        ));
    }
    
}
