/*
 * Reports whether an active network is connected; BaseApplication.curPeepApplication must be set
 * first, and a network still connecting counts as unavailable.
 */
package common.libs.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import common.libs.BaseApplication;

public class NetWorkService {
    public static boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.curPeepApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
