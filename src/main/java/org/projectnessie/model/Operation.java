/*
 * One change within a commit. Bean validation requires its type and key to be non-null, while
 * contents is a free-form JSON object with no constraint, so it may be null.
 */
package org.projectnessie.model;

import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.validation.constraints.NotNull;

/** A put of contents under a key, or a delete of the key. */
public class Operation {
    public enum Type { PUT, DELETE }

    @NotNull
    private Type type;
    @NotNull
    private ContentsKey key;
    private ObjectNode contents;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public ContentsKey getKey() {
        return key;
    }

    public void setKey(ContentsKey key) {
        this.key = key;
    }

    public ObjectNode getContents() {
        return contents;
    }

    public void setContents(ObjectNode contents) {
        this.contents = contents;
    }
}
