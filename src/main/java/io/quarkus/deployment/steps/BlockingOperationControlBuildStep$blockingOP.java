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

    public void deploy_0(StartupContext context, Object[] locals) {
        // The Vert.x event loops are the I/O threads on which blocking is not allowed.
        locals[1] = new VertxCoreRecorder();
        locals[2] = new ArrayList(1);
        ((Collection) locals[2]).add(((VertxCoreRecorder) locals[1]).detector());
        locals[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder) locals[0]).control((List) locals[2]);
    }
}
