/*
 * Reads every configuration root the start-up tasks use into public static fields, which stay null
 * until readConfig runs, so it must come before any task. For each root, fill creates the object,
 * works out its property prefix from @ConfigRoot and lets ConfigInstantiator's non-public
 * handleObject fill it through reflection. A second pass, rename, walks the root's fields and
 * nested groups and re-reads the items whose @ConfigItem name differs from the field-derived name.
 * Maps found on that pass are rebuilt property by property in readMap.
 */
package io.quarkus.runtime.generated;

import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.logging.sentry.SentryConfig;
import io.quarkus.micrometer.runtime.config.MicrometerConfig;
import io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig;
import io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig;
import io.quarkus.micrometer.runtime.config.runtime.PrometheusRuntimeConfig;
import io.quarkus.micrometer.runtime.config.runtime.VertxConfig;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.smallrye.opentracing.runtime.TracingConfig;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.spi.Converter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Locale;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The configuration roots that the start-up tasks read, each filled from application.properties,
 * the system properties and the environment by {@link #readConfig()}.
 */
public class Config {
    public static HttpConfiguration HttpConfiguration_2;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static DynamodbConfig DynamodbConfig;
    public static MicrometerConfig MicrometerConfig;
    public static PrometheusRuntimeConfig PrometheusRuntimeConfig;
    public static HttpServerConfig HttpServerConfig;
    public static HttpClientConfig HttpClientConfig;
    public static VertxConfig VertxConfig;
    public static MongodbConfig MongodbConfig;
    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;
    public static SentryConfig SentryConfig_2;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
    public static VertxConfiguration VertxConfiguration;
    public static LiveReloadConfig LiveReloadConfig_2;
    public static ShutdownConfig ShutdownConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static TracingConfig TracingConfig;
    public static BannerRuntimeConfig BannerRuntimeConfig;
    public static JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static LocalesBuildTimeConfig LocalesBuildTimeConfig;
    public static HibernateValidatorBuildTimeConfig HibernateValidatorBuildTimeConfig;

    public static void readConfig() {
        // The configuration is installed before any root is filled, and the fill helpers read
        // through ConfigProvider.getConfig().
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build());
        HttpConfiguration_2 = fill(HttpConfiguration::new);
        HttpBuildTimeConfig = fill(HttpBuildTimeConfig::new);
        LogConfig = fill(LogConfig::new);
        LogBuildTimeConfig = fill(LogBuildTimeConfig::new);
        ConsoleRuntimeConfig = fill(ConsoleRuntimeConfig::new);
        DynamodbConfig = fill(DynamodbConfig::new);
        MicrometerConfig = fill(MicrometerConfig::new);
        PrometheusRuntimeConfig = fill(PrometheusRuntimeConfig::new);
        HttpServerConfig = fill(HttpServerConfig::new);
        HttpClientConfig = fill(HttpClientConfig::new);
        VertxConfig = fill(VertxConfig::new);
        MongodbConfig = fill(MongodbConfig::new);
        OidcConfig = fill(OidcConfig::new);
        TlsConfig = fill(TlsConfig::new);
        SentryConfig_2 = fill(SentryConfig::new);
        OpenApiRuntimeConfig = fill(OpenApiRuntimeConfig::new);
        SwaggerUiRuntimeConfig_2 = fill(SwaggerUiRuntimeConfig::new);
        VertxConfiguration = fill(VertxConfiguration::new);
        LiveReloadConfig_2 = fill(LiveReloadConfig::new);
        ShutdownConfig = fill(ShutdownConfig::new);
        ThreadPoolConfig = fill(ThreadPoolConfig::new);
        TracingConfig = fill(TracingConfig::new);
        BannerRuntimeConfig = fill(BannerRuntimeConfig::new);
        JacksonBuildTimeConfig = fill(JacksonBuildTimeConfig::new);
        // Its Set of locales is a type that the configuration reader has no converter for.
        LocalesBuildTimeConfig = new LocalesBuildTimeConfig();
        // The default locale is the JVM's own at the moment readConfig runs, and Set.of makes an
        // immutable set holding only that locale.
        LocalesBuildTimeConfig.defaultLocale = Locale.getDefault();
        LocalesBuildTimeConfig.locales = Set.of(LocalesBuildTimeConfig.defaultLocale);
        HibernateValidatorBuildTimeConfig = fill(HibernateValidatorBuildTimeConfig::new);
    }

    /**
     * Fills a root under the prefix its @ConfigRoot names. ConfigInstantiator's public entry derives the
     * prefix from the class name alone and reads every item under its field's name, so the items whose
     * @ConfigItem names another (such as quarkus.log.sentry or a group named "<<parent>>") are read again
     * under their own names.
     */
    private static <T> T fill(Supplier<T> supplier) {
        T root = supplier.get();
        // Each root passed here must carry @ConfigRoot; without it, annotation is null and the
        // next line throws NullPointerException.
        ConfigRoot annotation = root.getClass().getAnnotation(ConfigRoot.class);
        String name = annotation.name();
        String prefix = annotation.prefix();
        // For example, if the prefix is "quarkus", HttpServerConfig loses its Config suffix to
        // become HttpServer, then quarkus.http-server. JacksonBuildTimeConfig loses
        // BuildTimeConfig and gives quarkus.jackson.
        if (ConfigItem.HYPHENATED_ELEMENT_NAME.equals(name)) {
            prefix += "." + dashify(root.getClass().getSimpleName().replaceFirst("(BuildTime|Runtime)?Config(uration)?$", ""));
        } else if (!ConfigItem.PARENT.equals(name)) {
            prefix += "." + name;
        }
        try {
            // invoke finds the static handleObject by name and argument count, and calls it with
            // the prefix, the root and the installed configuration.
            invoke("handleObject", prefix, root, ConfigProvider.getConfig());
            // rename must follow handleObject, so that the values it reads overwrite those read
            // under the field names.
            rename(prefix, root);
        } catch (ReflectiveOperationException e) {
            // The cause, not e itself, is wrapped, so a failure inside the reflected method
            // surfaces as that method's own exception.
            throw new IllegalStateException("Cannot read the configuration under " + prefix, e.getCause());
        }
        return root;
    }

    /**
     * Applies the per-class pass to the group's class and then to each superclass below Object.
     */
    private static void rename(String prefix, Object group) throws ReflectiveOperationException {
        for (Class<?> c = group.getClass(); c != Object.class; c = c.getSuperclass()) {
            rename(prefix, group, c);
        }
    }

    /** ConfigInstantiator reads the items that the group's class declares, not those it inherits. */
    private static void rename(String prefix, Object group, Class<?> declaring) throws ReflectiveOperationException {
        for (Field field : declaring.getDeclaredFields()) {
            // An item without @ConfigItem has its default name and no default value.
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            // Static and synthetic fields hold no configuration, so they are left alone.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            String itemName = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
            field.setAccessible(true);
            // name is the property handleObject used for a field that the group's own class
            // declares. For an inherited field it is null, so renamed never equals it and the item
            // is always read here.
            String name = declaring == group.getClass() ? prefix + "." + dashify(field.getName()) : null;
            // For example, field maxPoolSize under quarkus.x with the hyphenated name gives
            // quarkus.x.max-pool-size. "<<parent>>" gives the prefix itself, the element-name
            // marker keeps the field name as written, and a name such as "dsn" gives
            // quarkus.x.dsn.
            String renamed = ConfigItem.HYPHENATED_ELEMENT_NAME.equals(itemName) ? prefix + "." + dashify(field.getName())
                    : ConfigItem.PARENT.equals(itemName) ? prefix
                    : prefix + "." + (ConfigItem.ELEMENT_NAME.equals(itemName) ? field.getName() : itemName);
            boolean isGroup = field.getType().isAnnotationPresent(ConfigGroup.class);
            // A map whose name moved is rebuilt by readMap and skips the group step below, because
            // readMap has already filled its values.
            if (Map.class.equals(field.getType()) && !renamed.equals(name)) {
                field.set(group, readMap(renamed, field));
                continue;
            } else if (isGroup && !renamed.equals(name)) {
                Object value = field.getType().getDeclaredConstructor().newInstance();
                invoke("handleObject", renamed, value, ConfigProvider.getConfig());
                field.set(group, value);
            } else if (!renamed.equals(name)) {
                // The converter is looked up by the field's generic type rather than its raw
                // class.
                Converter<?> converter = (Converter<?>) invoke("getConverterFor", field.getGenericType());
                SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
                // A raw value that is present wins; without one the annotation's default is
                // converted; with neither, the field keeps what the first pass or its constructor
                // left.
                if (config.getRawValue(renamed) != null) {
                    field.set(group, config.getValue(renamed, converter));
                } else if (item != null && !ConfigItem.NO_DEFAULT.equals(item.defaultValue())) {
                    field.set(group, converter.convert(item.defaultValue()));
                }
            }
            // Every group is walked, renamed or not, so its own items get the same treatment under
            // its resolved prefix.
            if (isGroup) {
                rename(renamed, field.get(group));
            }
        }
    }

    /** Reads the entries under prefix."key", each a group or a plain value. */
    private static Map<String, Object> readMap(String prefix, Field field) throws ReflectiveOperationException {
        // The field must be declared as Map<K, V> with V a plain class, since the second type
        // argument is cast to Class.
        Class<?> valueType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[1];
        boolean isGroup = valueType.isAnnotationPresent(ConfigGroup.class);
        // For a group value, only properties whose next element names one of its items count as
        // entries.
        Set<String> valueItems = isGroup ? itemNames(valueType) : Set.of();
        // A map named "<<parent>>" holds no entry named like an item beside it.
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        Set<String> siblingItems = item != null && ConfigItem.PARENT.equals(item.name())
                ? itemNames(field.getDeclaringClass()) : Set.of();
        Map<String, Object> map = new HashMap<>();
        for (String property : ConfigProvider.getConfig().getPropertyNames()) {
            if (!property.startsWith(prefix + ".")) {
                continue;
            }
            String rest = property.substring(prefix.length() + 1);
            // Under prefix p, p.a.b.url gives key a, while p."a.b".url gives key "a.b" with its
            // quotes, so dots inside a quoted key do not split it.
            String key = rest.startsWith("\"") ? rest.substring(0, rest.indexOf('"', 1) + 1) : rest.split("\\.")[0];
            String keyPrefix = prefix + "." + key;
            // A group's entry is there when one of its items is set.
            if (map.containsKey(key.replace("\"", "")) || isGroup && (property.length() == keyPrefix.length()
                    || !valueItems.contains(property.substring(keyPrefix.length() + 1).split("\\.")[0]))
                    || siblingItems.contains(key)) {
                continue;
            }
            if (isGroup) {
                // A group value is filled by handleObject and then rename, just like a root, so
                // its own renamed items are read too.
                Object value = valueType.getDeclaredConstructor().newInstance();
                invoke("handleObject", keyPrefix, value, ConfigProvider.getConfig());
                rename(keyPrefix, value);
                map.put(key.replace("\"", ""), value);
            } else {
                // A plain value is converted straight to the map's value type, and getValue throws
                // if the text cannot be converted.
                map.put(key.replace("\"", ""), ConfigProvider.getConfig().getValue(keyPrefix, valueType));
            }
        }
        // Empty when no property lies under the prefix.
        return map;
    }

    /** The names of a group's items and of the items of its groups named "<<parent>>". */
    private static Set<String> itemNames(Class<?> type) {
        Set<String> names = new HashSet<>();
        // Walks superclasses up to null; a "<<parent>>" group contributes its own item names in
        // place of its field's name, recursively.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
                if (ConfigItem.PARENT.equals(name)) {
                    if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                        names.addAll(itemNames(field.getType()));
                    }
                } else if (!Modifier.isStatic(field.getModifiers())) {
                    // Static fields are left out, and a hyphenated or unannotated field is added
                    // dashed, e.g. maxSize as max-size.
                    names.add(ConfigItem.HYPHENATED_ELEMENT_NAME.equals(name) ? dashify(field.getName()) : name);
                }
            }
        }
        return names;
    }

    private static Object invoke(String method, Object... args) throws ReflectiveOperationException {
        // Matches on name, argument count and non-public access only, not on parameter types; the
        // first match in getDeclaredMethods order is called.
        for (Method m : ConfigInstantiator.class.getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && !Modifier.isPublic(m.getModifiers())) {
                m.setAccessible(true);
                // The target is null, so the method must be static, and an exception it throws
                // arrives wrapped in InvocationTargetException.
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    private static String dashify(String name) {
        // Puts a dash between a lowercase letter or digit and the capital that follows, then
        // lowercases everything: ioThreads2Max becomes io-threads2-max, while HTTPServer becomes
        // httpserver with no dash.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
    }
}
