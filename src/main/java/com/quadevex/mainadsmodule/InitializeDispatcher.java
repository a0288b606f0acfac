package com.quadevex.mainadsmodule;

import K3.k_2;

public final class InitializeDispatcher {
    public InitializeDispatcher(Initialize initialize) {
        this.initialize = initialize;
    }

    public final Initialize initialize;

    /**
     * Sends the error to Initialize.onCountryError for the held instance.
     */
    public final void handle(k_2 error) {
        Initialize.onCountryError(initialize, error);
    }
}
