package jc.ardhsainik.ardhsainikcanteen.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent){
        int status = NetworkUtil.getConnectivityStatusString(context);

        // Only status 2 from NetworkUtil shows the toast. Every other value is ignored.
        if(status==2){
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }
}
