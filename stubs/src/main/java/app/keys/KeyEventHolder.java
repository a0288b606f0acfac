// Stand-in for Compose ui's KeyEvent, a value class over the platform KeyEvent that Java code can't box by name,
// as the merged copy app/keys/KeyListener hands it to its callbacks.
package app.keys;

import android.view.KeyEvent;

public final class KeyEventHolder {
    public final KeyEvent nativeKeyEvent;

    public KeyEventHolder(KeyEvent nativeKeyEvent) {
        this.nativeKeyEvent = nativeKeyEvent;
    }
}
