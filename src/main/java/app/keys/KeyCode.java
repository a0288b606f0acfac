/*
 * Supplies named long key values for back, escape, tab, enter, numpad enter, page up and page
 * down, and the directional pad with its center. Each is made once, when the class loads, by
 * passing an Android native key code to Compose's Key function. An instance wraps one long code
 * with value equality: two KeyCode objects are equal, hash alike and print alike exactly when
 * their codes match. equals_impl0 compares raw longs without creating objects.
 */
package app.keys;

import androidx.compose.ui.input.key.Key_androidKt;

public final class KeyCode {

    /**
     * Built from native key code 4. This and every other named long constant is final and is set
     * exactly once, by the static block.
     */
    public static final long keyBack;
    public static final long keyDpadCenter;

    public static final long keyDpadDown;

    public static final long keyDpadLeft;

    public static final long keyDpadRight;

    public static final long keyDpadUp;

    public static final long keyEnter;

    public static final long keyEscape;

    public static final long keyNumpadEnter;

    public static final long keyPageDown;

    public static final long keyPageUp;

    public static final long keyTab;

    /**
     * An int holding the literal 0, not a value made by Key like its neighbours; it widens to long
     * wherever it is compared with a code.
     */
    public static final int keyUnknown;

    /**
     * The wrapped key value; equals, hashCode and toString read nothing else.
     */
    public final long code;

