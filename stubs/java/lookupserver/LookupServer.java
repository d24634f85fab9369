// Stand-in for the number-lookup server: answers POST {"phone"} from a directory JSON file on a loopback port.
package lookupserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LookupServer implements HttpHandler {

    private final HttpServer server;
    private final JsonArray directory;
    private final String apiKey;

    private LookupServer(HttpServer server, JsonArray directory, String apiKey) {
        this.server = server;
        this.directory = directory;
        this.apiKey = apiKey;
    }

    //port 0 takes any free port
    public static LookupServer start(int port, File directory, String apiKey) throws IOException {
        JsonArray entries = JsonParser.parseString(new String(Files.readAllBytes(directory.toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LookupServer lookupServer = new LookupServer(server, entries, apiKey);
        server.createContext("/", lookupServer);
        server.start();
        return lookupServer;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!apiKey.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            reply(exchange, 403, "{\"error\":\"wrong key\"}");
            return;
        }
        String phone;
        try {
            phone = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject().get("phone").getAsString();
        } catch (RuntimeException e) {
            reply(exchange, 500, "{\"error\":\"broken request\"}");
            return;
        }
        JsonObject response = new JsonObject();
        response.addProperty("responseData", "");
        for (JsonElement entry : directory) {
            if (digits(entry.getAsJsonObject().get("phone").getAsString()).equals(digits(phone))) {
                response.add("responseData", entry);
            }
        }
        reply(exchange, 200, response.toString());
    }

    private static String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    //system property first, then the environment variable
    static String setting(String property, String variable, String fallback) {
        String value = System.getProperty(property, System.getenv(variable));
        return value != null ? value : fallback;
    }

    public static void main(String[] args) throws IOException {
        String key = setting("lookup.key", "LOOKUP_KEY", null);
        if (key == null) {
            System.err.println("Set the key: -Dlookup.key=... or LOOKUP_KEY");
            System.exit(2);
        }
        LookupServer lookupServer = start(Integer.parseInt(setting("lookup.port", "LOOKUP_PORT", "0")),
                new File(setting("lookup.directory", "LOOKUP_DIRECTORY", "stubs/lookup-directory.json")), key);
        System.out.println("Lookup server at " + lookupServer.url());
    }
}
