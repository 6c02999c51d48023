/*
 * Builds the bean container at startup by passing values through the startup context. An
 * ArcRecorder gets the container from the shutdown context and stores it under "proxykey232". It
 * then reads that container back, initializes it with a one-element list holding the value under
 * "proxykey199", and stores the result under "proxykey234".
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArcProcessor$generateResources_1025303321 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        // The three slots hold the recorder, the list and an alias of the list that is passed on.
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        try {
            slots[0] = new ArcRecorder();
            // The shutdown context is looked up by its class name, so some earlier step must have
            // put it under that key.
            startupContext.putValue("proxykey232", ((ArcRecorder) slots[0])
                    .getContainer((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")));
            slots[1] = new ArrayList(1);
            ((Collection) slots[1]).add(startupContext.getValue("proxykey199"));
            slots[2] = slots[1];
            // Reads the container back from the context rather than from a slot, so it depends on
            // the putValue just above having run.
            startupContext.putValue("proxykey234", ((ArcRecorder) slots[0])
                    .initBeanContainer((ArcContainer) startupContext.getValue("proxykey232"), (List) slots[2]));
        } catch (Throwable t) {
            // Every throwable leaves unchanged, with no wrapper, so callers see the original
            // exception even though deploy declares no checked exceptions.
            throw sneakyRethrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
