/*
 * Key of one or more non-empty string elements, checked in the constructor that Jackson also calls
 * for the "elements" property. A key converts to and from a dot-joined path, sorts element by
 * element, and is equal to another key with an equal element list.
 */
package org.projectnessie.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The key that contents are stored under: one or more non-empty elements, written joined by '.'. */
public final class ContentsKey implements Comparable<ContentsKey> {
    private final List<String> elements;

    @JsonCreator
    public ContentsKey(@JsonProperty("elements") List<String> elements) {
        if (elements == null || elements.isEmpty() || elements.stream().anyMatch(e -> e == null || e.isEmpty())) {
            throw new IllegalArgumentException("A key needs one or more non-empty elements: " + elements);
        }
        // A read-only view, not a copy, so later changes to the caller's list show through.
        this.elements = Collections.unmodifiableList(elements);
    }

    public static ContentsKey fromPathString(String text) {
        // The -1 limit keeps empty elements, so "a..b" or a trailing dot reaches the constructor
        // and is rejected rather than dropped, while "a.b" gives [a, b].
        return new ContentsKey(Arrays.asList(text.split("\\.", -1)));
    }

    public List<String> getElements() {
        return elements;
    }

    public String toPathString() {
        return String.join(".", elements);
    }

    @Override
    public int compareTo(ContentsKey other) {
        // Compares the shared leading elements in String order; if they all match, the shorter key
        // sorts first, e.g. [a] before [a, b] before [b].
        for (int i = 0; i < Math.min(elements.size(), other.elements.size()); i++) {
            int order = elements.get(i).compareTo(other.elements.get(i));
            if (order != 0) {
                return order;
            }
        }
        return Integer.compare(elements.size(), other.elements.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentsKey && elements.equals(((ContentsKey) o).elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        return toPathString();
    }
}
