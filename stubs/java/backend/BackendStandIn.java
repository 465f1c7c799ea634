/*
 * Stands in for the app's backend server, which can't be had. A small HTTP server on 127.0.0.1 (a free
 * port) that answers the app's GET requests from the data files in stubs/backend ("{base}" there becomes
 * this server's address): the JSON API under /api/, the album-art search, placeholder images, small
 * web pages, endless WAV radio streams with ICY metadata, and M3U/PLS playlists pointing at them.
 * It speaks HTTP on plain sockets (one request per connection) because stream servers send
 * "icy-metaint" in lower case and ExoPlayer looks it up so; com.sun.net.httpserver would capitalise it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendStandIn {
    /** Audio bytes between two ICY metadata blocks: half a second of 8 kHz 16-bit mono. */
    static final int METAINT = 8000;

    final File dir;
    final ServerSocket server;
    final Set<Socket> open = ConcurrentHashMap.newKeySet();
    final ExecutorService pool;
    final String base;

    BackendStandIn(File dir) throws IOException {
        this.dir = dir;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + server.getLocalPort();
        // Threads are made as needed and reused, so an endless stream never holds up another request.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    open.add(client);
                    pool.execute(() -> handle(client));
                }
            } catch (IOException e) {
                // stopped
            }
        });
    }

    public static BackendStandIn start() throws IOException {
        return start(new File("stubs/backend"));
    }

    public static BackendStandIn start(File dataDir) throws IOException {
        return new BackendStandIn(dataDir);
    }

    public String baseUrl() {
        return base;
    }

    /** Closes the port and every open connection (streams end with them). */
    public void stop() {
        try {
            server.close();
            for (Socket client : open) client.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    /** Runs until killed; an argument names another data dir. */
    public static void main(String[] args) throws Exception {
        BackendStandIn backend = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println("BACKEND " + backend.baseUrl());
        Thread.currentThread().join();
    }

    void handle(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            URI uri = URI.create(in.readLine().split(" ")[1]);
            boolean icy = false;
            for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                icy |= h.replace(" ", "").equalsIgnoreCase("Icy-MetaData:1");
            }
            OutputStream out = c.getOutputStream();
            String path = uri.getPath();
            Map<String, String> q = new HashMap<>();
            String raw = uri.getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            try {
                if (path.startsWith("/api/")) {
                    send(out, "application/json; charset=utf-8", api(name, q).toString());
                } else if (path.equals("/search")) {
                    send(out, "application/json; charset=utf-8", albumArt(q).toString());
                } else if (path.startsWith("/upload/")) {
                    send(out, "image/png", png(path.hashCode()));
                } else if (path.startsWith("/page/")) {
                    send(out, "text/html; charset=utf-8", "<html><head><title>" + name + "</title></head><body><h1>"
                            + name + "</h1><p>The " + name + " page.</p></body></html>");
                } else if (path.startsWith("/playlist/") && name.endsWith(".m3u")) {
                    String stream = name.substring(0, name.length() - 4);
                    send(out, "audio/x-mpegurl", "#EXTM3U\n#EXTINF:-1," + stream + "\n" + streamUrl(stream) + "\n");
                } else if (path.startsWith("/playlist/") && name.endsWith(".pls")) {
                    String stream = name.substring(0, name.length() - 4);
                    send(out, "audio/x-scpls", "[playlist]\nNumberOfEntries=1\nFile1=" + streamUrl(stream) + "\nTitle1="
                            + stream + "\nLength1=-1\nVersion=2\n");
                } else if (path.startsWith("/stream/")) {
                    stream(out, name, icy);
                } else {
                    throw new FileNotFoundException(path);
                }
            } catch (FileNotFoundException e) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (IOException | RuntimeException e) {
            // the client went away, or sent what this server does not read
        } finally {
            open.remove(client);
        }
    }

    JsonElement api(String call, Map<String, String> q) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        List<JsonObject> hits = new ArrayList<>();
        switch (call) {
            case "get_settings":
                o.add("settings", read("settings.json"));
                return o;
            case "get_home":
                List<JsonObject> radios = radios();
                List<JsonObject> random = new ArrayList<>(radios);
                Collections.shuffle(random, new Random(radios.size()));
                List<JsonObject> recent = new ArrayList<>(radios);
                Collections.reverse(recent);
                for (JsonObject r : radios) {
                    if (r.get("featured").getAsBoolean()) hits.add(r);
                }
                o.add("featured", array(hits));
                o.add("categories", categories(radios));
                o.add("recent", array(recent.subList(0, Math.min(6, recent.size()))));
                o.add("random", array(random.subList(0, Math.min(6, random.size()))));
                return o;
            case "get_radios":
                return page(o, radios(), q);
            case "get_category_detail":
                for (JsonObject r : radios()) {
                    if (r.get("cid").getAsString().equals(q.get("id"))) hits.add(r);
                }
                return page(o, hits, q);
            case "get_search_results":
                String search = q.getOrDefault("search", "").toLowerCase();
                for (JsonObject r : radios()) {
                    if (r.get("radio_name").getAsString().toLowerCase().contains(search)) hits.add(r);
                }
                return page(o, hits, q);
            case "get_social":
                o.add("social", read("social.json"));
                return o;
            case "get_news_sources":
                return read("news_sources.json");
            default:
                throw new FileNotFoundException(call);
        }
    }

    /** The radios, each given the name of its category (cid). */
    List<JsonObject> radios() throws IOException {
        List<JsonObject> radios = new ArrayList<>();
        JsonArray categories = read("categories.json").getAsJsonArray();
        for (JsonElement e : read("radios.json").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            for (JsonElement c : categories) {
                if (c.getAsJsonObject().get("cid").equals(r.get("cid"))) {
                    r.add("category_name", c.getAsJsonObject().get("category_name"));
                }
            }
            radios.add(r);
        }
        return radios;
    }

    /** The categories, each with the number of its radios. */
    JsonArray categories(List<JsonObject> radios) throws IOException {
        JsonArray categories = read("categories.json").getAsJsonArray();
        for (JsonElement c : categories) {
            int n = 0;
            for (JsonObject r : radios) {
                if (r.get("cid").equals(c.getAsJsonObject().get("cid"))) n++;
            }
            c.getAsJsonObject().addProperty("radio_count", String.valueOf(n));
        }
        return categories;
    }

    /** Page "page" (from 1) of "count" items: count, count_total, pages and posts. */
    static JsonObject page(JsonObject o, List<JsonObject> all, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int count = Integer.parseInt(q.getOrDefault("count", "10"));
        long from = Math.max(0, (page - 1L) * count);
        List<JsonObject> posts = from >= all.size() ? new ArrayList<>()
                : all.subList((int) from, (int) Math.min(all.size(), from + count));
        o.addProperty("count", posts.size());
        o.addProperty("count_total", all.size());
        o.addProperty("pages", (all.size() + count - 1) / count);
        o.add("posts", array(posts));
        return o;
    }

    /** The album-art search: entries whose trackName the term holds (any case), at most "limit". */
    JsonObject albumArt(Map<String, String> q) throws IOException {
        String term = q.getOrDefault("term", "").toLowerCase();
        int limit = Integer.parseInt(q.getOrDefault("limit", "50"));
        JsonArray results = new JsonArray();
        for (JsonElement e : read("albumart.json").getAsJsonArray()) {
            String track = e.getAsJsonObject().get("trackName").getAsString().toLowerCase();
            if (results.size() < limit && term.contains(track)) results.add(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCount", results.size());
        o.add("results", results);
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    JsonElement read(String file) throws IOException {
        File f = new File(dir, file);
        if (!f.isFile()) throw new FileNotFoundException(f.getPath());
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base));
    }

    String streamUrl(String stream) throws IOException {
        if (!read("streams.json").getAsJsonObject().has(stream)) throw new FileNotFoundException(stream);
        return base + "/stream/" + stream;
    }

    static void send(OutputStream out, String type, String body) throws IOException {
        send(out, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(OutputStream out, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
    }

    /**
     * An endless 8 kHz 16-bit mono PCM WAV of a 400 Hz tone (its header gives the largest lengths).
     * Asked with "Icy-MetaData: 1", every METAINT audio bytes come with a metadata block: the first
     * carries StreamTitle='<the stream's title>';, the later ones are empty. Ends when the client
     * goes away.
     */
    void stream(OutputStream out, String stream, boolean icy) throws IOException {
        JsonElement title = read("streams.json").getAsJsonObject().get(stream);
        if (title == null) throw new FileNotFoundException(stream);
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nicy-name: " + stream
                + (icy ? "\r\nicy-metaint: " + METAINT : "") + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        byte[] meta = ("StreamTitle='" + title.getAsString() + "';").getBytes(StandardCharsets.UTF_8);
        byte[] block = new byte[1 + (meta.length + 15) / 16 * 16];
        block[0] = (byte) (block.length / 16);
        System.arraycopy(meta, 0, block, 1, meta.length);
        byte[] header = {'R', 'I', 'F', 'F', -1, -1, -1, -1, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0,
            1, 0, 0x40, 0x1f, 0, 0, (byte) 0x80, 0x3e, 0, 0, 2, 0, 16, 0, 'd', 'a', 't', 'a', -1, -1, -1, -1};
        // METAINT bytes of tone hold whole waves, so the tone goes on by writing them again and again.
        byte[] tone = new byte[METAINT];
        for (int n = 0; n < METAINT / 2; n++) {
            int sample = (int) (3000 * Math.sin(2 * Math.PI * 400 * n / 8000));
            tone[2 * n] = (byte) sample;
            tone[2 * n + 1] = (byte) (sample >> 8);
        }
        int rest = METAINT - header.length;
        out.write(header);
        out.write(tone, 0, rest);
        while (true) {
            if (icy) {
                out.write(block);
                block = new byte[1];
            }
            out.write(tone, rest, header.length);
            out.write(tone, 0, rest);
        }
    }

    /** A small solid PNG (16x16) whose colour comes from the seed. */
    static byte[] png(int seed) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) {
                    z.write(new byte[] {(byte) (seed >> 16 | 0x40), (byte) (seed >> 8 | 0x40), (byte) (seed | 0x40)});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] typed = (type + new String(data, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typed);
        out.writeInt(data.length);
        out.write(typed);
        out.writeInt((int) crc.getValue());
    }
}
