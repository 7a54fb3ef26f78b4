/*
 * Starts a MockWebServer before each test and points ApiClient at it; ApiClient builds a new
 * Retrofit whenever baseUrl changes. The shared session and notice are also reset. Tests register
 * a fixed body for each path with reply, start MainActivity signed in, and then read back posted
 * forms with sent or wait for UI changes with waitFor. Both helpers keep running the main looper,
 * because Retrofit callbacks are posted to it.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.ApiClient;
import app.common.NoticeRecord;
import app.common.UserSession;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app against a MockWebServer that answers each path as the backend does, and helps read
 * the forms the app sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Uses the key names of UserSession's fields so Gson can fill them: "key1" is the password
     * that the app sends as key, and otp is empty.
     */
    public static final String USER = "{\"username\":\"pinuser\",\"password\":\"key1\",\"name\":\"Pin User\","
            + "\"mobile\":\"01711111111\",\"email\":\"pin@example.com\",\"balance\":\"5000\",\"custype\":\"Dealer\","
            + "\"de_pin\":\"1234\",\"enable_otp\":\"3\",\"otp\":\"\"}";

    protected MockWebServer server;
    /**
     * Holds one reply per path. The dispatcher reads it from the server's thread, so replies
     * should be set before the request that needs them.
     */
    protected final Map<String, MockResponse> replies = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply = replies.get(request.getPath());
                // A path with no registered reply gets 404, for example "/api/other.php" when only
                // myprofile.php was set.
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // server.url("/") gives the server's root URL with a trailing slash, which Retrofit needs
        // for a base URL.
        ApiClient.baseUrl = server.url("/").toString();
        UserSession.setInstance(new UserSession());
        // setNotice replaces the static instance, so the NoticeRecord it is called on is thrown
        // away.
        new NoticeRecord().setNotice(new NoticeRecord());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Answers path (as "/api/x.php") with body and status 200. */
    protected void reply(String path, String body) {
        // Calling it again for the same path replaces the reply, and every later request to that
        // path gets the same body.
        replies.put(path, new MockResponse().setBody(body));
    }

    /** Signs the PIN user in as login.php would, without the login screen. */
    protected UserSession signIn() {
        UserSession session = new Gson().fromJson(USER, UserSession.class);
        UserSession.setInstance(session);
        return session;
    }

    protected MainActivity startMain() {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The next request the app sent to path, with its form fields; fails after five seconds. */
    protected Map<String, String> sent(String path) throws Exception {
        // Gives up after five seconds and then throws an AssertionError.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Polls every 50 ms and runs the looper between polls. Requests to other paths are
            // taken from the queue and dropped, so only a later request can match.
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            idle();
            if (request != null && request.getPath().equals(path)) {
                Map<String, String> form = new HashMap<>();
                for (String pair : request.getBody().readUtf8().split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                    }
                }
                return form;
            }
        }
        throw new AssertionError("nothing sent to " + path);
    }

    /** Runs the main looper until condition holds, as replies arrive from the server's thread. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // Fails the test once five seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    protected void idle() {
        // Runs every task queued on the main looper, including Retrofit callbacks and dialog or
        // fragment work posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
