/*
 * Implements VersionStore with two ConcurrentHashMaps: one from reference name to hash and one
 * from hash to commit. The compare-and-set methods rely on the map's atomic putIfAbsent, replace
 * and remove, so concurrent callers on one reference see only one winner.
 */
package org.projectnessie.versioned;

import org.projectnessie.model.Commit;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps references and commits in this process's memory; they are gone when it stops. */
public class InMemoryVersionStore implements VersionStore {
    private final Map<String, String> references = new ConcurrentHashMap<>();
    private final Map<String, Commit> commits = new ConcurrentHashMap<>();

    @Override
    public Map<String, String> getReferences() {
        // Returns a sorted copy, so callers never see later changes.
        return new TreeMap<>(references);
    }

    @Override
    public String getReference(String name) {
        return references.get(name);
    }

    @Override
    public boolean createReference(String name, String hash) {
        return references.putIfAbsent(name, hash) == null;
    }

    @Override
    public boolean updateReference(String name, String expectedHash, String newHash) {
        // Atomic; returns false if the name is absent or maps to another hash.
        return references.replace(name, expectedHash, newHash);
    }

    @Override
    public boolean deleteReference(String name, String expectedHash) {
        // Removes the entry only when the name still maps to expectedHash.
        return references.remove(name, expectedHash);
    }

    @Override
    public void storeCommit(Commit commit) {
        commits.put(commit.getHash(), commit);
    }

    @Override
    public Commit getCommit(String hash) {
        return commits.get(hash);
    }
}
