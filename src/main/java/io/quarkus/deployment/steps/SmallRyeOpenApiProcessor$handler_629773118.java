/*
 * Creates the OpenAPI security filter supplier and the OpenAPI handler and stores them in the
 * startup context under proxykey103 and proxykey105.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler_629773118 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new OpenApiRecorder();
        // autoSecurityFilterSupplier is called with null, and its result is stored as returned.
        context.putValue("proxykey103",
                ((OpenApiRecorder) slots[0]).autoSecurityFilterSupplier(null));
        slots[1] = Config.OpenApiRuntimeConfig;
        slots[2] = Config.HttpConfiguration_2;

        // The handler receives the OpenAPI runtime configuration and Config.HttpConfiguration_2,
        // the same HTTP configuration object that the standalone REST boot step reads.
        context.putValue("proxykey105",
                ((OpenApiRecorder) slots[0]).handler(
                        (OpenApiRuntimeConfig) slots[1],
                        (HttpConfiguration) slots[2]));
    }
}
