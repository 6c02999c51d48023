/*
 * Implements VersionStore on MongoDB. The reference name is the document _id in "refs", so the
 * uniqueness of _id makes a second create fail. Update and delete filter on both _id and the
 * expected hash, which makes each one a single atomic compare-and-set. Commits are stored as JSON
 * text under their hash.
 */
package org.projectnessie.versioned;

import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;
import static com.mongodb.client.model.Updates.set;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mongodb.ErrorCategory;
import com.mongodb.MongoWriteException;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import org.bson.Document;
import org.projectnessie.model.Commit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Keeps references and commits in two MongoDB collections, "refs" and "commits", created when absent. */
public class MongoVersionStore implements VersionStore {
    private final MongoCollection<Document> refs;
    private final MongoCollection<Document> commits;
    private final ObjectMapper mapper;

    public MongoVersionStore(MongoDatabase database, ObjectMapper mapper) {
        // Creates only the collections that are missing, so an existing database keeps its data.
        List<String> existing = database.listCollectionNames().into(new ArrayList<>());
        for (String name : new String[] { "refs", "commits" }) {
            if (!existing.contains(name)) {
                database.createCollection(name);
            }
        }
        this.refs = database.getCollection("refs");
        this.commits = database.getCollection("commits");
        this.mapper = mapper;
    }

    @Override
    public Map<String, String> getReferences() {
        Map<String, String> references = new TreeMap<>();
        // The TreeMap sorts the references by name.
        refs.find().forEach(d -> references.put(d.getString("_id"), d.getString("hash")));
        return references;
    }

    @Override
    public String getReference(String name) {
        Document ref = refs.find(eq("_id", name)).first();
        return ref == null ? null : ref.getString("hash");
    }

    @Override
    public boolean createReference(String name, String hash) {
        try {
            refs.insertOne(new Document("_id", name).append("hash", hash));
            return true;
        } catch (MongoWriteException e) {
            // A duplicate _id means the reference already exists, hence false; other write errors
            // propagate.
            if (e.getError().getCategory() == ErrorCategory.DUPLICATE_KEY) {
                return false;
            }
            throw e;
        }
    }

    @Override
    public boolean updateReference(String name, String expectedHash, String newHash) {
        // Matches only while the stored hash equals expectedHash, so one modified document means
        // the move happened. A missing name or a moved hash gives a count of 0 and false.
        return refs.updateOne(and(eq("_id", name), eq("hash", expectedHash)), set("hash", newHash))
                .getModifiedCount() == 1;
    }

    @Override
    public boolean deleteReference(String name, String expectedHash) {
        // Uses the same filter; a deleted count of 0 means the reference is missing or at another
        // hash.
        return refs.deleteOne(and(eq("_id", name), eq("hash", expectedHash))).getDeletedCount() == 1;
    }

    @Override
    public void storeCommit(Commit commit) {
        // insertOne of an already stored hash throws MongoWriteException, which is not caught
        // here.
        commits.insertOne(new Document("_id", commit.getHash()).append("commit", VersionStore.toJson(mapper, commit)));
    }

    @Override
    public Commit getCommit(String hash) {
        Document commit = commits.find(eq("_id", hash)).first();
        // Null when no commit has this hash.
        return commit == null ? null : VersionStore.fromJson(mapper, commit.getString("commit"));
    }
}
