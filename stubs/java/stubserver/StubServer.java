/*
 * Stands in for the app's server (no such server can be had here). A small working replacement on
 * the JDK's HTTP server, bound to 127.0.0.1 on the port of the base address that the app's
 * ServerConfig reads: system property "qijia.server.url", else env QIJIA_SERVER_URL, else
 * http://127.0.0.1:18080. It answers the app's API paths (ApiDefinition and the few full URLs built
 * elsewhere) with the JSON its response beans read, computed from the request, the shipped data
 * (stubs/server/data.json: made-up companies) and what users sent while it runs (Store).
 * This file: start-up and the one dispatcher; the handlers are UserApi, CompanyApi, HomeApi,
 * AttentionApi, CardApi, OrderApi and Pages.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One path's handler: returns a JsonElement (sent as JSON), a Page (HTML) or a Bytes. */
    interface Route {
        Object answer(Call call) throws Exception;
    }

    static final Map<String, Route> ROUTES = new HashMap<String, Route>();

    /** Paths whose next call gets an HTML page instead of JSON (errorPageOnce). */
    private static final Set<String> ERROR_PAGE_ONCE = new HashSet<String>();

    private static HttpServer server;
    private static String baseUrl;
    private static String prefix = "";

    private StubServer() {
    }

    /**
     * Starts the server once (later calls return at once) and returns its base address.
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        String url = System.getProperty("qijia.server.url");
        if (url == null || url.length() == 0) {
            url = System.getenv("QIJIA_SERVER_URL");
        }
        if (url == null || url.length() == 0) {
            url = "http://127.0.0.1:18080";
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        URI uri = URI.create(url);
        int port = uri.getPort() > 0 ? uri.getPort() : 80;
        prefix = uri.getPath() == null ? "" : uri.getPath();
        Data.load();
        UserApi.register();
        CompanyApi.register();
        HomeApi.register();
        AttentionApi.register();
        CardApi.register();
        OrderApi.register();
        Pages.register();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: cannot bind 127.0.0.1:" + port, e);
        }
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        baseUrl = url;
        server.start();
        System.out.println("[stub-server] listening on " + url);
        return baseUrl;
    }

    /** The base address, once started. */
    static String base() {
        return baseUrl == null ? "" : baseUrl;
    }

    /** Stops the server and forgets what users sent (for a test that wants a clean start). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            Store.reset();
        }
    }

    /**
     * Something new is recorded for a company (a test's stand-in for time passing): every user who
     * follows it sees it unread (isRead "0") until they read it.
     */
    public static void addNews(String lcid) {
        Store.markUnread(lcid);
    }

    /**
     * The next call of this path is answered, with status 200, by an HTML page instead of its JSON
     * (as a Wi-Fi sign-in page or a proxy answers in the server's place).
     */
    public static synchronized void errorPageOnce(String path) {
        ERROR_PAGE_ONCE.add(path);
    }

    private static synchronized boolean takeErrorPage(String path) {
        return ERROR_PAGE_ONCE.remove(path);
    }

    /**
     * A company posts a job (a test's stand-in for time passing): its job lists and statistics have
     * it from then on.
     */
    public static void addJob(String lcid, String title, String category) {
        Json.array(Data.company(lcid), "jobs").add(Json.obj("id", Store.newId("JB-"), "fzl_zwmc", title, "fzl_fbdate",
                Store.date(System.currentTimeMillis()), "fzl_zwlb", category, "fzl_gzdd", "北京"));
    }

    /**
     * A company is in the news once more (a test's stand-in for time passing): its headline list has
     * this headline from then on, after the ones it had.
     */
    public static void addHeadline(String lcid, String title) {
        Json.array(Data.company(lcid), "news").add(Json.obj("fyq_id", Store.newId("NW-"), "fyq_xw_title", title,
                "fyq_fb_date", Store.date(System.currentTimeMillis())));
    }

    /**
     * Another user comments on a headline or focus item (a test's stand-in for other users): its
     * comments list has this one from then on, newest first.
     */
    public static void addComment(String focusId, String comment) {
        synchronized (Store.class) {
            List<JsonObject> l = Store.COMMENTS.get(focusId);
            if (l == null) {
                l = new ArrayList<JsonObject>();
                Store.COMMENTS.put(focusId, l);
            }
            l.add(Json.obj("phone", "139****0000", "comment", comment, "create_date",
                    String.valueOf(System.currentTimeMillis())));
        }
    }

    /**
     * The help list has one more question (a test's stand-in for time passing), after the ones it
     * had; its answer is its title.
     */
    public static void addQuestion(String title) {
        Json.array(Data.root, "questions").add(Json.obj("id", Store.newId("Q-"), "title", title, "answer", title));
    }

    /** The SMS code last "sent" to a mobile for a type (1 register, 2 reset), or null. */
    public static String lastSmsCode(String mobile, String type) {
        return Store.captcha(mobile, type);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try {
            Call call = Call.read(ex);
            String path = call.path;
            if (prefix.length() > 0 && path.startsWith(prefix)) {
                path = path.substring(prefix.length());
            }
            while (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            call.path = path;
            Route route = ROUTES.get(path);
            if (route == null && path.startsWith("/img/")) {
                route = ROUTES.get(path.startsWith("/img/upload/") ? "/img/upload" : "/img");
            }
            if (route != null && takeErrorPage(path)) {
                answer = new Page("<html><body><h1>请先登录网络</h1></body></html>");
            } else if (route == null) {
                status = 404;
                answer = Json.fail(404, "没有这个接口: " + path);
                System.out.println("[stub-server] unknown path " + ex.getRequestMethod() + " " + path);
            } else {
                answer = route.answer(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Json.fail(500, "服务器内部错误");
        }
        byte[] body;
        String type;
        if (answer instanceof Page) {
            body = ((Page) answer).html.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (answer instanceof Bytes) {
            body = ((Bytes) answer).data;
            type = ((Bytes) answer).type;
        } else {
            body = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** An HTML answer. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** A binary answer (images). */
    static final class Bytes {
        final String type;
        final byte[] data;

        Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }
}
