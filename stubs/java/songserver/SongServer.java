// Replacement for the app's online song server: serves a catalogue of the mp3 files under a folder (one category per subfolder) and the files, on 127.0.0.1 only.
package songserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongServer {
    private final File root;
    private final String authToken;
    private final HttpServer server;
    private final ExecutorService executor;

    private SongServer(File musicRoot, int port, String authToken) throws IOException {
        this.root = musicRoot.getCanonicalFile();
        this.authToken = authToken;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "song-server");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts serving musicRoot; port 0 picks any free port. */
    public static SongServer start(File musicRoot, int port, String authToken) throws IOException {
        return new SongServer(musicRoot, port, authToken);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (!method.equals("GET") && !method.equals("POST")) {
                send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/songs") || path.equals("/songs/")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (authToken == null || !authToken.equals(auth)) {
                    send(exchange, 401, "application/json", "{\"status\":\"0\",\"message\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", catalogue().toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            if (exchange.getResponseCode() == -1) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JSONObject catalogue() throws JSONException {
        JSONArray data = new JSONArray();
        File[] folders = sorted(root.listFiles(f -> f.isDirectory() && !f.getName().startsWith(".")));
        for (File folder : folders) {
            String catId = String.valueOf(data.length() + 1);
            JSONArray videos = new JSONArray();
            for (File mp3 : sorted(folder.listFiles(f -> f.isFile() && f.getName().toLowerCase().endsWith(".mp3")))) {
                String name = mp3.getName();
                String title = name.substring(0, name.length() - 4);
                String url = baseUrl() + "files/" + encode(folder.getName()) + "/" + encode(name);
                videos.put(new JSONObject()
                        .put("Id", title).put("Cat_Id", catId).put("Theme_Name", title)
                        .put("SoundName", name).put("SoundFile", url).put("SoundFileFull", url)
                        .put("Status", "1"));
            }
            data.put(new JSONObject().put("Cat_Id", catId).put("Category_Name", folder.getName())
                    .put("Icon", "").put("status", "1").put("videos", videos));
        }
        return new JSONObject().put("status", "1").put("message", "ok").put("data", data);
    }

    private void sendFile(HttpExchange exchange, String relative) throws IOException {
        File file = root;
        for (String part : relative.split("/")) {
            if (part.isEmpty() || part.equals(".") || part.equals("..")) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            file = new File(file, part);
        }
        file = file.getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.getName().toLowerCase().endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
        try (InputStream in = Files.newInputStream(file.toPath()); OutputStream out = exchange.getResponseBody()) {
            in.transferTo(out);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static File[] sorted(File[] files) {
        File[] list = files == null ? new File[0] : files;
        Arrays.sort(list, (a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    private static String encode(String segment) {
        return URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
