package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class JacksonProcessor$jacksonSupport implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.JacksonBuildTimeConfig;
        locals[0] = new JacksonRecorder();
        context.putValue("proxykey98", ((JacksonRecorder) locals[0]).jacksonConfigSupport((JacksonBuildTimeConfig) locals[1]));
    }
}
