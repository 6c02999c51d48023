package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jboss.resteasy.spi.ResteasyDeployment;

/**
 * Builds the RESTEasy deployment and hands it to the recorder's static init.
 */
public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        // Size 41 covers slots 0 through 40. The highest write is slot 40, so a smaller array
        // throws ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[41]);
    }

    /**
     * Every slot is filled before it is read. Security, the async job service, wider request
     * matching and built-in registration are all switched off here.
     */
    public void deploy_0(StartupContext context, Object[] __result) {
        // The deployment is created first but only configured after every collection below exists,
        // because the setters take those collections as arguments.
        __result[39] = new QuarkusResteasyDeployment();

        // Each following block works the same way: the new collection goes into an odd slot, and
        // the next even slot refers to the same object. The setters read the even slots.
        __result[1] = new HashMap();
        __result[2] = __result[1];

        __result[3] = new ArrayList();
        __result[4] = __result[3];

        __result[5] = new HashMap();
        __result[6] = __result[5];

        __result[7] = new HashMap();
        __result[8] = __result[7];

        __result[9] = new ArrayList();
        __result[10] = __result[9];

        __result[11] = new ArrayList();
        __result[12] = __result[11];

        __result[13] = new ArrayList();
        __result[14] = __result[13];

        // scanned resource classes
        __result[15] = new ArrayList(3);
        ((java.util.ArrayList) __result[15]).add("org.projectnessie.services.rest.RestTreeResource");
        ((java.util.ArrayList) __result[15]).add("org.projectnessie.services.rest.RestContentsResource");
        ((java.util.ArrayList) __result[15]).add("org.projectnessie.services.rest.RestConfigResource");
        // Initial capacity 3 matches the three scanned resource class names. Adding more only
        // makes the list grow.
        __result[16] = __result[15];

        // Left empty, so no resource class is registered with a builder.
        __result[17] = new HashMap();
        __result[18] = __result[17];

        // provider classes
        __result[19] = new ArrayList(44);
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        ((java.util.ArrayList) __result[19]).add("org.projectnessie.services.rest.ContentsKeyParamConverterProvider");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingStandaloneVertxDynamicFeature");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingDynamicFeature");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.FileProvider");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("org.projectnessie.services.rest.NessieExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("org.projectnessie.services.rest.ValidationExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        ((java.util.ArrayList) __result[19]).add("org.projectnessie.server.providers.ResteasyExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        ((java.util.ArrayList) __result[19]).add("org.projectnessie.services.rest.InstantParamConverterProvider");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.StringTextStar");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        ((java.util.ArrayList) __result[19]).add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        ((java.util.ArrayList) __result[19]).add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        // Capacity 44 equals the number of provider names added. registerBuiltin is set to false
        // below, so built-ins such as ByteArrayProvider and StringTextStar come from this list
        // rather than from automatic discovery.
        __result[20] = __result[19];

        // Slots 21 through 38 hold empty collections that are passed to the matching setters.
        __result[21] = new ArrayList();
        __result[22] = __result[21];

        __result[23] = new ArrayList();
        __result[24] = __result[23];

        __result[25] = new HashMap();
        __result[26] = __result[25];

        __result[27] = new ArrayList();
        __result[28] = __result[27];

        __result[29] = new ArrayList();
        __result[30] = __result[29];

        __result[31] = new ArrayList();
        __result[32] = __result[31];

        __result[33] = new ArrayList();
        __result[34] = __result[33];

        // Properties use a TreeMap, unlike the HashMaps above, so any entries iterate in sorted
        // key order.
        __result[35] = new TreeMap();
        __result[36] = __result[35];

        __result[37] = new ArrayList();
        __result[38] = __result[37];

        ((QuarkusResteasyDeployment) __result[39]).setLanguageExtensions((Map) __result[2]);
        ((QuarkusResteasyDeployment) __result[39]).setResourceClasses((List) __result[4]);
        ((QuarkusResteasyDeployment) __result[39]).setConstructedDefaultContextObjects(
                (Map) __result[6]);
        ((QuarkusResteasyDeployment) __result[39]).setWiderRequestMatching(
                (Boolean) false);
        ((QuarkusResteasyDeployment) __result[39]).setDefaultContextObjects(
                (Map) __result[8]);
        ((QuarkusResteasyDeployment) __result[39]).setDeploymentSensitiveFactoryEnabled(
                (Boolean) false);
        ((QuarkusResteasyDeployment) __result[39]).setRegisterBuiltin(
                (Boolean) false);
        ((QuarkusResteasyDeployment) __result[39]).setResourceFactories(
                (List) __result[10]);
        ((QuarkusResteasyDeployment) __result[39]).setUseContainerFormParams(
                (Boolean) false);
        ((QuarkusResteasyDeployment) __result[39]).setActualResourceClasses(
                (List) __result[12]);
        ((QuarkusResteasyDeployment) __result[39]).setJndiResources((List) __result[14]);
        ((QuarkusResteasyDeployment) __result[39]).setScannedResourceClasses(
                (List) __result[16]);
        ((QuarkusResteasyDeployment) __result[39])
                .setAsyncJobServiceMaxJobResults((Integer) 100);
        ((QuarkusResteasyDeployment) __result[39])
                .setAsyncJobServiceThreadPoolSize((Integer) 100);
        ((QuarkusResteasyDeployment) __result[39]).setAsyncJobServiceBasePath("/asynch/jobs");
        ((QuarkusResteasyDeployment) __result[39]).setScannedResourceClassesWithBuilder(
                (Map) __result[18]);
        ((QuarkusResteasyDeployment) __result[39]).setAsyncJobServiceEnabled(
                (Boolean) false);
        ((QuarkusResteasyDeployment) __result[39]).setAddCharset((Boolean) true);
        ((QuarkusResteasyDeployment) __result[39]).setProviderClasses((List) __result[20]);
        ((QuarkusResteasyDeployment) __result[39])
                .setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        ((QuarkusResteasyDeployment) __result[39]).setResources((List) __result[22]);
        ((QuarkusResteasyDeployment) __result[39]).setAsyncJobServiceMaxWait(300000L);
        ((QuarkusResteasyDeployment) __result[39]).setJndiComponentResources(
                (List) __result[24]);
        ((QuarkusResteasyDeployment) __result[39]).setMediaTypeMappings(
                (Map) __result[26]);
        ((QuarkusResteasyDeployment) __result[39]).setUnwrappedExceptions(
                (List) __result[28]);
        ((QuarkusResteasyDeployment) __result[39]).setActualProviderClasses(
                (List) __result[30]);
        ((QuarkusResteasyDeployment) __result[39]).setScannedProviderClasses(
                (List) __result[32]);
        ((QuarkusResteasyDeployment) __result[39]).setScannedJndiComponentResources(
                (List) __result[34]);
        ((QuarkusResteasyDeployment) __result[39]).setSecurityEnabled((Boolean) false);
        ((QuarkusResteasyDeployment) __result[39]).setProperties((Map) __result[36]);
        ((QuarkusResteasyDeployment) __result[39]).setProviders((List) __result[38]);
        // Slot 40 refers to the same deployment as slot 39, now configured with 3 resource classes
        // and 44 providers. The async job pool size of 100, max results of 100, max wait of 300000
        // and base path are set even though the service is disabled.
        __result[40] = __result[39];

        // The recorder is created only after configuration is complete. staticInit receives the
        // deployment together with the path /api/v1.
        __result[0] = new ResteasyStandaloneRecorder();
        ((ResteasyStandaloneRecorder) __result[0]).staticInit((ResteasyDeployment) __result[40],
                "/api/v1");
    }
}
