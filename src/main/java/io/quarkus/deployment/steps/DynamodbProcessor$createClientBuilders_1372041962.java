package io.quarkus.deployment.steps;

import io.quarkus.amazon.common.runtime.AmazonClientRecorder;
import io.quarkus.amazon.common.runtime.SdkBuildTimeConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Optional;

/**
 * Creates the DynamoDB sync client builder and configures it with AWS, SDK and build-time
 * settings.
 */
public class DynamodbProcessor$createClientBuilders_1372041962 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.createClientBuilders");
        deploy_0(startupContext, new Object[6]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.DynamodbConfig;
        slots[0] = new DynamodbRecorder();
        Object proxyValue9 = slots[1];
        Object proxyValue10 = slots[0];
        startupContext.putValue("proxykey214",
                ((DynamodbRecorder) proxyValue10).getAwsConfig((DynamodbConfig) proxyValue9));
        startupContext.putValue("proxykey215", ((DynamodbRecorder) proxyValue10)
                .getSdkConfig((DynamodbConfig) proxyValue9));
        // Reads the value stored by the URL-connection transport task under "proxykey204"; that
        // task must run before this one.
        Object proxyValue11 = startupContext.getValue("proxykey204");
        startupContext.putValue("proxykey216", ((DynamodbRecorder) proxyValue10)
                .createSyncBuilder((DynamodbConfig) proxyValue9, (RuntimeValue) proxyValue11));
        // Build-time config whose interceptors field is set to an empty Optional rather than left
        // unset.
        slots[4] = new SdkBuildTimeConfig();
        slots[3] = Optional.empty();
        Object proxyValue12 = slots[4];
        SdkBuildTimeConfig sdkbuildtimeconfig = (SdkBuildTimeConfig) proxyValue12;
        sdkbuildtimeconfig.interceptors = (Optional) slots[3];
        slots[5] = proxyValue12;
        slots[2] = new AmazonClientRecorder();
        // Reads back the builder, AWS config and SDK config stored under "proxykey216",
        // "proxykey214" and "proxykey215" above.
        Object proxyValue13 = startupContext.getValue("proxykey216");
        Object proxyValue14 = startupContext.getValue("proxykey214");
        Object proxyValue15 = startupContext.getValue("proxykey215");
        Object proxyValue16 = slots[5];
        // "dynamodb" names the client being configured.
        startupContext.putValue("proxykey217", ((AmazonClientRecorder) slots[2])
                .configure((RuntimeValue) proxyValue13, (RuntimeValue) proxyValue14, (RuntimeValue) proxyValue15, (SdkBuildTimeConfig) proxyValue16,
                "dynamodb"));
    }
}
