/*
 * Static LiveData flag shared app-wide; it holds no value until set.
 */
package app.ui.loading;

import androidx.lifecycle.MutableLiveData;

public abstract class SharedStore {
    public static final MutableLiveData<Boolean> state = new MutableLiveData<>();
}
