/*
 * Tests the static helpers of Net against an embedded HttpServer that is started once before all
 * tests and stopped after them. Each served path answers with a fixed status and body. The shared
 * handlers store each request body in lastRequest, so a test checks what a call posted by reading
 * it right after that call. Downloaded files go into a temporary folder made fresh for each test.
 */
package com.fennorix.CIL.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/**
 * The handlers below stand in for the game's web server and its time service, on 127.0.0.1 port 80;
 * src/test/resources/hosts points the time service's host name there.
 */
public class NetTest {

    private static final String BASE = "http://127.0.0.1";
    /**
     * Read once at class load; the time path serves it as decimal text, and the network time must
     * equal it exactly.
     */
    private static final long NOW = System.currentTimeMillis();
    /**
     * Filled with the byte 7 when the server starts; its 3000 bytes are the total the download
     * progress test expects to see reported.
     */
    private static final byte[] ASSET = new byte[3000];
    private static HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private static volatile byte[] lastRequest;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws IOException {
        Arrays.fill(ASSET, (byte) 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        serve("/offlinegame_web/time/time_api.php", 200, String.valueOf(NOW).getBytes());
        serve("/text", 200, "first\nsecond".getBytes());
        serve("/fail", 500, "down".getBytes());
        serve("/json", 200, "{\"name\":\"hero\",\"score\":\"7\"}".getBytes());
        serve("/wrapped", 200, "callback({\"name\":\"hero\"});".getBytes());
        serve("/zip", 200, zip("{\"Array\":[1,2]}".getBytes()));
        serve("/asset", 200, ASSET);
        // Declares a 3000-byte body but writes only 1000 before closing, so the client sees the
        // stream end short of the declared length.
        server.createContext("/cut", exchange -> {
            exchange.sendResponseHeaders(200, ASSET.length);
            exchange.getResponseBody().write(ASSET, 0, 1000);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Each handler reads the whole request body before replying. A body length of 0 would make
     * sendResponseHeaders use chunked encoding, but every body served here is non-empty, so each
     * reply has a fixed length.
     */
    private static void serve(String path, final int status, final byte[] body) {
        server.createContext(path, exchange -> {
            lastRequest = readAll(exchange.getRequestBody());
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static byte[] zip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DeflaterOutputStream zip = new DeflaterOutputStream(out);
        zip.write(data);
        // Closing finishes the deflate stream; without it the buffered data and the zlib trailer
        // would be missing from the bytes.
        zip.close();
        return out.toByteArray();
    }

    private static ArrayList<String> keys(String... keys) {
        return new ArrayList<String>(Arrays.asList(keys));
    }

    private static ArrayList<NameValuePair> form() {
        return new ArrayList<NameValuePair>(Arrays.asList(new BasicNameValuePair("id", "1")));
    }

    @Test
    public void networkTimeIsTheTimeServiceAnswer() {
        assertEquals(NOW, Net.getNetworkTime());
    }

    @Test
    public void responseContentJoinsLinesAndIsNullOnError() {
        // Lines are joined with no separator, so first and second become firstsecond.
        assertEquals("firstsecond", Net.getUrlResponseContent(BASE + "/text").toString());
        // No context matches /missing, so the server answers 404 and the result is null.
        assertNull(Net.getUrlResponseContent(BASE + "/missing"));
    }

    @Test
    public void postDataSendsTheFormPlainOrZippedAndCallsBack() throws IOException {
        final List<Object> got = new ArrayList<Object>();
        // Each callback appends its status and value, so got holds pairs in call order.
        Net.NetResponse callback = (status, value) -> got.addAll(Arrays.asList(status, value));
        HashMap<String, String> params = new HashMap<String, String>();
        // The space checks form encoding: it must arrive as a plus sign.
        params.put("player", "a b");

        Net.postData(BASE + "/json", params, callback, false);
        assertEquals("player=a+b", new String(lastRequest));
        Net.postData(BASE + "/json", params, callback, true);
        // With zipping on, the posted form is deflated, and inflating the recorded request
        // recovers the same text.
        assertEquals("player=a+b", new String(readAll(new InflaterInputStream(new ByteArrayInputStream(lastRequest)))));
        Net.postData(BASE + "/fail", params, callback, false);

        String json = "{\"name\":\"hero\",\"score\":\"7\"}";
        // Both successful posts pass the raw response text; the 500 reply yields the failure
        // status with the code in the message.
        assertEquals(Arrays.asList(Net.NetResponse.RESPONSE_OK, json, Net.NetResponse.RESPONSE_OK, json,
                Net.NetResponse.RESPONSE_FAILED, "post failed, httpStatusCode=500"), got);
    }

    @Test
    public void postUrlReadsTheListedKeys() {
        HashMap<String, Object> map = Net.postUrl(form(), BASE + "/json", keys("name", "score"));
        assertEquals("hero", map.get("name"));
        assertEquals("7", map.get("score"));
        assertEquals("id=1", new String(lastRequest));
        // One listed key absent from the response is enough for the result to carry an error
        // entry.
        assertTrue(Net.postUrl(form(), BASE + "/json", keys("name", "level")).containsKey("error"));
    }

    @Test
    public void postUrlJsonObjFindsJsonInsideOtherText() {
        // The body wraps the object in other text, as in callback({...});, and the object must
        // still be found.
        assertEquals("hero", Net.postUrlJsonObj(form(), BASE + "/wrapped", keys("name"), 1000).get("name"));
        assertTrue(Net.postUrlJsonObj(form(), BASE + "/text", keys("name"), 0).containsKey("error"));
    }

    @Test
    public void postUrlJsonInflatesAndReturnsTheArrayMemberOrTheObject() {
        // The zipped body is inflated and its Array member returned; the unzipped object has no
        // such member, so the object itself comes back.
        assertEquals("[1,2]", ((JSONArray) Net.postUrlJSON(BASE + "/zip", 0, true)).toString());
        assertEquals("hero", ((JSONObject) Net.postUrlJSON(BASE + "/json", 0, false)).getString("name"));
    }

    @Test
    public void postUrlTextEndsEachLineOrTellsTheFailure() throws IOException {
        // Unlike getUrlResponseContent, every line, the last one included, gets a trailing
        // newline.
        assertEquals("first\nsecond\n", Net.postUrl(BASE + "/text"));
        // Binding port 0 takes a free port; closing it leaves a port with no listener, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertTrue(Net.postUrl(BASE + ":" + closed.getLocalPort() + "/text").startsWith("Fail to establish http connection!"));
    }

    @Test
    public void streamPostReadsTheBodyOrIsNull() throws IOException {
        assertTrue(Arrays.equals(ASSET, readAll(Net.streamPost(BASE + "/asset"))));
        assertNull(Net.streamPost(BASE + "/missing"));
    }

    @Test
    public void analysisJsonReadsKeysOrGivesError() {
        assertEquals("hero", Net.analysisJSON("{\"name\":\"hero\"}", keys("name")).get("name"));
        assertTrue(Net.analysisJSON("not json", keys("name")).containsKey("error"));
    }

    @Test
    public void downloadFileWritesIntoANewFolderOrIsFalse() throws IOException {
        // The folder new does not exist yet, so the download has to create it.
        File local = new File(folder.getRoot(), "new/asset.bin");
        assertTrue(Net.downloadFile(local, BASE + "/asset"));
        assertTrue(Arrays.equals(ASSET, Files.readAllBytes(local.toPath())));
        assertFalse(Net.downloadFile(new File(folder.getRoot(), "missing.bin"), BASE + "/missing"));
    }

    @Test
    public void httpDownloadReportsProgressThenCompletionOrFailure() throws IOException {
        final List<String> events = new ArrayList<String>();
        Net.DownLoadEventHandler handler = new Net.DownLoadEventHandler() {
            public void downloadProgress(int progress, int total) {
                events.add(progress + "/" + total);
            }

            public void downloadComplete(File file) {
                events.add("complete " + file.getName());
            }

            public void downloadFailed(String reason) {
                events.add("failed");
            }
        };
        File file = new File(folder.getRoot(), "dl/asset.bin");
        assertTrue(Net.httpDownload(BASE + "/asset", file, handler));
        // Only the last two events are checked, because the number of progress events before them
        // depends on how the body arrives; the final one must show 3000 of 3000.
        assertEquals(Arrays.asList("3000/3000", "complete asset.bin"), events.subList(events.size() - 2, events.size()));
        assertTrue(Arrays.equals(ASSET, Files.readAllBytes(file.toPath())));

        events.clear();
        // An unparsable URL fails before any progress, giving exactly one failed event.
        assertFalse(Net.httpDownload("no url", file, handler));
        assertEquals(Arrays.asList("failed"), events);

        // The cut body ends at 1000 of 3000 bytes, and progress events may come before the
        // failure, so only the last event is checked.
        assertFalse(Net.httpDownload(BASE + "/cut", file, handler));
        assertEquals("failed", events.get(events.size() - 1));
    }

    @Test
    public void fileNameFromUrlIsTheLastPathPart() {
        // The query string is dropped and only the last path part is kept.
        assertEquals("hero.png", Net.getFileNameFromUrl("http://127.0.0.1/img/hero.png?v=2"));
        assertNull(Net.getFileNameFromUrl("no url"));
    }
}
