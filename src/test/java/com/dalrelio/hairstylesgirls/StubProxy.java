package com.dalrelio.hairstylesgirls;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;

import promo.PromoServer;

/**
 * Serves a folder with the promo and image stand-in server, which the app's fixed URLs reach
 * through the JVM's proxy setting.
 */
final class StubProxy {

    static HttpServer serve(Path folder) throws IOException {
        HttpServer server = PromoServer.start(0, folder);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static void stop(HttpServer server) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
