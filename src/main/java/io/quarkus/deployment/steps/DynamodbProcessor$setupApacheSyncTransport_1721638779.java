/*
 * Stores the DynamoDB sync config under "proxykey208" at startup. It does this through
 * DynamodbRecorder.getSyncConfig on the generated DynamodbConfig, for use by other steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupApacheSyncTransport_1721638779 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.setupApacheSyncTransport");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.DynamodbConfig;
        slots[0] = new DynamodbRecorder();
        // The URL-connection step makes the same call but stores the result under "proxykey203"
        // instead, so the two values stay separate.
        startupContext.putValue("proxykey208",
                ((DynamodbRecorder) slots[0]).getSyncConfig((DynamodbConfig) slots[1]));
    }
}
