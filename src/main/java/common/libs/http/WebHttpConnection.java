/*
 * Turns a WebHelper into an OkHttp request and sends it asynchronously, reporting the outcome
 * through the helper's ICallBackJson. prepareRequest must run before excuteRequest because it
 * fills the inherited request field. It builds the URL from the helper and picks GET or POST. When
 * a TokenInfo is present, it adds the token both as a "token" header and as a cookie in the
 * client's cookie jar. getResponseBody picks the POST body: JSON, then multipart, then a
 * URL-encoded form. excuteRequest only enqueues the call, and the results arrive later on an
 * OkHttp callback thread.
 */
package common.libs.http;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import common.libs.bean.TokenInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OKHTTP网络请求框架
 */
public class WebHttpConnection extends BaseRequest {

    /**
     * Supplies the URL, method, body parameters, callback and msgFlag for this connection.
     */
    private WebHelper curWebHelper;
    /**
     * Optional; when it is null, no token header or cookie is added.
     */
    private TokenInfo tokenInfo;

    public WebHttpConnection(WebHelper curWebHelper) {
        this.curWebHelper = curWebHelper;
    }

    public WebHttpConnection(WebHelper curWebHelper, TokenInfo tokenInfo) {
        this.curWebHelper = curWebHelper;
        this.tokenInfo = tokenInfo;
    }

    private RequestBody getResponseBody() {
        if (curWebHelper.isJsonTypeFlag()) {
            // A HashMap is used, so duplicate keys keep the last value ([id=1, id=2] gives
            // {"id":"2"}) and parameter order is not kept. Values come from getValue, so a null
            // value is sent as "".
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < curWebHelper.getWebBodyParamList().size(); i++) {
                WebParam tmpWebParam = curWebHelper.getWebBodyParamList().get(i);
                map.put(tmpWebParam.getKey(), tmpWebParam.getValue());
            }
            JSONObject jsonObject = new JSONObject();
            Log.d("WebHttpConnection", "网络请求提交的json格式 = " + map.toString());
            jsonObject.putAll(map);
            return RequestBody.Companion.create(jsonObject.toJSONString(), MediaType.parse("application/json; charset=utf-8"));
        } else if (curWebHelper.isFileTypeFlag()) {
            // A parameter with a file becomes a file part named after the file, with no media
            // type. Any other parameter becomes a text field. With no parameters at all, OkHttp's
            // build() throws because a multipart body needs at least one part.
            MultipartBody.Builder build = new MultipartBody.Builder();
            build.setType(MultipartBody.FORM);
            if (curWebHelper.getWebBodyParamList() != null) {
                for (int i = 0; i < curWebHelper.getWebBodyParamList().size(); i++) {
                    WebParam tmpWebParam = curWebHelper.getWebBodyParamList().get(i);
                    if (tmpWebParam.getSubFile() != null) {
                        build.addFormDataPart(tmpWebParam.getKey(),
                                tmpWebParam.getSubFile().getName(),
                                RequestBody.create(null, tmpWebParam.getSubFile()));
                    } else {
                        build.addFormDataPart(tmpWebParam.getKey(), tmpWebParam.getValue());
                    }
                }
            }
            return build.build();
        } else {
            // URL-encoded form: every parameter is added as a key/value pair, and an empty list
            // gives an empty form body.
            FormBody.Builder formBody = new FormBody.Builder();
            if (curWebHelper.getWebBodyParamList() != null) {
                for (int i = 0; i < curWebHelper.getWebBodyParamList().size(); i++) {
                    WebParam tmpWebParam = curWebHelper.getWebBodyParamList().get(i);
                    formBody.add(tmpWebParam.getKey(), tmpWebParam.getValue());
                }
            }
            return formBody.build();
        }
    }


    @Override
    public void prepareRequest() {
        // The URL is built once and reused for the request and the cookie. If the service address
        // is empty, the path has no scheme and Request.Builder.url throws
        // IllegalArgumentException.
        String webPath = curWebHelper.getWebUrlPath();
        Log.d("WebHttpConnection", "网络请求url = " + webPath);
        //该部分网络请求时可增加其它所需的header信息
        if (tokenInfo != null) {
            switch (curWebHelper.getMethod()) {
                case POST:
                    request = new Request.Builder().url(webPath)
                            .addHeader("token", tokenInfo.getToken())
                            .post(getResponseBody()).build();
                    break;
                case GET:
                    request = new Request.Builder().url(webPath)
                            .addHeader("token", tokenInfo.getToken())
                            .get().build();
                    break;

            }
            // Loads the cookies already held for this URL, appends a "token" cookie for the URL's
            // host, and saves the list back to the jar. Later calls through the same client can
            // then send the token as a cookie too.
            List<Cookie> cookies = okHttpClient.cookieJar().loadForRequest(HttpUrl.get(webPath));
            cookies.add(new Cookie.Builder().name("token").value(tokenInfo.getToken()).domain(HttpUrl.get(webPath).host()).build());
            okHttpClient.cookieJar().saveFromResponse(HttpUrl.get(webPath), cookies);
        } else {
            switch (curWebHelper.getMethod()) {
                case POST:
                    request = new Request.Builder().url(webPath).post(getResponseBody()).build();
                    break;
                case GET:
                    request = new Request.Builder().url(webPath).get().build();
                    break;

            }
        }
    }

    @Override
    public Response excuteRequest() throws Throwable {
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread, not
        // the caller's.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure, timeout or cancellation: error is reported first and then
                // finish, and only when a callback is set.
                if (curWebHelper.getiCallBackJson() != null) {
                    curWebHelper.getiCallBackJson().requestJsonOnError(curWebHelper);
                    curWebHelper.getiCallBackJson().requestJsonOnFinish(curWebHelper.getMsgFlag());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success, so other 2xx codes such as 204 go to the
                // error path.
                if (response.code() == 200) {
                    // string() reads the whole body into memory and closes it, so the response
                    // needs no separate close on this path.
                    String result = response.body().string();
                    if (curWebHelper.getiCallBackJson() != null) {
                        curWebHelper.getiCallBackJson().requestJsonOnSucceed(curWebHelper, result, curWebHelper.getMsgFlag());
                        curWebHelper.getiCallBackJson().requestJsonOnFinish(curWebHelper.getMsgFlag());
                    }
                } else {
                    // Non-200 responses are closed without reading the body; the callback gets
                    // only the helper, not the status code.
                    response.close();
                    if (curWebHelper.getiCallBackJson() != null) {
                        curWebHelper.getiCallBackJson().requestJsonOnError(curWebHelper);
                        curWebHelper.getiCallBackJson().requestJsonOnFinish(curWebHelper.getMsgFlag());
                    }
                }
            }
        });
        // Returns the inherited response field immediately, without waiting for the enqueued call
        // to finish.
        return response;
    }
}
