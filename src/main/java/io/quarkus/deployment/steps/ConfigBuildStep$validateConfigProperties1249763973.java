package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Validates seven configuration properties in one recorder call.
 */
public class ConfigBuildStep$validateConfigProperties1249763973 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ConfigBuildStep.validateConfigProperties");
        // Slot 0 holds the recorder, slots 1 to 14 the metadata and their aliases, slot 15 the
        // set, slot 16 the set again.
        deploy_0(startupContext, new Object[17]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        // A HashSet, so the order of the adds below is not kept when the set is iterated.
        slots[15] = new HashSet();
        List list = Collections.emptyList();
        // Each entry holds the property name, its type, an empty list and a default; a null
        // default, as here, means none is given.
        slots[1] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.mongodb.database", "java.lang.String",
                list, null);
        // Even slots alias the odd ones, and the set is filled from the even slots only.
        slots[2] = slots[1];
        List list2 = Collections.emptyList();
        slots[3] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.timeout.seconds", "int",
                list2, "60");
        slots[4] = slots[3];
        List list3 = Collections.emptyList();
        slots[5] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.uncheckedExceptionDataStyle",
                "java.lang.String", list3, "rootCause");
        slots[6] = slots[5];
        List list4 = Collections.emptyList();
        slots[7] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.emptyChecksOutcome",
                "java.lang.String", list4, "UP");
        slots[8] = slots[7];
        List list5 = Collections.emptyList();
        slots[9] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.security.roles-claim-name",
                "java.lang.String", list5, "groups");
        slots[10] = slots[9];
        List list6 = Collections.emptyList();
        slots[11] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.context.propagation", "boolean",
                list6, "false");
        slots[12] = slots[11];
        List list7 = Collections.emptyList();
        slots[13] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.http.proxy.enable-forwarded-prefix",
                "boolean", list7, null);
        slots[14] = slots[13];
        // Seven adds, one per metadata entry.
        Object proxyValue2 = slots[15];
        Object proxyValue3 = slots[2];
        Collection collection = (Collection) proxyValue2;
        collection.add(proxyValue3);
        Object proxyValue4 = slots[4];
        collection.add(proxyValue4);
        Object proxyValue5 = slots[6];
        collection.add(proxyValue5);
        Object proxyValue6 = slots[8];
        collection.add(proxyValue6);
        Object proxyValue7 = slots[10];
        collection.add(proxyValue7);
        Object proxyValue8 = slots[12];
        collection.add(proxyValue8);
        Object proxyValue9 = slots[14];
        collection.add(proxyValue9);
        slots[16] = proxyValue2;
        slots[0] = new ConfigRecorder();
        Object proxyValue10 = slots[16];
        ((ConfigRecorder) slots[0]).validateConfigProperties((Set) proxyValue10);
    }
}
