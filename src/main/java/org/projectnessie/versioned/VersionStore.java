package org.projectnessie.versioned;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.projectnessie.model.Commit;

import java.util.Map;

/**
 * Where the named references and the commits are kept. Commits are immutable and found by hash; a
 * reference moves only by a conditional write on its expected hash.
 */
public interface VersionStore {
    /** Every reference's name and hash. */
    Map<String, String> getReferences();

    /** The hash of the named reference, or null when there is none. */
    String getReference(String name);

    /** Creates the reference; false when one of that name exists. */
    boolean createReference(String name, String hash);

    /** Moves the reference to newHash if it still points at expectedHash; false otherwise. */
    boolean updateReference(String name, String expectedHash, String newHash);

    /** Deletes the reference if it still points at expectedHash; false otherwise. */
    boolean deleteReference(String name, String expectedHash);

    void storeCommit(Commit commit);

    /** The commit of that hash, or null when there is none. */
    Commit getCommit(String hash);

    /** A commit's JSON text, as the stores that keep text write it. */
    static String toJson(ObjectMapper mapper, Commit commit) {
        try {
            return mapper.writeValueAsString(commit);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    static Commit fromJson(ObjectMapper mapper, String json) {
        try {
            return mapper.readValue(json, Commit.class);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
