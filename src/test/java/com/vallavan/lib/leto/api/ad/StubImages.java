/*
 * Sends Glide's GlideUrl image loads through an OkHttp client from LocalHosts.builder(), so the
 * ads' pictures come from the host setting. install registers the factory on the context's Glide.
 * Each load gets a fetcher that makes a blocking call, reads the whole body into memory and
 * returns it as a ByteArrayInputStream. Because of that, the response can be closed before Glide
 * reads the stream.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.LocalHosts;

/** Lets Glide fetch the ads' images through the host setting (the stand-in server). */
public final class StubImages implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * One client is shared by every loader and fetcher this factory builds.
     */
    private static final OkHttpClient client = LocalHosts.builder().build();

    public static void install(Context context) {
        Glide.get(context).register(GlideUrl.class, InputStream.class, new StubImages());
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
        return new StreamModelLoader<GlideUrl>() {
            @Override
            public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int width, int height) {
                return new DataFetcher<InputStream>() {
                    @Override
                    public InputStream loadData(Priority priority) throws Exception {
                        // try-with-resources closes the response once the body's bytes are copied,
                        // and the returned stream does not depend on it.
                        try (Response response = client.newCall(new Request.Builder().url(url.toStringUrl()).build()).execute()) {
                            return new ByteArrayInputStream(response.body().bytes());
                        }
                    }

                    @Override
                    public void cleanup() {
                    }

                    @Override
                    public String getId() {
                        // The full URL string is the fetcher's id, so two loads of the same URL
                        // get the same id.
                        return url.toStringUrl();
                    }

                    @Override
                    public void cancel() {
                    }
                };
            }
        };
    }

    @Override
    public void teardown() {
    }
}
