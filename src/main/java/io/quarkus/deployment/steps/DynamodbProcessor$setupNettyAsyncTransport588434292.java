package io.quarkus.deployment.steps;

import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Stores the DynamoDB async configuration under "proxykey210".
 */
public class DynamodbProcessor$setupNettyAsyncTransport588434292 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.setupNettyAsyncTransport");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.DynamodbConfig;
        slots[0] = new DynamodbRecorder();
        Object proxyValue9 = slots[1];
        Object proxyValue10 = slots[0];
        // This key is not read by the tasks in this package, only stored here.
        startupContext.putValue("proxykey210",
                ((DynamodbRecorder) proxyValue10).getAsyncConfig((DynamodbConfig) proxyValue9));
    }
}
