package app.ui.loading;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.AdCallback2;
import app.chat3.ChatRepository;
import app.chatbot.stream.ObserverWrapper;
import app.nav.NavigationAction;

public abstract class ObservingActivity extends AppCompatActivity {
    /**
     * Observes repository data with this activity as lifecycle owner and routes updates toward
     * adCallback.
     */
    public final void observeData(AdCallback2 adCallback) {
        LiveData liveData = (MutableLiveData) new ChatRepository(this, 3).getData();
        liveData.removeObservers(this);
        NavigationAction navigationAction = new NavigationAction(adCallback, 11);
        liveData.observe(this, new ObserverWrapper(10, navigationAction));
    }
}
