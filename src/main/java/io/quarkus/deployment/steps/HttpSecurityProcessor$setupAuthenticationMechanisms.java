/*
 * Start-up task in which HttpSecurityRecorder makes two route handlers, the authentication handler
 * and the permission check, and stores them under "proxykey40" and "proxykey42" for the router
 * setup to chain.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$setupAuthenticationMechanisms implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // One recorder serves both handlers.
        slots[0] = new HttpSecurityRecorder();
        // The authentication filter (priority 200) and the permission check (priority 100) that
        // finalizeRouter chains; proactive authentication is on.
        context.putValue("proxykey40", ((HttpSecurityRecorder) slots[0]).authenticationMechanismHandler(true));
        // Stored separately from the authentication handler, so a consumer can chain the two in
        // its own order.
        context.putValue("proxykey42", ((HttpSecurityRecorder) slots[0]).permissionCheckHandler());
    }
}
