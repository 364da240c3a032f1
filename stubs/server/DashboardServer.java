/*
 * Stand-in for the dashboard server behind Constant.SERVER_URL, which can't be had here: a JDK
 * HttpServer on 127.0.0.1 serving one folder, read afresh at each request. A GET of a path answers
 * that file, a POST answers its content encrypted with Aes256 and BuildConfig.API_KEY, as the
 * splash's Security.decrypt expects; 404 where there is no such file.
 */
package server;

import com.github.mervick.aes_everywhere.Aes256;
import com.jalteto.burma.BuildConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DashboardServer {

    private final HttpServer server;

    /**
     * Starts serving the folder on a free port.
     */
    public DashboardServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            if (body != null && "POST".equals(exchange.getRequestMethod())) {
                try {
                    body = Aes256.encrypt(new String(body, StandardCharsets.UTF_8), BuildConfig.API_KEY)
                            .getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    /**
     * The base address, ending in a slash, as Constant.SERVER_URL does.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
