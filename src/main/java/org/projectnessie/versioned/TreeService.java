/*
 * Applies the branch and commit rules on top of a VersionStore. The constructor makes sure the
 * default branch exists. commit builds a Commit chained to the branch's current hash and moves the
 * branch by compare-and-set. getLog and getTree walk those parent links back to NO_ANCESTOR.
 * Broken rules are thrown as ServiceException with 400, 404 or 409.
 */
package org.projectnessie.versioned;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.projectnessie.model.Commit;
import org.projectnessie.model.ContentsKey;
import org.projectnessie.model.Operation;
import org.projectnessie.model.Reference;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** The tree's rules over a {@link VersionStore}: branches, commits, their log and their contents. */
public class TreeService {
    private final VersionStore store;
    private final ObjectMapper mapper;
    private final String defaultBranch;

    public TreeService(VersionStore store, ObjectMapper mapper, String defaultBranch) {
        this.store = store;
        this.mapper = mapper;
        this.defaultBranch = defaultBranch;
        // A false result, meaning the branch already exists, is ignored, so a restart keeps the
        // branch's current hash.
        store.createReference(defaultBranch, Reference.NO_ANCESTOR);
    }

    public String getDefaultBranch() {
        return defaultBranch;
    }

    public List<Reference> getReferences() {
        return store.getReferences().entrySet().stream()
                .map(e -> new Reference(e.getKey(), e.getValue())).collect(Collectors.toList());
    }

    public Reference getReference(String name) throws ServiceException {
        String hash = store.getReference(name);
        if (hash == null) {
            throw ServiceException.notFound("Reference '" + name + "' does not exist");
        }
        return new Reference(name, hash);
    }

    public Reference createBranch(String name, String hash) throws ServiceException {
        String at = hash == null ? Reference.NO_ANCESTOR : hash;
        // A branch created without a hash starts at NO_ANCESTOR; any other hash must name a stored
        // commit, or the call answers 404.
        if (!at.equals(Reference.NO_ANCESTOR) && store.getCommit(at) == null) {
            throw ServiceException.notFound("Commit '" + at + "' does not exist");
        }
        // The store's create is atomic, so when two creates of one name run at once the second
        // gets 409.
        if (!store.createReference(name, at)) {
            throw ServiceException.conflict("Reference '" + name + "' already exists");
        }
        return new Reference(name, at);
    }

    public void deleteBranch(String name, String expectedHash) throws ServiceException {
        // Checked first so that a missing branch answers 404 rather than 409.
        getReference(name);
        if (!store.deleteReference(name, expectedHash)) {
            throw notAtExpectedHash(name, expectedHash);
        }
    }

    public Reference commit(String branch, String expectedHash, String message, List<Operation> operations)
            throws ServiceException {
        // Checked before touching the store, so a PUT without contents answers 400 and writes
        // nothing.
        for (Operation op : operations) {
            if (op.getType() == Operation.Type.PUT && op.getContents() == null) {
                throw new ServiceException(400, "A PUT of '" + op.getKey() + "' needs its contents, a JSON object");
            }
        }
        // Throws 404 for a missing branch and 409 when the head is not at expectedHash.
        if (!getReference(branch).getHash().equals(expectedHash)) {
            throw notAtExpectedHash(branch, expectedHash);
        }
        Commit commit = new Commit();
        commit.setParentHash(expectedHash);
        commit.setMessage(message);
        commit.setCommitTime(Instant.now());
        commit.setOperations(operations);
        commit.setHash(hashOf(commit));
        // Stored before the branch moves, so any reader that sees the new head can load the
        // commit.
        store.storeCommit(commit);
        // The head may have moved since the check above; in that case the conditional update fails
        // and the call answers 409.
        if (!store.updateReference(branch, expectedHash, commit.getHash())) {
            throw notAtExpectedHash(branch, expectedHash);
        }
        return new Reference(branch, commit.getHash());
    }

    /** The commits of a reference, newest first. */
    public List<Commit> getLog(String ref) throws ServiceException {
        List<Commit> log = new ArrayList<>();
        // Follows parent hashes from the head. For example, head C with parent B, B with parent A,
        // and A with parent NO_ANCESTOR gives [C, B, A].
        for (String hash = getReference(ref).getHash(); !hash.equals(Reference.NO_ANCESTOR); ) {
            Commit commit = store.getCommit(hash);
            log.add(commit);
            hash = commit.getParentHash();
        }
        return log;
    }

    /** The contents of a reference after its commits, or after those made by asOf when it is given. */
    public Map<ContentsKey, ObjectNode> getTree(String ref, Instant asOf) throws ServiceException {
        List<Commit> log = getLog(ref);
        // Puts the oldest commit first, so later operations override earlier ones.
        Collections.reverse(log);
        Map<ContentsKey, ObjectNode> tree = new TreeMap<>();
        for (Commit commit : log) {
            // Stops at the first commit made after asOf. For example, PUT k at 10:00, DELETE k at
            // 11:00 and asOf 10:30 leave k in the tree.
            if (asOf != null && commit.getCommitTime().isAfter(asOf)) {
                break;
            }
            for (Operation op : commit.getOperations()) {
                // PUT replaces the contents under the key; any other type removes it.
                if (op.getType() == Operation.Type.PUT) {
                    tree.put(op.getKey(), op.getContents());
                } else {
                    tree.remove(op.getKey());
                }
            }
        }
        return tree;
    }

    private static ServiceException notAtExpectedHash(String name, String expectedHash) {
        return ServiceException.conflict("Reference '" + name + "' is not at the expected hash " + expectedHash);
    }

    private String hashOf(Commit commit) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Digests the commit's JSON as filled in so far, taken before setHash runs.
            byte[] bytes = digest.digest(VersionStore.toJson(mapper, commit).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Writes two lower-case hex digits per byte, printing a negative byte unsigned (-1
                // gives ff). The 32 bytes of SHA-256 therefore make the 64 digits that HASH_REGEX
                // expects.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
