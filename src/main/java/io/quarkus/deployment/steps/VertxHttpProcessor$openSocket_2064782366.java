/*
 * Runs the startup task that starts the HTTP server through VertxHttpRecorder.startServer. It
 * passes the supplier at "proxykey79", the shutdown context, the build-time and runtime HTTP
 * config, the NORMAL launch mode, fixed boolean flags, the supplier at "proxykey38" and a new
 * empty list. Any Throwable from the call is rethrown unchanged through rethrow, so checked
 * exceptions leave deploy without being declared or wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        try {
            slots[1] = Config.HttpBuildTimeConfig;
            slots[2] = Config.HttpConfiguration_2;
            // A fresh empty list is passed as startServer's List argument.
            slots[3] = new ArrayList();
            slots[4] = slots[3];
            slots[0] = new VertxHttpRecorder();
            ((VertxHttpRecorder)slots[0]).startServer((Supplier)context.getValue("proxykey79"), ((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext")), ((HttpBuildTimeConfig)slots[1]), ((HttpConfiguration)slots[2]), LaunchMode.valueOf("NORMAL"), false, true, (Supplier)context.getValue("proxykey38"), (List)slots[4], false);
        }
        catch (Throwable ex) {
            // rethrow never returns normally; the throw keyword only lets the catch block end in a
            // throw statement for Java's reachability rules.
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

}
