/*
 * Stand-in for the web servers of the app's feeds (news, players, score feeds, video feeds and the
 * images they name), which can't be reached here. It serves the files under a folder by request
 * path, also for proxy-form requests, so the app's own addresses reach it through the JVM's
 * http.proxyHost and http.proxyPort.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {
    private final HttpServer mServer;

    /**
     * Starts serving root on a free port of 127.0.0.1.
     */
    public FeedServer(final File root) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> serve(root, exchange));
        mServer.start();
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath());
        if (file.isFile()) {
            byte[] data = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(data);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }
}
