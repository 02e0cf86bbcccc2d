package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okio.Buffer;

/**
 * Stands in for the app's backend, which can't be had: a plain server in the test JVM on 127.0.0.1.
 * One listener speaks HTTP (the REST paths of the *Request classes, and ws:// for the list socket at
 * /ticker.pb); a second speaks TLS (wss:// for the quote socket, whose address the config answer
 * gives as ws_host); a third tunnels TLS for the app's built-in addresses. Paths are answered by the areas' routes from the data set and the request;
 * a path no route knows gets 404 and is kept in {@link #unserved()}.
 */
public final class StandInServer {
    public static final String TICKER_SOCKET_PATH = "ticker.pb";
    /**
     * The backend's own addresses built into the app (API root, quote socket, list socket), which it
     * uses until the config answers name this server's: the test JVM routes them here (see
     * {@link #builtInHostsProxy()}), as a device's network routes them to the real backend.
     */
    public static final List<String> BUILT_IN_HOSTS =
            Arrays.asList("api.appserver.example", "ws.quotes.example", "list.ws.api.example");
    /** Path prefix of the data set's pictures, served from data/img (see {@link State#hostedUrl}). */
    static final String IMAGES = "img/";
    /** Path prefix of the app packages a release names (see {@link State#hostedUrl}). */
    static final String DOWNLOADS = "download/";
    /** Size of a served app package. */
    private static final int PACKAGE_SIZE = 256 * 1024;

    private final MockWebServer http = new MockWebServer();
    private final MockWebServer tls = new MockWebServer();
    private final MockWebServer tunnel = new MockWebServer();
    private final Routes routes = new Routes();
    private final Sockets sockets = new Sockets();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<String> unserved = Collections.synchronizedList(new ArrayList<>());
    private State state;

    /** Starts both listeners on 127.0.0.1; {@code certificates} is the TLS identity (see {@link Tls}). */
    public void start(HandshakeCertificates certificates) throws IOException {
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        };
        http.setDispatcher(dispatcher);
        tls.setDispatcher(dispatcher);
        tls.useHttps(certificates.sslSocketFactory(), false);
        tunnel.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "CONNECT".equals(request.getMethod())
                        ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : answer(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        tunnel.useHttps(certificates.sslSocketFactory(), true);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http.start(loopback, 0);
        tls.start(loopback, 0);
        tunnel.start(loopback, 0);
        state = new State(apiRoot(), "ws://127.0.0.1:" + http.getPort() + "/" + TICKER_SOCKET_PATH,
                "wss://127.0.0.1:" + tls.getPort() + "/");
        new StartArea(state).addTo(routes);
        new UserArea(state).addTo(routes);
        new QuoteArea(state).addTo(routes);
        new WatchlistArea(state).addTo(routes);
        new MarketArea(state).addTo(routes);
        new SectorArea(state).addTo(routes);
        new CoinDetailArea(state).addTo(routes);
        new ChainArea(state).addTo(routes);
        new IndexArea(state).addTo(routes);
        new FuturesArea(state).addTo(routes);
        new ExchangeArea(state).addTo(routes);
        new HelperArea(state).addTo(routes);
        new ActivityArea(state).addTo(routes);
        new WalletArea(state).addTo(routes);
        new NewsArea(state).addTo(routes);
        new SearchArea(state).addTo(routes);
        new WikiArea(state).addTo(routes);
        new SettingsArea(state).addTo(routes);
        new HelpArea(state).addTo(routes);
        new AssetsArea(state).addTo(routes);
        new GridArea(state).addTo(routes);
        new CloudArea(state).addTo(routes);
        new InvestmentArea(state).addTo(routes);
        new CopyTradeArea(state).addTo(routes);
        new CreatorArea(state).addTo(routes);
        new RemarkArea(state).addTo(routes);
        new ReminderArea(state).addTo(routes);
        new FloatWindowArea(state).addTo(routes);
        new ConceptArea().addTo(routes);
    }

    public void shutdown() throws IOException {
        http.shutdown();
        tls.shutdown();
        tunnel.shutdown();
    }

    /**
     * The proxy through which the test JVM reaches the app's built-in addresses ({@link #BUILT_IN_HOSTS}):
     * it tunnels to this server as if it were there (HTTP CONNECT, then TLS).
     */
    public InetSocketAddress builtInHostsProxy() {
        return new InetSocketAddress("127.0.0.1", tunnel.getPort());
    }

    /** What the app's ApiConfig root must be (preference selected_route). */
    public String apiRoot() {
        return "http://127.0.0.1:" + http.getPort() + "/";
    }

    public State state() {
        return state;
    }

    public Sockets sockets() {
        return sockets;
    }

    public Routes routes() {
        return routes;
    }

    /** The verification code last sent to this account (mobile number or email), or null. */
    public String lastCode(String account) {
        return Store.of(state).lastCode(account);
    }

    /** Back to the data set, and forget the calls seen so far. */
    public void reset() {
        state.reset();
        calls.clear();
        unserved.clear();
    }

    /** The calls made so far to this path (without leading slash), oldest first. */
    public List<Call> calls(String path) {
        List<Call> out = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.path.equals(Call.normalize(path))) out.add(call);
            }
        }
        return out;
    }

    /** Paths the app asked for that no route answers. */
    public List<String> unserved() {
        synchronized (unserved) {
            return new ArrayList<>(unserved);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        Call call = new Call(request);
        calls.add(call);
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            boolean ticker = call.path.startsWith(TICKER_SOCKET_PATH);
            return new MockResponse().withWebSocketUpgrade(ticker ? sockets.ticker : sockets.quotes);
        }
        if (call.path.startsWith(IMAGES)) {
            return image(call.path.substring(IMAGES.length()));
        }
        if (call.path.startsWith(DOWNLOADS) && call.path.endsWith(".apk")) {
            return appPackage();
        }
        Routes.Route route = routes.find(call.path);
        if (route == null) {
            unserved.add(call.path);
            System.err.println("[stand-in server] no route for " + call);
            return json(404, Answer.notFound("Path " + call.path));
        }
        try {
            return json(200, route.answer(call));
        } catch (RuntimeException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            System.err.println("[stand-in server] " + call + " failed: " + trace);
            return json(500, Answer.fail(500, String.valueOf(e)));
        }
    }

    /** The pictures of the data set (ads, banners) under img/, as the data names them. */
    private static MockResponse image(String name) {
        File file = new File(DataSet.folder(), IMAGES + name);
        if (name.contains("..") || !file.isFile()) {
            return json(404, Answer.notFound("Image " + name));
        }
        try {
            return new MockResponse()
                    .setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return json(500, Answer.fail(500, String.valueOf(e)));
        }
    }

    /** An app package: a zip's signature, then filler up to the package size. */
    private static MockResponse appPackage() {
        byte[] body = new byte[PACKAGE_SIZE];
        body[0] = 'P';
        body[1] = 'K';
        body[2] = 3;
        body[3] = 4;
        return new MockResponse()
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(body));
    }

    private static MockResponse json(int status, JsonObject body) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(body.toString());
    }
}
