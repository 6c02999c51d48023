/*
 * Creates the log handler value from the configuration in Config.SentryConfig_2 and stores it
 * under proxykey46 in the startup context, where another task can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.logging.sentry.SentryConfig;
import io.quarkus.logging.sentry.SentryHandlerValueFactory;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class SentryProcessor$addSentryLogHandler_1613402751 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SentryProcessor.addSentryLogHandler");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.SentryConfig_2;
        // The factory is used once, and only its result enters the context.
        slots[0] = new SentryHandlerValueFactory();
        context.putValue("proxykey46",
                ((SentryHandlerValueFactory) slots[0]).create((SentryConfig) slots[1]));
    }
}
