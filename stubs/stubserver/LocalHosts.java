package stubserver;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points the code's fixed hosts at this machine. When the system property
 * stub.server names the stand-in server (e.g. http://127.0.0.1:8089), every request that passes
 * this interceptor goes there instead, keeping its path and query, with its original host (and
 * port, if not the default) in the Host header. When it is not set, requests go out as written.
 * The HTTP layers (the OkGo and RxVolley stand-ins, the SDK's OkHttpUtil) build their clients with
 * builder(), which adds it and one shared dispatcher: the start command waits until that dispatcher
 * holds no call.
 */
public final class LocalHosts implements Interceptor {
    public static final String PROPERTY = "stub.server";
    /** Requests under way; the start command waits for it to reach 0. */
    public static final AtomicInteger inFlight = new AtomicInteger();
    public static final Dispatcher dispatcher = new Dispatcher();

    public static OkHttpClient.Builder builder() {
        return new OkHttpClient.Builder().dispatcher(dispatcher).addInterceptor(new LocalHosts());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(PROPERTY);
        inFlight.incrementAndGet();
        try {
            if (server == null || server.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl original = request.url();
            HttpUrl target = HttpUrl.get(server);
            String host = original.host();
            if (original.port() != HttpUrl.defaultPort(original.scheme())) {
                host += ":" + original.port();
            }
            HttpUrl url = original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).header("Host", host).build());
        } finally {
            inFlight.decrementAndGet();
        }
    }
}
