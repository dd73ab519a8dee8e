/*
 * Stand-in for the app's backend server (every @POST of the *Api.kt interfaces under .../appapi/),
 * which can't be had here. A small working replacement on loopback: JDK HttpServer + Gson, real
 * state in Backend (seeded from stubs/backend/seed.json), answers in the app's ServerResponse shape
 * {errorCode, errorDesc, data, timestamp}. Test-scope only; the app is pointed at it through the
 * system property sxt.api.baseUrl.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Default seed file, relative to the working directory (the project root under Maven). */
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private volatile Backend backend;
    private final Path seed;
    private final String baseUrl;

    private BackendServer(HttpServer http, Backend backend, Path seed) {
        this.http = http;
        this.backend = backend;
        this.seed = seed;
        this.baseUrl = "http://localhost:" + http.getAddress().getPort() + "/appapi/";
    }

    /** Starts on loopback with the default seed file; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    /** Starts on loopback with the given seed file; port 0 picks a free port. */
    public static BackendServer start(int port, Path seed) throws IOException {
        Backend backend = new Backend(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, backend, seed);
        http.createContext("/appapi/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /** Base URL ending in "/appapi/", e.g. http://localhost:8089/appapi/. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test host: back to the seed state, as a freshly started server (a new app process under test). */
    public void reset() throws IOException {
        backend = new Backend(seed);
    }

    /** The server's state, for tests: issued SMS codes, markPaid, token expiry and the like. */
    public Backend backend() {
        return backend;
    }

    /** Test-only: sets an order paid (no endpoint, setting or start does this). */
    public void markPaid(String tradeNumber) {
        backend.markPaid(tradeNumber);
    }

    /** Test-only: the last SMS code issued to a phone number (plain digits), or null. */
    public String smsCode(String phone) {
        return backend.smsCode(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        BackendServer server = start(port, seed);
        System.out.println("Backend stand-in running at " + server.baseUrl() + " (seed " + seed + "); Ctrl-C stops it");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/appapi/".length());
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                Backend.FileEntry file = backend.file(path);
                if (file == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.contentType(), file.bytes());
                }
                return;
            }
            Backend.Request req = parse(ex, path);
            JsonObject envelope = new JsonObject();
            int status = 200;
            try {
                JsonElement data = backend.call(req);
                envelope.addProperty("errorCode", 0);
                envelope.addProperty("errorDesc", "success");
                envelope.add("data", absolute(data));
            } catch (Backend.ApiError e) {
                if (e.code == 404) {
                    status = 404;
                }
                envelope.addProperty("errorCode", e.code);
                envelope.addProperty("errorDesc", e.getMessage());
                envelope.add("data", JsonNull.INSTANCE);
            }
            envelope.addProperty("timestamp", System.currentTimeMillis());
            log(req, envelope);
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void log(Backend.Request req, JsonObject envelope) {
        if (Boolean.getBoolean("sxt.backend.quiet")) {
            return;
        }
        System.out.println("[backend] " + req.path() + " " + req.params().keySet() + " -> "
                + envelope.get("errorCode") + " " + envelope.get("errorDesc").getAsString());
    }

    /** Relative file links ("files/...") and "{base}" in answers become absolute URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : Set.copyOf(o.entrySet())) {
                o.add(en.getKey(), absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("files/")) {
                return new JsonPrimitive(baseUrl + s);
            }
            if (s.contains("{base}")) {
                return new JsonPrimitive(s.replace("{base}", baseUrl));
            }
        }
        return e;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a form (application/x-www-form-urlencoded) or multipart/form-data body. */
    private static Backend.Request parse(HttpExchange ex, String path) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Backend.Upload> uploads = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(body, boundary(type), params, uploads);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return new Backend.Request(path, params, uploads);
    }

    private static void parseForm(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = piece.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new Backend.ApiError(10000, "参数错误");
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, Backend.Upload> uploads) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String filename = null;
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (filename == null) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    uploads.put(name, new Backend.Upload(filename, partType, data));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
