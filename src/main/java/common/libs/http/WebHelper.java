/*
 * Describes one HTTP request: a base address, a module path, URL, body and header parameter lists,
 * GET or POST, body format flags, a callback and an integer msgFlag that is handed back to that
 * callback. getWebUrlPath joins the normalized base address and the module, drops one trailing
 * slash and appends the URL parameters as a query string with encoded values. WebHttpConnection
 * reads the method, flags, body list and callback from this object when it builds and sends the
 * request. The body list is created on first read, while the URL and header lists stay null until
 * they are set.
 */
package common.libs.http;

import common.libs.utils.ToolUtils;
import common.libs.view.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class WebHelper {
    private String serviceIp;

    public XRefreshView getxRefreshView() {
        return xRefreshView;
    }

    public void setxRefreshView(XRefreshView xRefreshView) {
        this.xRefreshView = xRefreshView;
    }

    private String module;   //模块
    private List<WebParam> webUrlParamList;       //地址参数
    private List<WebParam> webBodyParamList;      //表单参数
    private List<WebHeaderParam> webHeaderParamList;      //头文件
    /**
     * When true the body is sent as JSON; WebHttpConnection checks it before fileTypeFlag, so JSON
     * wins if both are set.
     */
    private boolean jsonTypeFlag = false;        //json格式
    /**
     * When true and jsonTypeFlag is false, the body is sent as multipart form data so that file
     * parameters can be attached.
     */
    private boolean fileTypeFlag = false;        //文件类型提交
    private String userAgent;
    public boolean isFileTypeFlag() {
        return fileTypeFlag;
    }

    public void setFileTypeFlag(boolean fileTypeFlag) {
        this.fileTypeFlag = fileTypeFlag;
    }

    public WebMethod getMethod() {
        return method;
    }

    public void setMethod(WebMethod method) {
        this.method = method;
    }

    /**
     * Requests default to GET when no method is given.
     */
    private WebMethod method = WebMethod.GET;   //请求方式
    private ICallBackJson iCallBackJson;
    /**
     * Passed unchanged to the succeed and finish callbacks, so one ICallBackJson can tell apart
     * the replies to several requests.
     */
    private int msgFlag;
    private XRefreshView xRefreshView;

    public WebHelper() {
    }

    public WebHelper(String serviceIp, String module, WebMethod method) {
        this.serviceIp = serviceIp;
        this.module = module;
        setMethod(method);
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public enum WebMethod {
        GET,                  //GET請求方式
        POST;                  //Post請求方式

        WebMethod() {

        }
    }

    public String getModule() {
        // Returns the module text as stored, or "" when it is null or empty, so URL building never
        // sees null.
        if (module != null && module.length() > 0) {
            String str = ToolUtils.getURLEnCoder(module);
            str = str.replaceAll("%3D", "=");
            str = str.replaceAll("%3F", "?");
            return module;
        } else {
            return "";
        }
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getServiceIp() {
        if (serviceIp != null && serviceIp.length() > 0) {
            if (serviceIp.endsWith("/")) {
                return serviceIp;
            }
            return serviceIp + "/";
        }

        return "";
    }

    public void setServiceIp(String serviceIp) {
        this.serviceIp = serviceIp;


    }

    public List<WebParam> getWebBodyParamList() {
        // Created lazily so that callers can add body parameters without a null check; an empty
        // list yields an empty body.
        if (webBodyParamList == null) {
            webBodyParamList = new ArrayList<>();
        }
        return webBodyParamList;
    }

    public void setWebBodyParamList(List<WebParam> webBodyParamList) {
        this.webBodyParamList = webBodyParamList;
    }

    public String getWebUrlPath() {
        String result = getServiceIp() + getModule();
        result.trim();
        if (result != null) {
            if (result.endsWith("/")) {
                // Only one trailing slash is removed; "a//" becomes "a/".
                result = result.substring(0, result.length() - 1);          //去除最后一个斜杠
            }
        }
        if (webUrlParamList != null && webUrlParamList.size() > 0) {
            result += "?";
            for (int i = 0; i < webUrlParamList.size(); i++) {
                WebParam tmpWebParam = webUrlParamList.get(i);
                if (i == 0) {
                    result += tmpWebParam.getKey() + "=" + ToolUtils.getURLEnCoder(tmpWebParam.getValue());
                } else {
                    result += "&" + tmpWebParam.getKey() + "=" + ToolUtils.getURLEnCoder(tmpWebParam.getValue());
                }
            }
            // If the finished string with its query ends in a slash, that one slash is dropped
            // again.
            if (result != null && result.length() > 0) {
                if (result.endsWith("/")) {
                    result = result.substring(0, result.length() - 1);          //去除最后一个斜杠
                }
            }
        }
        return result;
    }

    /**
     * Always returns an empty string.
     */
    public String getRsaURL() {
        return "";
    }

    public boolean isJsonTypeFlag() {
        return jsonTypeFlag;
    }

    public void setJsonTypeFlag(boolean jsonTypeFlag) {
        this.jsonTypeFlag = jsonTypeFlag;
    }

    /**
     * May return null, because unlike the body list this list is not created lazily.
     */
    public List<WebHeaderParam> getWebHeaderParamList() {
        return webHeaderParamList;
    }

    public void setWebHeaderParamList(List<WebHeaderParam> webHeaderParamList) {
        this.webHeaderParamList = webHeaderParamList;
    }

    public ICallBackJson getiCallBackJson() {
        return iCallBackJson;
    }

    public void setiCallBackJson(ICallBackJson iCallBackJson) {
        this.iCallBackJson = iCallBackJson;
    }

    public int getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(int msgFlag) {
        this.msgFlag = msgFlag;
    }

    /**
     * May return null; getWebUrlPath then adds no query string.
     */
    public List<WebParam> getWebUrlParamList() {
        return webUrlParamList;
    }

    public void setWebUrlParamList(List<WebParam> webUrlParamList) {
        this.webUrlParamList = webUrlParamList;
    }
}
