// Stand-in for a MongoDB server, for the tests and tries on this machine: it starts mongo-java-server,
// an in-memory MongoDB server (its data is gone when it stops), on localhost at the port given.
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {
    public static void main(String[] args) throws InterruptedException {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", Integer.parseInt(args[0]));
        System.out.println("MongoDB stand-in listening on mongodb://localhost:" + args[0]);
        Thread.currentThread().join();
    }
}
