/*
 * Reports whether the active network is connected, using a ConnectivityManager kept in a static
 * field that is shared by every instance and both static methods. The constructor overwrites that
 * field. The no-argument isConnected returns false until something has set it, while the Context
 * overload sets it on first use.
 */
package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityDetector {

    private static ConnectivityManager mConnectivityManager;

    public ConnectivityDetector(Context mContext) {
        mConnectivityManager = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static boolean isConnected() {
        if (mConnectivityManager == null) {
            return false;
        } else {
            NetworkInfo network = mConnectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, and the check
            // turns that case into false.
            return network != null && network.isConnected();
        }
    }

    public static boolean isConnected(Context context) {
        if (mConnectivityManager == null) {
            mConnectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        NetworkInfo network = mConnectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
