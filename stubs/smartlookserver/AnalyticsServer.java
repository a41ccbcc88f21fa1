// Replacement for the analytics SDK's server (com.cyvazo.sdk.smartlook): answers check, init, identify, update and the two uploads, keeps and logs what it receives.
package smartlookserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on 127.0.0.1 over plain HTTP; the SDK reaches it with -Dsmartlook.server=http://127.0.0.1:PORT/.
 * It names itself as the writer host for the recording and events uploads. Every call is kept in
 * memory (calls) and, when a folder is given, written to it as NNNN-name files.
 *
 * Run: java stubs/smartlookserver/AnalyticsServer.java [port, default 8092] [folder]
 */
public final class AnalyticsServer {

    /** One call received: its name (check, init, identify, update, recording, events), query and body. */
    public static final class Call {
        public final String name;
        public final String query;
        public final byte[] body;

        Call(String name, String query, byte[] body) {
            this.name = name;
            this.query = query;
            this.body = body;
        }
    }

    private static final Pattern VID = Pattern.compile("\"vid\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern SID = Pattern.compile("(?:^|&)sid=([^&]+)");

    public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final HttpServer server;
    private final File folder;

    private AnalyticsServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 picks a free one) that keeps its calls under folder, or in memory only when it is null. */
    public static AnalyticsServer start(int port, File folder) throws IOException {
        return new AnalyticsServer(port, folder);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<String> names() {
        List<String> names = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) names.add(call.name);
        }
        return names;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8);
        String writerHost = "127.0.0.1:" + port();
        String name;
        String answer;
        switch (path) {
            case "/rec/check/android":
                name = "check";
                Matcher vid = VID.matcher(text);
                answer = "{\"ok\":true,\"vid\":\"" + (vid.find() ? vid.group(1) : UUID.randomUUID().toString()) + "\","
                        + "\"isRecordingAllowed\":true,\"recording\":{\"writerHost\":\"" + writerHost + "\"},"
                        + "\"analytics\":{\"writerHost\":\"" + writerHost + "\"},"
                        + "\"options\":{\"storeGroup\":\"local\",\"mobileData\":true},\"consent\":{\"api\":true}}";
                break;
            case "/rec/init/android":
                name = "init";
                Matcher sid = SID.matcher(query);
                answer = "{\"ok\":true,\"rid\":\"" + UUID.randomUUID() + "\",\"sid\":\"" + (sid.find() ? sid.group(1) : UUID.randomUUID().toString()) + "\"}";
                break;
            case "/rec/identify/android":
                name = "identify";
                answer = "{\"ok\":true}";
                break;
            case "/rec/update/android":
                name = "update";
                answer = "{\"ok\":true}";
                break;
            case "/write":
                name = "recording";
                answer = "{\"ok\":true}";
                break;
            case "/rec/events/android":
                name = "events";
                answer = "{\"ok\":true}";
                break;
            default:
                name = null;
                answer = "{\"ok\":false}";
        }
        if (name != null) keep(name, query, body);
        System.out.println("analytics server: " + exchange.getRequestMethod() + " " + path + (query.isEmpty() ? "" : "?" + query)
                + " -> " + (name == null ? "404" : name) + " (" + body.length + " bytes)" + (name != null && !name.equals("recording") ? " " + text : ""));
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(name == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void keep(String name, String query, byte[] body) throws IOException {
        int number;
        synchronized (calls) {
            calls.add(new Call(name, query, body));
            number = calls.size();
        }
        if (folder == null) return;
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, String.format("%04d-%s", number, name)))) {
            out.write((query + "\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
        AnalyticsServer server = start(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("analytics server on http://127.0.0.1:" + server.port() + "/ (run the app with -Dsmartlook.server=http://127.0.0.1:" + server.port() + "/)");
    }
}
