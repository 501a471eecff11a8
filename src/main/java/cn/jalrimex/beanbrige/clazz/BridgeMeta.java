/*
 * Describes one name a property can be bridged under, with the class scope and the direction it
 * applies to.
 */
package cn.jalrimex.beanbrige.clazz;

public interface BridgeMeta {
    Class<?> SCOPE_ALL = Object.class;

    Type getType();

    String getName();

    boolean matchers(Class<?> scope, Type type);

    /**
     * 是否为显式注解（即使用了 @Bridge 注解）
     *
     * @return 若是显式注解，则返回 true，否则返回 false
     */
    boolean isExplicit();

    boolean isDeep();

    boolean hasScope();

    enum Type {
        IN, OUT, INOUT;

        /**
         * INOUT accepts any requested direction, while IN and OUT accept only themselves, so
         * OUT.matchers(IN) is false.
         */
        public boolean matchers(Type type) {
            return this == INOUT || this == type;
        }
    }
}
