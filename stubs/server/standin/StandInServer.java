// Stand-in for api.openweathermap.org and theastrologer-api.herokuapp.com: serves weather, forecast and
// horoscope JSON on 127.0.0.1:80, computed from stubs/server/cities.csv and stubs/server/signs.txt.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] SKY = {"clear sky", "few clouds", "scattered clouds", "broken clouds"};
    private static final List<City> CITIES = new ArrayList<>();
    private static final Map<String, String[]> SIGNS = new HashMap<>();
    private static HttpServer server;

    private record City(String name, double lat, double lon, int tz, double mean, double swing,
                        int humidity, int pressure, double wind, int deg, int clouds) {
    }

    private static final class Fail extends RuntimeException {
        final int status;
        final transient Object body;

        Fail(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public static synchronized void start() {
        if (server != null) return;
        try {
            for (String row : Files.readAllLines(Path.of("stubs/server/cities.csv")).stream().skip(1).toList()) {
                String[] f = row.split(",");
                CITIES.add(new City(f[0], num(f[1]), num(f[2]), (int) num(f[3]), num(f[4]), num(f[5]),
                        (int) num(f[6]), (int) num(f[7]), num(f[8]), (int) num(f[9]), (int) num(f[10])));
            }
            for (String line : Files.readAllLines(Path.of("stubs/server/signs.txt"))) {
                String[] f = line.split("\\|");
                SIGNS.put(f[0], Arrays.copyOfRange(f, 1, f.length));
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(StandInServer::daemon));
        daemon(server::start).start(); // the dispatcher thread inherits the daemon flag of its starter
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    }

    /**
     * This stub ignores appid and every query parameter other than q, lat and lon, whereas
     * OpenWeatherMap answers 401 without a valid appid and also honours parameters such as units
     * and lang.
     */
    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestMethod().equals("GET") ? ex.getRequestURI().getPath() : "";
        String[] parts = path.split("/");
        Map<String, String> q = new HashMap<>();
        for (String pair : Objects.toString(ex.getRequestURI().getRawQuery(), "").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        long now = System.currentTimeMillis() / 1000;
        Object body;
        int status = 200;
        try {
            if (path.equals("/data/2.5/weather")) {
                // q must equal a listed city name, ignoring case. OpenWeatherMap also accepts
                // forms such as a name followed by a comma and a country code, which get city not
                // found here.
                body = current(q.containsKey("q") ? byName(q.get("q")) : nearest(q), now);
            } else if (path.equals("/data/2.5/forecast")) {
                body = forecast(nearest(q), now);
            } else if (path.startsWith("/api/horoscope/") && parts.length == 5) {
                body = horoscope(parts[3].toLowerCase(Locale.ROOT), parts[4]);
            } else {
                throw new Fail(404, map("error", "not found"));
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /**
     * The answer lacks fields that OpenWeatherMap includes, such as id, base and visibility.
     */
    private static Map<String, Object> current(City c, long now) {
        long[] sun = sun(c, now);
        Map<String, Object> m = map("coord", map("lon", c.lon, "lat", c.lat));
        m.putAll(conditions(c, now, isDay(sun, now)));
        m.putAll(map("sys", map("sunrise", sun[0], "sunset", sun[1]), "timezone", c.tz, "name", c.name, "cod", 200));
        return m;
    }

    private static Map<String, Object> forecast(City c, long now) {
        long[] sun = sun(c, now);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            long t = (now / 10800 + 1 + i) * 10800;
            boolean day = isDay(sun, t);
            Map<String, Object> entry = conditions(c, t, day);
            entry.put("sys", map("pod", day ? "d" : "n"));
            list.add(entry);
        }
        return map("cod", "200", "cnt", 40, "list", list,
                "city", map("name", c.name, "coord", map("lon", c.lon, "lat", c.lat), "timezone", c.tz));
    }

    private static Map<String, Object> horoscope(String sign, String day) {
        String[] texts = SIGNS.get(sign);
        int shift = List.of("yesterday", "today", "tomorrow").indexOf(day) - 1;
        if (texts == null || shift < -1) throw new Fail(404, map("error", "not found"));
        LocalDate date = LocalDate.now(ZoneOffset.UTC).plusDays(shift);
        return map("sunsign", sign.substring(0, 1).toUpperCase(Locale.ROOT) + sign.substring(1),
                "date", date.toString(), "horoscope", texts[(int) (date.toEpochDay() % texts.length)]);
    }

    /** The weather at epoch second t: the fields shared by current weather and forecast entries. */
    private static Map<String, Object> conditions(City c, long t, boolean day) {
        // Values are computed rather than reported: temp follows a daily cosine that peaks at
        // 15:00 local time, and temp_min and temp_max stay fixed at mean minus and plus half the
        // swing. OpenWeatherMap's figures change with the actual weather.
        double hour = Math.floorMod(t + c.tz, 86400L) / 3600.0;
        int g = c.clouds <= 10 ? 0 : c.clouds <= 25 ? 1 : c.clouds <= 50 ? 2 : 3;
        return map("weather", List.of(map("description", SKY[g], "icon", "0" + (g + 1) + (day ? "d" : "n"))),
                "main", map("temp", kelvin(c.mean + c.swing / 2 * Math.cos(2 * Math.PI * (hour - 15) / 24)),
                        "temp_min", kelvin(c.mean - c.swing / 2), "temp_max", kelvin(c.mean + c.swing / 2),
                        "pressure", c.pressure, "humidity", c.humidity),
                "wind", map("speed", c.wind, "deg", c.deg), "clouds", map("all", c.clouds), "dt", t);
    }

    /** Sunrise and sunset, in epoch seconds, on the UTC date of now. */
    private static long[] sun(City c, long now) {
        long midnight = Math.floorDiv(now, 86400L) * 86400;
        int n = LocalDate.ofEpochDay(midnight / 86400).getDayOfYear();
        double decl = Math.toRadians(-23.44 * Math.cos(2 * Math.PI / 365 * (n + 10)));
        double cosW = Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(c.lat)) * Math.tan(decl)));
        double w0 = Math.toDegrees(Math.acos(cosW)) / 15, noon = 12 - c.lon / 15;
        return new long[] {midnight + Math.round((noon - w0) * 3600), midnight + Math.round((noon + w0) * 3600)};
    }

    /** Whether t lies between sunrise and sunset, shifted by whole days. */
    private static boolean isDay(long[] sun, long t) {
        return Math.floorMod(t - sun[0], 86400L) < sun[1] - sun[0];
    }

    private static double kelvin(double celsius) {
        return Math.round((celsius + 273.15) * 100) / 100.0;
    }

    private static City byName(String name) {
        return CITIES.stream().filter(c -> c.name.equalsIgnoreCase(name)).findFirst()
                .orElseThrow(() -> new Fail(404, map("cod", "404", "message", "city not found")));
    }

    private static City nearest(Map<String, String> q) {
        double lat = Math.toRadians(coordinate(q.getOrDefault("lat", ""), "latitude", 90));
        double lon = Math.toRadians(coordinate(q.getOrDefault("lon", ""), "longitude", 180));
        // the nearest city has the largest cosine of the central angle
        return Collections.max(CITIES, Comparator.comparingDouble(c -> Math.sin(lat) * Math.sin(Math.toRadians(c.lat))
                + Math.cos(lat) * Math.cos(Math.toRadians(c.lat)) * Math.cos(lon - Math.toRadians(c.lon))));
    }

    private static double coordinate(String value, String name, double limit) {
        try {
            double v = num(value);
            if (Math.abs(v) <= limit) return v;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail(400, map("cod", "400", "message", "wrong " + name));
    }

    private static double num(String s) {
        return Double.parseDouble(s.trim());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
