/*
 * Registers Prometheus route pieces in the startup context: one PrometheusRecorder yields a main
 * route and handler and a fallback route and handler, each fetched twice and stored under eight
 * separate keys.
 */
package io.quarkus.deployment.steps;

public class PrometheusRegistryProcessor$createPrometheusRoute1588723462 implements io.quarkus.runtime.StartupTask {
    
    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("PrometheusRegistryProcessor.createPrometheusRoute");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.micrometer.runtime.export.PrometheusRecorder();
        // Every call goes to the same recorder in slot 0, so any state it keeps is shared across
        // all eight results.
        context.putValue("proxykey56", ((io.quarkus.micrometer.runtime.export.PrometheusRecorder) slots[0]).route());
        context.putValue("proxykey60", ((io.quarkus.micrometer.runtime.export.PrometheusRecorder) slots[0]).getHandler());
        // route and getHandler are called again rather than reusing the earlier results, so
        // proxykey61 and proxykey62 hold whatever each second call returns.
        context.putValue("proxykey61", ((io.quarkus.micrometer.runtime.export.PrometheusRecorder) slots[0]).route());
        context.putValue("proxykey62", ((io.quarkus.micrometer.runtime.export.PrometheusRecorder) slots[0]).getHandler());
        context.putValue("proxykey63", ((io.quarkus.micrometer.runtime.export.PrometheusRecorder) slots[0]).fallbackRoute());
        context.putValue("proxykey65", ((io.quarkus.micrometer.runtime.export.PrometheusRecorder) slots[0]).getFallbackHandler());
        context.putValue("proxykey66", ((io.quarkus.micrometer.runtime.export.PrometheusRecorder) slots[0]).fallbackRoute());
        context.putValue("proxykey67", ((io.quarkus.micrometer.runtime.export.PrometheusRecorder) slots[0]).getFallbackHandler());
    }
    
}
