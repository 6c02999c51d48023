/*
 * Start-up task that turns the build-time Jackson settings into Jackson configuration support and
 * stores the result in the shared start-up context under "proxykey98", where later tasks can read
 * it.
 */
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
        // Two slots: index 0 holds the recorder and index 1 the configuration root, both filled by
        // deploy_0.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.JacksonBuildTimeConfig;
        slots[0] = new JacksonRecorder();
        context.putValue("proxykey98", ((JacksonRecorder) slots[0]).jacksonConfigSupport((JacksonBuildTimeConfig) slots[1]));
    }
}
