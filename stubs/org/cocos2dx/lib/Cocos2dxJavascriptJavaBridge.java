package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos2d-x script engine: it prints each script it is given and keeps it in
 * evaluated.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static int evalString(String script) {
        System.out.println("engine: " + script);
        evaluated.add(script);
        return 0;
    }
}
