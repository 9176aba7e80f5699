/*
 * Warns with a long toast when a broadcast arrives while the device has no connected network. It
 * keeps no state and reads connectivity afresh on each broadcast.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ixvevia.gachastar.R;

/**
 * Tells the user, on a connectivity change, when the device has no connected network.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline. Being online shows nothing, so regaining a
        // connection is silent.
        if (network == null || !network.isConnected()) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_LONG).show();
        }
    }
}
