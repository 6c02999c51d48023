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

    public void deploy_0(StartupContext startupContext, Object[] recordingContexts) {
        // A HashSet, so the order of the adds below is not kept when the set is iterated.
        recordingContexts[15] = new HashSet();
        List list = Collections.emptyList();
        // Each entry holds the property name, its type, an empty list and a default; a null
        // default, as here, means none is given.
        recordingContexts[1] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.mongodb.database", "java.lang.String",
                list, null);
        // Even slots alias the odd ones, and the set is filled from the even slots only.
        recordingContexts[2] = recordingContexts[1];
        List list2 = Collections.emptyList();
        recordingContexts[3] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.timeout.seconds", "int",
                list2, "60");
        recordingContexts[4] = recordingContexts[3];
        List list3 = Collections.emptyList();
        recordingContexts[5] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.uncheckedExceptionDataStyle",
                "java.lang.String", list3, "rootCause");
        recordingContexts[6] = recordingContexts[5];
        List list4 = Collections.emptyList();
        recordingContexts[7] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.emptyChecksOutcome",
                "java.lang.String", list4, "UP");
        recordingContexts[8] = recordingContexts[7];
        List list5 = Collections.emptyList();
        recordingContexts[9] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.security.roles-claim-name",
                "java.lang.String", list5, "groups");
        recordingContexts[10] = recordingContexts[9];
        List list6 = Collections.emptyList();
        recordingContexts[11] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.context.propagation", "boolean",
                list6, "false");
        recordingContexts[12] = recordingContexts[11];
        List list7 = Collections.emptyList();
        recordingContexts[13] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.http.proxy.enable-forwarded-prefix",
                "boolean", list7, null);
        recordingContexts[14] = recordingContexts[13];
        // Seven adds, one per metadata entry.
        Object proxyValue2 = recordingContexts[15];
        Object proxyValue3 = recordingContexts[2];
        Collection collection = (Collection) proxyValue2;
        collection.add(proxyValue3);
        Object proxyValue4 = recordingContexts[4];
        collection.add(proxyValue4);
        Object proxyValue5 = recordingContexts[6];
        collection.add(proxyValue5);
        Object proxyValue6 = recordingContexts[8];
        collection.add(proxyValue6);
        Object proxyValue7 = recordingContexts[10];
        collection.add(proxyValue7);
        Object proxyValue8 = recordingContexts[12];
        collection.add(proxyValue8);
        Object proxyValue9 = recordingContexts[14];
        collection.add(proxyValue9);
        recordingContexts[16] = proxyValue2;
        recordingContexts[0] = new ConfigRecorder();
        Object proxyValue10 = recordingContexts[16];
        ((ConfigRecorder) recordingContexts[0]).validateConfigProperties((Set) proxyValue10);
    }
}
