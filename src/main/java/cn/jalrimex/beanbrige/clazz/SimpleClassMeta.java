/*
 * Stores a class's properties in a map keyed by property name. The nested Builder is fed by the
 * scanner, with getter and setter methods first and fields afterwards. It merges every accessor
 * sharing a name into one SimplePropertyMeta whose bridge list grows with each put. build then
 * wraps that same map without copying it.
 */
package cn.jalrimex.beanbrige.clazz;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleClassMeta implements ClassMeta {

    private Class<?> clazz;
    private Map<String, PropertyMeta> propertyMetas;

    public SimpleClassMeta(Class<?> clazz, Map<String, PropertyMeta> propertyMetas) {
        this.clazz = clazz;
        this.propertyMetas = propertyMetas;
    }

    @Override
    public Class<?> getClazz() {
        return clazz;
    }

    @Override
    public Collection<PropertyMeta> getPropertyMetas() {
        // Returns a live view of the map's values, so it reflects any later change to the map.
        return propertyMetas.values();
    }

    @Override
    public PropertyMeta getPropertyMeta(String name) {
        // Gives null for a name that has no getter, setter or field.
        return propertyMetas.get(name);
    }

    @Override
    public String toString() {
        return String.format("SimpleClassMeta{clazz=%s, propertyMetas=%s}", clazz, propertyMetas.keySet());
    }

    protected static class Builder {
        private Class<?> clazz;
        private Map<String, PropertyMeta> propertyMetas;

        public Builder(Class<?> clazz) {
            this.clazz = clazz;
            this.propertyMetas = new HashMap<>();
        }

        private SimplePropertyMeta getOrCreatePropertyMeta(String name) {
            // Only SimplePropertyMeta entries created here are ever put in this map, so the cast
            // holds.
            SimplePropertyMeta propertyMeta = (SimplePropertyMeta) propertyMetas.get(name);
            if (propertyMeta == null) {
                propertyMeta = new SimplePropertyMeta(name);
                propertyMetas.put(name, propertyMeta);
            }
            return propertyMeta;
        }

        protected void putGetterMethod(String name, Method getterMethod, List<BridgeMeta> bridgeMetas) {
            SimplePropertyMeta propertyMeta = getOrCreatePropertyMeta(name);
            // A second getter under the same name replaces the stored method, but its bridges are
            // appended, not replaced.
            propertyMeta.setGetterMethod(getterMethod);
            propertyMeta.addBridgeMetas(bridgeMetas);
        }

        protected void putSetterMethod(String name, Method setterMethod, List<BridgeMeta> bridgeMetas) {
            SimplePropertyMeta propertyMeta = getOrCreatePropertyMeta(name);
            propertyMeta.setSetterMethod(setterMethod);
            propertyMeta.addBridgeMetas(bridgeMetas);
        }

        protected void putField(String name, Field field, List<BridgeMeta> bridgeMetas) {
            // 同名成员变量只保留第一个
            SimplePropertyMeta propertyMeta = getOrCreatePropertyMeta(name);
            // A later field of the same name is dropped together with its bridges, so those
            // bridges never join the property.
            if (propertyMeta.getField() == null) {
                propertyMeta.setField(field);
                propertyMeta.addBridgeMetas(bridgeMetas);
            }
        }

        protected ClassMeta build() {
            return new SimpleClassMeta(clazz, propertyMetas);
        }
    }
}
