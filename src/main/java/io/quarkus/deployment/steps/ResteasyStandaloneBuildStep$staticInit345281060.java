/*
 * Assembles the static RESTEasy deployment for the REST API and hands it to the standalone
 * recorder's staticInit together with the path "/api/v1". A QuarkusResteasyDeployment is created
 * first, and then each collection it needs is built in the slots array. Only two of these
 * collections are filled: one with three resource class names and one with 44 provider class
 * names. The deployment then receives each collection through a setter, along with fixed flags,
 * and is passed on. Nothing is read from or written to the context's value map, so the slots array
 * of one deploy_0 call is the only state.
 */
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
 * Runs as a StartupTask: deploy names the step for the context and then does all its work in
 * deploy_0.
 */
public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        // There are 41 slots: 0 for the recorder, 1 to 38 for nineteen collections stored twice
        // each, and 39 and 40 for the deployment.
        deploy_0(context, new Object[41]);
    }

    /**
     * The slots array must hold at least 41 entries, since slot 40 is written.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // The deployment is created before its contents and stays in slot 39 until every setter
        // has run; slot 40 only copies the reference afterwards.
        slots[39] = new QuarkusResteasyDeployment();

        // Every collection follows one pattern: it is created in an odd slot, the same reference
        // is copied to the next even slot, and the even slot is later passed to a setter, so both
        // slots name one object. This first map becomes the language extensions.
        slots[1] = new HashMap();
        slots[2] = slots[1];

        // Becomes the resource classes list and stays empty; the resource class names go to the
        // scanned list instead.
        slots[3] = new ArrayList();
        slots[4] = slots[3];

        // Slots 5 to 14 feed, in order, the constructed default context objects, the default
        // context objects, the resource factories, the actual resource classes and the JNDI
        // resources, and all of them stay empty.
        slots[5] = new HashMap();
        slots[6] = slots[5];

        slots[7] = new HashMap();
        slots[8] = slots[7];

        slots[9] = new ArrayList();
        slots[10] = slots[9];

        slots[11] = new ArrayList();
        slots[12] = slots[11];

        slots[13] = new ArrayList();
        slots[14] = slots[13];

        // scanned resource classes
        slots[15] = new ArrayList(3);
        ((java.util.ArrayList) slots[15]).add("org.projectnessie.services.rest.RestTreeResource");
        ((java.util.ArrayList) slots[15]).add("org.projectnessie.services.rest.RestContentsResource");
        ((java.util.ArrayList) slots[15]).add("org.projectnessie.services.rest.RestConfigResource");
        // Given to setScannedResourceClasses. The initial capacity of 3 equals the number of names
        // added, though an ArrayList would still grow if more were added.
        slots[16] = slots[15];

        // Map for the scanned resource classes with builder, left empty.
        slots[17] = new HashMap();
        slots[18] = slots[17];

        // provider classes
        slots[19] = new ArrayList(44);
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        ((java.util.ArrayList) slots[19]).add("org.projectnessie.services.rest.ContentsKeyParamConverterProvider");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingStandaloneVertxDynamicFeature");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingDynamicFeature");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.FileProvider");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("org.projectnessie.services.rest.NessieExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("org.projectnessie.services.rest.ValidationExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        ((java.util.ArrayList) slots[19]).add("org.projectnessie.server.providers.ResteasyExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        ((java.util.ArrayList) slots[19]).add("org.projectnessie.services.rest.InstantParamConverterProvider");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.StringTextStar");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        ((java.util.ArrayList) slots[19]).add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        ((java.util.ArrayList) slots[19]).add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        // This copy becomes the provider classes. Its 44 names match the initial capacity, and
        // ArrayList keeps insertion order, so the setter receives them in the order written. The
        // scanned provider list, by contrast, stays empty.
        slots[20] = slots[19];

        // Slots 21 to 34 become, in order, the resources, JNDI component resources, media type
        // mappings (the only map among them), unwrapped exceptions, actual provider classes,
        // scanned provider classes and scanned JNDI component resources, and all of them stay
        // empty.
        slots[21] = new ArrayList();
        slots[22] = slots[21];

        slots[23] = new ArrayList();
        slots[24] = slots[23];

        slots[25] = new HashMap();
        slots[26] = slots[25];

        slots[27] = new ArrayList();
        slots[28] = slots[27];

        slots[29] = new ArrayList();
        slots[30] = slots[29];

        slots[31] = new ArrayList();
        slots[32] = slots[31];

        slots[33] = new ArrayList();
        slots[34] = slots[33];

        // The properties map is a TreeMap, so any entries would be kept sorted by key; here it
        // stays empty.
        slots[35] = new TreeMap();
        slots[36] = slots[35];

        // The last collection becomes the providers list. After it, the setters run on slot 39
        // with fixed values: wider request matching, the deployment-sensitive factory, built-in
        // registration, container form params, the async job service and security are switched
        // off, and charset adding is on. The async job service still receives 100 max results, 100
        // threads, the base path "/asynch/jobs" and a max wait of 300000, and the injector factory
        // is named by a class-name string.
        slots[37] = new ArrayList();
        slots[38] = slots[37];

        ((QuarkusResteasyDeployment) slots[39]).setLanguageExtensions((Map) slots[2]);
        ((QuarkusResteasyDeployment) slots[39]).setResourceClasses((List) slots[4]);
        ((QuarkusResteasyDeployment) slots[39]).setConstructedDefaultContextObjects(
                (Map) slots[6]);
        ((QuarkusResteasyDeployment) slots[39]).setWiderRequestMatching(false);
        ((QuarkusResteasyDeployment) slots[39]).setDefaultContextObjects(
                (Map) slots[8]);
        ((QuarkusResteasyDeployment) slots[39]).setDeploymentSensitiveFactoryEnabled(false);
        ((QuarkusResteasyDeployment) slots[39]).setRegisterBuiltin(false);
        ((QuarkusResteasyDeployment) slots[39]).setResourceFactories(
                (List) slots[10]);
        ((QuarkusResteasyDeployment) slots[39]).setUseContainerFormParams(false);
        ((QuarkusResteasyDeployment) slots[39]).setActualResourceClasses(
                (List) slots[12]);
        ((QuarkusResteasyDeployment) slots[39]).setJndiResources((List) slots[14]);
        ((QuarkusResteasyDeployment) slots[39]).setScannedResourceClasses(
                (List) slots[16]);
        ((QuarkusResteasyDeployment) slots[39]).setAsyncJobServiceMaxJobResults(100);
        ((QuarkusResteasyDeployment) slots[39]).setAsyncJobServiceThreadPoolSize(100);
        ((QuarkusResteasyDeployment) slots[39]).setAsyncJobServiceBasePath("/asynch/jobs");
        ((QuarkusResteasyDeployment) slots[39]).setScannedResourceClassesWithBuilder(
                (Map) slots[18]);
        ((QuarkusResteasyDeployment) slots[39]).setAsyncJobServiceEnabled(false);
        ((QuarkusResteasyDeployment) slots[39]).setAddCharset(true);
        ((QuarkusResteasyDeployment) slots[39]).setProviderClasses((List) slots[20]);
        ((QuarkusResteasyDeployment) slots[39])
                .setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        ((QuarkusResteasyDeployment) slots[39]).setResources((List) slots[22]);
        ((QuarkusResteasyDeployment) slots[39]).setAsyncJobServiceMaxWait(300000L);
        ((QuarkusResteasyDeployment) slots[39]).setJndiComponentResources(
                (List) slots[24]);
        ((QuarkusResteasyDeployment) slots[39]).setMediaTypeMappings(
                (Map) slots[26]);
        ((QuarkusResteasyDeployment) slots[39]).setUnwrappedExceptions(
                (List) slots[28]);
        ((QuarkusResteasyDeployment) slots[39]).setActualProviderClasses(
                (List) slots[30]);
        ((QuarkusResteasyDeployment) slots[39]).setScannedProviderClasses(
                (List) slots[32]);
        ((QuarkusResteasyDeployment) slots[39]).setScannedJndiComponentResources(
                (List) slots[34]);
        ((QuarkusResteasyDeployment) slots[39]).setSecurityEnabled(false);
        ((QuarkusResteasyDeployment) slots[39]).setProperties((Map) slots[36]);
        ((QuarkusResteasyDeployment) slots[39]).setProviders((List) slots[38]);
        // Slot 40 holds the same deployment as slot 39, and this copy is the one cast to the
        // ResteasyDeployment type that staticInit takes.
        slots[40] = slots[39];

        // The recorder is created only once the deployment is complete, and staticInit is the last
        // call, so it runs after every setter.
        slots[0] = new ResteasyStandaloneRecorder();
        ((ResteasyStandaloneRecorder) slots[0]).staticInit((ResteasyDeployment) slots[40],
                "/api/v1");
    }
}
