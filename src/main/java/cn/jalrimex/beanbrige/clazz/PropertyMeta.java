/*
 * Describes one property: its value type, its getter, setter and field, and its bridges filtered
 * by scope and direction.
 */
package cn.jalrimex.beanbrige.clazz;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public interface PropertyMeta {
    Class<?> getValueType();

    List<BridgeMeta> getBridgeMetas(Class<?> scope, BridgeMeta.Type type);

    String getName();

    Method getGetterMethod();

    Method getSetterMethod();

    Field getField();
}
