package jc.ardhsainik.ardhsainikcanteen.Util;

import android.content.Context;

/**
 * Connectivity status for MyReceiver: 1 when a network is connected, 2 when there is none.
 */
public class NetworkUtil {
    public static final int NETWORK_STATUS_CONNECTED = 1;
    public static final int NETWORK_STATUS_NOT_CONNECTED = 2;

    public static int getConnectivityStatusString(Context context) {
        return DetectConnection.checkInternetConnection(context) ? NETWORK_STATUS_CONNECTED : NETWORK_STATUS_NOT_CONNECTED;
    }
}
