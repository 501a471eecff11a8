/*
 * Turns a class into its ClassMeta of properties and bridges.
 */
package cn.jalrimex.beanbrige.clazz;

public interface ClassScanner {
    ClassMeta scan(Class<?> clazz);
}
