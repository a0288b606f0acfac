// Stand-in for AppCompat's AppCompatDelegateImpl (package-private in appcompat), as far as the merged copy
// app/receiver/ReceiverHolder (AppCompat's night-mode manager) reads it: the context it registers receivers on.
package app.delegate;

import android.content.Context;

public class UiDelegate {
    public final Context context;

    public UiDelegate(Context context) {
        this.context = context;
    }
}
