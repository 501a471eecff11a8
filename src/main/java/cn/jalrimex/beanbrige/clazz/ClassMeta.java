/*
 * Gives a scanned class and its properties, looked up by name.
 */
package cn.jalrimex.beanbrige.clazz;

import java.util.Collection;

public interface ClassMeta {
    Class<?> getClazz();

    Collection<PropertyMeta> getPropertyMetas();

    PropertyMeta getPropertyMeta(String name);
}
