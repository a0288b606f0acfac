/*
 * Lets an activity follow chat repository data through LiveData with itself as lifecycle owner, so
 * the observer gets updates only while the activity is started and is dropped when it is
 * destroyed.
 */
package app.ui.loading;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.OnlineStateListener;
import app.chat3.ChatRepository;
import app.chatbot.stream.ObserverWrapper;
import app.nav.NavigationAction;

public abstract class ObservingActivity extends AppCompatActivity {
    /**
     * Observes repository data with this activity as lifecycle owner and routes updates toward
     * onlineStateListener.
     */
    public final void observeData(OnlineStateListener onlineStateListener) {
        LiveData liveData = (MutableLiveData) new ChatRepository(this, 3).getData();
        // Drops this activity's earlier observers on this LiveData before adding the new one.
        liveData.removeObservers(this);
        NavigationAction navigationAction = new NavigationAction(onlineStateListener, 11);
        liveData.observe(this, new ObserverWrapper(10, navigationAction));
    }
}
