package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // configureVertx receives two separate empty maps, one as its second argument and one as
        // its fifth.
        locals[1] = new HashMap();
        locals[2] = locals[1];
        locals[3] = new HashMap();
        locals[4] = locals[3];
        locals[0] = new VertxRecorder();
        ((VertxRecorder)locals[0]).configureVertx((Supplier)context.getValue("proxykey79"), (Map)locals[2], LaunchMode.valueOf("NORMAL"), ((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext")), (Map)locals[4]);
        // forceStart runs after configureVertx and uses the same "proxykey79" supplier. Its result
        // is stored under "proxykey227".
        context.putValue("proxykey227", ((VertxRecorder)locals[0]).forceStart((Supplier)context.getValue("proxykey79")));
    }

}
