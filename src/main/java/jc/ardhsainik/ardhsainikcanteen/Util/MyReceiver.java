package jc.ardhsainik.ardhsainikcanteen.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent){
        int status = NetworkUtil.getConnectivityStatusString(context);

        // Only a lost connection shows the toast. Every other status is ignored.
        if(status==NetworkUtil.NETWORK_STATUS_NOT_CONNECTED){
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }
}
