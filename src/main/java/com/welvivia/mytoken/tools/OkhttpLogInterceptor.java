/*
 * Each call passes through intercept once. The level is read, and the request line, headers and
 * text body are logged as that level allows. The call then proceeds, and the response is logged
 * the same way with its time in ms. A call that throws IOException is reported to the logger when
 * logging is on, is always written to DswLog, and is rethrown.
 */
package com.welvivia.mytoken.tools;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each call to the given Logger at the chosen Level, and writes every failed call (no
 * connection, timeout) to DswLog whatever the level.
 */
public class OkhttpLogInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /**
         * Nothing.
         */
        NONE,
        /**
         * Request and response lines.
         */
        BASIC,
        /**
         * Lines and headers.
         */
        HEADERS,
        /**
         * Lines, headers and text bodies.
         */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * volatile, so a setLevel made on one thread is seen by calls running on OkHttp's threads; at
     * NONE only failures reach DswLog.
     */
    private volatile Level level = Level.NONE;

    public OkhttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public OkhttpLogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once, so a setLevel made during the call cannot mix two levels in one call's log.
        Level level = this.level;
        Request request = chain.request();
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        if (level != Level.NONE) {
            logger.log("--> " + request.method() + " " + request.url());
            if (logHeaders) {
                logHeaders(request.headers());
            }
            RequestBody body = request.body();
            // The body is written into a separate buffer for logging, and with no content type it
            // is read as UTF-8.
            if (logBody && body != null && isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                logger.log(buffer.readString(charsetOf(body.contentType())));
            }
            logger.log("--> END " + request.method());
        }

        // The time covers only chain.proceed; reading the body below for BODY logging is not
        // counted.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            String msg = "<-- HTTP FAILED " + request.method() + " " + request.url() + ": " + e;
            if (level != Level.NONE) {
                logger.log(msg);
            }
            DswLog.write(msg);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        if (level != Level.NONE) {
            // The URL is taken from response.request(), so it is the one the response came back
            // for.
            logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                    + " (" + tookMs + "ms)");
            if (logHeaders) {
                logHeaders(response.headers());
            }
            ResponseBody body = response.body();
            if (logBody && body != null && isText(body.contentType())) {
                // The source is buffered whole and a copy is read, so the caller still gets the
                // full body.
                BufferedSource source = body.source();
                // This loads the whole body into memory before the caller reads it.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer().clone();
                logger.log(buffer.readString(charsetOf(body.contentType())));
            }
            logger.log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * Bodies without a type are taken as text; of the typed ones only text, JSON, XML and form
     * bodies are.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return true;
        }
        // For example, application/json; charset=utf-8 passes on its subtype, while image/png does
        // not.
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType type) {
        // A type without a charset parameter also falls back to UTF8.
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
