/*
 * Sends HTTP requests on a pool thread, after first turning any pending image parameters into
 * Base64 values. startWebConn checks connectivity, starts one compression task per image still in
 * state -1 and polls every 50 ms until each image is done. It then builds a WebHttpConnection with
 * the shared token and executes it. Being offline or having an empty compression result ends in
 * the helper's requestJsonOnError callback instead of a request.
 */
package common.libs.utils;

import android.text.TextUtils;

import common.libs.BaseApplication;
import common.libs.bean.ImgBase64Helper;
import common.libs.bean.TokenInfo;
import common.libs.http.WebHelper;
import common.libs.http.WebHttpConnection;
import common.libs.http.WebParam;
import common.libs.service.NetWorkService;
import common.libs.thread.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;

public class WebConnUtils {
    /**
     * Shared by every request; it is read when each connection is built, so a token set by
     * updateTokenInfo applies only to requests that reach that point later.
     */
    private static TokenInfo tokenInfo;

    public static void updateTokenInfo(TokenInfo tokenInfo) {
        WebConnUtils.tokenInfo = tokenInfo;
    }

    public static void startWebConn(final WebHelper curWebHelper) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // NetWorkService availability and BaseApplication.ALLOW_NETWORK must both hold;
                // otherwise only the error callback runs, and no compression is started.
                if (NetWorkService.isAvailable() && BaseApplication.ALLOW_NETWORK) {
                    List<WebParam> webBodyParamList = curWebHelper.getWebBodyParamList();

                    // Holds only the images this call started, so helpers already in another state
                    // are not waited on.
                    List<ImgBase64Helper> imgBase64HelperList = new ArrayList<ImgBase64Helper>();

                    if (webBodyParamList != null && webBodyParamList.size() > 0) {
                        for (int i = 0; i < webBodyParamList.size(); i++) {
                            final WebParam webParam = webBodyParamList.get(i);
                            final ImgBase64Helper tempImgBase64Helper = webParam.getImgBase64Helper();

                            // compress state -1: compression not started yet
                            if (tempImgBase64Helper != null && tempImgBase64Helper.getCompressState() == -1) {
                                imgBase64HelperList.add(tempImgBase64Helper);

                                // Each image compresses in its own pool task, concurrently with
                                // the others, while this task waits in the loop below.
                                ThreadPoolUtils.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapUtils.startUpLoadBase64Img(tempImgBase64Helper);
                                        webParam.setValue(tempImgBase64Helper.getBase64Value());
                                        // Done only once the parameter holds the encoded value.
                                        tempImgBase64Helper.setCompressState(1);
                                    }
                                });
                            }
                        }
                    }

                    if (imgBase64HelperList.size() > 0) {
                        // wait until every image has finished compressing (state 1)
                        while (true) {
                            boolean isAllImgPress = true;

                            // The scan stops at the first unfinished image, so a failed image
                            // further along is caught only on a later pass.
                            for (int i = 0; i < imgBase64HelperList.size(); i++) {
                                // Finished with an empty value counts as failure: the user is told,
                                // the request is dropped and the error callback fires.
                                if (imgBase64HelperList.get(i).getCompressState() == 1 && TextUtils.isEmpty(imgBase64HelperList.get(i).getBase64Value())) {
                                    ToastUtils.showToast(BaseApplication.topActivity, "图片压缩失败");
                                    if (curWebHelper.getiCallBackJson() != null) {
                                        curWebHelper.getiCallBackJson().requestJsonOnError(curWebHelper);
                                    }
                                    return;
                                }

                                // Any state other than 1, including -1 before its task has begun,
                                // counts as still running.
                                if (imgBase64HelperList.get(i).getCompressState() != 1) {
                                    isAllImgPress = false;
                                    break;
                                }
                            }

                            if (isAllImgPress) {
                                break;
                            } else {
                                try {
                                    // With a 50 ms poll, images that need 120 ms in total are seen
                                    // as finished on roughly the third pass.
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // prepareRequest runs after every image parameter holds its Base64 value, so
                    // the body is built from the encoded values.
                    WebHttpConnection webHttpConnection = new WebHttpConnection(curWebHelper, tokenInfo);
                    webHttpConnection.prepareRequest();
                    try {
                        // A Throwable while executing is only printed; this method does not call
                        // the error callback for it.
                        webHttpConnection.excuteRequest();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    // The null check on curWebHelper applies only here; the online path above
                    // dereferences it directly.
                    if (curWebHelper != null && curWebHelper.getiCallBackJson() != null) {
                        curWebHelper.getiCallBackJson().requestJsonOnError(curWebHelper);
                    }
                }
            }
        });
    }
}
