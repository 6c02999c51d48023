/*
 * Creates and configures the synchronous DynamoDB client builder at startup. A DynamodbRecorder
 * derives AWS and SDK config values and a sync builder from the generated DynamodbConfig, storing
 * them under "proxykey214" to "proxykey216". An AmazonClientRecorder then combines these with a
 * build-time config that has no interceptors and stores the result under "proxykey217".
 */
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

public class DynamodbProcessor$createClientBuilders_1372041962 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.createClientBuilders");
        // There are six slots: the two recorders, the config, the empty Optional, and the
        // build-time config with its alias.
        deploy_0(startupContext, new Object[6]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.DynamodbConfig;
        slots[0] = new DynamodbRecorder();
        startupContext.putValue("proxykey214",
                ((DynamodbRecorder) slots[0]).getAwsConfig((DynamodbConfig) slots[1]));
        startupContext.putValue("proxykey215", ((DynamodbRecorder) slots[0])
                .getSdkConfig((DynamodbConfig) slots[1]));
        // "proxykey204" is stored by the URL-connection transport step through configureSync, so
        // that step has to run before this one.
        startupContext.putValue("proxykey216", ((DynamodbRecorder) slots[0])
                .createSyncBuilder((DynamodbConfig) slots[1], (RuntimeValue) startupContext.getValue("proxykey204")));
        // A fresh SdkBuildTimeConfig is filled in by hand, and its interceptors field is set to
        // Optional.empty(), so no interceptors are configured.
        slots[4] = new SdkBuildTimeConfig();
        slots[3] = Optional.empty();
        ((SdkBuildTimeConfig) slots[4]).interceptors = (Optional) slots[3];
        slots[5] = slots[4];
        slots[2] = new AmazonClientRecorder();
        // Reads back the builder, AWS config and SDK config stored under "proxykey216",
        // "proxykey214" and "proxykey215" above.
        // "dynamodb" names the client being configured.
        startupContext.putValue("proxykey217", ((AmazonClientRecorder) slots[2])
                .configure((RuntimeValue) startupContext.getValue("proxykey216"),
                        (RuntimeValue) startupContext.getValue("proxykey214"),
                        (RuntimeValue) startupContext.getValue("proxykey215"), (SdkBuildTimeConfig) slots[5],
                        "dynamodb"));
    }
}
