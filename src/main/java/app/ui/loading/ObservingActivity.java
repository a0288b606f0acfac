package app.ui.loading;

import androidx.lifecycle.K_2;
import androidx.lifecycle.N_2;

import app.callback.AdCallback2;
import app.chat3.ChatRepository;
import app.chatbot.stream.ObserverWrapper;
import app.nav.NavigationAction;

public abstract class ObservingActivity extends h.i {
    /**
     * Observes repository data with this activity as lifecycle owner and routes updates toward
     * adCallback.
     */
    public final void observeData(AdCallback2 adCallback) {
        K_2 liveData = (N_2) new ChatRepository(this, 3).data;
        liveData.k(this);
        NavigationAction navigationAction = new NavigationAction(adCallback, 11);
        liveData.e(this, new ObserverWrapper(10, navigationAction));
    }
}
