/*
 * Start-up task that gathers the classes with constrained parameters and the constraint annotation
 * names they use, then has HibernateValidatorRecorder build the validator factory from them and
 * two build-time configurations. It stores two results in the start-up context: the
 * ResteasyConfigSupport supplier under "proxykey44" and the container listener under
 * "proxykey199".
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig;
import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashSet;
import java.util.Set;

public class HibernateValidatorProcessor$build implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateValidatorProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The classes whose parameters carry constraints, and the built-in constraints they use.
        slots[1] = new HashSet();
        ((Set) slots[1]).add(org.projectnessie.services.rest.RestTreeResource.class);
        ((Set) slots[1]).add(org.projectnessie.services.rest.RestContentsResource.class);
        ((Set) slots[1]).add(org.projectnessie.model.Reference.class);
        ((Set) slots[1]).add(org.projectnessie.model.Operations.class);
        ((Set) slots[1]).add(org.projectnessie.model.Operation.class);
        // The constraint annotations are passed as class-name strings, not Class objects.
        slots[2] = new HashSet();
        ((Set) slots[2]).add("javax.validation.constraints.NotNull");
        ((Set) slots[2]).add("javax.validation.constraints.NotBlank");
        ((Set) slots[2]).add("javax.validation.constraints.Pattern");
        // Locale and validator build-time configuration, read from the generated configuration
        // holder.
        slots[3] = Config.LocalesBuildTimeConfig;
        slots[4] = Config.HibernateValidatorBuildTimeConfig;
        slots[0] = new HibernateValidatorRecorder();
        // The supplier is stored under the key that a later task reads to give the synthetic bean
        // its value.
        context.putValue("proxykey44", ((HibernateValidatorRecorder) slots[0]).resteasyConfigSupportSupplier(true));
        // The one BeanContainerListener that ArcProcessor.generateResources hands to the container.
        context.putValue("proxykey199", ((HibernateValidatorRecorder) slots[0]).initializeValidatorFactory(
                (Set) slots[1], (Set) slots[2], false, false,
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                (LocalesBuildTimeConfig) slots[3], (HibernateValidatorBuildTimeConfig) slots[4]));
    }
}
