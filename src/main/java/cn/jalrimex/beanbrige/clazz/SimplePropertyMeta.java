/*
 * Collects everything known about one property name: the getter, setter and field attached to it,
 * the value type they must agree on, and each bridge they contribute. Each property starts with an
 * implicit bridge under its own name, with SCOPE_ALL and INOUT. As a result, getBridgeMetas always
 * includes it, whatever scope and direction are asked for.
 */
package cn.jalrimex.beanbrige.clazz;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SimplePropertyMeta implements PropertyMeta {
    private String name;
    private Class<?> valueType;
    private Method setterMethod;
    private Method getterMethod;
    private Field field;
    private List<BridgeMeta> bridgeMetas = new ArrayList<>();

    protected SimplePropertyMeta(String name) {
        this.name = name;
        bridgeMetas.add(new SimpleBridgeMeta(name));
    }

    protected void setSetterMethod(Method setterMethod) {
        this.setterMethod = setterMethod;
        // The setter's value type is taken from its first parameter, so the method must take at
        // least one parameter.
        checkOrSetValueType(setterMethod.getParameterTypes()[0]);
    }

    protected void setGetterMethod(Method getterMethod) {
        this.getterMethod = getterMethod;
        checkOrSetValueType(getterMethod.getReturnType());
    }

    protected void setField(Field field) {
        this.field = field;
        checkOrSetValueType(field.getType());
    }

    protected void addBridgeMetas(List<BridgeMeta> bridgeMetas) {
        this.bridgeMetas.addAll(bridgeMetas);
    }

    private void checkOrSetValueType(Class<?> valueType) {
        // The first accessor fixes the type, and later ones must be exactly equal. For example, a
        // getter returning int with a setter taking Integer throws IllegalArgumentException.
        if (this.valueType != null && !this.valueType.equals(valueType)) {
            throw new IllegalArgumentException("类型不相符：" + this.valueType + " - " + valueType);
        }
        this.valueType = valueType;
    }

    @Override
    public Class<?> getValueType() {
        return valueType;
    }

    @Override
    public List<BridgeMeta> getBridgeMetas(Class<?> scope, BridgeMeta.Type type) {
        // Returns a new filtered list. Bridges are not deduplicated, so one name contributed by
        // both a getter and a field appears twice.
        List<BridgeMeta> bridgeMetas = new ArrayList<>();
        for (BridgeMeta bridgeMeta : this.bridgeMetas) {
            if (bridgeMeta.matchers(scope, type)) {
                bridgeMetas.add(bridgeMeta);
            }
        }
        return bridgeMetas;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Method getGetterMethod() {
        return getterMethod;
    }

    @Override
    public Method getSetterMethod() {
        return setterMethod;
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    public String toString() {
        return "SimplePropertyMeta{" +
                "name='" + name + '\'' +
                ", valueType=" + valueType +
                ", setterMethod=" + setterMethod +
                ", getterMethod=" + getterMethod +
                ", field=" + field +
                '}';
    }
}
