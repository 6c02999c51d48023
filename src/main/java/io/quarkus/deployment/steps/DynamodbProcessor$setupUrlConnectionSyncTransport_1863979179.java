/*
 * Sets up the URL-connection sync transport for DynamoDB at startup. It stores the sync config
 * under "proxykey203", then passes it to configureSync and stores that result under "proxykey204".
 * The client builder step later reads "proxykey204" when it creates the sync builder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder;
import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupUrlConnectionSyncTransport_1863979179 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.setupUrlConnectionSyncTransport");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = Config.DynamodbConfig;
        slots[0] = new DynamodbRecorder();
        startupContext.putValue("proxykey203",
                ((DynamodbRecorder) slots[0]).getSyncConfig((DynamodbConfig) slots[1]));
        slots[2] = new AmazonClientUrlConnectionTransportRecorder();
        // The config is read back from the context under "proxykey203", so the putValue above must
        // come first.
        startupContext.putValue("proxykey204", ((AmazonClientUrlConnectionTransportRecorder) slots[2]).configureSync("dynamodb",
                (RuntimeValue) startupContext.getValue("proxykey203")));
    }
}
