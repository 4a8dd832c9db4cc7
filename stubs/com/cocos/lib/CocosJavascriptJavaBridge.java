// Stand-in for the Cocos engine's script bridge, both ways. The game's script reaches the app by
// reflection (jsb.reflection.callStaticMethod: a class, a static method and its arguments, here
// all strings, as the game passes them); the app reaches the game by evalString, whose scripts go
// to the script sink (each listener, in order) in place of the engine's script VM.
package com.cocos.lib;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class CocosJavascriptJavaBridge {
    /** The script sink: each script the app evaluates in the game goes to each listener. */
    public static final List<Consumer<String>> scriptListeners = new CopyOnWriteArrayList<>();

    public static int evalString(String script) {
        for (Consumer<String> listener : scriptListeners) {
            listener.accept(script);
        }
        return 1;
    }

    /**
     * Calls the public static method of that name (a class name with '/' or '.') whose parameters
     * are as many strings as given; returns what it returns, or null for void.
     */
    public static Object callStaticMethod(String className, String methodName, String... args) throws Exception {
        Class<?> cls = Class.forName(className.replace('/', '.'));
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == args.length
                    && Arrays.stream(method.getParameterTypes()).allMatch(t -> t == String.class)) {
                return method.invoke(null, (Object[]) args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + args.length + " string arguments");
    }
}
