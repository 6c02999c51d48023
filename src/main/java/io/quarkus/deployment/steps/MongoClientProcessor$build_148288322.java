/*
 * Passes five empty lists and the flag false to MongoClientRecorder.mongoClientSupportSupplier and
 * stores the returned value in the context under proxykey101. Each list is created fresh on every
 * deploy call.
 */
package io.quarkus.deployment.steps;

public class MongoClientProcessor$build_148288322 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = new java.util.ArrayList();
        // Each odd slot's list is aliased into the next even slot; only slots 2, 4, 6, 8 and 10
        // are passed, so the call gets the five list objects in that order.
        slots[2] = slots[1];
        slots[3] = new java.util.ArrayList();
        slots[4] = slots[3];
        slots[5] = new java.util.ArrayList();
        slots[6] = slots[5];
        slots[7] = new java.util.ArrayList();
        slots[8] = slots[7];
        slots[9] = new java.util.ArrayList();
        slots[10] = slots[9];
        slots[0] = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        context.putValue("proxykey101", ((io.quarkus.mongodb.runtime.MongoClientRecorder) slots[0]).mongoClientSupportSupplier(
            ((java.util.List) slots[2]),
            ((java.util.List) slots[4]),
            ((java.util.List) slots[6]),
            ((java.util.List) slots[8]),
            ((java.util.List) slots[10]),
            false
        ));
    }
    
}
