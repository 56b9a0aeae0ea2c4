/*
 * Stand-in for the app's backend (http://api.backend.example/), which can't be had here.
 * Run with the JDK alone: java stubs/backend/HelloServer.java PORT [CATALOGUE_FOLDER]
 * It listens on 127.0.0.1:PORT. POST /api/v1/hello?pkg=<package> answers with the catalogue in
 * CATALOGUE_FOLDER/<package>.json (default: this folder), encoded as the app decodes it:
 * URL-encoded as UTF-8, encrypted AES/CBC/PKCS5Padding with HexDecryptor's key and IV, written as hex.
 * An unknown package gets 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HelloServer {
    private static final String KEY = "nobita-doraemon!";
    private static final String IV = "gian-suneo-shizu";

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/backend");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/v1/hello", exchange -> answer(exchange, folder));
        server.start();
        System.out.println("backend stand-in listening on 127.0.0.1:" + args[0]);
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        String pkg = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("pkg=")) pkg = URLDecoder.decode(pair.substring(4), "UTF-8");
        }
        Path catalogue = folder.resolve(pkg + ".json");
        byte[] body;
        int status = 200;
        if (exchange.getRequestMethod().equals("POST") && pkg != null && Files.isRegularFile(catalogue)) {
            body = encode(new String(Files.readAllBytes(catalogue), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String encode(String json) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"), new IvParameterSpec(IV.getBytes()));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
