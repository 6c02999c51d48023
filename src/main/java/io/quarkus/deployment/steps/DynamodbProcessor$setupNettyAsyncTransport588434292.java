/*
 * Stores the DynamoDB async config under "proxykey210" at startup. It gets the value from
 * DynamodbRecorder.getAsyncConfig, applied to the generated DynamodbConfig.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupNettyAsyncTransport588434292 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.setupNettyAsyncTransport");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.DynamodbConfig;
        slots[0] = new DynamodbRecorder();
        // This is the only step shown that calls getAsyncConfig, and nothing shown reads
        // "proxykey210".
        startupContext.putValue("proxykey210",
                ((DynamodbRecorder) slots[0]).getAsyncConfig((DynamodbConfig) slots[1]));
    }
}
