/*
 * Stand-in for the shop backend, which can't be had: a small HTTPS server (the JDK's
 * com.sun.net.httpserver) that keeps the shop's data in memory, seeded from the JSON files in
 * stubs/server/data/, and answers the form POSTs the app sends with replies computed from the
 * request and that state. Every host the app names is pointed at it by a hosts file
 * (-Djdk.net.hosts.file) and a certificate that lists them (stubs/server/make-certs.sh).
 *
 * Run: java -cp <test class path> stubserver.StubServer [port] [keystore.p12] [password] [data dir] [address]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** One endpoint: the request's form fields in, the JSON reply out. */
    public interface Handler {
        Object handle(Map<String, String> form) throws Exception;
    }

    public static final Gson GSON = new Gson();
    /** The shop's state: each data file's top-level members, merged. Handlers read and change it. */
    public static final JsonObject DATA = new JsonObject();
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    /** Registers a handler for the last path segment of a request ("getStoreDetails"). */
    public static void on(String endpoint, Handler handler) {
        ROUTES.put(endpoint, handler);
    }

    /** The envelope the app reads on success: status true, code "200", message, data. */
    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("code", "200");
        reply.addProperty("message", "Success");
        if (data != null) reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    /** The envelope the app reads on failure: status false, the code, and the error text in error and message. */
    public static JsonObject fail(String code, String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("code", code);
        reply.addProperty("message", error);
        reply.addProperty("error", error);
        return reply;
    }

    public static JsonArray array(String name) {
        if (!DATA.has(name)) DATA.add(name, new JsonArray());
        return DATA.getAsJsonArray(name);
    }

    public static JsonObject object(String name) {
        if (!DATA.has(name)) DATA.add(name, new JsonObject());
        return DATA.getAsJsonObject(name);
    }

    /** A string member of an object, "" when absent or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first object of an array whose member equals value, or null. */
    public static JsonObject find(JsonArray array, String member, String value) {
        for (JsonElement e : array) {
            if (value != null && value.equals(str(e.getAsJsonObject(), member))) return e.getAsJsonObject();
        }
        return null;
    }

    static void loadData(Path dir) throws IOException {
        try (var files = Files.list(dir)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                JsonObject o = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) DATA.add(e.getKey(), e.getValue());
            }
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(key, value);
        }
        return form;
    }

    static void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            byte[] out;
            String type = "application/json";
            int status = 200;
            if (path.startsWith("/images/") || path.endsWith(".png")) {
                out = Images.png(endpoint);
                type = "image/png";
                System.out.println("stub: " + path);
            } else {
                Map<String, String> form;
                try (InputStream in = exchange.getRequestBody()) {
                    form = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) parseForm(query).forEach(form::putIfAbsent);
                Handler handler = ROUTES.get(endpoint);
                Object reply;
                if (handler == null) {
                    status = 404;
                    reply = fail("404", "No such endpoint: " + path);
                } else {
                    synchronized (DATA) {
                        reply = handler.handle(form);
                    }
                }
                out = (reply instanceof String s ? s : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
                System.out.println("stub: " + path + " " + form + " -> " + status);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HttpsServer start(String address, int port, Path keystore, char[] password, Path dataDir) throws Exception {
        loadData(dataDir);
        Endpoints.registerAll();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path keystore = Paths.get(args.length > 1 ? args[1] : "target/stub/server.p12");
        char[] password = (args.length > 2 ? args[2] : "changeit").toCharArray();
        Path dataDir = Paths.get(args.length > 3 ? args[3] : "stubs/server/data");
        String address = args.length > 4 ? args[4] : "127.0.0.1";
        start(address, port, keystore, password, dataDir);
        System.out.println("stub: listening on " + address + ":" + port);
    }
}
