/*
 * Runs the application's start-up as two fixed, ordered task lists that share one StartupContext.
 * Loading the class reads the configuration, creates the context and runs the static-init tasks.
 * doStart then records the command-line arguments and runs the runtime tasks, so values that
 * static tasks stored are readable at runtime. The simple name of each task that finishes goes
 * into RAN, which doStart logs at debug level, and doStop closes the shared context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.ArrayList;
import java.util.List;

import org.jboss.logging.Logger;

/**
 * The application that the framework's main starts: the static-init tasks run when this class is
 * loaded, the runtime tasks in {@link #doStart}; each task runs after every task whose key it reads.
 */
public class ApplicationImpl extends Application {
    /**
     * Set once in the static block before any task runs, passed to every task in both lists, and
     * closed by doStop.
     */
    static StartupContext STARTUP_CONTEXT;
    /**
     * Simple class names of the finished tasks, in run order with the static tasks first; it is
     * only appended to.
     */
    static final List<String> RAN = new ArrayList<>();

    /**
     * Run once, in this order, from the static initialiser;
     * VertxCoreProcessor$createVertxThreadFactory here stores the factory that
     * ThreadPoolSetup$createExecutor reads at runtime.
     */
    static final StartupTask[] STATIC_INIT_TASKS = {
            new MicrometerProcessor$createRootRegistry_1936254825(),
            new PrometheusRegistryProcessor$createPrometheusRoute1588723462(),
            new VertxBinderProcessor$build_1514299033(),
            new VertxCoreProcessor$createVertxThreadFactory1036986175(),
            new SecurityProcessor$gatherSecurityChecks_364299317(),
            new MongoClientProcessor$build_148288322(),
            new JacksonProcessor$jacksonSupport(),
            new HibernateValidatorProcessor$build(),
            new SyntheticBeansProcessor$initStatic1190120725(),
            new ArcProcessor$generateResources_1025303321(),
            new ResteasyCommonProcessor$setupResteasyInjection131820800(),
            new ResteasyStandaloneBuildStep$staticInit345281060(),
            new StaticResourcesProcessor$staticInit_1777814589(),
            new SmallRyeContextPropagationProcessor$buildStatic(),
    };

    /**
     * Run by doStart in this order: VertxHttpProcessor$cors stores its handler before the router
     * is initialised and finalised, setupShutdown follows finalizeRouter because it reads the key
     * finalizeRouter stores, and openSocket comes last.
     */
    static final StartupTask[] RUNTIME_TASKS = {
            new ConfigBuildStep$validateConfigProperties1249763973(),
            new BlockingOperationControlBuildStep$blockingOP(),
            new BannerProcessor$recordBanner(),
            new SentryProcessor$addSentryLogHandler_1613402751(),
            new LoggingResourceProcessor$setupLoggingRuntimeInit_133753238(),
            new ThreadPoolSetup$createExecutor(),
            new SmallRyeContextPropagationProcessor$build1300494616(),
            new VertxCoreProcessor$eventLoopCount1012482323(),
            new VertxCoreProcessor$build_1776260624(),
            new VertxProcessor$build609260703(),
            new VertxHttpProcessor$preinitializeRouter_1141331088(),
            new MicrometerProcessor$configureRegistry(),
            new DynamodbProcessor$setupUrlConnectionSyncTransport_1863979179(),
            new DynamodbProcessor$setupApacheSyncTransport_1721638779(),
            new DynamodbProcessor$setupNettyAsyncTransport588434292(),
            new DynamodbProcessor$createClientBuilders_1372041962(),
            new MongoClientProcessor$generateClientBeans_1756432087(),
            new OidcBuildStep$setup_635434700(),
            new OidcBuildStep$addDefaultCacheBean1770137752(),
            new SmallRyeOpenApiProcessor$handler_629773118(),
            new SwaggerUiProcessor$registerSwaggerUiHandler_600112816(),
            new SyntheticBeansProcessor$initRuntime_975230615(),
            new MicrometerProcessor$configureRegistry.Registries(),
            new ResteasyStandaloneBuildStep$boot176468913(),
            new VertxHttpProcessor$cors(),
            new HttpSecurityProcessor$setupAuthenticationMechanisms(),
            new HttpSecurityProcessor$initPermissions(),
            new ReactiveRoutesProcessor$addAdditionalRoutes1263278936(),
            new StaticResourcesProcessor$runtimeInit1493424519(),
            new VertxHttpProcessor$initializeRouter1092737031(),
            new VertxHttpProcessor$finalizeRouter748574549(),
            new ShutdownBuildSteps$setupShutdown(),
            new LifecycleEventsBuildStep$startupEvent(),
            new VertxHttpProcessor$openSocket_2064782366(),
    };

    static {
        Timing.staticInitStarted(false);
        // Read before the context and the tasks exist, because every task takes its settings from
        // Config's static fields.
        Config.readConfig();
        STARTUP_CONTEXT = new StartupContext();
        // A task that throws here ends the loop and makes the class's static initialisation fail.
        run(STATIC_INIT_TASKS);
    }

    public ApplicationImpl() {
        super(false);
    }

    private static void run(StartupTask[] tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
            // Added only after deploy returns, so a task that throws is not listed.
            RAN.add(task.getClass().getSimpleName());
        }
    }

    @Override
    protected void doStart(String[] args) {
        // Set before any runtime task runs, so every runtime task can read the arguments.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        run(RUNTIME_TASKS);
        Logger.getLogger(ApplicationImpl.class).debugf("Ran the start-up tasks %s", RAN);
        Timing.printStartupTime(getName(), "1.0", "2.3.1.Final", "", "prod", false, false);
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "versioned-contents-server";
    }
}
