/*
 * Implements VersionStore on DynamoDB. The constructor makes sure both tables exist before any
 * call. References map name to hash in "refs", and commits are kept as JSON text under their hash
 * in "commits". Every read is strongly consistent. Creating, updating and deleting a reference are
 * conditional writes, so when two callers race on the same reference only one succeeds.
 */
package org.projectnessie.versioned;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.projectnessie.model.Commit;

import java.util.Map;
import java.util.TreeMap;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeDefinition;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.ConditionalCheckFailedException;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ProvisionedThroughput;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;

/**
 * Keeps references and commits in two DynamoDB tables, "refs" (key "name") and "commits" (key "id"),
 * created when absent; a reference moves by a conditional write on its hash.
 */
public class DynamoVersionStore implements VersionStore {
    /**
     * Expressions refer to the hash attribute through the placeholder #h, which this map resolves.
     */
    private static final Map<String, String> HASH = Map.of("#h", "hash");
    private final DynamoDbClient client;
    private final ObjectMapper mapper;

    public DynamoVersionStore(DynamoDbClient client, ObjectMapper mapper) {
        this.client = client;
        this.mapper = mapper;
        // Runs in the constructor, so building the store blocks until any missing table has been
        // created.
        createTable("refs", "name");
        createTable("commits", "id");
    }

    private void createTable(String table, String key) {
        try {
            // describeTable throws ResourceNotFoundException for a missing table; any other
            // failure propagates.
            client.describeTable(b -> b.tableName(table));
        } catch (ResourceNotFoundException e) {
            // Creates a single string partition key with 5 read and 5 write capacity units.
            client.createTable(b -> b.tableName(table)
                    .keySchema(KeySchemaElement.builder().attributeName(key).keyType(KeyType.HASH).build())
                    .attributeDefinitions(AttributeDefinition.builder().attributeName(key)
                            .attributeType(ScalarAttributeType.S).build())
                    .provisionedThroughput(ProvisionedThroughput.builder().readCapacityUnits(5L).writeCapacityUnits(5L).build()));
            // Table creation is asynchronous, so the code waits before the first use.
            client.waiter().waitUntilTableExists(b -> b.tableName(table));
        }
    }

    /**
     * Wraps a Java string as a DynamoDB string attribute.
     */
    private static AttributeValue s(String value) {
        return AttributeValue.builder().s(value).build();
    }

    @Override
    public Map<String, String> getReferences() {
        Map<String, String> references = new TreeMap<>();
        // The paginator fetches every page of the scan, and the TreeMap sorts the names.
        client.scanPaginator(b -> b.tableName("refs").consistentRead(true)).items()
                .forEach(i -> references.put(i.get("name").s(), i.get("hash").s()));
        return references;
    }

    @Override
    public String getReference(String name) {
        Map<String, AttributeValue> item = client.getItem(b -> b.tableName("refs").key(Map.of("name", s(name))).consistentRead(true)).item();
        // getItem gives an empty item map, not null, when the key is absent.
        return item.isEmpty() ? null : item.get("hash").s();
    }

    @Override
    public boolean createReference(String name, String hash) {
        try {
            client.putItem(b -> b.tableName("refs").item(Map.of("name", s(name), "hash", s(hash)))
                    .conditionExpression("attribute_not_exists(#n)").expressionAttributeNames(Map.of("#n", "name")));
            return true;
        } catch (ConditionalCheckFailedException e) {
            return false;
        }
    }

    @Override
    public boolean updateReference(String name, String expectedHash, String newHash) {
        try {
            // Moves the hash only when the stored one equals expectedHash, and a missing reference
            // also fails the condition. For example, if two commits both expect hash A, the first
            // sets B and the second finds B and gets false.
            client.updateItem(b -> b.tableName("refs").key(Map.of("name", s(name))).updateExpression("SET #h = :new")
                    .conditionExpression("#h = :expected").expressionAttributeNames(HASH)
                    .expressionAttributeValues(Map.of(":new", s(newHash), ":expected", s(expectedHash))));
            return true;
        } catch (ConditionalCheckFailedException e) {
            return false;
        }
    }

    @Override
    public boolean deleteReference(String name, String expectedHash) {
        try {
            // Deletes only while the stored hash still equals expectedHash.
            client.deleteItem(b -> b.tableName("refs").key(Map.of("name", s(name))).conditionExpression("#h = :expected")
                    .expressionAttributeNames(HASH).expressionAttributeValues(Map.of(":expected", s(expectedHash))));
            return true;
        } catch (ConditionalCheckFailedException e) {
            return false;
        }
    }

    @Override
    public void storeCommit(Commit commit) {
        // The put has no condition, so storing the same hash again overwrites the item.
        client.putItem(b -> b.tableName("commits").item(Map.of("id", s(commit.getHash()), "commit",
                s(VersionStore.toJson(mapper, commit)))));
    }

    @Override
    public Commit getCommit(String hash) {
        Map<String, AttributeValue> item = client.getItem(b -> b.tableName("commits").key(Map.of("id", s(hash))).consistentRead(true)).item();
        // Null when no commit has this hash; otherwise the stored JSON is parsed back into a
        // Commit.
        return item.isEmpty() ? null : VersionStore.fromJson(mapper, item.get("commit").s());
    }
}
