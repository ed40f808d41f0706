/*
 * Receives the outcome of a request. WebHttpConnection calls either the error or the succeed
 * method, and then finish with the helper's msgFlag.
 */
package common.libs.http;

public interface ICallBackJson {

    void requestJsonOnStart(int msgFlag);

    void requestJsonOnSucceed(WebHelper curWebHelper, String result,int msgFlag);

    void requestJsonOnError(WebHelper curWebHelper);

    void requestJsonOnFinish(int msgFlag);
}
