/*
 * Key handler node that wraps each press or release in a KeyEventHolder and passes it to an
 * optional callback, returning the callback's Boolean. When no callback is set, it returns false.
 */
package app.keys;

import app.modifier.NodeBase;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class KeyListener extends NodeBase implements KeyHandler {

    public Function1 onKeyUpCallback;
    public Function1 onKeyDownCallback;

    @Override
    public final boolean onKeyDown(KeyEvent event) {
        Function1 function1 = this.onKeyDownCallback;
        return function1 != null && ((Boolean) function1.invoke(new KeyEventHolder(event))).booleanValue();
    }

    @Override
    public final boolean onKeyUp(KeyEvent event) {
        Function1 function1 = this.onKeyUpCallback;
        return function1 != null && ((Boolean) function1.invoke(new KeyEventHolder(event))).booleanValue();
    }

}
