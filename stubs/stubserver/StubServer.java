package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers and the game SDK's server, which can't be had here. One small
 * HTTP server on this machine answers every fixed host the code calls (LocalHosts sends them here,
 * the original host in the Host header). Each group of endpoints lives in its own class and
 * computes its replies from the requests and a little state.
 */
public class StubServer {
    public interface Route {
        /** The reply body (an InputStream goes out chunked, with no length), or null for 404. */
        Object handle(StubRequest request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        AppAccounts.register(this);
        GameRoutes.register(this);
        SdkRoutes.register(this);
        GameCenterRoutes.register(this);
        CardRoutes.register(this);
        ShopRoutes.register(this);
        ExchangeRoutes.register(this);
        MineRoutes.register(this);
        TaskRoutes.register(this);
        GameBoxRoutes.register(this);
        AdRoutes.register(this);
        server.start();
    }

    /** Starts a server on the port (0: any free one) and points the code's hosts at it. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        System.setProperty(LocalHosts.PROPERTY, stub.url());
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(LocalHosts.PROPERTY);
    }

    /** path is "/api/..." for any host, or "host/api/..." for one host only. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        StubRequest request = new StubRequest(exchange, readAll(exchange.getRequestBody()));
        Route route = routes.get(request.host + request.path);
        if (route == null) {
            route = routes.get(request.path);
        }
        Object reply;
        int status = 200;
        try {
            reply = route == null ? null : route.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = String.valueOf(e);
            status = 500;
        }
        if (reply == null) {
            reply = "no such endpoint: " + request.host + request.path;
            status = 404;
        }
        byte[] bytes = reply instanceof InputStream ? readAll((InputStream) reply)
                : reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, reply instanceof InputStream ? 0 : bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + stub.url());
    }
}
