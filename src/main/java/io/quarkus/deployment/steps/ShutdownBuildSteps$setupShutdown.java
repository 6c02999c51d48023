/*
 * Runtime task that hands the shutdown recorder a one-element list of listeners together with the
 * shutdown settings. It reads "proxykey249" from the context, so ApplicationImpl must run it after
 * the task that stores that key.
 */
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
        // Three slots: the recorder, the listener list and the shutdown settings.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The graceful shutdown handler that finalizeRouter stored under "proxykey249" is the one
        // listener that the shutdown waits for.
        slots[1] = new ArrayList(1);
        ((Collection) slots[1]).add(context.getValue("proxykey249"));
        slots[2] = Config.ShutdownConfig;
        slots[0] = new ShutdownRecorder();
        ((ShutdownRecorder) slots[0]).setListeners((List) slots[1], (ShutdownConfig) slots[2]);
    }
}
