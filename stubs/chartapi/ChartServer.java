/*
 * Stand-in for the chart API server, which cannot be had here. It serves GET /chart, the path that
 * the app's IDdaAPI calls, as {"status":1,"info":[...]} built from the rows of a data file that is
 * read afresh at each request. A row is a line "id,date,month,year,time,value"; blank lines and
 * lines starting with # are skipped, and every field is sent as a string. A data file that cannot
 * be read gives HTTP 500.
 *
 * Start: java stubs/chartapi/ChartServer.java DATA_FILE [PORT]   (PORT defaults to 8085, the port
 * of the app's api_url setting)
 */
package chartapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringJoiner;

public class ChartServer {

    private static final String[] FIELDS = {"id", "date", "month", "year", "time", "value"};

    public static HttpServer start(Path data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/chart", exchange -> {
            byte[] body;
            int status = 200;
            try {
                body = toJson(data).getBytes(StandardCharsets.UTF_8);
            } catch (IOException e) {
                status = 500;
                body = e.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String toJson(Path data) throws IOException {
        StringJoiner rows = new StringJoiner(",", "[", "]");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] values = line.split(",", -1);
            if (values.length != FIELDS.length) {
                throw new IOException("a row needs " + FIELDS.length + " fields: " + line);
            }
            StringJoiner row = new StringJoiner(",", "{", "}");
            for (int i = 0; i < FIELDS.length; i++) {
                row.add("\"" + FIELDS[i] + "\":\"" + values[i].trim().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
            }
            rows.add(row.toString());
        }
        return "{\"status\":1,\"info\":" + rows + "}";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8085;
        start(Paths.get(args[0]), port);
        System.out.println("Chart API stand-in on http://127.0.0.1:" + port + "/chart serving " + args[0]);
    }
}