    static {
        keyUnknown = 0;
        Key_androidKt.Key(0);
        Key_androidKt.Key(1);
        Key_androidKt.Key(2);
        Key_androidKt.Key(3);
        keyBack = Key_androidKt.Key(4);
        /* Left out of the build (library internals; README, "Parts of files left out"):
        com.mbridge.msdk.advanced.manager.e_2.t(259, 260, 261, 262, 263);
        com.mbridge.msdk.advanced.manager.e_2.t(280, 281, 282, 283, 5);
        */
        Key_androidKt.Key(6);
        // The directional pad constants come from consecutive native codes: up 19, down 20, left
        // 21, right 22, center 23.
        keyDpadUp = Key_androidKt.Key(19);
        keyDpadDown = Key_androidKt.Key(20);
        keyDpadLeft = Key_androidKt.Key(21);
        keyDpadRight = Key_androidKt.Key(22);
        keyDpadCenter = Key_androidKt.Key(23);
        /* Left out of the build (library internals; README, "Parts of files left out"):
        com.mbridge.msdk.advanced.manager.e_2.t(268, 269, 270, 271, 24);
        com.mbridge.msdk.advanced.manager.e_2.t(25, 26, 27, 28, 7);
        com.mbridge.msdk.advanced.manager.e_2.t(8, 9, 10, 11, 12);
        com.mbridge.msdk.advanced.manager.e_2.t(13, 14, 15, 16, 81);
        com.mbridge.msdk.advanced.manager.e_2.t(69, 17, 70, 18, 29);
        com.mbridge.msdk.advanced.manager.e_2.t(30, 31, 32, 33, 34);
        com.mbridge.msdk.advanced.manager.e_2.t(35, 36, 37, 38, 39);
        com.mbridge.msdk.advanced.manager.e_2.t(40, 41, 42, 43, 44);
        com.mbridge.msdk.advanced.manager.e_2.t(45, 46, 47, 48, 49);
        com.mbridge.msdk.advanced.manager.e_2.t(50, 51, 52, 53, 54);
        com.mbridge.msdk.advanced.manager.e_2.t(55, 56, 57, 58, 59);
        */
        Key_androidKt.Key(60);
        keyTab = Key_androidKt.Key(61);
        Key_androidKt.Key(62);
        Key_androidKt.Key(63);
        Key_androidKt.Key(64);
        Key_androidKt.Key(65);
        // Enter is built from 66 and numpad enter, further down, from 160, so the two are
        // different values and a check for either key must test both.
        keyEnter = Key_androidKt.Key(66);
        Key_androidKt.Key(67);
        Key_androidKt.Key(112);
        // Escape, from 111, is a separate constant from keyBack, so back and escape stay distinct.
        keyEscape = Key_androidKt.Key(111);
        /* Left out of the build (library internals; README, "Parts of files left out"):
        com.mbridge.msdk.advanced.manager.e_2.t(113, 114, 115, 116, 117);
        com.mbridge.msdk.advanced.manager.e_2.t(118, 119, 120, 121, 122);
        com.mbridge.msdk.advanced.manager.e_2.t(123, 124, 277, 278, 279);
        com.mbridge.msdk.advanced.manager.e_2.t(68, 71, 72, 76, 73);
        com.mbridge.msdk.advanced.manager.e_2.t(74, 75, 77, 78, 79);
        */
        Key_androidKt.Key(80);
        Key_androidKt.Key(82);
        Key_androidKt.Key(83);
        Key_androidKt.Key(84);
        // Page up and page down use the adjacent codes 92 and 93.
        keyPageUp = Key_androidKt.Key(92);
        keyPageDown = Key_androidKt.Key(93);
        /* Left out of the build (library internals; README, "Parts of files left out"):
        com.mbridge.msdk.advanced.manager.e_2.t(94, 95, 96, 97, 98);
        com.mbridge.msdk.advanced.manager.e_2.t(99, 100, 101, 102, 103);
        com.mbridge.msdk.advanced.manager.e_2.t(104, 105, 106, 107, 108);
        com.mbridge.msdk.advanced.manager.e_2.t(109, 110, 188, 189, 190);
        com.mbridge.msdk.advanced.manager.e_2.t(191, 192, 193, 194, 195);
        com.mbridge.msdk.advanced.manager.e_2.t(196, 197, 198, 199, 200);
        com.mbridge.msdk.advanced.manager.e_2.t(201, 202, 203, 125, 131);
        com.mbridge.msdk.advanced.manager.e_2.t(132, 133, 134, 135, 136);
        com.mbridge.msdk.advanced.manager.e_2.t(137, 138, 139, 140, 141);
        com.mbridge.msdk.advanced.manager.e_2.t(142, 143, 144, 145, 146);
        com.mbridge.msdk.advanced.manager.e_2.t(147, 148, 149, 150, 151);
        com.mbridge.msdk.advanced.manager.e_2.t(152, 153, 154, 155, 156);
        */
        Key_androidKt.Key(157);
        Key_androidKt.Key(158);
        Key_androidKt.Key(159);
        keyNumpadEnter = Key_androidKt.Key(160);
        /* Left out of the build (library internals; README, "Parts of files left out"):
        com.mbridge.msdk.advanced.manager.e_2.t(161, 162, 163, 126, 127);
        com.mbridge.msdk.advanced.manager.e_2.t(85, 86, 130, 87, 88);
        com.mbridge.msdk.advanced.manager.e_2.t(89, 90, 128, 222, 129);
        com.mbridge.msdk.advanced.manager.e_2.t(226, 272, 273, 274, 275);
        com.mbridge.msdk.advanced.manager.e_2.t(91, 164, 165, 166, 167);
        com.mbridge.msdk.advanced.manager.e_2.t(168, 169, 170, 171, 172);
        com.mbridge.msdk.advanced.manager.e_2.t(173, 174, 175, 176, 177);
        com.mbridge.msdk.advanced.manager.e_2.t(178, 179, 180, 181, 182);
        com.mbridge.msdk.advanced.manager.e_2.t(183, 184, 185, 186, 187);
        com.mbridge.msdk.advanced.manager.e_2.t(204, 205, 206, 207, 208);
        com.mbridge.msdk.advanced.manager.e_2.t(209, 210, 211, 212, 213);
        com.mbridge.msdk.advanced.manager.e_2.t(214, 215, 216, 217, 218);
        com.mbridge.msdk.advanced.manager.e_2.t(219, 220, 221, 223, 224);
        com.mbridge.msdk.advanced.manager.e_2.t(276, 225, 229, 230, 231);
        com.mbridge.msdk.advanced.manager.e_2.t(232, 233, 234, 235, 236);
        com.mbridge.msdk.advanced.manager.e_2.t(237, 238, 239, 240, 241);
        com.mbridge.msdk.advanced.manager.e_2.t(242, 243, 244, 245, 246);
        com.mbridge.msdk.advanced.manager.e_2.t(247, 248, 249, 250, 251);
        com.mbridge.msdk.advanced.manager.e_2.t(252, 253, 254, 255, 256);
        com.mbridge.msdk.advanced.manager.e_2.t(257, 258, 264, 265, 266);
        com.mbridge.msdk.advanced.manager.e_2.t(267, 284, 285, 286, 287);
        */
        Key_androidKt.Key(288);
    }

    /**
     * Stores any long as given; nothing ties it to the constants above, so new KeyCode(keyEnter)
     * and new KeyCode(12345) are both accepted.
     */
    public KeyCode(long code) {
        this.code = code;
    }

    /**
     * Compares two raw values directly, so a long can be tested against a constant such as keyTab
     * without allocating KeyCode objects.
     */
    public static final boolean equals_impl0(long j, long j2) {
        return j == j2;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test makes null, or any object of another type, give false before the
        // codes are compared.
        return (obj instanceof KeyCode) && this.code == ((KeyCode) obj).code;
    }

    @Override
    public final int hashCode() {
        // Equal codes give equal hashes, which keeps hashCode consistent with equals.
        return Long.hashCode(this.code);
    }

    @Override
    public final String toString() {
        // For example, a KeyCode built with 66 prints as "Key code: 66".
        return "Key code: " + this.code;
    }

}
