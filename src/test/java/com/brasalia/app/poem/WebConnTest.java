/*
 * Tests the network helper against a local MockWebServer. WebConnUtils.startWebConn sends a
 * WebHelper's request, and the reply or failure reaches the helper's ICallBackJson. The recorder
 * callback appends each event to calls as text, so a test can compare the whole sequence. waitFor
 * runs the app in 50 ms steps until the expected events arrive. The tests cover query strings,
 * form, JSON and multipart bodies, the token header and cookie, images sent as base64 JPEG,
 * failures, and a real ReportActivity subclass that receives parsed beans.
 */
package com.brasalia.app.poem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.brasalia.app.poem.activity.ReportActivity;
import com.brasalia.app.poem.bean.BaseBean;
import com.brasalia.app.poem.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import common.libs.BaseApplication;
import common.libs.bean.ImgBase64Helper;
import common.libs.bean.TokenInfo;
import common.libs.http.ICallBackJson;
import common.libs.http.WebHelper;
import common.libs.http.WebParam;
import common.libs.utils.SPUtils;
import common.libs.utils.WebConnUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebConnTest extends AppTest {
    private MockWebServer server;
    /**
     * Synchronized, because entries may be added while the test is reading the list.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * succeed records the flag and the raw body, finish records the flag, and start and error
     * record only their names.
     */
    private final ICallBackJson recorder = new ICallBackJson() {
        public void requestJsonOnStart(int msgFlag) {
            calls.add("start");
        }

        public void requestJsonOnSucceed(WebHelper curWebHelper, String result, int msgFlag) {
            calls.add("succeed " + msgFlag + " " + result);
        }

        public void requestJsonOnError(WebHelper curWebHelper) {
            calls.add("error");
        }

        public void requestJsonOnFinish(int msgFlag) {
            calls.add("finish " + msgFlag);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, listening on a free local port.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        // The token and ALLOW_NETWORK are static, so they are reset here to keep them from leaking
        // into later tests.
        WebConnUtils.updateTokenInfo(null);
        BaseApplication.ALLOW_NETWORK = true;
        server.shutdown();
    }

    /** A request to this machine's test server, which the helper's base address points at. */
    private WebHelper helper(WebHelper.WebMethod method, WebParam... bodyParams) {
        // The server root is the base and poem/list the path, so requests arrive at /poem/list.
        // Flag 7 shows up in the recorded strings, which proves the flag is passed through.
        WebHelper helper = new WebHelper(server.url("/").toString(), "poem/list", method);
        helper.setWebBodyParamList(new ArrayList<>(Arrays.asList(bodyParams)));
        helper.setiCallBackJson(recorder);
        helper.setMsgFlag(7);
        return helper;
    }

    private RecordedRequest send(WebHelper helper) throws InterruptedException {
        WebConnUtils.startWebConn(helper);
        // Waits up to 5 seconds for the request to arrive; null means nothing was sent.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    private void waitFor(BooleanSupplier condition) {
        // Up to 100 steps of 50 ms, about 5 seconds of app time, before the final assert fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            host.run(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aGetReachesItsPathAndQueryAndTheReplyReachesTheCallback() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"好\"}"));
        WebHelper helper = helper(WebHelper.WebMethod.GET);
        helper.setWebUrlParamList(Arrays.asList(new WebParam("author", "李 白"), new WebParam("page", "1")));
        RecordedRequest request = send(helper);
        assertEquals("GET", request.getMethod());
        // The query is UTF-8 URL-encoded with the space sent as +, and the parameters keep their
        // order.
        assertEquals("/poem/list?author=%E6%9D%8E+%E7%99%BD&page=1", request.getPath());
        waitFor(() -> calls.size() == 2);
        // Exactly success then finish: requestJsonOnStart is never among the calls.
        assertEquals(Arrays.asList("succeed 7 {\"code\":200,\"msg\":\"好\"}", "finish 7"), calls);
    }

    @Test
    public void postsSendFormJsonAndMultipartBodies() throws Exception {
        WebParam[] params = {new WebParam("title", "春晓"), new WebParam("author", "孟 浩然")};
        RecordedRequest form = send(helper(WebHelper.WebMethod.POST, params));
        assertEquals("POST", form.getMethod());
        assertEquals("application/x-www-form-urlencoded", form.getHeader("Content-Type"));
        // Decoding gives back both parameters in order, with the space kept.
        assertEquals("title=春晓&author=孟 浩然", URLDecoder.decode(form.getBody().readUtf8(), "UTF-8"));

        WebHelper json = helper(WebHelper.WebMethod.POST, params);
        // The body is JSON although the file flag is also set, so the JSON flag takes precedence.
        json.setJsonTypeFlag(true);
        json.setFileTypeFlag(true);
        RecordedRequest jsonRequest = send(json);
        assertEquals("application/json; charset=utf-8", jsonRequest.getHeader("Content-Type"));
        JSONObject body = JSONObject.parseObject(jsonRequest.getBody().readUtf8());
        assertEquals("春晓", body.getString("title"));
        assertEquals("孟 浩然", body.getString("author"));

        File file = new File(app.getCacheDir(), "poem.txt");
        Files.write(file.toPath(), "床前明月光".getBytes(StandardCharsets.UTF_8));
        // A File parameter plus the file flag makes a multipart body. Each part states its byte
        // length: 6 for the two-character title and 15 for the five-character file, at 3 UTF-8
        // bytes per character.
        WebHelper multipart = helper(WebHelper.WebMethod.POST, params[0], new WebParam("file", file));
        multipart.setFileTypeFlag(true);
        RecordedRequest multipartRequest = send(multipart);
        assertTrue(multipartRequest.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        String parts = multipartRequest.getBody().readUtf8();
        assertTrue(parts.contains("name=\"title\"\r\nContent-Length: 6\r\n\r\n春晓\r\n"));
        assertTrue(parts.contains("name=\"file\"; filename=\"poem.txt\"\r\nContent-Length: 15\r\n\r\n床前明月光\r\n"));
    }

    @Test
    public void aTokenGoesAsHeaderAndAsTheHostsOnlyTokenCookie() throws Exception {
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setToken("first");
        WebConnUtils.updateTokenInfo(tokenInfo);
        RecordedRequest request = send(helper(WebHelper.WebMethod.GET));
        assertEquals("first", request.getHeader("token"));
        assertEquals("token=first", request.getHeader("Cookie"));

        TokenInfo renewed = new TokenInfo();
        renewed.setToken("second");
        WebConnUtils.updateTokenInfo(renewed);
        request = send(helper(WebHelper.WebMethod.POST));
        assertEquals("second", request.getHeader("token"));
        assertEquals("token=second", request.getHeader("Cookie"));
    }

    @Test
    public void anImageGoesAsBase64OfItsJpegAndAMissingOneSendsNothingButTheError() throws Exception {
        // A 40 by 20 red PNG is written to disk and then sent through ImgBase64Helper.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File image = new File(app.getCacheDir(), "poem.png");
        try (OutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecordedRequest request = send(helper(WebHelper.WebMethod.POST, new WebParam("img", new ImgBase64Helper(image.getPath()))));
        // The form value after img= is base64. Its bytes start with the JPEG marker 0xFF 0xD8, so
        // the PNG was re-encoded, and the check below shows the size was kept.
        String value = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8").substring("img=".length());
        byte[] jpeg = Base64.decode(value, Base64.DEFAULT);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(40, sent.getWidth());
        assertEquals(20, sent.getHeight());

        // The missing-image case runs with the app launched, and its outcome is read from the
        // toast.
        host.launch();
        calls.clear();
        WebConnUtils.startWebConn(helper(WebHelper.WebMethod.POST, new WebParam("img", new ImgBase64Helper("/no/such/poem.png"))));
        waitFor(() -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        // No request reaches the server within 300 ms, and only error is recorded, without finish.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertEquals(List.of("error"), calls);
    }

    @Test
    public void aFailedStatusOrNoNetworkCallsTheErrorCallback() throws Exception {
        // A 500 status counts as failure even with a valid body, giving error and then finish.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":200}"));
        send(helper(WebHelper.WebMethod.GET));
        waitFor(() -> calls.size() == 2);
        assertEquals(Arrays.asList("error", "finish 7"), calls);

        calls.clear();
        // With ALLOW_NETWORK off, only error is called.
        BaseApplication.ALLOW_NETWORK = false;
        WebConnUtils.startWebConn(helper(WebHelper.WebMethod.GET));
        waitFor(() -> calls.size() == 1);
        assertEquals(List.of("error"), calls);

        calls.clear();
        BaseApplication.ALLOW_NETWORK = true;
        // With no active network, only error is called. The request count of 1 shows that neither
        // of the last two attempts reached the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebConnUtils.startWebConn(helper(WebHelper.WebMethod.GET));
        waitFor(() -> calls.size() == 1);
        assertEquals(List.of("error"), calls);
        assertEquals(1, server.getRequestCount());
    }

    /** A real screen of the app, which records what reaches its callJsonBack. */
    public static class ReportScreen extends ReportActivity {
        /**
         * Volatile, so the value set in callJsonBack is seen by the lambda polling it in waitFor.
         */
        volatile BaseBean baseBean;

        @Override
        public void callJsonBack(int webFlag, BaseBean baseBean, String strJson) {
            this.baseBean = baseBean;
        }
    }

    @Test
    public void aScreenGetsTheBeanTheMessageOrTheLoginCleared() throws Exception {
        // setup takes the screen through create, start and resume.
        ReportScreen screen = Robolectric.buildActivity(ReportScreen.class).setup().get();
        WebHelper helper = helper(WebHelper.WebMethod.GET);
        helper.setiCallBackJson(screen);

        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"诗词\"}"));
        send(helper);
        waitFor(() -> screen.baseBean != null);
        // Code 200 hands the parsed bean, with its msg, to callJsonBack.
        assertEquals("诗词", screen.baseBean.getMsg());

        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"服务繁忙\"}"));
        // Code 500 shows its msg as a toast.
        send(helper);
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));

        SPUtils.put(app, "IS_LOGIN_FLAG", true);
        SPUtils.put(app, "LAST_LOGIN_TOKEN", "first");
        SPUtils.put(app, "WX_OPENID", "openid");
        // Code 401 with a stored login clears the login flag, the token and the openid, finishes
        // the screen and opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"请重新登录\"}"));
        send(helper);
        waitFor(screen::isFinishing);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!UserInfoUtils.isUserLogin(app));
        assertEquals("", SPUtils.get(app, "LAST_LOGIN_TOKEN", ""));
        assertEquals("", SPUtils.get(app, "WX_OPENID", ""));
        assertTrue(host.top() instanceof MainActivity);
        // Masking the flags makes the check look at CLEAR_TOP alone.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, host.top().getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
