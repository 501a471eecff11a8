package cn.jalrimex.beanbrige.channel;

import cn.jalrimex.beanbrige.reflect.ClassUtils;

/**
 * Supports a source class that is getSourceClass() or a child of it, into a target class that
 * getTargetClass() is or is a child of.
 */
public abstract class AbstractConverter<S, T> implements Converter<S, T> {

    protected abstract Class<?> getSourceClass();

    protected abstract Class<?> getTargetClass();

    @Override
    public boolean support(Class<?> sourceClass, Class<?> targetClass) {
        // The target test is reversed. What the converter produces must fit the property, so a
        // String result may go to an Object property.
        return ClassUtils.isChild(getSourceClass(), sourceClass) && ClassUtils.isChild(targetClass, getTargetClass());
    }
}
