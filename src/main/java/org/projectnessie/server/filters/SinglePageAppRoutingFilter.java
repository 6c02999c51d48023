package org.projectnessie.server.filters;

import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;
import io.vertx.ext.web.RoutingContext;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * Sends a browser's request for a page of the web UI to "/", where the UI reads the state from the
 * path; the REST API, the framework's endpoints and the static files are left alone.
 */
public class SinglePageAppRoutingFilter {
    /** The static files that StaticResourcesProcessor.staticInit lists, set before this bean is made. */
    private final Set<String> staticPaths = staticPaths();

    public void rerouteUiPaths(RoutingContext rc) {
        String path = rc.normalizedPath();
        String accept = rc.request().getHeader("Accept");
        if (accept != null && accept.contains("text/html") && !path.startsWith("/api/") && !path.startsWith("/q/")
                && !staticPaths.contains(path)) {
            rc.reroute("/");
        } else {
            rc.next();
        }
    }

    @SuppressWarnings("unchecked")
    private static Set<String> staticPaths() {
        try {
            Field knownPaths = StaticResourcesRecorder.class.getDeclaredField("knownPaths");
            knownPaths.setAccessible(true);
            return (Set<String>) knownPaths.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
