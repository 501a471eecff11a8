/*
 * Holds one bridge name with its scope and direction. matchers accepts a request when the
 * direction fits and the scope is SCOPE_ALL or passes ClassUtils.isChild against the requested
 * class.
 */
package cn.jalrimex.beanbrige.clazz;

import cn.jalrimex.beanbrige.reflect.ClassUtils;

public class SimpleBridgeMeta implements BridgeMeta {
    private String name;
    private Class<?> scope;
    private Type type;
    private boolean explicit = false;
    private boolean deep = false;

    /**
     * Used for a property's implicit bridge: its own name, any scope and both directions, so it
     * matches every request.
     */
    protected SimpleBridgeMeta(String name) {
        this(name, SCOPE_ALL, Type.INOUT);
    }

    protected SimpleBridgeMeta(String name, Class<?> scope, Type type) {
        this.name = name;
        this.scope = scope;
        this.type = type;
    }

    /**
     * The explicit and deep flags only ever turn on; SimpleClassScanner sets them after
     * construction on bridges read from an annotation.
     */
    protected void setExplicit() {
        explicit = true;
    }

    protected void setDeep() {
        deep = true;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean matchers(Class<?> scope, Type type) {
        // SCOPE_ALL short-circuits the check, so ClassUtils.isChild is never called for unscoped
        // bridges.
        return this.type.matchers(type) && (this.scope == SCOPE_ALL || ClassUtils.isChild(this.scope, scope));
    }

    @Override
    public boolean isExplicit() {
        return explicit;
    }

    @Override
    public boolean isDeep() {
        return deep;
    }

    @Override
    public boolean hasScope() {
        // SCOPE_ALL, set on every implicit bridge and by default on annotated ones, binds the
        // bridge to no class in particular.
        return scope != SCOPE_ALL;
    }

    @Override
    public String toString() {
        return "SimpleBridgeMeta{" +
                "name='" + name + '\'' +
                ", scope=" + scope +
                ", type=" + type +
                ", explicit=" + explicit +
                ", deep=" + deep +
                '}';
    }
}
