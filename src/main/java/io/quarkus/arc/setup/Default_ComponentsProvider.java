/*
 * Declares every bean of the container as a PlainBean whose creator is a lambda, so the container
 * makes objects by calling that lambda rather than from injection metadata. Synthetic beans take
 * their values from suppliers in ArcRecorder.supplierMap, looked up by an identifier that must
 * equal the key those suppliers were stored under. The other creators pull their dependencies from
 * the running container through get and select, and fill private fields through set, so a
 * dependency is resolved only when the bean that needs it is first created. getComponents also
 * returns one observer that creates TreeService when StartupEvent fires, and normal-scoped beans
 * may carry a client proxy that reaches the active context's instance on each call.
 */
package io.quarkus.arc.setup;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.micrometer.core.instrument.Clock;
import io.micrometer.prometheus.PrometheusMeterRegistry;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.hibernate.validator.runtime.ValidatorProvider;
import io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyConfigSupport;
import io.quarkus.jackson.ObjectMapperCustomizer;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.micrometer.runtime.binder.HttpBinderConfiguration;
import io.quarkus.micrometer.runtime.export.PrometheusMeterRegistryProvider;
import io.quarkus.mongodb.runtime.MongoClientSupport;
import io.quarkus.mongodb.runtime.MongoClients;
import io.quarkus.oidc.SecurityEvent;
import io.quarkus.oidc.TenantConfigResolver;
import io.quarkus.oidc.TenantResolver;
import io.quarkus.oidc.TokenIntrospectionCache;
import io.quarkus.oidc.TokenStateManager;
import io.quarkus.oidc.UserInfoCache;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver;
import io.quarkus.runtime.StartupEvent;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.identity.SecurityIdentityAugmentor;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingDynamicFeature;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.Wellness;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.netty.channel.EventLoopGroup;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.opentracing.Tracer;
import io.opentracing.util.GlobalTracer;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.enterprise.context.Dependent;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.InjectionPoint;
import javax.inject.Singleton;
import javax.validation.Validator;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;
import org.eclipse.microprofile.openapi.OASFilter;
import org.projectnessie.server.config.VersionStoreFactory;
import org.projectnessie.server.filters.SinglePageAppRoutingFilter;
import org.projectnessie.services.rest.RestConfigResource;
import org.projectnessie.services.rest.RestContentsResource;
import org.projectnessie.services.rest.RestTreeResource;
import org.projectnessie.versioned.TreeService;

import software.amazon.awssdk.services.dynamodb.DynamoDbClientBuilder;

/**
 * The bean container's contents, written in plain Java: the beans that the framework's handlers and
 * recorders look up, the synthetic beans whose values the start-up tasks put in ArcRecorder.supplierMap,
 * and the application's own beans. Arc loads this class through META-INF/services.
 */
public class Default_ComponentsProvider implements ComponentsProvider {
    /**
     * Suffix added to the class-derived names of most synthetic beans; the result is both the bean
     * identifier and the key read from ArcRecorder.supplierMap, so changing it breaks the lookup
     * of every bean that uses it.
     */
    private static final String HASH = "_97d170e1550eee4afc0af065b78cda302a97674c";

