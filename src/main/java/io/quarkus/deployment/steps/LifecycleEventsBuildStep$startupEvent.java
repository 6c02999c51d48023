/*
 * Runtime task that gives a new ArcRecorder the shutdown context shared by all tasks, for a normal
 * launch mode. ApplicationImpl runs it near the end of its runtime list, after setupShutdown and
 * just before openSocket.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class LifecycleEventsBuildStep$startupEvent implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        // One slot is enough, because only the recorder is kept.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        // Fires StartupEvent now and ShutdownEvent when the shutdown context closes.
        ((ArcRecorder) slots[0]).handleLifecycleEvents(
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                LaunchMode.valueOf("NORMAL"), false);
    }
}
