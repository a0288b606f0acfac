package com.quadevex.mainadsmodule;

import com.android.volley.VolleyError;

public final class InitializeDispatcher {
    public InitializeDispatcher(Initialize initialize) {
        this.initialize = initialize;
    }

    public final Initialize initialize;

    /**
     * Sends the error to Initialize.handleCountryError for the held instance.
     */
    public final void handle(VolleyError error) {
        initialize.handleCountryError(error);
    }
}
