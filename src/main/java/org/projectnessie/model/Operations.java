/*
 * Bean validation requires a non-null message and list, and through the element annotations checks
 * that each operation is non-null and meets its own constraints; an empty message or empty list
 * still passes.
 */
package org.projectnessie.model;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/** The body of a commit: its message and its operations. */
public class Operations {
    @NotNull
    private String message;
    @NotNull
    private List<@Valid @NotNull Operation> operations;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Operation> getOperations() {
        return operations;
    }

    public void setOperations(List<Operation> operations) {
        this.operations = operations;
    }
}
