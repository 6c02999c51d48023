/*
 * Plain holder for one commit, with a getter and setter for each property and no checks between
 * them. Every field is null until its setter runs, and setters accept any value, including null.
 */
package org.projectnessie.model;

import java.time.Instant;
import java.util.List;

/** A commit: its hash, its parent's, its message, when it was made and its operations. */
public class Commit {
    private String hash;
    private String parentHash;
    private String message;
    private Instant commitTime;
    /**
     * Stored as given, so later changes to the caller's list show through getOperations.
     */
    private List<Operation> operations;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getParentHash() {
        return parentHash;
    }

    public void setParentHash(String parentHash) {
        this.parentHash = parentHash;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Instant getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(Instant commitTime) {
        this.commitTime = commitTime;
    }

    public List<Operation> getOperations() {
        return operations;
    }

    public void setOperations(List<Operation> operations) {
        this.operations = operations;
    }
}
