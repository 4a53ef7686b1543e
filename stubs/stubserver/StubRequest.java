package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the stand-in server: original host, path, query, headers and body.
 */
public class StubRequest {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query;
    public final byte[] bytes;
    public final String body;
    private final HttpExchange exchange;

    StubRequest(HttpExchange exchange, byte[] bytes) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        this.host = hostHeader == null ? "" : hostHeader;
        this.path = exchange.getRequestURI().getPath();
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.bytes = bytes;
        this.body = new String(bytes, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        return parseForm(body);
    }

    /** The body as JSON, decoded with TokenCodec when the request is marked X-Crypt. */
    public JsonObject json() {
        if (body.isEmpty()) {
            return new JsonObject();
        }
        String text = header("X-Crypt") != null || !body.trim().startsWith("{") ? TokenCodec.decode(body) : body;
        return new Gson().fromJson(text, JsonObject.class);
    }

    /** A field of the JSON body as a string, or "" when absent. */
    public String field(String name) {
        JsonObject json = json();
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
