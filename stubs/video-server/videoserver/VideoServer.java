package videoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video server behind ljb.data.VideoNetService, which cannot be had:
 * GET api/v1/getVideos?pid= and GET api/v1/getVideoUrl?vid=, answered from videos.tsv beside this file
 * (columns pid, vid, title, desc, img, badge, url; no quotes in values). Binds 127.0.0.1.
 * From the project root: java stubs/video-server/videoserver/VideoServer.java PORT
 */
public class VideoServer {
    static final String DATA = "stubs/video-server/videoserver/videos.tsv";

    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        System.out.println("video server on port " + start(Integer.parseInt(args[0])));
    }

    /**
     * Starts on the given port (0 picks a free one) and returns the port; base URL is http://127.0.0.1:PORT/
     */
    public static synchronized int start(int port) throws IOException {
        final List<String[]> videos = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                videos.add(line.split("\t", -1));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/getVideos", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String pid = param(ex, "pid");
                StringBuilder sb = new StringBuilder();
                for (String[] v : videos) {
                    if (v[0].equals(pid)) {
                        sb.append(sb.length() == 0 ? "" : ",")
                                .append("{\"pid\":\"").append(v[0]).append("\",\"vid\":\"").append(v[1])
                                .append("\",\"title\":\"").append(v[2]).append("\",\"desc\":\"").append(v[3])
                                .append("\",\"img\":\"").append(v[4]).append("\",\"badge\":\"").append(v[5])
                                .append("\"}");
                    }
                }
                reply(ex, "{\"code\":200,\"data\":{\"search_lists\":[" + sb + "]}}");
            }
        });
        server.createContext("/api/v1/getVideoUrl", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String vid = param(ex, "vid");
                for (String[] v : videos) {
                    if (v[1].equals(vid)) {
                        reply(ex, "{\"code\":200,\"data\":\"" + v[6] + "\"}");
                        return;
                    }
                }
                reply(ex, "{\"code\":404,\"msg\":\"no such video\"}");
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String param(HttpExchange ex, String name) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0 && pair.substring(0, i).equals(name)) {
                    return URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    /** Always HTTP 200; the outcome is in "code". */
    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
