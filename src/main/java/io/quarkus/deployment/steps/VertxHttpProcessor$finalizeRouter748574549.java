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
        // deploy_0 fills slots 0 through 14, so the array needs exactly 15 entries.
        deploy_0(context, new Object[15]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxHttpRecorder();
        // The graceful shutdown handler is stored under "proxykey249" first because the
        // finalizeRouter call at the end of this method reads it back from the context as its
        // GracefulShutdownFilter argument.
        context.putValue("proxykey249", ((VertxHttpRecorder)locals[0]).createGracefulShutdownHandler());
        ((VertxHttpRecorder)locals[0]).mountFrameworkRouter((RuntimeValue)context.getValue("proxykey84"), (RuntimeValue)context.getValue("proxykey247"), "/q/");
        // The list is sized for the four filters added below. Their priorities are 300, 200, 100
        // and 100, so the last two share a priority.
        locals[9] = new ArrayList(4);
        locals[1] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)locals[1]).setHandler((Handler)context.getValue("proxykey34"));
        ((Filters.SimpleFilter)locals[1]).setPriority(300);
        locals[2] = ((Filters.SimpleFilter)locals[1]);
        locals[3] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)locals[3]).setHandler((Handler)context.getValue("proxykey40"));
        ((Filters.SimpleFilter)locals[3]).setPriority(200);
        locals[4] = ((Filters.SimpleFilter)locals[3]);
        locals[5] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)locals[5]).setHandler((Handler)context.getValue("proxykey42"));
        ((Filters.SimpleFilter)locals[5]).setPriority(100);
        locals[6] = ((Filters.SimpleFilter)locals[5]);
        locals[7] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter)locals[7]).setHandler((Handler)context.getValue("proxykey230"));
        ((Filters.SimpleFilter)locals[7]).setPriority(100);
        locals[8] = ((Filters.SimpleFilter)locals[7]);
        ((Collection)locals[9]).add(locals[2]);
        ((Collection)locals[9]).add(locals[4]);
        ((Collection)locals[9]).add(locals[6]);
        ((Collection)locals[9]).add(locals[8]);
        locals[10] = locals[9];
        // Slots 11 to 14 are handed to finalizeRouter by position, together with the fixed "/"
        // root path, NORMAL launch mode, false, null and an empty Optional.
        locals[11] = Config.LiveReloadConfig_2;
        locals[12] = Optional.empty();
        locals[13] = Config.HttpConfiguration_2;
        locals[14] = Config.ShutdownConfig;
        ((VertxHttpRecorder)locals[0]).finalizeRouter((BeanContainer)context.getValue("proxykey234"), (Consumer)context.getValue("proxykey238"), (List)locals[10], (Supplier)context.getValue("proxykey79"), ((LiveReloadConfig)locals[11]), ((Optional)locals[12]), ((RuntimeValue)context.getValue("proxykey84")), ((RuntimeValue)context.getValue("proxykey85")), "/", LaunchMode.valueOf("NORMAL"), false, ((Handler)null), ((HttpConfiguration)locals[13]), ((GracefulShutdownFilter)context.getValue("proxykey249")), ((ShutdownConfig)locals[14]), (Executor)context.getValue("proxykey53"));
    }

}
