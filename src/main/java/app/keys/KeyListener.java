package app.keys;

import app.modifier.NodeBase;

import android.view.KeyEvent;

import c9.c_2;

public final class KeyListener extends NodeBase implements KeyHandler {

    /**
     * Either callback may be null, and key down and key up are handled independently.
     */
    public c_2 onKeyUpCallback;
    public c_2 onKeyDownCallback;

    @Override
    public final boolean onKeyDown(KeyEvent event) {
        c_2 function1 = this.onKeyDownCallback;
        // With no callback the key is reported as unhandled; a callback returning null or a
        // non-Boolean throws.
        return function1 != null && ((Boolean) function1.invoke(new KeyEventHolder(event))).booleanValue();
    }

    @Override
    public final boolean onKeyUp(KeyEvent event) {
        c_2 function1 = this.onKeyUpCallback;
        return function1 != null && ((Boolean) function1.invoke(new KeyEventHolder(event))).booleanValue();
    }

}
