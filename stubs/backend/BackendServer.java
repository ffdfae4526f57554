// Stand-in for the app's backend (the real server can't be had): serves the two
// endpoints the app posts to, getProjectConfig and bare/parse, in the {code,msg,data} envelope.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.net.http.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern TAG = Pattern.compile("<(meta|video|source|img)\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("([\\w:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private final Map<String, JsonObject> versions = new ConcurrentHashMap<>();
    private final HttpClient client = HttpClient.newBuilder()
            .followRedirects(HttpClient.Redirect.ALWAYS).connectTimeout(Duration.ofSeconds(10)).build();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer server;

    public BackendServer(int port, Path versionsJson) {
        try {
            for (JsonElement e : JsonParser.parseString(Files.readString(versionsJson)).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                versions.put(key(str(o, "appStore"), str(o, "appPackage"), str(o, "versionCode")), o.getAsJsonObject("versionData"));
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public void putVersion(String appStore, String appPackage, String versionCode, int tempOpenAd, int alwaysAd) {
        JsonObject d = JsonParser.parseString("{\"appId\":1,\"appStoreId\":1,\"createTime\":\"2024-01-01 00:00:00\","
                + "\"id\":1,\"params\":{},\"remark\":\"\",\"setup\":1,\"versionId\":1}").getAsJsonObject();
        d.addProperty("tempOpenAd", tempOpenAd);
        d.addProperty("alwaysAd", alwaysAd);
        versions.put(key(appStore, appPackage, versionCode), d);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        boolean post = "POST".equals(ex.getRequestMethod());
        JsonObject r = null;
        try {
            if (post && path.equals("/prod-api/api/v1/appPage/getProjectConfig")) r = config(body);
            else if (post && path.equals("/prod-api/api/v1/xg/bare/parse")) r = parse(body);
        } catch (Exception e) {
            r = env(500, String.valueOf(e), null);
        }
        byte[] out = GSON.toJson(r == null ? env(404, "not found", null) : r).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JsonObject config(String body) {
        String pkg, k;
        try {
            JsonObject b = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("body");
            pkg = str(b, "appPackage");
            k = key(str(b, "appStore"), pkg, str(b, "versionCode"));
        } catch (RuntimeException e) {
            return env(400, "bad JSON body", null);
        }
        JsonObject v = versions.get(k);
        return v == null ? env(404, "no config for " + pkg, null) : env(200, "ok", obj("versionData", v));
    }

    private JsonObject parse(String body) {
        String link = "";
        for (String kv : body.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2 && URLDecoder.decode(p[0], UTF_8).equals("link")) link = URLDecoder.decode(p[1], UTF_8).trim();
        }
        if (link.isEmpty()) return env(400, "link is required", null);
        HttpResponse<String> res;
        try {
            res = client.send(HttpRequest.newBuilder(URI.create(link)).timeout(Duration.ofSeconds(10))
                    .header("User-Agent", "Mozilla/5.0").build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            res = null;
        }
        if (res == null || res.statusCode() >= 400) return env(500, "link could not be fetched", null);
        String html = res.body(), title = "", ogTitle = "", cover = "", img = "";
        Matcher t = TITLE.matcher(html);
        if (t.find()) title = unescape(t.group(1)).trim();
        Set<String> videos = new LinkedHashSet<>();
        for (Matcher m = TAG.matcher(html); m.find(); ) {
            Map<String, String> a = new HashMap<>();
            for (Matcher am = ATTR.matcher(m.group()); am.find(); )
                a.put(am.group(1).toLowerCase(), am.group(2) != null ? am.group(2) : am.group(3) != null ? am.group(3) : am.group(4));
            String tag = m.group(1).toLowerCase(), prop = a.getOrDefault("property", a.getOrDefault("name", ""));
            String v = a.get(tag.equals("meta") ? "content" : "src");
            if (v == null || v.isBlank()) continue;
            v = unescape(v).trim();
            if (tag.equals("meta") && prop.equals("og:title")) { if (ogTitle.isEmpty()) ogTitle = v; continue; }
            try { v = res.uri().resolve(v).toString(); } catch (Exception e) { /* keep as is */ }
            if (tag.equals("img")) { if (img.isEmpty()) img = v; }
            else if (!tag.equals("meta")) videos.add(v);
            else if (prop.equals("og:image")) { if (cover.isEmpty()) cover = v; }
            else if (prop.equals("og:video") || prop.equals("og:video:url")) videos.add(v);
        }
        if (videos.isEmpty()) return env(404, "no video found in the page", null);
        JsonArray vs = new JsonArray();
        for (String v : videos) vs.add(obj("url", v, "firUrl", "", "width", 0, "height", 0));
        return env(200, "ok", obj("title", title.isEmpty() ? ogTitle : title, "type", "video",
                "cover", obj("url", cover.isEmpty() ? img : cover), "videos", vs));
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String key(String store, String pkg, String code) { return store + "|" + pkg + "|" + code; }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonObject env(int code, String msg, JsonElement data) { return obj("code", code, "msg", msg, "data", data); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Path.of("stubs/backend/versions.json"));
        System.out.println(s.url());
    }
}
