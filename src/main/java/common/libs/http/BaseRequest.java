/*
 * Subclasses implement prepareRequest and excuteRequest; every instance starts with okHttpClient
 * set to the one static client, so all of them share its connection pool and its cookies.
 */
package common.libs.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the okhttp requests. They share one client, whose cookie jar keeps each host's cookies
 * in memory; a saved cookie replaces the one of the same name.
 */
public abstract class BaseRequest {
    private static final Map<String, List<Cookie>> cookieStore = new HashMap<>();
    private static final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // okhttp may call both callbacks from several threads; the lock is reentrant, so the
            // nested loadForRequest call is allowed.
            synchronized (cookieStore) {
                // loadForRequest hands back a copy, so the stored list changes only when put
                // replaces it.
                List<Cookie> hostCookies = loadForRequest(url);
                for (Cookie cookie : cookies) {
                    // Example: stored [a=1, b=2] plus a response setting b=3 gives [a=1, b=3],
                    // with the newer cookie last.
                    hostCookies.removeIf(c -> c.name().equals(cookie.name()));
                    hostCookies.add(cookie);
                }
                cookieStore.put(url.host(), hostCookies);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            synchronized (cookieStore) {
                List<Cookie> hostCookies = cookieStore.get(url.host());
                return hostCookies == null ? new ArrayList<>() : new ArrayList<>(hostCookies);
            }
        }
    }).build();

    protected Request request;
    protected Response response;
    protected OkHttpClient okHttpClient = client;

    public abstract void prepareRequest();

    public abstract Response excuteRequest() throws Throwable;
}
