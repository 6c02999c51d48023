/*
 * Startup task that gathers runtime values for synthetic beans and hands them to
 * ArcRecorder.initRuntimeSupplierBeans as one map. It first wraps four RuntimeValue entries from
 * the StartupContext in suppliers and publishes them under "proxykey221" to "proxykey224". It then
 * builds a map from bean identifier strings to values read back from the context. Values such as
 * "proxykey79", "proxykey80" and "proxykey81" are put by the Vert.x core build task, so that task
 * must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(startupContext, new Object[3]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[0] = new ArcRecorder();
        // Each supplier is stored before the map is built, because the map reads "proxykey221" to
        // "proxykey224" back from the context. The source entries must be RuntimeValue instances,
        // or the cast fails.
        startupContext.putValue("proxykey221",((ArcRecorder)slots[0]).createSupplier((RuntimeValue) startupContext.getValue("proxykey73")));
        startupContext.putValue("proxykey222",((ArcRecorder)slots[0]).createSupplier((RuntimeValue) startupContext.getValue("proxykey84")));
        startupContext.putValue("proxykey223",((ArcRecorder)slots[0]).createSupplier((RuntimeValue) startupContext.getValue("proxykey85")));
        startupContext.putValue("proxykey224",((ArcRecorder)slots[0]).createSupplier((RuntimeValue) startupContext.getValue("proxykey217")));
        // Keys are fixed bean identifier strings and values come straight from the context. A
        // HashMap keeps one value per key, so a repeated key would overwrite the earlier entry.
        slots[1] = new HashMap();
        ((Map)slots[1]).put("software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey224"));
        ((Map)slots[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey79"));
        ((Map)slots[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey69"));
        ((Map)slots[1]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey222"));
        ((Map)slots[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((Map)slots[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",startupContext.getValue("proxykey80"));
        ((Map)slots[1]).put("com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",startupContext.getValue("proxykey219"));
        ((Map)slots[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",startupContext.getValue("proxykey81"));
        ((Map)slots[1]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey223"));
        ((Map)slots[1]).put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey103"));
        ((Map)slots[1]).put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey221"));
        ((Map)slots[1]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey88"));
        ((Map)slots[1]).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey90"));
        // Slot 2 references the same map as slot 1, so every entry put above reaches the recorder.
        slots[2] = slots[1];
        ((ArcRecorder)slots[0]).initRuntimeSupplierBeans((Map) slots[2]);
    }

}
