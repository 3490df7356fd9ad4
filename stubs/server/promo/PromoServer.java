package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app maker's promo and image server, which can't be had here: a small HTTP
 * server on this machine that serves a folder (stubs/server/www) by request path. The app's fixed
 * URLs (the promo list under http://promo.example/hairstylesgirls/, images under url_prefix) reach
 * it when the JVM's proxy points at it: -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
 * Start: java stubs/server/promo/PromoServer.java PORT
 */
public class PromoServer {

    public static HttpServer start(int port, Path root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // A request through a proxy names the whole URL; its path alone picks the file.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get("stubs/server/www"));
        System.out.println("Promo and image stand-in server on port " + args[0]);
    }
}
