/*
 * Startup task that builds a set of known static resource paths and passes it to a new
 * StaticResourcesRecorder through staticInit. deploy names the step on the context and allocates
 * three slots. deploy_0 fills slot 1 with the paths, aliases that set in slot 2 and keeps the
 * recorder in slot 0. Unlike the runtime task for the same processor, this task publishes nothing
 * to the StartupContext, so no other task reads a value from it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$staticInit_1777814589 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        // Three slots are needed because deploy_0 writes indices 0, 1 and 2, and a shorter array
        // would throw ArrayIndexOutOfBoundsException.
        deploy_0(startupContext, new Object[3]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        // A HashSet keeps no insertion order, so the order of the adds below has no effect, and a
        // path added twice would leave one entry. Directory forms such as "/health-ui/" and "/"
        // are listed alongside their explicit files such as "/health-ui/index.html" and
        // "/index.html", so each spelling is its own entry.
        slots[1] = new HashSet();
        ((Collection)slots[1]).add("/openapi-ui/swagger-ui-bundle.js");
        ((Collection)slots[1]).add("/logo.svg");
        ((Collection)slots[1]).add("/openapi-ui/logo.png");
        ((Collection)slots[1]).add("/logo512.png");
        ((Collection)slots[1]).add("/static/js/2.cc78f9b9.chunk.js.LICENSE.txt");
        ((Collection)slots[1]).add("/manifest.json");
        ((Collection)slots[1]).add("/static/js/runtime-main.a014551b.js.map");
        ((Collection)slots[1]).add("/spinner.gif");
        ((Collection)slots[1]).add("/openapi-ui/swagger-ui-standalone-preset.js");
        ((Collection)slots[1]).add("/template/index.html");
        ((Collection)slots[1]).add("/openapi-ui/swagger-ui.css");
        ((Collection)slots[1]).add("/health-ui/favicon.ico");
        ((Collection)slots[1]).add("/openapi-ui/index.html");
        ((Collection)slots[1]).add("/static/js/main.fd2b483c.chunk.js.map");
        ((Collection)slots[1]).add("/health-ui/");
        ((Collection)slots[1]).add("/favicon.ico");
        ((Collection)slots[1]).add("/health-ui/settings.png");
        ((Collection)slots[1]).add("/health-ui/logo.png");
        ((Collection)slots[1]).add("/static/js/runtime-main.a014551b.js");
        ((Collection)slots[1]).add("/delta.png");
        ((Collection)slots[1]).add("/health-ui/healthui.js");
        ((Collection)slots[1]).add("/openapi-ui/");
        ((Collection)slots[1]).add("/");
        ((Collection)slots[1]).add("/openapi-ui/theme-newspaper.css");
        ((Collection)slots[1]).add("/health-ui/jquery.min.js");
        ((Collection)slots[1]).add("/openapi-ui/favicon.ico");
        ((Collection)slots[1]).add("/health-ui/style.css");
        ((Collection)slots[1]).add("/static/js/2.cc78f9b9.chunk.js");
        ((Collection)slots[1]).add("/health-ui/refresh.png");
        ((Collection)slots[1]).add("/template/");
        ((Collection)slots[1]).add("/static/css/main.fb8e4c5c.chunk.css");
        ((Collection)slots[1]).add("/health-ui/bootstrap.min.js");
        ((Collection)slots[1]).add("/openapi-ui/theme-monokai.css");
        ((Collection)slots[1]).add("/openapi-ui/swagger-ui-bundle.js.map");
        ((Collection)slots[1]).add("/static/js/2.cc78f9b9.chunk.js.map");
        ((Collection)slots[1]).add("/openapi-ui/style.css");
        ((Collection)slots[1]).add("/openapi-ui/theme-muted.css");
        ((Collection)slots[1]).add("/iceberg.png");
        ((Collection)slots[1]).add("/openapi-ui/theme-material.css");
        ((Collection)slots[1]).add("/asset-manifest.json");
        ((Collection)slots[1]).add("/health-ui/index.html");
        ((Collection)slots[1]).add("/logo192.png");
        ((Collection)slots[1]).add("/openapi-ui/theme-feeling-blue.css");
        ((Collection)slots[1]).add("/openapi-ui/swagger-ui.css.map");
        ((Collection)slots[1]).add("/health-ui/bootstrap.min.css");
        ((Collection)slots[1]).add("/openapi-ui/theme-outline.css");
        ((Collection)slots[1]).add("/openapi-ui/oauth2-redirect.html");
        ((Collection)slots[1]).add("/static/css/main.fb8e4c5c.chunk.css.map");
        ((Collection)slots[1]).add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        ((Collection)slots[1]).add("/index.html");
        ((Collection)slots[1]).add("/robots.txt");
        ((Collection)slots[1]).add("/openapi-ui/theme-flattop.css");
        ((Collection)slots[1]).add("/static/js/main.fd2b483c.chunk.js");
        // This is a plain reference assignment, so slot 2 points at the same set as slot 1 rather
        // than a copy, and the recorder receives the fully populated set.
        slots[2] = slots[1];
        // The recorder is created only after every path has been added, and staticInit is called
        // with the completed set.
        slots[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder)slots[0]).staticInit((Set) slots[2]);
    }

}
