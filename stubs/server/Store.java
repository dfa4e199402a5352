// Part of the stand-in for the school's backend server: its in-memory tables, seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Tables of JSON rows (one per seed array), the seed's "config", sessions, SMS codes and the SMS outbox. */
class Store {
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final JsonObject config;
    final String baseUrl;
    /** token_key -> {token_val, parent_id}. */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** phone -> the last code sent and when. */
    final Map<String, Object[]> codes = new HashMap<>();
    final List<SchoolServer.Sms> outbox = new ArrayList<>();
    /** The pictures the seed names and the files uploaded through the API (avatars), served under files/. */
    final Map<String, byte[]> files = new HashMap<>();
    private int lastId = 1000;

    /**
     * Reads seed.json next to this class; "{base}" in it becomes the server's base URL, each "{base}files/x.png" a plain
     * picture, and "{future}" the year four years from now (courses on sale, lessons and auditions still to come).
     */
    Store(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        InputStream in = Store.class.getResourceAsStream("seed.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        Matcher named = Pattern.compile("\\{base}files/([^\"]+\\.png)").matcher(out.toString("UTF-8"));
        while (named.find()) {
            files.put(named.group(1), picture(named.group(1)));
        }
        JsonObject seed = JsonParser.parseString(out.toString("UTF-8").replace("{base}", baseUrl)
                .replace("{future}", String.valueOf(Integer.parseInt(today().substring(0, 4)) + 4))).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(entry.getKey(), rows);
            }
        }
    }

    /** A small PNG of one colour (from the name, so that pictures tell apart) filling it. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((float) (name.hashCode() * 0.618034 % 1), 0.6f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    List<JsonObject> all(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** Rows whose field equals value; a null value matches every row. */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (value == null || value.equals(s(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = value == null ? new ArrayList<JsonObject>() : where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    JsonObject insert(String table, JsonObject row) {
        all(table).add(row);
        return row;
    }

    String newId(String prefix) {
        return prefix + (++lastId);
    }

    String conf(String key) {
        return s(config, key);
    }

    static String s(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static List<String> list(JsonObject row, String field) {
        List<String> values = new ArrayList<>();
        JsonElement value = row == null ? null : row.get(field);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : (JsonArray) value) {
                values.add(item.getAsString());
            }
        }
        return values;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }
}
