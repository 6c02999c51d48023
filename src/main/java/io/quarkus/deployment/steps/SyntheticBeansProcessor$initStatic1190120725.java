/*
 * Startup task that collects the values published under "proxykey98", "proxykey101" and
 * "proxykey44" into a map keyed by bean identifier strings. It passes that map to
 * ArcRecorder.initStaticSupplierBeans, so the tasks that put those keys must run earlier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, new Object[3]);
    }

    public  void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[1] = new HashMap();
        ((Map)slots[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey98"));
        ((Map)slots[1]).put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey101"));
        ((Map)slots[1]).put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",startupContext.getValue("proxykey44"));
        slots[2] = slots[1];
        // The recorder is created only after the map is complete, because nothing here needs it
        // earlier.
        slots[0] = new ArcRecorder();
        ((ArcRecorder)slots[0]).initStaticSupplierBeans((Map) slots[2]);
    }

}
