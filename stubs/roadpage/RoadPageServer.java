/*
 * Stand-in for the road-status server, which can't be had here: a small HTTP server on 127.0.0.1
 * that serves a page file, read again at each request, at /itn/drumuri.asp as text/html. The
 * tests and README's start command point RoadScraper at it through the cnadnr.url property;
 * drumuri.html beside this file is a sample page in the shape RoadScraper reads.
 */
package roadpage;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class RoadPageServer {

    private final HttpServer server;

    public RoadPageServer(final Path page) throws IOException {

        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/itn/drumuri.asp", exchange -> {
            final byte[] body = Files.readAllBytes(page);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        this.server.start();
    }

    public String url() {

        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/itn/drumuri.asp";
    }
}
