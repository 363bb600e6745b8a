package com.mob.tools.utils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for MobTech's ReflectHelper (not served): classes imported by name, then created by their
 * simple name with the constructor whose parameters take the given arguments.
 */
public final class ReflectHelper {

    private static final Map<String, Class<?>> CLASSES = new HashMap<>();

    private ReflectHelper() {
    }

    public static String importClass(String className) throws Throwable {
        Class<?> type = Class.forName(className);
        CLASSES.put(type.getSimpleName(), type);
        return type.getSimpleName();
    }

    public static Object newInstance(String simpleName, Object... args) throws Throwable {
        Class<?> type = CLASSES.get(simpleName);
        if (type == null) {
            throw new ClassNotFoundException(simpleName);
        }
        for (Constructor<?> c : type.getConstructors()) {
            if (c.getParameterCount() == args.length && accepts(c.getParameterTypes(), args)) {
                return c.newInstance(args);
            }
        }
        throw new NoSuchMethodException(simpleName);
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(params[i]).wrap().returnType() : params[i];
            if (args[i] != null ? !p.isInstance(args[i]) : params[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }
}