    @Override
    public Components getComponents() {
        // The order of this list does not decide the order of creation: each creator runs only
        // when the container first asks for its bean, and it fetches what it needs at that moment.
        List<InjectableBean<?>> beans = new ArrayList<>();

        // Synthetic beans: their values are the suppliers that SyntheticBeansProcessor puts in the map.
        beans.add(synthetic(JacksonConfigSupport.class, "io_quarkus_jackson_runtime_JacksonConfigSupport" + HASH));
        // Each synthetic bean is a singleton, so its supplier is called once, on first use, and
        // that value is kept.
        beans.add(synthetic(MongoClientSupport.class, "io_quarkus_mongodb_runtime_MongoClientSupport" + HASH));
        beans.add(synthetic(ResteasyConfigSupport.class,
                "io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport" + HASH));
        beans.add(synthetic(DynamoDbClientBuilder.class,
                "software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder" + HASH));
        beans.add(synthetic(Vertx.class, "io_vertx_core_Vertx" + HASH));
        beans.add(synthetic(SmallRyeManagedExecutor.class, "io_smallrye_context_SmallRyeManagedExecutor" + HASH));
        beans.add(synthetic(Router.class, "io_vertx_ext_web_Router" + HASH));
        beans.add(synthetic(io.vertx.mutiny.ext.web.Router.class, "io_vertx_mutiny_ext_web_Router" + HASH));
        // Because a qualifier is given, this bean carries @Any and @CommandLineArguments but not
        // @Default, so only injection points qualified with @CommandLineArguments match it; its
        // identifier ends in its own suffix, not HASH.
        beans.add(synthetic(String[].class, "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
                new CommandLineArgumentsLiteral()));
        // This bean and the next share the type EventLoopGroup and are told apart only by their
        // qualifiers; neither carries @Default, so a lookup of EventLoopGroup with no qualifier
        // matches neither.
        beans.add(synthetic(EventLoopGroup.class,
                "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                MainEventLoopGroup.Literal.INSTANCE));
        beans.add(synthetic(EventLoopGroup.class,
                "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                BossEventLoopGroup.Literal.INSTANCE));
        // No qualifier is passed, so this bean gets @Default and an unqualified MongoClient
        // injection point matches it.
        beans.add(synthetic(com.mongodb.client.MongoClient.class,
                "com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb"));
        beans.add(synthetic(OASFilter.class, "org_eclipse_microprofile_openapi_OASFilter" + HASH));
        beans.add(synthetic(HttpBinderConfiguration.class,
                "io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration" + HASH));
        beans.add(synthetic(TenantConfigBean.class, "io_quarkus_oidc_runtime_TenantConfigBean" + HASH));
        beans.add(synthetic(DefaultTokenIntrospectionUserInfoCache.class,
                "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache" + HASH));

        // The framework's beans.
        beans.add(new PlainBean<>(CurrentVertxRequest.class, RequestScoped.class, c -> new CurrentVertxRequest())
                .withClientProxy(CurrentVertxRequestProxy::new));
        // With the Jackson modules on the class path (Java time, JDK 8, parameter names) registered.
        beans.add(new PlainBean<>(ObjectMapper.class, Singleton.class, c -> new ObjectMapperProducer()
                .objectMapper(select(ObjectMapperCustomizer.class), get(JacksonConfigSupport.class))
                .findAndRegisterModules()));
        // Built with its no-argument constructor and then given the ObjectMapper bean through set;
        // creating it therefore creates the ObjectMapper singleton first if that does not exist
        // yet.
        beans.add(new PlainBean<>(QuarkusObjectMapperContextResolver.class, Singleton.class, c -> {
            QuarkusObjectMapperContextResolver resolver = new QuarkusObjectMapperContextResolver();
            set(resolver, "objectMapper", get(ObjectMapper.class));
            return resolver;
        }));
        // Hands out the GlobalTracer instance as it is when this singleton is first created; no
        // tracer is built here.
        beans.add(new PlainBean<>(Tracer.class, Singleton.class, c -> GlobalTracer.get()));
        // The feature's private tracingConfig field is filled from the runtime configuration
        // object before the bean is returned.
        beans.add(new PlainBean<>(QuarkusSmallRyeTracingDynamicFeature.class, Singleton.class, c -> {
            QuarkusSmallRyeTracingDynamicFeature feature = new QuarkusSmallRyeTracingDynamicFeature();
            set(feature, "tracingConfig", Config.TracingConfig);
            return feature;
        }));
        beans.add(new PlainBean<>(Validator.class, Singleton.class, c -> new ValidatorProvider().validator()));
        // The registry is made from the provider's configured registry settings and collector
        // registry, with the system clock.
        beans.add(new PlainBean<>(PrometheusMeterRegistry.class, Singleton.class, c -> {
            PrometheusMeterRegistryProvider provider = new PrometheusMeterRegistryProvider();
            return new PrometheusMeterRegistry(provider.configure(Config.PrometheusRuntimeConfig),
                    provider.collectorRegistry(), Clock.SYSTEM);
        }));
        beans.add(new PlainBean<>(SmallRyeHealthReporter.class, Singleton.class, c -> healthReporter()));
        // Combines the synthetic OASFilter bean with the MicroProfile configuration.
        beans.add(new PlainBean<>(OpenApiDocumentService.class, Singleton.class,
                c -> new OpenApiDocumentService(get(OASFilter.class), ConfigProvider.getConfig())));
        beans.add(new PlainBean<>(MongoClients.class, Singleton.class,
                c -> new MongoClients(Config.MongodbConfig, get(MongoClientSupport.class))));
        // The creator is given Instance handles for all identity providers and augmentors, not
        // resolved lists, and ipm() builds the manager from them.
        beans.add(new PlainBean<>(IdentityProviderManager.class, Singleton.class, c -> {
            IdentityProviderManagerCreator creator = new IdentityProviderManagerCreator();
            set(creator, "identityProviders", select(IdentityProvider.class));
            set(creator, "augmentors", select(SecurityIdentityAugmentor.class));
            return creator.ipm();
        }));
        // The bean's types come from CurrentIdentityAssociation alone, so a lookup of
        // SecurityIdentityAssociation does not find it. The type is an interface, so a
        // java.lang.reflect.Proxy can serve as the client proxy, while the class-typed
        // CurrentVertxRequest needs the hand-written subclass below.
        beans.add(new PlainBean<CurrentIdentityAssociation>(CurrentIdentityAssociation.class, RequestScoped.class, c -> {
            SecurityIdentityAssociation association = new SecurityIdentityAssociation();
            set(association, "identityProviderManager", get(IdentityProviderManager.class));
            return association;
        }).withClientProxy(i -> PlainBean.interfaceProxy(i, CurrentIdentityAssociation.class)));
        beans.add(new PlainBean<>(HttpAuthenticator.class, Singleton.class, c -> {
            // The mechanisms and providers are passed as Instance handles; pathMatchingPolicy is
            // also set to an Instance rather than to the policy bean itself.
            HttpAuthenticator authenticator = new HttpAuthenticator(select(HttpAuthenticationMechanism.class),
                    select(IdentityProvider.class));
            set(authenticator, "identityProviderManager", get(IdentityProviderManager.class));
            set(authenticator, "pathMatchingPolicy", select(PathMatchingHttpSecurityPolicy.class));
            return authenticator;
        }));
        beans.add(new PlainBean<>(PathMatchingHttpSecurityPolicy.class, Singleton.class,
                c -> new PathMatchingHttpSecurityPolicy()));
        beans.add(new PlainBean<>(AuthorizationController.class, Singleton.class, c -> new AuthorizationController()));
        beans.add(new PlainBean<>(HttpAuthorizer.class, Singleton.class, c -> {
            // construct picks HttpAuthorizer's one-parameter constructor, whatever its visibility,
            // and passes every HttpSecurityPolicy bean as one Instance.
            HttpAuthorizer authorizer = construct(HttpAuthorizer.class, select(HttpSecurityPolicy.class));
            set(authorizer, "httpAuthenticator", get(HttpAuthenticator.class));
            set(authorizer, "identityProviderManager", get(IdentityProviderManager.class));
            set(authorizer, "controller", get(AuthorizationController.class));
            return authorizer;
        }));

        beans.add(new PlainBean<>(DefaultTokenStateManager.class, Singleton.class, c -> new DefaultTokenStateManager()));
        // Every field is filled by set before use; the event field gets the bean manager's event,
        // narrowed to SecurityEvent, and the forwarded-prefix flag comes from the HTTP proxy
        // configuration.
        beans.add(new PlainBean<>(DefaultTenantConfigResolver.class, Singleton.class, c -> {
            DefaultTenantConfigResolver resolver = new DefaultTenantConfigResolver();
            set(resolver, "tenantResolver", select(TenantResolver.class));
            set(resolver, "tenantConfigResolver", select(TenantConfigResolver.class));
            set(resolver, "tenantConfigBean", get(TenantConfigBean.class));
            set(resolver, "tokenStateManager", select(TokenStateManager.class));
            set(resolver, "tokenIntrospectionCache", select(TokenIntrospectionCache.class));
            set(resolver, "userInfoCache", select(UserInfoCache.class));
            set(resolver, "securityEvent", Arc.container().beanManager().getEvent().select(SecurityEvent.class));
            set(resolver, "enableHttpForwardedPrefix", Config.HttpConfiguration_2.proxy.enableForwardedPrefix);
            // Called last so that it sees every field set above.
            resolver.verifyResolvers();
            return resolver;
        }));
        beans.add(new PlainBean<>(OidcAuthenticationMechanism.class, Singleton.class, c -> {
            OidcAuthenticationMechanism mechanism = new OidcAuthenticationMechanism();
            set(mechanism, "resolver", get(DefaultTenantConfigResolver.class));
            // init runs after the resolver field is in place.
            mechanism.init();
            return mechanism;
        }));
        beans.add(new PlainBean<>(OidcIdentityProvider.class, Singleton.class, c -> {
            OidcIdentityProvider provider = new OidcIdentityProvider();
            set(provider, "tenantResolver", get(DefaultTenantConfigResolver.class));
            return provider;
        }));

        // The application's beans.
        beans.add(new PlainBean<>(TreeService.class, Singleton.class, c -> new TreeService(
                VersionStoreFactory.create(ConfigProvider.getConfig(), get(ObjectMapper.class)), get(ObjectMapper.class),
                ConfigProvider.getConfig().getValue("service.default-branch", String.class))));
        // This resource and the next two share the one TreeService singleton, which the startup
        // observer has usually created already.
        beans.add(new PlainBean<>(RestTreeResource.class, Singleton.class,
                c -> new RestTreeResource(get(TreeService.class))));
        beans.add(new PlainBean<>(RestContentsResource.class, Singleton.class,
                c -> new RestContentsResource(get(TreeService.class))));
        beans.add(new PlainBean<>(RestConfigResource.class, Singleton.class,
                c -> new RestConfigResource(get(TreeService.class))));
        beans.add(new PlainBean<>(SinglePageAppRoutingFilter.class, Singleton.class,
                c -> new SinglePageAppRoutingFilter()));

        // The store, and with it the default branch, its collections or tables, is made at start.
        return new Components(beans, List.of(atStartup(TreeService.class)), Collections.emptyList(),
                Collections.emptyMap());
    }

    /** Creates a bean when the start-up event is fired, as @Startup does. */
    private static InjectableObserverMethod<StartupEvent> atStartup(Class<?> beanClass) {
        // The observer is tied to a bean through getDeclaringBeanIdentifier, which returns the
        // class name; that equals the identifier given by PlainBean's three-argument constructor,
        // as used for TreeService.
        return new InjectableObserverMethod<StartupEvent>() {
            @Override
            public Class<?> getBeanClass() {
                return beanClass;
            }

            @Override
            public Type getObservedType() {
                return StartupEvent.class;
            }

            @Override
            public String getDeclaringBeanIdentifier() {
                return beanClass.getName();
            }

            // The instance is thrown away; the call only forces the singleton, and with it the
            // store, to exist before the first request.
            @Override
            public void notify(StartupEvent event) {
                get(beanClass);
            }
        };
    }

    /**
     * Fills every field of the reporter by reflection, then lets it read its checks. Where a
     * setting is absent: empty-checks outcome "UP", timeout 60 seconds, no context propagation,
     * and unchecked-exception data style "rootCause".
     */
    private static SmallRyeHealthReporter healthReporter() {
        org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        set(reporter, "livenessChecks", select(HealthCheck.class, Liveness.Literal.INSTANCE));
        set(reporter, "readinessChecks", select(HealthCheck.class, Readiness.Literal.INSTANCE));
        set(reporter, "wellnessChecks", select(HealthCheck.class, Wellness.Literal.INSTANCE));
        set(reporter, "startupChecks", select(HealthCheck.class, Startup.Literal.INSTANCE));
        set(reporter, "allHealthChecks", select(HealthCheck.class, Any.Literal.INSTANCE));
        set(reporter, "asyncLivenessChecks", select(AsyncHealthCheck.class, Liveness.Literal.INSTANCE));
        set(reporter, "asyncReadinessChecks", select(AsyncHealthCheck.class, Readiness.Literal.INSTANCE));
        set(reporter, "asyncWellnessChecks", select(AsyncHealthCheck.class, Wellness.Literal.INSTANCE));
        set(reporter, "asyncStartupChecks", select(AsyncHealthCheck.class, Startup.Literal.INSTANCE));
        set(reporter, "allAsyncHealthChecks", select(AsyncHealthCheck.class, Any.Literal.INSTANCE));
        set(reporter, "beanManager", Arc.container().beanManager());
        set(reporter, "livenessHealthRegistry", new LivenessHealthRegistry());
        set(reporter, "readinessHealthRegistry", new ReadinessHealthRegistry());
        set(reporter, "wellnessHealthRegistry", new WellnessHealthRegistry());
        set(reporter, "startupHealthRegistry", new StartupHealthRegistry());
        set(reporter, "emptyChecksOutcome", config.getOptionalValue("io.smallrye.health.emptyChecksOutcome", String.class).orElse("UP"));
        set(reporter, "timeoutSeconds", config.getOptionalValue("io.smallrye.health.timeout.seconds", Integer.class).orElse(60));
        set(reporter, "contextPropagated", config.getOptionalValue("io.smallrye.health.context.propagation", Boolean.class).orElse(false));
        // The factory gets its own setting before it is handed to the reporter.
        AsyncHealthCheckFactory factory = new AsyncHealthCheckFactory();
        set(factory, "uncheckedExceptionDataStyle",
                config.getOptionalValue("io.smallrye.health.uncheckedExceptionDataStyle", String.class).orElse("rootCause"));
        set(reporter, "asyncHealthCheckFactory", factory);
        // Must come after all the set calls, since it works on the fields set above.
        reporter.initChecks();
        return reporter;
    }

    /**
     * Looks the bean up with no qualifier given and returns the contextual instance; for a
     * singleton the first call runs its creator. The container must be running.
     */
    static <T> T get(Class<T> type) {
        return Arc.container().instance(type).get();
    }

    /**
     * The raw Class lets each caller pick the element type; the Instance is returned without
     * resolving any bean.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static <T> Instance<T> select(Class type, Annotation... qualifiers) {
        return (Instance<T>) Arc.container().select(type, qualifiers);
    }

    /** Sets a field that the framework's build would have injected. */
    static void set(Object target, String name, Object value) {
        // Walks from the object's class up its superclasses, and the first declared field with
        // that name wins, so a subclass field hides a superclass field of the same name. A value
        // of the wrong type makes field.set throw IllegalArgumentException, which is not caught
        // here.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new IllegalStateException("No field " + name + " in " + target.getClass());
    }

    /** Calls a constructor that the framework's build would have called from the class's package. */
    static <T> T construct(Class<T> type, Object... args) {
        // Matches on parameter count alone, not on parameter types: for HttpAuthorizer with one
        // argument, the first one-parameter constructor found is used.
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.getParameterCount() == args.length) {
                try {
                    constructor.setAccessible(true);
                    return type.cast(constructor.newInstance(args));
                } catch (ReflectiveOperationException e) {
                    // An exception thrown inside the constructor arrives wrapped in
                    // InvocationTargetException and is wrapped again here.
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No constructor of " + args.length + " parameters in " + type);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static PlainBean<?> synthetic(Class<?> type, String id, Annotation... qualifiers) {
        // The map value is cast to Supplier; if no entry exists under the id, get returns null and
        // the first creation fails with NullPointerException, so the start-up task storing it must
        // have run first.
        return new PlainBean(type, Singleton.class, c -> ((Supplier<?>) ArcRecorder.supplierMap.get(id)).get(), id,
                qualifiers);
    }

    /** Creates the instance of a bean from its creational context. */
    interface Creator<T> {
        /**
         * The creational context is passed through, but none of the creators in this file read it.
         */
        T create(CreationalContext<T> context);
    }

    /** A bean of the given class and its supertypes, in its scope, made by a creator. */
    static class PlainBean<T> implements InjectableBean<T> {
        /**
         * Types and qualifiers are filled once in the constructor; the proxy factory is set
         * afterwards through withClientProxy.
         */
        private final Class<T> beanClass;
        private final Class<? extends Annotation> scope;
        private final Creator<T> creator;
        private final String id;
        private final Set<Type> types = new HashSet<>();
        private final Set<Annotation> qualifiers = new HashSet<>();
        private Function<Supplier<T>, T> clientProxyFactory;
        /**
         * The client proxy, made on first demand and then reused for every caller.
         */
        private volatile T clientProxy;

        PlainBean(Class<T> beanClass, Class<? extends Annotation> scope, Creator<T> creator) {
            // The identifier defaults to the class name, which is what atStartup's observer relies
            // on.
            this(beanClass, scope, creator, beanClass.getName());
        }

        PlainBean(Class<T> beanClass, Class<? extends Annotation> scope, Creator<T> creator, String id,
                Annotation... qualifiers) {
            this.beanClass = beanClass;
            this.scope = scope;
            this.creator = creator;
            this.id = id;
            addTypes(beanClass);
            // For a class, Object is reached through getSuperclass, but for an interface bean such
            // as CurrentIdentityAssociation it is not, so it is added here.
            types.add(Object.class);
            this.qualifiers.add(Any.Literal.INSTANCE);
            this.qualifiers.addAll(Arrays.asList(qualifiers));
            // Example: with MainEventLoopGroup given, the set is {@Any, MainEventLoopGroup}; with
            // none given, as for ObjectMapper, it is {@Any, @Default}.
            if (qualifiers.length == 0) {
                this.qualifiers.add(Default.Literal.INSTANCE);
            }
        }

        /** A normal-scoped bean hands out a client proxy that calls the instance of the active context. */
        PlainBean<T> withClientProxy(Function<Supplier<T>, T> factory) {
            // Returns this for chaining; must be called before the first get, since get reads the
            // factory to choose its path.
            this.clientProxyFactory = factory;
            return this;
        }

        @SuppressWarnings("unchecked")
        static <T> T interfaceProxy(Supplier<T> instance, Class<T> type) {
            // Each call fetches the current instance and invokes the method on it, including
            // equals, hashCode and toString; an InvocationTargetException is unwrapped so callers
            // see the target's own exception.
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
                try {
                    return method.invoke(instance.get(), args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
        }

        private void addTypes(Class<?> type) {
            // Set.add returns false for a type already present, so an interface reached by two
            // paths is walked only once, and the null superclass of Object or of an interface ends
            // the recursion.
            if (type != null && types.add(type)) {
                addTypes(type.getSuperclass());
                for (Class<?> i : type.getInterfaces()) {
                    addTypes(i);
                }
            }
        }

        @Override
        public String getIdentifier() {
            return id;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @Override
        public Set<InjectionPoint> getInjectionPoints() {
            // Empty because creators fetch their dependencies themselves at creation time.
            return Collections.emptySet();
        }

        @Override
        public boolean isNullable() {
            return false;
        }

        @Override
        public T create(CreationalContext<T> context) {
            return creator.create(context);
        }

        @Override
        public void destroy(T instance, CreationalContext<T> context) {
            // Only the creational context is released; nothing is called on the instance itself.
            context.release();
        }

        /**
         * A dependent bean gets a new instance on each call. A bean with a proxy factory returns
         * one cached proxy whose supplier asks the active context on every use, with a fresh
         * CreationalContextImpl, ignoring the context passed in. Any other bean gets the active
         * context's instance directly.
         */
        @Override
        public T get(CreationalContext<T> context) {
            if (scope == Dependent.class) {
                return create(context);
            }
            if (clientProxyFactory != null) {
                // The proxy itself does not need an active context; only its method calls do,
                // since the supplier runs then.
                if (clientProxy == null) {
                    clientProxy = clientProxyFactory.apply(
                            () -> Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this)));
                }
                return clientProxy;
            }
            return Arc.container().getActiveContext(scope).get(this, context);
        }
    }

    /** The client proxy of the request-scoped CurrentVertxRequest. */
    static class CurrentVertxRequestProxy extends CurrentVertxRequest {
        /**
         * CurrentVertxRequest is a class, so java.lang.reflect.Proxy cannot stand in for it; only
         * the methods overridden here reach the request's instance, while any other method runs on
         * the proxy's own state.
         */
        private final Supplier<CurrentVertxRequest> instance;

        CurrentVertxRequestProxy(Supplier<CurrentVertxRequest> instance) {
            this.instance = instance;
        }

        @Override
        public RoutingContext getCurrent() {
            return instance.get().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current) {
            return instance.get().setCurrent(current);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current, Object other) {
            return instance.get().setCurrent(current, other);
        }

        @Override
        public Object getOtherHttpContextObject() {
            return instance.get().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object other) {
            instance.get().setOtherHttpContextObject(other);
        }
    }

    /** The qualifier of the raw command-line arguments. */
    static class CommandLineArgumentsLiteral extends javax.enterprise.util.AnnotationLiteral<CommandLineArguments>
            implements CommandLineArguments {
    }
}
