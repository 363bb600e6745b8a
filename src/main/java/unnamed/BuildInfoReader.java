/*
 * Reads a build value through reflection: one method invokes a static no-argument method and the
 * other reads a static field, each on a class named by a decoded string. Each falls back to a
 * default when any step fails.
 */
package unnamed;

import com.xmbranch.app.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通过反射读取构建信息
 *
 */
public class BuildInfoReader {

    /**
     * 调用静态 int 方法
     *
     * @return
     */
    public static int invokeStaticInt() {
        // Stays -1 if the class lookup, the method lookup, the access change or the call throws.
        Integer value = -1;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decodeValue(""));
            Method method = clazz.getDeclaredMethod(StringDecoder.decodeValue(""));
            method.setAccessible(true);
            value = (Integer) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * 读取静态字符串
     *
     * @return
     */
    public static String readStaticString() {
        String value = StringDecoder.decodeValue("");
        try {
            Class<?> clazz = Class.forName(StringDecoder.decodeValue(""));
            Field field = clazz.getDeclaredField(StringDecoder.decodeValue(""));
            field.setAccessible(true);
            value = (String) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
