// Stand-in for the app's quiz server (serves okasi_list.php and the ad page from a data folder).
package quiz.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.DeflaterOutputStream;

public final class QuizServer {
    private final HttpServer server;
    private final File dataDir;

    private QuizServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static QuizServer start(File dataDir, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        QuizServer qs = new QuizServer(http, dataDir);
        http.createContext("/", qs::handle);
        http.start();
        return qs;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // getPath() drops scheme and host, so proxy-style absolute URIs and plain paths route alike.
            String path = ex.getRequestURI().getPath();
            if (path == null) path = "";
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.endsWith("okasi_list.php") && new File(dataDir, "okasi_list.txt").isFile()) {
                send(ex, 200, "application/octet-stream", quizList());
            } else if (path.endsWith(".html") && !name.isEmpty() && new File(dataDir, name).isFile()) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(dataDir, name).toPath()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** count^N line plus the data file's quiz lines, UTF-8, zlib-deflated; rebuilt on each request. */
    private byte[] quizList() throws IOException {
        List<String> lines = Files.readAllLines(new File(dataDir, "okasi_list.txt").toPath(), StandardCharsets.UTF_8)
                .stream().map(s -> s.replace("\uFEFF", "").strip()).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        String text = "count^" + lines.size() + "\n" + String.join("\n", lines) + "\n";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (DeflaterOutputStream dos = new DeflaterOutputStream(bos)) {
            dos.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : "stubs/quiz/server");
        QuizServer qs = start(dir, port);
        System.out.println("QuizServer listening on 127.0.0.1:" + qs.port() + " (data: " + dir.getAbsolutePath() + ")");
    }
}
