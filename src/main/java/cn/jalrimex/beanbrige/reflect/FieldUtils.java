/*
 * Reads and writes a field's value by reflection, forcing accessibility first so private fields
 * work, and rethrowing IllegalAccessException as ReflectException.
 */
package cn.jalrimex.beanbrige.reflect;

import java.lang.reflect.Field;

/**
 * 字段相关工具类
 */
public class FieldUtils {

    public static <T> T getValue(Field field, Object entity){
        field.setAccessible(true);
        try {
            // The cast to T is unchecked, so a wrong T shows up as ClassCastException at the
            // caller.
            return (T) field.get(entity);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    public static <T> void setValue(Field field, Object entity, T value){
        field.setAccessible(true);
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }
}
