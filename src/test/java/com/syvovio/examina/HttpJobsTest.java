/*
 * Tests the app's HTTP jobs against an in-process loopback HttpServer that records every request
 * and answers by path. "/big" returns BIG bytes of a repeating pattern, "/missing" returns 404
 * with a short text, and any other path returns 200 with "ok". Each test points a job at url(),
 * triggers it, and polls with await until the callback or log line appears; only then does it
 * inspect the recorded requests. The download tests share the static Caller module, which
 * startService resets and registers before any job is submitted, so Caller.done counts completions
 * in the order they arrive within one test.
 */
package com.syvovio.examina;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** HTTP jobs against a loopback server: loggingapiclient's error report and largefilehttputilsservice's downloads. */
public class HttpJobsTest extends AppTestBase {
    /**
     * Large enough that the download spans many reads. Byte i holds i*31 truncated to a byte, so
     * byte 12345 is checked against (byte) (12345 * 31).
     */
    static final int BIG = 300_000;
    HttpServer server;
    /**
     * Synchronized because the server's handler thread appends while the test thread reads.
     * Entries keep request order, so index 0 is the first request the test caused.
     */
    final List<String[]> requests = Collections.synchronizedList(new ArrayList<>()); // method, URI, content type, authorization, body

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, so url() must read the real port back from the
        // server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String p = x.getRequestURI().getPath();
            // The body is read in full before answering, so a POSTed JSON body is captured on any
            // path. An absent header is stored as null, which the credentials check relies on.
            requests.add(new String[] {x.getRequestMethod(), x.getRequestURI().toString(), x.getRequestHeaders().getFirst("Content-Type"),
                    x.getRequestHeaders().getFirst("Authorization"), new String(x.getRequestBody().readAllBytes(), "UTF-8")});
            // Only "/big" gets the patterned buffer filled by the loop below; the other paths send
            // their short text as bytes.
            byte[] out = p.equals("/big") ? new byte[BIG] : (p.equals("/missing") ? "no such file" : "ok").getBytes();
            for (int i = 0; p.equals("/big") && i < BIG; i++)
                out[i] = (byte) (i * 31);
            // The length is fixed to out.length, and only "/missing" answers 404.
            x.sendResponseHeaders(p.equals("/missing") ? 404 : 200, out.length);
            x.getResponseBody().write(out);
            x.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // Stops at once without waiting for open exchanges; each test gets a fresh server on a new
        // port.
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** OkHttp answers on its own threads and posts to the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 15 seconds, running idle(10) each round so callbacks posted to the main
        // looper are delivered, then sleeping 10 ms. The final assertTrue checks once more, so a
        // condition met right at the deadline still passes.
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; idle(10))
            Thread.sleep(10);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** No app opens a link from the web view: OverrideUrl's error goes to the API URL as JSON, the answer comes back as JobDone. */
    @Test
    public void errorReportIsPostedToTheApi() throws Exception {
        mainapp m = startMain().get();
        configurationmanager._apiurl = url("/api");
        // With this set, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which is the error the report must carry.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.webkit.WebView wv = m._webview1.getObject();
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://t.me/examina"));
        // The test holds no handle on the job, so its completion is seen only through the B4A log
        // tag.
        await(() -> ShadowLog.getLogsForTag("B4A").toString().contains("ErrorHttpJob: ok"));
        String[] r = requests.get(0);
        assertEquals("POST", r[0]);
        // The t parameter must be exactly 13 digits wide.
        assertTrue(r[1], r[1].matches("/api\\?t=\\d{13}"));
        assertTrue(r[2], r[2].startsWith("application/json"));
        JSONObject e = new JSONObject(r[4]).getJSONObject("e"), error = e.getJSONObject("error");
        assertEquals("MainApp", error.getString("componentName"));
        assertEquals("Handle_WebView_OverrideUrl - OpenBrowser()", error.getString("functionName"));
        assertTrue(error.getString("error"), error.getString("error").contains("ActivityNotFoundException"));
        assertEquals("https://t.me/examina", error.getJSONObject("additionalInfo").getString("OpenedUrl"));
        assertEquals("b4x", e.getJSONObject("others").getString("errorLocation"));
        // Both sides are parsed and printed by the same JSON library, so key order and formatting
        // match.
        assertEquals(new JSONObject(vuesharedstaticdata._getappinfojson(m.activityBA)).toString(),
                e.getJSONObject("others").getJSONObject("phoneData").toString());
    }

    /** A module that submits downloads and takes their JobDone. */
    public static class Caller {
        public static BA processBA;
        public static final List<largefilehttpjob> done = new ArrayList<>();

        /**
         * Records each finished job in completion order.
         */
        public static void _jobdone(largefilehttpjob j) {
            done.add(j);
        }
    }

    /**
     * Initializes the job with Caller before _download so its completion reaches Caller. It
     * attaches a downloadservice._jobtag whose Data.url mirrors the link; the large-download test
     * later reads Total and CountingStream on that tag. _submitjob must come after startService.
     */
    static largefilehttpjob submit(String link, String user, String password) throws Exception {
        largefilehttpjob j = new largefilehttpjob();
        j._initialize(Caller.processBA, "dl", Caller.class);
        j._download(link);
        downloadservice._jobtag tag = new downloadservice._jobtag();
        tag.Initialize();
        tag.Data.url = link;
        j._tag = tag;
        j._username = user;
        j._password = password;
        largefilehttputilsservice._submitjob(j);
        return j;
    }

    static void startService() {
        Caller.done.clear();
        Caller.processBA = new BA(RuntimeEnvironment.getApplication(), null, null, "com.syvovio.examina", Caller.class.getName());
        Caller.processBA.loadHtSubs(Caller.class);
        // The service must be both created and started before jobs are submitted to it.
        Robolectric.buildService(largefilehttputilsservice.class).create().startCommand(0, 0);
    }

    @Test
    public void largeDownloadLandsInTheCache() throws Exception {
        startService();
        largefilehttpjob j = submit(url("/big"), "", "");
        await(() -> Caller.done.size() == 1);
        assertSame(j, Caller.done.get(0));
        assertTrue(j._error, j._success);
        // The first job submitted in this test is expected to land in a cache file named "1".
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1");
        assertEquals(BIG, f.length());
        assertEquals((byte) (12345 * 31), java.nio.file.Files.readAllBytes(f.toPath())[12345]);
        downloadservice._jobtag tag = (downloadservice._jobtag) j._tag;
        // Total and the counting stream both reach the full size, so progress ends complete.
        assertEquals(BIG, tag.Total);
        assertEquals(BIG, tag.CountingStream.getCount());
    }

    /** An HTTP error gives its text, a refused connection fails too; credentials go only when both are set. */
    @Test
    public void failedDownloadsAndCredentials() throws Exception {
        startService();
        // A user name with an empty password must send no Authorization header; requests index 0
        // checks this below.
        largefilehttpjob missing = submit(url("/missing"), "u", "");
        await(() -> Caller.done.size() == 1);
        assertFalse(missing._success);
        assertEquals("no such file", missing._error);
        int closed;
        // Binds a free port and closes it at once, leaving a port nothing listens on, so the next
        // connection is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = s.getLocalPort();
        }
        // This job never reaches the server, so the next recorded request is index 1.
        largefilehttpjob refused = submit("http://127.0.0.1:" + closed + "/big", "", "p");
        await(() -> Caller.done.size() == 2);
        assertFalse(refused._success);
        assertTrue(refused._error, refused._error.contains("ConnectException"));
        // Both credentials are set, so this request carries Basic authorization.
        submit(url("/big"), "u", "p");
        await(() -> Caller.done.size() == 3);
        assertNull(requests.get(0)[3]);
        assertEquals("Basic dTpw", requests.get(1)[3]); // u:p
    }
}
