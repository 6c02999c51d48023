/*
 * Start-up task that maps the policy names "deny", "permit" and "authenticated" to suppliers of
 * their policies, and hands the map with the HTTP build-time configuration to
 * HttpSecurityRecorder.initPermissions. The returned listener is applied to the bean container
 * stored under "proxykey234", so that container must be in place before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class HttpSecurityProcessor$initPermissions implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initPermissions");
        // Slot 0 holds the recorder, slot 1 the policy map and slot 2 the configuration.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The named policies that the quarkus.http.auth.permission.* settings can name.
        slots[1] = new HashMap();
        ((Map) slots[1]).put("deny", (Supplier) DenySecurityPolicy::new);
        ((Map) slots[1]).put("permit", (Supplier) PermitSecurityPolicy::new);
        ((Map) slots[1]).put("authenticated", (Supplier) AuthenticatedHttpSecurityPolicy::new);
        // The permission settings to be matched against these names come from this build-time
        // configuration.
        slots[2] = Config.HttpBuildTimeConfig;
        slots[0] = new HttpSecurityRecorder();
        // A listener on the bean container that ArcProcessor.generateResources stored under "proxykey234";
        // it configures the path-matching policy bean.
        ((HttpSecurityRecorder) slots[0]).initPermissions((HttpBuildTimeConfig) slots[2], (Map) slots[1])
                .created((BeanContainer) context.getValue("proxykey234"));
    }
}
