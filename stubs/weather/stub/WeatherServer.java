package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather service that the app's weather.WeatherApi calls, which can't be
 * reached here: a small HTTP server (JDK only) answering /search, /weather and /forecast from the
 * cities in stubs/weather/cities.csv (metric data, converted for units=imperial).
 * Run: java stubs/weather/stub/WeatherServer.java [port] (8089 by default).
 */
public class WeatherServer {
    static class City {
        String name, state, country, main, description;
        double lat, lon, temp, feelsLike, humidity, wind;
    }

    private final List<City> cities = new ArrayList<>();

    public static HttpServer start(int port, Path data) throws IOException {
        WeatherServer weather = new WeatherServer();
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            String[] f = line.split(",");
            City c = new City();
            c.name = f[0];
            c.state = f[1];
            c.country = f[2];
            c.lat = Double.parseDouble(f[3]);
            c.lon = Double.parseDouble(f[4]);
            c.main = f[5];
            c.description = f[6];
            c.temp = Double.parseDouble(f[7]);
            c.feelsLike = Double.parseDouble(f[8]);
            c.humidity = Double.parseDouble(f[9]);
            c.wind = Double.parseDouble(f[10]);
            weather.cities.add(c);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", weather::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, Paths.get("stubs/weather/cities.csv"));
        System.out.println("Weather stub on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            switch (exchange.getRequestURI().getPath()) {
                case "/search":
                    body = search(required(query, "q"));
                    break;
                case "/weather":
                    body = weather(query);
                    break;
                case "/forecast":
                    body = forecast(query);
                    break;
                default:
                    status = 404;
                    body = "{\"message\":\"not found\"}";
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = "{\"message\":" + quote(e.getMessage()) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("malformed parameter " + pair);
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("missing parameter " + name);
        return value;
    }

    private static double number(Map<String, String> query, String name) {
        try {
            return Double.parseDouble(required(query, name));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("malformed parameter " + name);
        }
    }

    private static boolean imperial(Map<String, String> query) {
        String units = required(query, "units");
        if (!units.equals("metric") && !units.equals("imperial")) throw new IllegalArgumentException("malformed parameter units");
        return units.equals("imperial");
    }

    private String search(String text) {
        StringBuilder json = new StringBuilder("[");
        for (City c : cities) {
            // Matches only a case-insensitive substring of the city name, never state or country.
            if (!c.name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) continue;
            if (json.length() > 1) json.append(',');
            json.append("{\"name\":").append(quote(c.name)).append(",\"state\":").append(quote(c.state))
                    .append(",\"country\":").append(quote(c.country)).append(",\"lat\":").append(c.lat)
                    .append(",\"lon\":").append(c.lon).append('}');
        }
        return json.append(']').toString();
    }

    private City nearest(Map<String, String> query) {
        double lat = number(query, "lat"), lon = number(query, "lon");
        City best = null;
        for (City c : cities) {
            // Picks the smallest squared difference in degrees, however far away; with no cities
            // loaded, best stays null and weather or forecast throw a NullPointerException instead
            // of answering.
            if (best == null || distance(c, lat, lon) < distance(best, lat, lon)) best = c;
        }
        return best;
    }

    private static double distance(City c, double lat, double lon) {
        return (c.lat - lat) * (c.lat - lat) + (c.lon - lon) * (c.lon - lon);
    }

    private static String weatherList(City c) {
        return "[{\"main\":" + quote(c.main) + ",\"description\":" + quote(c.description) + "}]";
    }

    private static double temp(double celsius, boolean imperial) {
        return round(imperial ? celsius * 9 / 5 + 32 : celsius);
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private String weather(Map<String, String> query) {
        City c = nearest(query);
        boolean imperial = imperial(query);
        // Imperial wind multiplies m/s by 2.23694, so 5 gives 11.2 after rounding.
        return "{\"name\":" + quote(c.name) + ",\"weather\":" + weatherList(c)
                + ",\"main\":{\"temp\":" + temp(c.temp, imperial) + ",\"feels_like\":" + temp(c.feelsLike, imperial)
                + ",\"humidity\":" + c.humidity + "},\"wind\":{\"speed\":" + round(imperial ? c.wind * 2.23694 : c.wind) + "}}";
    }

    /**
     * The next three days, each a little warmer than the one before, around today's temperature.
     */
    private String forecast(Map<String, String> query) {
        City c = nearest(query);
        boolean imperial = imperial(query);
        StringBuilder json = new StringBuilder("{\"list\":[");
        // Fixed offsets: temp 20 metric gives day 1 min 16 and max 23, day 3 min 18 and max 25.
        for (int day = 1; day <= 3; day++) {
            if (day > 1) json.append(',');
            json.append("{\"weather\":").append(weatherList(c))
                    .append(",\"temp_min\":").append(temp(c.temp - 5 + day, imperial))
                    .append(",\"temp_max\":").append(temp(c.temp + 2 + day, imperial)).append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
