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

    public void deploy_0(StartupContext context, Object[] locals) {
        // The classes whose parameters carry constraints, and the built-in constraints they use.
        locals[1] = new HashSet();
        ((Set) locals[1]).add(org.projectnessie.services.rest.RestTreeResource.class);
        ((Set) locals[1]).add(org.projectnessie.services.rest.RestContentsResource.class);
        ((Set) locals[1]).add(org.projectnessie.model.Reference.class);
        ((Set) locals[1]).add(org.projectnessie.model.Operations.class);
        ((Set) locals[1]).add(org.projectnessie.model.Operation.class);
        locals[2] = new HashSet();
        ((Set) locals[2]).add("javax.validation.constraints.NotNull");
        ((Set) locals[2]).add("javax.validation.constraints.NotBlank");
        ((Set) locals[2]).add("javax.validation.constraints.Pattern");
        locals[3] = Config.LocalesBuildTimeConfig;
        locals[4] = Config.HibernateValidatorBuildTimeConfig;
        locals[0] = new HibernateValidatorRecorder();
        context.putValue("proxykey44", ((HibernateValidatorRecorder) locals[0]).resteasyConfigSupportSupplier(true));
        // The one BeanContainerListener that ArcProcessor.generateResources hands to the container.
        context.putValue("proxykey199", ((HibernateValidatorRecorder) locals[0]).initializeValidatorFactory(
                (Set) locals[1], (Set) locals[2], false, false,
                (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                (LocalesBuildTimeConfig) locals[3], (HibernateValidatorBuildTimeConfig) locals[4]));
    }
}
