/*
 * Start-up task that puts the Vert.x core recorder's detector, as the only entry of a list, into
 * BlockingOperationRecorder.control, which decides where blocking operations are allowed.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The Vert.x event loops are the I/O threads on which blocking is not allowed.
        slots[1] = new VertxCoreRecorder();
        // Capacity 1 fits the single detector; adding further detectors to this list extends the
        // control.
        slots[2] = new ArrayList(1);
        ((Collection) slots[2]).add(((VertxCoreRecorder) slots[1]).detector());
        slots[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder) slots[0]).control((List) slots[2]);
    }
}
