/*
 * A stand-in for the query endpoint of published Google Sheets, which can't be reached here.
 * Each CSV file of a folder is served as the sheet of that name: a request for
 * <base>/NAME/gviz/tq (or <base>/NAME) answers with NAME.csv in the query response format,
 * google.visualization.Query.setResponse({..."table":{"cols":[...],"rows":[...]}}), each CSV line
 * a row, a number cell as a number and an empty cell as null. An unknown sheet gets 404.
 *
 * Start it alone with: java stubs/SheetServer.java [folder] [port] (stubs/sheets and 8089 by
 * default, as the app's google_sheet_* strings expect). Tests start it in their own JVM.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class SheetServer {

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/sheets");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        start(folder, port);
        System.out.println("Serving the sheets of " + folder + " on http://127.0.0.1:" + port + "/");
    }

    public static HttpServer start(Path folder, int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().replaceFirst("/gviz/tq$", "");
            Path csv = folder.resolve(name.substring(name.lastIndexOf('/') + 1) + ".csv");
            byte[] body = Files.isRegularFile(csv)
                    ? response(Files.readAllLines(csv, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8)
                    : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/javascript; charset=UTF-8");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String response(List<String> lines) {
        StringBuilder rows = new StringBuilder();
        int columns = 0;
        for (String line : lines) {
            List<String> cells = Arrays.asList(line.split(",", -1));
            columns = Math.max(columns, cells.size());
            StringBuilder row = new StringBuilder();
            for (String cell : cells) {
                row.append(row.length() > 0 ? "," : "");
                if (cell.isEmpty()) {
                    row.append("null");
                } else if (cell.matches("-?\\d+(\\.\\d+)?")) {
                    // Number cells get only a value here, while the real query response also adds
                    // a formatted string under "f".
                    row.append("{\"v\":").append(cell).append('}');
                } else {
                    row.append("{\"v\":").append(quote(cell)).append('}');
                }
            }
            rows.append(rows.length() > 0 ? "," : "").append("{\"c\":[").append(row).append("]}");
        }
        StringBuilder cols = new StringBuilder();
        for (int i = 0; i < columns; i++) {
            // Columns carry only an id here, while the real query response also gives each column
            // a label and a type.
            cols.append(i > 0 ? "," : "").append("{\"id\":\"").append((char) ('A' + i)).append("\"}");
        }
        return "/*O_o*/\ngoogle.visualization.Query.setResponse({\"version\":\"0.6\",\"status\":\"ok\","
                + "\"table\":{\"cols\":[" + cols + "],\"rows\":[" + rows + "]}});";
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
