/*
 * Builds the security checks for four interceptor classes and registers them through
 * SecurityCheckRecorder. Eight checks are made, two each of roles-allowed, permit-all,
 * authenticated and deny-all, along with one builder, and all nine are stored in the context under
 * proxykey132 to proxykey139 and proxykey141. Each check is then read back by key and tied to one
 * method of one interceptor, either its constructor or intercept, and create is finally called on
 * the builder. Because the context serves as the shared store, each putValue must come before the
 * getValue that reads it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // There are eleven slots: 0 for the recorder, 1 and 2 for the roles arrays, and 3 to 10
        // for the parameter type arrays of the eight registered methods.
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // Each rolesAllowed call gets its own one-element array, so the two checks do not share an
        // array.
        slots[1] = new java.lang.String[1];
        ((java.lang.String[]) slots[1])[0] = "";

        slots[0] = new SecurityCheckRecorder();

        context.putValue("proxykey132", ((SecurityCheckRecorder) slots[0]).rolesAllowed((java.lang.String[]) slots[1]));

        slots[2] = new java.lang.String[1];
        ((java.lang.String[]) slots[2])[0] = "";
        context.putValue("proxykey133", ((SecurityCheckRecorder) slots[0]).rolesAllowed((java.lang.String[]) slots[2]));

        // permitAll, authenticated and denyAll are each called twice, which gives a separate
        // result for the constructor and for intercept of the matching interceptor.
        context.putValue("proxykey134", ((SecurityCheckRecorder) slots[0]).permitAll());
        context.putValue("proxykey135", ((SecurityCheckRecorder) slots[0]).permitAll());
        context.putValue("proxykey136", ((SecurityCheckRecorder) slots[0]).authenticated());
        context.putValue("proxykey137", ((SecurityCheckRecorder) slots[0]).authenticated());
        context.putValue("proxykey138", ((SecurityCheckRecorder) slots[0]).denyAll());
        context.putValue("proxykey139", ((SecurityCheckRecorder) slots[0]).denyAll());
        // The builder stored here is read back for every addMethod call and for create, so all
        // eight registrations accumulate on this one builder.
        context.putValue("proxykey141", ((SecurityCheckRecorder) slots[0]).newBuilder());

        // RolesAllowedInterceptor
        slots[3] = new java.lang.String[0];
        ((SecurityCheckRecorder) slots[0]).addMethod((RuntimeValue) context.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (java.lang.String[]) slots[3],
                (SecurityCheck) context.getValue("proxykey132"));
        // Methods are matched by class name, method name and parameter type names: "<init>" is the
        // JVM name for a constructor and gets an empty array for no parameters, while "intercept"
        // takes one InvocationContext.
        slots[4] = new java.lang.String[1];
        ((java.lang.String[]) slots[4])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder) slots[0]).addMethod((RuntimeValue) context.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (java.lang.String[]) slots[4],
                (SecurityCheck) context.getValue("proxykey133"));

        // PermitAllInterceptor
        slots[5] = new java.lang.String[0];
        ((SecurityCheckRecorder) slots[0]).addMethod((RuntimeValue) context.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (java.lang.String[]) slots[5],
                (SecurityCheck) context.getValue("proxykey134"));
        // PermitAllInterceptor uses the same pairing: key 134 for the constructor and 135 for
        // intercept.
        slots[6] = new java.lang.String[1];
        ((java.lang.String[]) slots[6])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder) slots[0]).addMethod((RuntimeValue) context.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (java.lang.String[]) slots[6],
                (SecurityCheck) context.getValue("proxykey135"));

        // AuthenticatedInterceptor
        slots[7] = new java.lang.String[0];
        ((SecurityCheckRecorder) slots[0]).addMethod((RuntimeValue) context.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (java.lang.String[]) slots[7],
                (SecurityCheck) context.getValue("proxykey136"));
        // Keys 136 and 137 cover AuthenticatedInterceptor the same way.
        slots[8] = new java.lang.String[1];
        ((java.lang.String[]) slots[8])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder) slots[0]).addMethod((RuntimeValue) context.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (java.lang.String[]) slots[8],
                (SecurityCheck) context.getValue("proxykey137"));

        // DenyAllInterceptor
        slots[9] = new java.lang.String[0];
        ((SecurityCheckRecorder) slots[0]).addMethod((RuntimeValue) context.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (java.lang.String[]) slots[9],
                (SecurityCheck) context.getValue("proxykey138"));
        // This is the last registration, DenyAllInterceptor's intercept with key 139. create runs
        // only after it, so the builder holds all eight methods when it is built.
        slots[10] = new java.lang.String[1];
        ((java.lang.String[]) slots[10])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder) slots[0]).addMethod((RuntimeValue) context.getValue("proxykey141"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (java.lang.String[]) slots[10],
                (SecurityCheck) context.getValue("proxykey139"));

        ((SecurityCheckRecorder) slots[0]).create((RuntimeValue) context.getValue("proxykey141"));
    }
}
