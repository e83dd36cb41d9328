package cn.lanrolin.quickdao.util;

import java.lang.reflect.Field;

/**参数工具类*/
public class ParametersUtil {
    /**
     * Reads the named field of the instance by reflection. Private fields and fields declared on
     * a superclass are read too.
     */
    public static Object getFieldValueFromInstance(Object instance, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(instance);
            } catch (NoSuchFieldException e) {
                // not declared here: look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
