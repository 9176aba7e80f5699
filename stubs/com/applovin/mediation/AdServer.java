// Stand-in for the ad server that the AppLovin MAX SDK loads its ads from, which can't be reached
// here: the stand-in's ads load whenever the device has a connected network, and fail otherwise.
package com.applovin.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdServer {
    private AdServer() {
    }

    public static boolean reachable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
