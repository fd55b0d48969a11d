/*
 * Stand-in for the functions platform's function-context service, for runs on this machine:
 * GET /env/userDocument/<key> answers with the file DIR/<key>, or 404 when there is none.
 * Run: java stubs/FunctionContext.java PORT DIR
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FunctionContext {

    private static final String PREFIX = "/env/userDocument/";

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext(PREFIX, exchange -> {
            String key = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Path file = dir.resolve(key);
            boolean found = Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            System.out.println(key + " " + (found ? 200 : 404));
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
