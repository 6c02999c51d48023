package org.projectnessie.model;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/** A named branch and the hash of the commit it points at. */
public class Reference {
    public static final String NAME_REGEX = "^[A-Za-z0-9][A-Za-z0-9._/-]*$";
    public static final String HASH_REGEX = "^[0-9a-f]{64}$";
    /** The hash of a branch that has no commit yet. */
    public static final String NO_ANCESTOR = "0".repeat(64);

    @NotNull
    @Pattern(regexp = NAME_REGEX, message = "must be a valid reference name")
    private String name;
    @Pattern(regexp = HASH_REGEX, message = "must be a hash of 64 hex digits")
    private String hash;

    public Reference() {
    }

    public Reference(String name, String hash) {
        this.name = name;
        this.hash = hash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
