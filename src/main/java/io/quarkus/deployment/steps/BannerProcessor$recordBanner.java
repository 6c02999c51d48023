/*
 * Start-up task in which a BannerRecorder builds the banner supplier from the fixed banner text
 * and the banner runtime configuration, and stores it in the start-up context under "proxykey58"
 * for a later task to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class BannerProcessor$recordBanner implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        // Two slots: the recorder in slot 0 and the configuration in slot 1.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.BannerRuntimeConfig;
        slots[0] = new BannerRecorder();
        // The key must match the one the consuming task reads.
        context.putValue("proxykey58", ((BannerRecorder) slots[0]).provideBannerSupplier(
                "versioned contents server\n", (BannerRuntimeConfig) slots[1]));
    }
}
