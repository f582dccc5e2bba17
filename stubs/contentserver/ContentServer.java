package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Stands in for the app's content server (the hosts built in staticData/allURL and staticData/Data and
 * the literal hosts of ThemeStoreDetailActivity and GameListAdapter): a plain HTTP server on 127.0.0.1
 * that answers the list endpoints the app calls from {@link Catalog}, paged and filtered by the form
 * fields the app sends, and serves the images, zips and font files those lists name (made by
 * {@link Media}). {@link #start()} sets the system property {@link #HOST_PROPERTY} to
 * "127.0.0.1:port", which the app reads where it builds its hosts (the real host stays the default).
 */
public final class ContentServer {

    public static final String HOST_PROPERTY = "telrotro.content.host";
    /** The body that the font and wallpaper pages take as "nothing more". */
    static final String END = "The page cannot be displayed because an internal server error has occurred.";
    private static final String[] DENSITIES = {"xhdpi", "xxhdpi", "xxxhdpi"};
    private static final String KEY_ROW = "20 150 16 12;60 150 16 12;100 150 16 12;140 150 16 12;180 150 16 12";
    private static final String DOT = "100 100 90 90";
    /** The running server's stop action, kept in the system properties so that every class loader
     *  (Robolectric gives each sandbox its own) finds the one server of the JVM. */
    private static final String RUNNING = ContentServer.class.getName() + ".stop";

    private final JsonObject catalog = JsonParser.parseString(Catalog.JSON).getAsJsonObject();
    private final Map<String, Supplier<byte[]>> files = new HashMap<>();
    private final Map<String, byte[]> made = new ConcurrentHashMap<>();
    private final Map<String, Integer> plays = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;

    /**
     * Starts the server once per JVM (later calls return the same URL) and points the app's hosts
     * at it. Returns the base URL, e.g. "http://127.0.0.1:41234". A restart takes the previous port
     * again when it is free, so hosts the app has already built stay right.
     */
    public static synchronized String start() {
        if (!(System.getProperties().get(RUNNING) instanceof Runnable)) {
            String old = System.getProperty(HOST_PROPERTY, "");
            int port = old.startsWith("127.0.0.1:") ? Integer.parseInt(old.substring(10)) : 0;
            ContentServer server = new ContentServer(port);
            System.getProperties().put(RUNNING, (Runnable) server::close);
            System.setProperty(HOST_PROPERTY, server.base.substring("http://".length()));
        }
        return "http://" + System.getProperty(HOST_PROPERTY);
    }

    /** Stops the server; the property keeps its port for the next start. */
    public static synchronized void stop() {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
    }

    private ContentServer(int port) {
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            } catch (BindException e) {
                server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            }
            http = server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        register();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // The dispatcher thread takes the daemon state of the thread that starts it, so a JVM
        // that never calls stop() still ends.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            // the app's roots: "/TelroTro/" (allURL.URL_PREFIX), "/PictureKeyboard/" (allURL.DefURL,
            // Data.preFix_url) and "/app/" (the emoji maker's start images)
            String rest = path.replaceFirst("^/(TelroTro/|PictureKeyboard/|app/)?", "");
            if (rest.endsWith(".php")) {
                JsonElement answer = api(rest, params(ex));
                if (answer == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.US_ASCII));
                } else if (answer.isJsonNull()) {
                    send(ex, 500, "text/html; charset=utf-8", END.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Supplier<byte[]> maker = files.get(rest);
                if (maker == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.US_ASCII));
                } else {
                    sendFile(ex, rest, made.computeIfAbsent(rest, k -> maker.get()));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Query and url-encoded form fields. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            Charset charset = StandardCharsets.UTF_8;
            int at = type.toLowerCase().indexOf("charset=");
            if (at >= 0) {
                charset = Charset.forName(type.substring(at + 8).split(";")[0].trim());
            }
            parse(new String(body, StandardCharsets.US_ASCII), charset, p);
        }
        return p;
    }

    private static void parse(String encoded, Charset charset, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, charset), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A file, or its tail for "Range: bytes=N-" (a resumed download). */
    private static void sendFile(HttpExchange ex, String name, byte[] data) throws IOException {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            case "svg" -> "image/svg+xml";
            case "zip" -> "application/zip";
            case "html" -> "text/html; charset=utf-8";
            default -> "text/plain; charset=us-ascii";
        };
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from > 0 && from < data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                send(ex, 206, type, Arrays.copyOfRange(data, from, data.length));
                return;
            }
        }
        send(ex, 200, type, data);
    }

    // ---- endpoints ----

    /** The answer of a script: a JSON object, JsonNull for the "nothing more" page, null if unknown. */
    private JsonElement api(String script, Map<String, String> p) {
        int version = number(p.get("version"), Integer.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        switch (script) {
            case "getThemeStoreData.php": // the theme store grid (its fragment is not in the tree)
                for (JsonObject t : page(where(items("themes", version), "category", p.get("category")), p)) {
                    out.add(theme(t));
                }
                return list("theme_list", out);
            case "getRecommendedThemes.php": // ThemeStoreDetailActivity.GetRetroTheme via Retrofit.ApiService
                for (JsonObject t : items("themes", version)) {
                    if (!text(t, "name").equalsIgnoreCase(p.getOrDefault("theme_name", ""))) {
                        out.add(theme(t));
                    }
                }
                return list("recommended_theme_list", out);
            case "getnotificationGravityTheme.php": // ThemeStoreDetailActivity.ThemeDetailAsyncTask
                for (JsonObject t : where(items("themes", version), "name", p.getOrDefault("name", ""))) {
                    out.add(theme(t));
                }
                return list("notification_theme_list", out);
            case "getUpdateFancyFontData.php": // NewFontTabFragment: pages, then "nothing more"
            case "getFancyFontData.php": // service.Api.getFancyFontData: the whole list
                List<JsonObject> fonts = items("fonts", version);
                if (script.startsWith("getUpdate")) {
                    if (number(p.get("identifier"), 0) >= fonts.size()) {
                        return JsonNull.INSTANCE;
                    }
                    fonts = page(fonts, p);
                }
                for (JsonObject f : fonts) {
                    String n = text(f, "name"), s = slug(n);
                    out.add(obj("id", text(f, "id"), "name", n,
                            "font_name", Media.fancy(n, hex(f, "lower"), hex(f, "upper")),
                            "font_file", "DIYFonts/" + s + ".txt", "preview_url", url("DIYFonts/preview/" + s + ".png")));
                }
                return list("fancy_font_list", out);
            case "getFontEffect.php": // EffectListActivity, EffectThemeFragment
            case "getFontDIYEffectGravity.php": // GravityListActivity
                String density = Arrays.asList(DENSITIES).contains(p.get("density")) ? p.get("density") : DENSITIES[0];
                boolean touch = script.equals("getFontEffect.php");
                for (JsonObject e : items(touch ? "effects" : "gravity", version)) {
                    String n = text(e, "name"), s = slug(n), dir = touch ? "Effect/" : "Gravity/";
                    out.add(touch
                            ? obj("id", text(e, "id"), "name", n, "preview", dir + "preview/" + s + ".png", "file", dir + density + "/" + s + ".zip")
                            : obj("id", text(e, "id"), "name", n, "previewSrc", dir + "preview/" + s + ".png", "zipPath", dir + density + "/" + s + ".zip"));
                }
                return list(touch ? "effect_list" : "effect_gravity_list", out);
            case "getFontDIYGIFBackground.php": // GIFThemeFragment via service.Api.getGIFData
                for (JsonObject g : page(items("gif_backgrounds", version), p)) {
                    String d = "/DIYGIFBackground/" + slug(text(g, "name")) + "/";
                    out.add(obj("id", text(g, "id"), "name", text(g, "name"), "img_preview", d + "preview.png",
                            "GIF_Small_Bg", d + "small.gif", "GIF_Big_Bg", d + "big.gif"));
                }
                return list("DIY_GIF_background", out);
            case "getNewFancyDIYKeys.php": // the DIY key tab via service.Api.getDIYKeys
                for (JsonObject k : page(items("diy_keys", version), p)) {
                    String n = text(k, "name"), s = slug(n);
                    out.add(obj("id", text(k, "id"), "name", n, "key_data", "DIYKeys/" + s + ".zip", "preview_image", url("DIYKeys/preview/" + s + ".png")));
                }
                return list("diy_key_list", out);
            case "getFontDIYBackgrounds.php": // the DIY background tab (BackgroundThemeAdpter)
                for (JsonObject b : page(items("diy_backgrounds", version), p)) {
                    String n = text(b, "name"), s = slug(n);
                    out.add(obj("id", text(b, "id"), "name", n, "preview", "DIYBackground/" + s + ".webp", "background", "DIYBackground/thumb/" + s + ".webp"));
                }
                return list("diy_background_list", out);
            case "getStickerStoreData.php": // StickerDataLoader via service.Api.getStickerStoreDataList
                for (JsonObject s : page(items("stickers", version), p)) {
                    out.add(sticker(s));
                }
                return list("sticker_list", out);
            case "getnotificationStickerStoreData.php": // StickerDetailActivity.NotificationStickerTask
                for (JsonObject s : where(items("stickers", version), "name", p.getOrDefault("name", ""))) {
                    out.add(sticker(s));
                }
                return list("notification_sticker", out);
            case "getFontGames2.php": // the game list (its activity is not in the tree), GameListAdapter
                for (JsonObject g : page(items("games", version), p)) {
                    String id = text(g, "id");
                    out.add(obj("id", id, "name", text(g, "name"), "preview", url("Games/preview/" + id + ".png"),
                            "is_ad", text(g, "isAd"), "is_lock", text(g, "isLock"), "link", url("Games/" + id + "/index.html"),
                            "screen_orientation", text(g, "orientation")));
                }
                return list("game_list", out);
            case "setFontGamePlay.php": // GameListAdapter.setGamePlay: counts a play
                String id = p.getOrDefault("id", "");
                if (where(items("games", Integer.MAX_VALUE), "id", id).isEmpty()) {
                    return obj("status", "0", "id", id);
                }
                JsonObject played = obj("status", "1", "id", id);
                played.addProperty("play_count", plays.merge(id, 1, Integer::sum));
                return played;
            case "getFontCategoryData.php": // SplashScreenActivity: the art of each ArtMoji category
                for (JsonObject a : items("artmoji", version)) {
                    JsonObject o = new JsonObject();
                    o.add(text(a, "category"), a.get("arts"));
                    out.add(o);
                }
                return list("artMoji_list", out);
            case "getFontTextmoji_preview.php": // ArtMojiActivity
                for (JsonObject a : items("artmoji", version)) {
                    out.add(obj("id", text(a, "id"), "preview", "ArtMoji/" + slug(text(a, "category")) + ".png",
                            "category", text(a, "category"), "text_preview", a.getAsJsonArray("arts").get(0).getAsString()));
                }
                return list("artMoji_list", out);
            case "getWallpapers.php": // WallpaperFragment, WallpaperFullScreenActivity
            case "getFontWallpapers.php": // service.Api.getWallPaperData
            case "getNewFontWallpaperRefresh.php": // WallpaperDynamicFragment: pages of one category
                List<JsonObject> walls = items("wallpapers", version);
                if (script.startsWith("getNew")) {
                    walls = where(walls, "category", p.get("category"));
                    if (number(p.get("identifier"), 0) >= walls.size()) {
                        return JsonNull.INSTANCE;
                    }
                    walls = page(walls, p);
                }
                for (JsonObject w : walls) {
                    JsonObject o = obj("category", text(w, "category"), "preview_img", "Wallpaper/preview/" + text(w, "id") + ".jpg",
                            "background_img", "Wallpaper/" + text(w, "id") + ".jpg");
                    o.addProperty("id", w.get("id").getAsInt());
                    out.add(o);
                }
                return list("DIY_background", out);
            case "EmojiFaces/getEmoji.php": // the emoji maker's part tabs (emojifragments)
                for (Map.Entry<String, JsonElement> c : catalog.getAsJsonObject("emoji_parts").entrySet()) {
                    JsonArray colors = c.getValue().getAsJsonObject().getAsJsonArray("colors");
                    for (int i = 0; i < colors.size(); i++) {
                        String part = "EmojiFaces/" + c.getKey() + "/" + String.format("%02d", i);
                        out.add(obj("id", String.valueOf(out.size() + 1), "category", c.getKey(), "preview_imge", part + ".svg", "main_image", part + ".png"));
                    }
                }
                return list("emoji_list", out);
            default:
                return null;
        }
    }

    private JsonObject theme(JsonObject t) {
        String n = text(t, "name"), s = slug(n);
        String small = "Themes/small/" + s + ("Animated".equals(text(t, "category")) ? ".gif" : ".png");
        return obj("name", n, "category", text(t, "category"), "preview_img", url("Themes/preview/" + s + ".png"),
                "screenshot", url("Themes/preview/" + s + ".png"), "user_hit", text(t, "user_hit"),
                "theme_small_preview", url(small), "theme_direct_download_link", url("Themes/" + s + ".zip"),
                // ThemeStoreDetailActivity puts the screen's density in place of "density"
                "gravity", url("Gravity/density/" + slug(text(t, "gravity")) + ".zip"));
    }

    private JsonObject sticker(JsonObject st) {
        String s = slug(text(st, "name"));
        return obj("id", text(st, "id"), "name", text(st, "name"), "preview_image", "Sticker/preview/" + s + ".png",
                "small_preview", "Sticker/small/" + s + ".png", "big_preview", "Sticker/big/" + s + ".gif",
                "sticker_count", text(st, "count"), "zip_data", "Sticker/zip/" + s + ".zip", "islock", text(st, "islock"), "thumb_type", "gif");
    }

    // ---- files ----

    /** Every file the answers name, made on first download. */
    private void register() {
        for (JsonObject t : items("themes", Integer.MAX_VALUE)) {
            String s = slug(text(t, "name"));
            int bg = color(t, "bg"), key = color(t, "key");
            files.put("Themes/preview/" + s + ".png", () -> Media.png(240, 160, bg, KEY_ROW, key));
            files.put("Themes/small/" + s + ".png", () -> Media.png(240, 160, bg, KEY_ROW, key));
            files.put("Themes/small/" + s + ".gif", () -> Media.gif(240, 160, bg, key));
            files.put("Themes/" + s + ".zip", () -> themeZip(t));
        }
        for (JsonObject f : items("fonts", Integer.MAX_VALUE)) {
            String s = slug(text(f, "name"));
            files.put("DIYFonts/" + s + ".txt", () -> Media.fontFile(hex(f, "lower"), hex(f, "upper")));
            files.put("DIYFonts/preview/" + s + ".png", () -> Media.png(160, 60, 0xFFECEFF1, null, 0));
        }
        for (String kind : new String[]{"effects", "gravity"}) {
            for (JsonObject e : items(kind, Integer.MAX_VALUE)) {
                String dir = kind.equals("effects") ? "Effect/" : "Gravity/", s = slug(text(e, "name"));
                files.put(dir + "preview/" + s + ".png", () -> Media.png(96, 96, 0xFF263238, "100 100 50 50", color(e, "color")));
                for (int i = 0; i < DENSITIES.length; i++) {
                    int scale = i + 2;
                    files.put(dir + DENSITIES[i] + "/" + s + ".zip", () -> kind.equals("effects") ? effectZip(e, scale) : gravityZip(e, scale));
                }
            }
        }
        for (JsonObject g : items("gif_backgrounds", Integer.MAX_VALUE)) {
            String d = "DIYGIFBackground/" + slug(text(g, "name")) + "/";
            int c = color(g, "color"), c2 = color(g, "color2");
            files.put(d + "preview.png", () -> Media.png(120, 80, c, null, 0));
            files.put(d + "small.gif", () -> Media.gif(120, 80, c, c2));
            files.put(d + "big.gif", () -> Media.gif(360, 240, c, c2));
        }
        for (JsonObject k : items("diy_keys", Integer.MAX_VALUE)) {
            String n = text(k, "name"), s = slug(n);
            int c = color(k, "color");
            files.put("DIYKeys/preview/" + s + ".png", () -> Media.png(96, 96, 0xFFECEFF1, "100 100 70 60", c));
            files.put("DIYKeys/" + s + ".zip", () -> {
                Map<String, byte[]> z = new LinkedHashMap<>();
                keys(z, n + "/", c);
                return Media.zip(z);
            });
        }
        for (JsonObject b : items("diy_backgrounds", Integer.MAX_VALUE)) {
            String s = slug(text(b, "name"));
            int c = color(b, "color");
            files.put("DIYBackground/" + s + ".webp", () -> Media.webp(360, 240, c));
            files.put("DIYBackground/thumb/" + s + ".webp", () -> Media.webp(120, 80, c));
        }
        for (JsonObject w : items("wallpapers", Integer.MAX_VALUE)) {
            int c = color(w, "color");
            files.put("Wallpaper/" + text(w, "id") + ".jpg", () -> Media.jpg(270, 480, c));
            files.put("Wallpaper/preview/" + text(w, "id") + ".jpg", () -> Media.jpg(90, 160, c));
        }
        for (JsonObject a : items("artmoji", Integer.MAX_VALUE)) {
            files.put("ArtMoji/" + slug(text(a, "category")) + ".png", () -> Media.png(120, 120, color(a, "color"), null, 0));
        }
        files.put("Games/ad_lock.png", () -> Media.png(48, 48, 0x80000000, "100 100 60 60", 0xFFFFFFFF));
        for (JsonObject g : items("games", Integer.MAX_VALUE)) {
            String id = text(g, "id");
            files.put("Games/preview/" + id + ".png", () -> Media.png(180, 120, color(g, "color"), DOT, 0xFFFFFFFF));
            files.put("Games/" + id + "/index.html", () -> String.format("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%1$s</title></head>"
                    + "<body style=\"background:%2$s\"><h1>%1$s</h1></body></html>", text(g, "name"), text(g, "color")).getBytes(StandardCharsets.UTF_8));
        }
        for (JsonObject st : items("stickers", Integer.MAX_VALUE)) {
            String n = text(st, "name"), s = slug(n);
            int c = color(st, "color"), dark = Media.shade(c, 0.6f);
            files.put("Sticker/preview/" + s + ".png", () -> Media.png(200, 200, c, DOT, dark));
            files.put("Sticker/small/" + s + ".png", () -> Media.png(96, 96, c, DOT, dark));
            files.put("Sticker/big/" + s + ".gif", () -> Media.gif(240, 240, c, dark));
            files.put("Sticker/zip/" + s + ".zip", () -> {
                // StickerDetailActivity reads the stickers from <pack>/<pack>/ after extracting;
                // StickerDownloadFragment lists a pack by its <pack>/thumb/ images
                Map<String, byte[]> z = new LinkedHashMap<>();
                for (int i = 1; i <= st.get("count").getAsInt(); i++) {
                    z.put(n + "/" + n + "/" + i + ".webp", Media.webp(512, 512, Media.shade(c, 1f - 0.1f * i)));
                    z.put(n + "/thumb/" + i + ".webp", Media.webp(96, 96, Media.shade(c, 1f - 0.1f * i)));
                }
                return Media.zip(z);
            });
        }
        for (Map.Entry<String, JsonElement> c : catalog.getAsJsonObject("emoji_parts").entrySet()) {
            String shapes = c.getValue().getAsJsonObject().get("shapes").getAsString();
            JsonArray colors = c.getValue().getAsJsonObject().getAsJsonArray("colors");
            for (int i = 0; i < colors.size(); i++) {
                String part = "EmojiFaces/" + c.getKey() + "/" + String.format("%02d", i);
                int fg = Media.color(colors.get(i).getAsString());
                files.put(part + ".svg", () -> Media.svg(shapes, fg));
                files.put(part + ".png", () -> Media.png(200, 200, 0, shapes, fg));
            }
        }
        for (Map.Entry<String, JsonElement> a : catalog.getAsJsonObject("aliases").entrySet()) {
            files.put(a.getKey(), files.get(a.getValue().getAsString()));
        }
    }

    /** The 15 files ThemeStoreDetailActivity checks, the background and config.json it reads, the preview. */
    private byte[] themeZip(JsonObject t) {
        String d = text(t, "name") + "/";
        int bg = color(t, "bg"), key = color(t, "key");
        Map<String, byte[]> z = new LinkedHashMap<>();
        z.put(d + "keyboard_image.webp", Media.webp(360, 240, bg));
        z.put(d + "ThemePreview.webp", Media.webp(240, 160, bg)); // My Themes' apply dialog
        if ("Animated".equals(text(t, "category"))) {
            z.put(d + "keyboard_image.gif", Media.gif(360, 240, bg, key));
        }
        keys(z, d, key);
        // each bar icon in a colour of its own, as the default keyboard's (setting is the menu key)
        String[][] icons = {{"theme", "#B388FF"}, {"fancy", "#4DB6AC"}, {"setting", "#4FC3F7"},
                {"emoji", "#FFD54F"}, {"voice", "#EF5350"}, {"keyboard", "#90A4AE"}};
        for (String[] icon : icons) {
            z.put(d + "Top_Icons/ic_" + icon[0] + "11.webp", Media.webp(48, 48, Media.color(icon[1])));
        }
        JsonObject config = obj("pkg_name", text(t, "name"), "text_color", text(t, "text"), "hint_color", text(t, "hint"), "font_file", "");
        JsonArray themes = new JsonArray();
        themes.add(config);
        JsonObject json = new JsonObject();
        json.add("Themes", themes);
        z.put(d + "config.json", json.toString().getBytes(StandardCharsets.UTF_8));
        if (t.has("touch")) {
            JsonObject effect = where(items("effects", Integer.MAX_VALUE), "name", text(t, "touch")).get(0);
            particle(z, d + "Effect/", effect, 3);
        }
        return Media.zip(z);
    }

    /** The eight key images the DIY key adapters and the theme check need, and the popup. */
    private static void keys(Map<String, byte[]> z, String dir, int key) {
        for (String k : new String[]{"key", "delkey", "dotkey", "spacekey"}) {
            z.put(dir + k + "_unpresed.png", Media.png(64, 64, key, null, 0));
            z.put(dir + k + "_presed.png", Media.png(64, 64, Media.shade(key, 0.7f), null, 0));
        }
        z.put(dir + "popup_bg.png", Media.png(96, 96, Media.shade(key, 0.85f), null, 0));
    }

    /** A touch effect: folder <name> with <particle>.p and its image (TapEffectController). */
    private byte[] effectZip(JsonObject e, int scale) {
        Map<String, byte[]> z = new LinkedHashMap<>();
        particle(z, text(e, "name") + "/", e, scale);
        return Media.zip(z);
    }

    private static void particle(Map<String, byte[]> z, String dir, JsonObject e, int scale) {
        z.put(dir + text(e, "particle") + ".p", Media.particle(text(e, "particle"), color(e, "color"), "particle.png"));
        z.put(dir + "particle.png", Media.png(16 * scale, 16 * scale, 0, DOT, 0xFFFFFFFF));
    }

    /** A gravity effect: folder <name> with its falling objects 1.png, 2.png, ... */
    private byte[] gravityZip(JsonObject g, int scale) {
        Map<String, byte[]> z = new LinkedHashMap<>();
        for (int i = 1; i <= g.get("objects").getAsInt(); i++) {
            z.put(text(g, "name") + "/" + i + ".png", Media.png(24 * scale, 24 * scale, 0, DOT, Media.shade(color(g, "color"), 1f - 0.15f * (i - 1))));
        }
        return Media.zip(z);
    }

    // ---- helpers ----

    /** A catalog list without the items newer than version; each item gets its position as "id". */
    private List<JsonObject> items(String key, int version) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = catalog.getAsJsonArray(key);
        for (int i = 0; i < all.size(); i++) {
            JsonObject o = all.get(i).getAsJsonObject().deepCopy();
            if (!o.has("id")) {
                o.addProperty("id", String.valueOf(i + 1));
            }
            if (!o.has("min_version") || o.get("min_version").getAsInt() <= version) {
                out.add(o);
            }
        }
        return out;
    }

    /** The items whose field equals value (ignoring case); all of them when value is null. */
    private static List<JsonObject> where(List<JsonObject> items, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (value == null || text(o, field).equalsIgnoreCase(value.trim())) {
                out.add(o);
            }
        }
        return out;
    }

    /** "pack_limit" items from offset "identifier" (the count the app already has). */
    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> p) {
        int from = Math.min(Math.max(0, number(p.get("identifier"), 0)), items.size());
        int limit = Math.max(0, number(p.get("pack_limit"), items.size()));
        return items.subList(from, (int) Math.min(items.size(), (long) from + limit));
    }

    private static JsonObject list(String key, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject o = new JsonObject();
        o.add(key, array);
        return o;
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private String url(String path) {
        return base + "/TelroTro/" + path;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    private static int color(JsonObject o, String field) {
        return Media.color(text(o, field));
    }

    private static int hex(JsonObject o, String field) {
        return Integer.parseInt(text(o, field), 16);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String slug(String name) {
        return name.replaceAll("[^A-Za-z0-9]+", "_");
    }
}
