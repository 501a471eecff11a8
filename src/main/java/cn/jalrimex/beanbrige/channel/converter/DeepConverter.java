/*
 * Copies a value deeply. Lists, sets and maps are rebuilt, with each element, key and value
 * converted recursively. Strings, boxed primitives, enums, big numbers and temporal values come
 * back as they are. Any other object is created anew through ClassUtils and filled field by field
 * by the Executor. setExecutor must be called before converting any value that reaches that copy.
 */
package cn.jalrimex.beanbrige.channel.converter;

import cn.jalrimex.beanbrige.AccessMode;
import cn.jalrimex.beanbrige.Executor;
import cn.jalrimex.beanbrige.channel.Converter;
import cn.jalrimex.beanbrige.reflect.ClassUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.temporal.TemporalAccessor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class DeepConverter implements Converter<Object, Object> {
    private Executor executor;

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Object convert(Object source) {
        // These collection checks run before the null check, and null fails every instanceof, so
        // it falls through to that check. A list comes back as whatever Collectors.toList builds,
        // not as the source list's class.
        if (source instanceof List) {
            return ((List) source).stream().map(item -> convert(item)).collect(Collectors.toList());
        }
        if (source instanceof Set) {
            // Collectors.toSet promises no ordering, so a sorted or linked source set loses its
            // order, and elements that convert to equal values collapse into one.
            return ((Set) source).stream().map(item -> convert(item)).collect(Collectors.toSet());
        }
        if (source instanceof Map) {
            Map<?, ?> sourceMap = (Map) source;
            // Keys are converted too. If two keys become equal, the entry processed later
            // overwrites the earlier one, and the HashMap keeps no source ordering.
            final Map targetMap = new HashMap(sourceMap.size());
            sourceMap.entrySet().stream().forEach(entry -> {
                Object key = convert(entry.getKey());
                Object value = convert(entry.getValue());
                targetMap.put(key, value);
            });
            return targetMap;
        }
        // A null element, key or value stays null.
        if (source == null) {
            return null;
        }
        Class<?> clazz = source.getClass();
        // 基本类型不需要转换
        if (clazz == String.class || clazz == int.class || clazz == boolean.class || clazz == float.class || clazz == double.class || clazz == byte.class || clazz == short.class || clazz == long.class || clazz == char.class ||
                clazz == Integer.class || clazz == Boolean.class || clazz == Float.class || clazz == Double.class || clazz == Byte.class || clazz == Short.class || clazz == Long.class || clazz == Character.class ||
                source instanceof Enum || source instanceof BigDecimal || source instanceof BigInteger || source instanceof TemporalAccessor) {
            return source;
        }
        // 其他类型使用反射深拷贝
        Object target = ClassUtils.newInstance(clazz);
        executor.copy(source, target, AccessMode.FIELD);
        return target;
    }

    @Override
    public boolean support(Class<?> sourceClass, Class<?> targetClass) {
        // No class pair is rejected, so any choice between converters is left to the caller.
        return true;
    }
}
