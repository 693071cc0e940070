// Stand-in for the app's login server, which is not part of this project: answers POST /login
// (form fields login and passwd) with the JSON that the app's Communicator reads, checking the
// users of stubs/users.csv. Run it with `java stubs/LoginServer.java [port] [users file]`.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginServer {
    public static final int PORT = 8089;

    private final Map<String, String[]> users = new HashMap<>();
    private final HttpServer server;

    public LoginServer(int port, Path usersFile) throws IOException {
        List<String> lines = Files.readAllLines(usersFile, StandardCharsets.UTF_8);
        for (String line : lines) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] user = line.split(";");
                users.put(user[0], user);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", this::login);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String login = form.getOrDefault("login", "").replaceAll("\\D", "");
        String passwd = form.getOrDefault("passwd", "");
        String[] user = users.get(login);
        String answer;
        if (login.isEmpty() || passwd.isEmpty()) {
            answer = "{\"responseCode\":0,\"message\":\"Informe o CPF/CNPJ e a senha.\"}";
        } else if (user == null || !user[1].equals(passwd)) {
            answer = "{\"responseCode\":0,\"message\":\"CPF/CNPJ ou senha inválidos.\"}";
        } else {
            answer = "{\"responseCode\":1,\"session\":\"" + UUID.randomUUID() + "\",\"name\":" + quote(user[2])
                    + ",\"job\":" + quote(user[3]) + ",\"regional\":" + quote(user[4]) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new LoginServer(port, Path.of(args.length > 1 ? args[1] : "stubs/users.csv")).start();
        System.out.println("login server on http://127.0.0.1:" + port + "/login");
    }
}
