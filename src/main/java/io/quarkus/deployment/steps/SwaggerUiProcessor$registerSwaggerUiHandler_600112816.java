/*
 * Startup task that builds a Swagger UI handler with a SwaggerUiRecorder and the runtime
 * configuration in Config.SwaggerUiRuntimeConfig_2. It stores the handler in the StartupContext
 * under "proxykey94" for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;

public class SwaggerUiProcessor$registerSwaggerUiHandler_600112816 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(startupContext, new Object[2]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.SwaggerUiRuntimeConfig_2;
        slots[0] = new SwaggerUiRecorder();
        // The two fixed strings are passed along with the config from slot 1. The cast to
        // SwaggerUiRuntimeConfig throws ClassCastException if that slot holds another type.
        startupContext.putValue("proxykey94",((SwaggerUiRecorder)slots[0]).handler("META-INF/swagger-ui-files", "/q/swagger-ui", (SwaggerUiRuntimeConfig) slots[1]));
    }

}
