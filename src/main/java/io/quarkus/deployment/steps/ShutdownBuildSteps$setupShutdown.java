package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownBuildSteps$setupShutdown implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownBuildSteps.setupShutdown");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // The graceful shutdown handler that finalizeRouter stored under "proxykey249" is the one
        // listener that the shutdown waits for.
        locals[1] = new ArrayList(1);
        ((Collection) locals[1]).add(context.getValue("proxykey249"));
        locals[2] = Config.ShutdownConfig;
        locals[0] = new ShutdownRecorder();
        ((ShutdownRecorder) locals[0]).setListeners((List) locals[1], (ShutdownConfig) locals[2]);
    }
}
