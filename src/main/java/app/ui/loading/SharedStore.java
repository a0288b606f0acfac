package app.ui.loading;

import androidx.lifecycle.N_2;

/**
 * One process-wide holder; every caller reads and writes this same static instance.
 */
public abstract class SharedStore {
    public static final N_2 state = new N_2();
}
