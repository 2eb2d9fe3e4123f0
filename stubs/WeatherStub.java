/*
 * Stand-in for the weather service, which these machines can't reach. It serves the paths that
 * MainActivity asks for (weather, forecast/daily, and forecast for any other path) and computes
 * every answer from the query (q, units, cnt) and the kelvin readings in places.csv.
 * Run it from the project's root: java stubs/WeatherStub.java 8080
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class WeatherStub {

    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // lower-case place name -> its readings, each {place, kelvin, icon}
    private static final Map<String, List<String[]>> places = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs/places.csv"))) {
            String[] reading = line.split(",");
            places.computeIfAbsent(reading[0].toLowerCase(), k -> new ArrayList<>()).add(reading);
        }
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", WeatherStub::handle);
        server.start();
        System.out.println("Weather stub on http://localhost:" + port + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        // appid is never read, so any key gets an answer, unlike the real service, which answers
        // 401 to a missing or invalid key.
        List<String[]> readings = places.get(query.getOrDefault("q", "").toLowerCase());
        String units = query.getOrDefault("units", "");
        // A missing cnt gives a single entry here, whereas the real service returns all 40
        // three-hour forecast entries.
        int count = Integer.parseInt(query.getOrDefault("cnt", "1"));
        String path = exchange.getRequestURI().getPath();

        int status = 200;
        String body;
        if (readings == null) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        } else if (path.endsWith("/weather")) {
            String[] now = readings.get(0);
            body = "{\"name\":\"" + now[0] + "\",\"main\":{\"temp\":" + temp(now, units) + "}}";
        } else if (path.endsWith("/forecast/daily")) {
            StringJoiner list = new StringJoiner(",", "{\"list\":[", "]}");
            ZonedDateTime noon = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault());
            for (int i = 0; i < count; i++) {
                String[] reading = readings.get(i % readings.size());
                list.add("{\"dt\":" + noon.plusDays(i).toEpochSecond() + ",\"temp\":{\"day\":" + temp(reading, units)
                        + "},\"weather\":[{\"icon\":\"" + reading[2] + "\"}]}");
            }
            body = list.toString();
        } else {
            StringJoiner list = new StringJoiner(",", "{\"list\":[", "]}");
            Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
            for (int i = 0; i < count; i++) {
                String[] reading = readings.get(i % readings.size());
                Instant dt = hour.plus(3L * i, ChronoUnit.HOURS);
                list.add("{\"dt\":" + dt.getEpochSecond() + ",\"dt_txt\":\"" + DT_TXT.format(dt.atOffset(ZoneOffset.UTC))
                        + "\",\"main\":{\"temp\":" + temp(reading, units) + "},\"weather\":[{\"icon\":\"" + reading[2] + "\"}]}");
            }
            body = list.toString();
        }

        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // metric is Celsius, imperial Fahrenheit, anything else kelvin; two decimals
    private static double temp(String[] reading, String units) {
        double kelvin = Double.parseDouble(reading[1]);
        double value = units.equals("metric") ? kelvin - 273.15
                : units.equals("imperial") ? (kelvin - 273.15) * 9 / 5 + 32 : kelvin;
        return Math.round(value * 100) / 100.0;
    }
}
