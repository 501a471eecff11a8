package cn.jalrimex.beanbrige.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the counterpart property of a field, getter or setter; an empty name means not given, and
 * an annotation with no name keeps the property's own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
@Repeatable(Bridge.List.class)
public @interface Bridge {
    /**
     * 双向桥接的对侧属性名
     */
    String value() default "";

    /**
     * 只在该属性作为目标时生效的源属性名
     */
    String from() default "";

    /**
     * 只在该属性作为源时生效的目标属性名
     */
    String to() default "";

    /**
     * The counterpart class, or a parent of it, that the bridge applies to; Object applies to every
     * class.
     */
    Class<?> scope() default Object.class;

    /**
     * 是否深拷贝
     */
    boolean deep() default false;

    /**
     * Container of a member annotated with @Bridge more than once.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.METHOD})
    @interface List {
        // @Repeatable requires this container to keep RUNTIME retention and targets no wider than
        // Bridge's. Otherwise Bridge does not compile. Two bridges on one member reach the scanner
        // through this container.
        Bridge[] value();
    }
}
