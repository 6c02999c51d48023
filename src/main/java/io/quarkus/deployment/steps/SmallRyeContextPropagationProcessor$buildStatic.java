/*
 * Static-init task that hands the context propagation recorder two lists: the ArC and RESTEasy
 * context providers, and the Mutiny context manager extension. ApplicationImpl runs it last among
 * its static-init tasks, which run when that class is loaded.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The providers and extensions that the class path registers as services.
        slots[1] = new ArrayList();
        ((List) slots[1]).add(new io.quarkus.arc.runtime.context.ArcContextProvider());
        ((List) slots[1]).add(new io.quarkus.resteasy.common.runtime.ResteasyContextProvider());
        // Slot 2 keeps the extensions apart from the providers in slot 1, and configureStaticInit
        // takes them in that order.
        slots[2] = new ArrayList();
        ((List) slots[2]).add(new io.smallrye.mutiny.context.MutinyContextManagerExtension());
        slots[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) slots[0]).configureStaticInit((List) slots[1], (List) slots[2]);
    }
}
