package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x JS bridge (the engine is not served by any registry and is not
 * rebuilt here). There is no script engine: each script the app sends to the game is kept in order,
 * so the game's side of a call (e.g. a callback with its result) can be read back.
 */
public final class Cocos2dxJavascriptJavaBridge {
    private static final List<String> EVALUATED = new ArrayList<>();

    private Cocos2dxJavascriptJavaBridge() {
    }

    public static synchronized int evalString(String value) {
        EVALUATED.add(value);
        return 0;
    }

    /** The scripts sent to the game so far, oldest first. */
    public static synchronized List<String> evaluated() {
        return new ArrayList<>(EVALUATED);
    }
}
