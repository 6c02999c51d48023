/*
 * Sets up logging at runtime start. deploy names the step in the context, then deploy_0 fills a
 * ten-element slot array with the log, build-time log and console configs and three argument
 * lists, and passes them to a new LoggingSetupRecorder's initializeLogging. The values under
 * proxykey46 and proxykey58 are read from the context, so the tasks that put them must run first.
 */
package io.quarkus.deployment.steps;

public class LoggingResourceProcessor$setupLoggingRuntimeInit_133753238 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new Object[10]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[1] = io.quarkus.runtime.generated.Config.LogConfig;
        slots[2] = io.quarkus.runtime.generated.Config.LogBuildTimeConfig;
        slots[3] = io.quarkus.runtime.generated.Config.ConsoleRuntimeConfig;
        slots[4] = new java.util.ArrayList(1);
        ((java.util.Collection) slots[4]).add(context.getValue("proxykey46"));
        // Slot 5 holds the same list object as slot 4, so the one-element list reaches
        // initializeLogging through index 5; the later slot pairs alias the same way.
        slots[5] = slots[4];
        slots[6] = new java.util.ArrayList();
        slots[7] = slots[6];
        slots[8] = new java.util.ArrayList();
        slots[9] = slots[8];
        slots[0] = new io.quarkus.runtime.logging.LoggingSetupRecorder();
        ((io.quarkus.runtime.logging.LoggingSetupRecorder) slots[0]).initializeLogging(
            ((io.quarkus.runtime.logging.LogConfig) slots[1]),
            ((io.quarkus.runtime.logging.LogBuildTimeConfig) slots[2]),
            ((io.quarkus.runtime.console.ConsoleRuntimeConfig) slots[3]),
            false,
            null,
            ((java.util.List) slots[5]),
            ((java.util.List) slots[7]),
            ((java.util.List) slots[9]),
                ((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey58")),
            io.quarkus.runtime.LaunchMode.valueOf("NORMAL")
        );
    }
    
}
