package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // deploy_0 uses slots 0 through 42, so the array needs exactly 43 entries.
        deploy_0(context, new Object[43]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxHttpRecorder();
        // Most routes below are added to the router stored here under "proxykey247". The two
        // /api/v1 routes at the end go to "proxykey84" instead, which is the router stored by
        // preinitializeRouter.
        context.putValue("proxykey247", ((VertxHttpRecorder)locals[0]).initializeRouter((Supplier)context.getValue("proxykey79")));
        // "/metrics" is registered twice: once here as BLOCKING with the "proxykey60" handler, and
        // again below as NORMAL with "proxykey65". Each registration has its own customizer.
        locals[1] = new BasicRoute();
        ((BasicRoute)locals[1]).setPath("/metrics");
        ((BasicRoute)locals[1]).setCustomizer((Consumer)context.getValue("proxykey56"));
        locals[2] = ((BasicRoute)locals[1]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[2]), (Handler)context.getValue("proxykey60"), HandlerType.valueOf("BLOCKING"));
        locals[3] = new BasicRoute();
        ((BasicRoute)locals[3]).setPath("/metrics/*");
        ((BasicRoute)locals[3]).setCustomizer((Consumer)context.getValue("proxykey61"));
        locals[4] = ((BasicRoute)locals[3]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[4]), (Handler)context.getValue("proxykey62"), HandlerType.valueOf("BLOCKING"));
        locals[5] = new BasicRoute();
        ((BasicRoute)locals[5]).setPath("/metrics");
        ((BasicRoute)locals[5]).setCustomizer((Consumer)context.getValue("proxykey63"));
        locals[6] = ((BasicRoute)locals[5]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[6]), (Handler)context.getValue("proxykey65"), HandlerType.valueOf("NORMAL"));
        locals[7] = new BasicRoute();
        ((BasicRoute)locals[7]).setPath("/metrics/*");
        ((BasicRoute)locals[7]).setCustomizer((Consumer)context.getValue("proxykey66"));
        locals[8] = ((BasicRoute)locals[7]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[8]), (Handler)context.getValue("proxykey67"), HandlerType.valueOf("NORMAL"));
        // Both swagger-ui routes use the same "proxykey94" handler. The trailing "*" on the second
        // path also matches paths that only begin with "/swagger-ui".
        locals[9] = new BasicRoute();
        ((BasicRoute)locals[9]).setPath("/swagger-ui");
        locals[10] = ((BasicRoute)locals[9]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[10]), (Handler)context.getValue("proxykey94"), HandlerType.valueOf("NORMAL"));
        // This route and the previous one differ only in that trailing "*", which widens the match
        // beyond the exact path.
        locals[11] = new BasicRoute();
        ((BasicRoute)locals[11]).setPath("/swagger-ui*");
        locals[12] = ((BasicRoute)locals[11]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[12]), (Handler)context.getValue("proxykey94"), HandlerType.valueOf("NORMAL"));
        locals[13] = new BasicRoute();
        ((BasicRoute)locals[13]).setPath("/health");
        locals[14] = ((BasicRoute)locals[13]);
        // Each health route gets its own newly created handler instance, and every health route is
        // registered as BLOCKING.
        locals[15] = new SmallRyeHealthHandler();
        locals[16] = locals[15];
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[14]), ((Handler)locals[16]), HandlerType.valueOf("BLOCKING"));
        locals[17] = new BasicRoute();
        ((BasicRoute)locals[17]).setPath("/health/live");
        locals[18] = ((BasicRoute)locals[17]);
        locals[19] = new SmallRyeLivenessHandler();
        locals[20] = locals[19];
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[18]), ((Handler)locals[20]), HandlerType.valueOf("BLOCKING"));
        locals[21] = new BasicRoute();
        ((BasicRoute)locals[21]).setPath("/health/ready");
        locals[22] = ((BasicRoute)locals[21]);
        locals[23] = new SmallRyeReadinessHandler();
        locals[24] = locals[23];
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[22]), ((Handler)locals[24]), HandlerType.valueOf("BLOCKING"));
        locals[25] = new BasicRoute();
        ((BasicRoute)locals[25]).setPath("/health/group");
        locals[26] = ((BasicRoute)locals[25]);
        locals[27] = new SmallRyeHealthGroupHandler();
        locals[28] = locals[27];
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[26]), ((Handler)locals[28]), HandlerType.valueOf("BLOCKING"));
        locals[29] = new BasicRoute();
        ((BasicRoute)locals[29]).setPath("/health/well");
        locals[30] = ((BasicRoute)locals[29]);
        locals[31] = new SmallRyeWellnessHandler();
        locals[32] = locals[31];
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[30]), ((Handler)locals[32]), HandlerType.valueOf("BLOCKING"));
        locals[33] = new BasicRoute();
        ((BasicRoute)locals[33]).setPath("/health/started");
        locals[34] = ((BasicRoute)locals[33]);
        locals[35] = new SmallRyeStartupHandler();
        locals[36] = locals[35];
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[34]), ((Handler)locals[36]), HandlerType.valueOf("BLOCKING"));
        // "/openapi" is BLOCKING and takes its handler from the context, unlike the health routes,
        // which build their handlers here.
        locals[37] = new BasicRoute();
        ((BasicRoute)locals[37]).setPath("/openapi");
        locals[38] = ((BasicRoute)locals[37]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)locals[38]), (Handler)context.getValue("proxykey105"), HandlerType.valueOf("BLOCKING"));
        locals[39] = new BasicRoute();
        ((BasicRoute)locals[39]).setPath("/api/v1/");
        ((BasicRoute)locals[39]).setOrder(10001);
        locals[40] = ((BasicRoute)locals[39]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey84"), ((Function)locals[40]), (Handler)context.getValue("proxykey245"), HandlerType.valueOf("NORMAL"));
        locals[41] = new BasicRoute();
        ((BasicRoute)locals[41]).setPath("/api/v1/*");
        ((BasicRoute)locals[41]).setOrder(10001);
        locals[42] = ((BasicRoute)locals[41]);
        ((VertxHttpRecorder)locals[0]).addRoute((RuntimeValue)context.getValue("proxykey84"), ((Function)locals[42]), (Handler)context.getValue("proxykey245"), HandlerType.valueOf("NORMAL"));
    }

}
