// Stand-in for the private broadcast receiver of AppCompat's night-mode manager, which the merged copy
// app/receiver/ReceiverHolder registers for its filter: each broadcast calls the holder's onEvent.
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.receiver.ReceiverHolder;

public class ChangeReceiver extends BroadcastReceiver {
    public final ReceiverHolder holder;

    public ChangeReceiver(ReceiverHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        holder.onEvent();
    }
}
