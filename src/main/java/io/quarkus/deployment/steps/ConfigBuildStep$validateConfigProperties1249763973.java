/*
 * Checks a fixed list of seven configuration properties at startup. Each property is described by
 * a ConfigValidationMetadata built from its name, its value type name, an empty list and a default
 * string, with null for two of them. The entries are gathered into a set and handed to
 * ConfigRecorder.validateConfigProperties in one call. Nothing is read from or stored in the
 * startup context beyond the step name.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConfigBuildStep$validateConfigProperties1249763973 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ConfigBuildStep.validateConfigProperties");
        // There are 17 slots: 0 is the recorder, 1 to 13 (odd) are entries, each even slot from 2
        // to 14 aliases the entry before it, 15 is the set and 16 aliases the set.
        deploy_0(startupContext, new Object[17]);
    }

    public void deploy_0(StartupContext startupContext, Object[] slots) {
        slots[15] = new HashSet();
        // This entry and the one for quarkus.http.proxy.enable-forwarded-prefix pass null where
        // the others pass a default such as "60" or "UP".
        slots[1] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.mongodb.database", "java.lang.String",
                Collections.emptyList(), null);
        slots[2] = slots[1];
        // The default "60" is a string even though the type is "int", so any conversion is left to
        // the recorder.
        slots[3] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.timeout.seconds", "int",
                Collections.emptyList(), "60");
        slots[4] = slots[3];
        slots[5] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.uncheckedExceptionDataStyle",
                "java.lang.String", Collections.emptyList(), "rootCause");
        slots[6] = slots[5];
        slots[7] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.emptyChecksOutcome",
                "java.lang.String", Collections.emptyList(), "UP");
        slots[8] = slots[7];
        slots[9] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.security.roles-claim-name",
                "java.lang.String", Collections.emptyList(), "groups");
        slots[10] = slots[9];
        slots[11] =
                new ConfigRecorder.ConfigValidationMetadata("io.smallrye.health.context.propagation", "boolean",
                Collections.emptyList(), "false");
        slots[12] = slots[11];
        slots[13] =
                new ConfigRecorder.ConfigValidationMetadata("quarkus.http.proxy.enable-forwarded-prefix",
                "boolean", Collections.emptyList(), null);
        slots[14] = slots[13];
        ((Collection) slots[15]).add(slots[2]);
        ((Collection) slots[15]).add(slots[4]);
        ((Collection) slots[15]).add(slots[6]);
        ((Collection) slots[15]).add(slots[8]);
        ((Collection) slots[15]).add(slots[10]);
        ((Collection) slots[15]).add(slots[12]);
        ((Collection) slots[15]).add(slots[14]);
        slots[16] = slots[15];
        // The recorder is created only after the set is complete, because validation runs once
        // over the whole set.
        slots[0] = new ConfigRecorder();
        ((ConfigRecorder) slots[0]).validateConfigProperties((Set) slots[16]);
    }
}
