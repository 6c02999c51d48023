/*
 * Runs a startup task that creates a second router and registers routes on it and on the main
 * router. It calls initializeRouter with the supplier at "proxykey79" and stores the result under
 * "proxykey247". The finalize-router task later passes that router to mountFrameworkRouter with
 * the "/q/" prefix, so the metrics, swagger-ui, health and openapi paths added here sit below that
 * prefix. Each route is a BasicRoute given a path, and sometimes a customizer or an order, then
 * handed to addRoute with a handler and a HandlerType. The two "/api/v1" routes go on the router
 * at "proxykey84" instead.
 */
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
        // The 43 entries cover indexes 0 through 42 written below.
        deploy_0(context, new Object[43]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxHttpRecorder();
        // This must run before every addRoute call that targets "proxykey247", because those calls
        // read this value back from the context.
        context.putValue("proxykey247", ((VertxHttpRecorder)slots[0]).initializeRouter((Supplier)context.getValue("proxykey79")));
        slots[1] = new BasicRoute();
        ((BasicRoute)slots[1]).setPath("/metrics");
        ((BasicRoute)slots[1]).setCustomizer((Consumer)context.getValue("proxykey56"));
        slots[2] = slots[1];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[2]), (Handler)context.getValue("proxykey60"), HandlerType.valueOf("BLOCKING"));
        slots[3] = new BasicRoute();
        ((BasicRoute)slots[3]).setPath("/metrics/*");
        ((BasicRoute)slots[3]).setCustomizer((Consumer)context.getValue("proxykey61"));
        slots[4] = slots[3];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[4]), (Handler)context.getValue("proxykey62"), HandlerType.valueOf("BLOCKING"));
        slots[5] = new BasicRoute();
        ((BasicRoute)slots[5]).setPath("/metrics");
        ((BasicRoute)slots[5]).setCustomizer((Consumer)context.getValue("proxykey63"));
        slots[6] = slots[5];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[6]), (Handler)context.getValue("proxykey65"), HandlerType.valueOf("NORMAL"));
        slots[7] = new BasicRoute();
        ((BasicRoute)slots[7]).setPath("/metrics/*");
        ((BasicRoute)slots[7]).setCustomizer((Consumer)context.getValue("proxykey66"));
        slots[8] = slots[7];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[8]), (Handler)context.getValue("proxykey67"), HandlerType.valueOf("NORMAL"));
        // The swagger-ui routes set no customizer, and both paths share the handler stored under
        // "proxykey94".
        slots[9] = new BasicRoute();
        ((BasicRoute)slots[9]).setPath("/swagger-ui");
        slots[10] = slots[9];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[10]), (Handler)context.getValue("proxykey94"), HandlerType.valueOf("NORMAL"));
        slots[11] = new BasicRoute();
        ((BasicRoute)slots[11]).setPath("/swagger-ui*");
        slots[12] = slots[11];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[12]), (Handler)context.getValue("proxykey94"), HandlerType.valueOf("NORMAL"));
        slots[13] = new BasicRoute();
        ((BasicRoute)slots[13]).setPath("/health");
        slots[14] = slots[13];
        // Unlike the routes above, the health routes create their handlers here instead of reading
        // them from the context; each of the six health paths gets an instance of a different
        // handler class.
        slots[15] = new SmallRyeHealthHandler();
        slots[16] = slots[15];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[14]), ((Handler)slots[16]), HandlerType.valueOf("BLOCKING"));
        slots[17] = new BasicRoute();
        ((BasicRoute)slots[17]).setPath("/health/live");
        slots[18] = slots[17];
        slots[19] = new SmallRyeLivenessHandler();
        slots[20] = slots[19];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[18]), ((Handler)slots[20]), HandlerType.valueOf("BLOCKING"));
        slots[21] = new BasicRoute();
        ((BasicRoute)slots[21]).setPath("/health/ready");
        slots[22] = slots[21];
        slots[23] = new SmallRyeReadinessHandler();
        slots[24] = slots[23];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[22]), ((Handler)slots[24]), HandlerType.valueOf("BLOCKING"));
        slots[25] = new BasicRoute();
        ((BasicRoute)slots[25]).setPath("/health/group");
        slots[26] = slots[25];
        slots[27] = new SmallRyeHealthGroupHandler();
        slots[28] = slots[27];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[26]), ((Handler)slots[28]), HandlerType.valueOf("BLOCKING"));
        slots[29] = new BasicRoute();
        ((BasicRoute)slots[29]).setPath("/health/well");
        slots[30] = slots[29];
        slots[31] = new SmallRyeWellnessHandler();
        slots[32] = slots[31];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[30]), ((Handler)slots[32]), HandlerType.valueOf("BLOCKING"));
        slots[33] = new BasicRoute();
        ((BasicRoute)slots[33]).setPath("/health/started");
        slots[34] = slots[33];
        slots[35] = new SmallRyeStartupHandler();
        slots[36] = slots[35];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[34]), ((Handler)slots[36]), HandlerType.valueOf("BLOCKING"));
        // The openapi route takes its handler from "proxykey105" and runs it as BLOCKING, like the
        // health routes.
        slots[37] = new BasicRoute();
        ((BasicRoute)slots[37]).setPath("/openapi");
        slots[38] = slots[37];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey247"), ((Function)slots[38]), (Handler)context.getValue("proxykey105"), HandlerType.valueOf("BLOCKING"));
        // Both "/api/v1" routes get order 10001 and share the handler at "proxykey245". They are
        // added to the router at "proxykey84", which the pre-initialize task must have stored
        // first.
        slots[39] = new BasicRoute();
        ((BasicRoute)slots[39]).setPath("/api/v1/");
        ((BasicRoute)slots[39]).setOrder(10001);
        slots[40] = slots[39];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey84"), ((Function)slots[40]), (Handler)context.getValue("proxykey245"), HandlerType.valueOf("NORMAL"));
        // The wildcard path sends sub-paths of "/api/v1/" to the same handler as the exact path
        // above.
        slots[41] = new BasicRoute();
        ((BasicRoute)slots[41]).setPath("/api/v1/*");
        ((BasicRoute)slots[41]).setOrder(10001);
        slots[42] = slots[41];
        ((VertxHttpRecorder)slots[0]).addRoute((RuntimeValue)context.getValue("proxykey84"), ((Function)slots[42]), (Handler)context.getValue("proxykey245"), HandlerType.valueOf("NORMAL"));
    }

}
