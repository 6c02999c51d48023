/*
 * Runs a startup task that finishes wiring the HTTP routers. It creates a graceful-shutdown
 * handler and publishes it under "proxykey249", then mounts the router at "proxykey247" onto the
 * router at "proxykey84" with the "/q/" prefix. It then builds four prioritized filters from
 * handlers found in the context and passes them, with config values, to
 * VertxHttpRecorder.finalizeRouter. Earlier tasks must have stored "proxykey84" and "proxykey85"
 * (router pre-initialization) and "proxykey247" (router initialization), because this task reads
 * those keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter748574549 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // The array has 15 entries because deploy_0 writes indexes 0 through 14; a smaller array
        // would throw ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[15]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxHttpRecorder();
        // The handler is put in the context first and read back under the same key as the
        // GracefulShutdownFilter argument of finalizeRouter at the end.
        context.putValue("proxykey249", ((VertxHttpRecorder)slots[0]).createGracefulShutdownHandler());
        ((VertxHttpRecorder)slots[0]).mountFrameworkRouter((RuntimeValue)context.getValue("proxykey84"), (RuntimeValue)context.getValue("proxykey247"), "/q/");
        // Capacity 4 matches the four filters added below.
        slots[9] = new ArrayList(4);
        slots[1] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)slots[1]).setHandler((Handler)context.getValue("proxykey34"));
        ((Filters.SimpleFilter)slots[1]).setPriority(300);
        slots[2] = slots[1];
        slots[3] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)slots[3]).setHandler((Handler)context.getValue("proxykey40"));
        ((Filters.SimpleFilter)slots[3]).setPriority(200);
        slots[4] = slots[3];
        slots[5] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)slots[5]).setHandler((Handler)context.getValue("proxykey42"));
        ((Filters.SimpleFilter)slots[5]).setPriority(100);
        slots[6] = slots[5];
        // This filter has the same priority, 100, as the one before it, so the four priorities are
        // 300, 200, 100 and 100.
        slots[7] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)slots[7]).setHandler((Handler)context.getValue("proxykey230"));
        ((Filters.SimpleFilter)slots[7]).setPriority(100);
        slots[8] = slots[7];
        ((Collection)slots[9]).add(slots[2]);
        ((Collection)slots[9]).add(slots[4]);
        ((Collection)slots[9]).add(slots[6]);
        ((Collection)slots[9]).add(slots[8]);
        slots[10] = slots[9];
        slots[11] = Config.LiveReloadConfig_2;
        // An empty Optional is passed for finalizeRouter's Optional parameter.
        slots[12] = Optional.empty();
        slots[13] = Config.HttpConfiguration_2;
        slots[14] = Config.ShutdownConfig;
        ((VertxHttpRecorder)slots[0]).finalizeRouter((BeanContainer)context.getValue("proxykey234"), (Consumer)context.getValue("proxykey238"), (List)slots[10], (Supplier)context.getValue("proxykey79"), ((LiveReloadConfig)slots[11]), ((Optional)slots[12]), ((RuntimeValue)context.getValue("proxykey84")), ((RuntimeValue)context.getValue("proxykey85")), "/", LaunchMode.valueOf("NORMAL"), false, null, ((HttpConfiguration)slots[13]), ((GracefulShutdownFilter)context.getValue("proxykey249")), ((ShutdownConfig)slots[14]), (Executor)context.getValue("proxykey53"));
    }

}
