// Stand-in for the wallpaper server that GalleryActivity's urlPicture and urlThumbnail name
// (https://wallpaper.example/..., which can't be had here): an HTTP server on 127.0.0.1 that
// serves the files of a folder by their path (pictures, and their thumbnails under resize/), and
// answers 404 for a file it lacks. Whoever runs the app or its tests starts it and points the
// app's picture loads at it; the app's addresses stay as they are.
package example.wallpaper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class WallpaperServer {
    private final HttpServer server;

    /** Starts serving folder on a free port of 127.0.0.1. */
    public WallpaperServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
