package cn.jalrimex.beanbrige;

import cn.jalrimex.beanbrige.channel.Converter;
import cn.jalrimex.beanbrige.clazz.PropertyMeta;
import cn.jalrimex.beanbrige.reflect.FieldUtils;
import cn.jalrimex.beanbrige.reflect.MethodUtils;
import cn.jalrimex.beanbrige.relation.Line;
import cn.jalrimex.beanbrige.relation.Point;
import cn.jalrimex.beanbrige.relation.Relation;
import cn.jalrimex.beanbrige.relation.RelationBuilder;

import java.lang.invoke.MethodType;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copies along the primary line of each target property. setRelationBuilder, setDeepConverter and
 * setConverters must be called before copy.
 */
public class SimpleExecutor implements Executor {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleExecutor.class);

    private RelationBuilder relationBuilder;

    private Converter<Object, Object> deepConverter;

    private List<Converter<?, ?>> converters;

    public void setRelationBuilder(RelationBuilder relationBuilder) {
        this.relationBuilder = relationBuilder;
    }

    public void setDeepConverter(Converter<Object, Object> deepConverter) {
        this.deepConverter = deepConverter;
    }

    public void setConverters(List<Converter<?, ?>> converters) {
        this.converters = converters;
    }

    @Override
    public void copy(Object source, Object target, AccessMode accessMode) {
        // The relation is built from the runtime classes on every copy. A null source or target
        // throws a NullPointerException here.
        Relation relation = relationBuilder.buildRelation(source.getClass(), target.getClass());

        for (Point targetPoint : relation.getTargetPoints()) {
            for (Line line : targetPoint.getInLines()) {
                // Each target property takes at most its primary line, so other lines into the
                // same property are never copied. A scoped bridge outranks an unscoped one, and on
                // a tie the source's OUT bridge wins.
                if (line.isPrimary()) {
                    copy(line, source, target, accessMode);
                }
            }
        }
    }

    /**
     * A line whose source cannot be read, or whose target cannot be written, in this mode is
     * passed over.
     */
    private void copy(Line line, Object source, Object target, AccessMode accessMode) {
        PropertyMeta sourcePropertyMeta = line.getSourcePoint().getPropertyMeta();
        PropertyMeta targetPropertyMeta = line.getTargetPoint().getPropertyMeta();

        if (accessMode == AccessMode.FIELD) {
            // A property that has only a getter on either side has no line copied in FIELD mode.
            if (sourcePropertyMeta.getField() == null || targetPropertyMeta.getField() == null) {
                LOGGER.debug("跳过无成员变量的桥接关系: {}", line);
                return;
            }
            Object value = FieldUtils.getValue(sourcePropertyMeta.getField(), source);
            FieldUtils.setValue(targetPropertyMeta.getField(), target, convert(line, value));
        } else {
            // A target property with a getter but no setter is passed over, even when the source
            // has a getter.
            if (sourcePropertyMeta.getGetterMethod() == null || targetPropertyMeta.getSetterMethod() == null) {
                LOGGER.debug("跳过无getter或setter方法的桥接关系: {}", line);
                return;
            }
            Object value = MethodUtils.invoke(sourcePropertyMeta.getGetterMethod(), source);
            MethodUtils.invoke(targetPropertyMeta.getSetterMethod(), target, convert(line, value));
        }
    }

    /**
     * Null stays null; a deep bridge copies through the deep converter; a value that already fits
     * the target type, boxed for a primitive, is kept; any other goes through the first converter
     * that supports it, or stays as it is.
     */
    @SuppressWarnings("unchecked")
    private Object convert(Line line, Object value) {
        // A null value is still written, so an existing target value is cleared rather than kept.
        if (value == null) {
            return null;
        }
        // Deep is checked before the type test, so a deep value is rebuilt even when it already
        // fits the target type.
        if (line.getBridgeMeta().isDeep()) {
            return deepConverter.convert(value);
        }
        Class<?> targetType = line.getTargetPoint().getPropertyMeta().getValueType();
        // wrap() boxes a primitive, for example int to Integer, so an Integer fits an int
        // property. isInstance on int.class would never match.
        if (MethodType.methodType(targetType).wrap().returnType().isInstance(value)) {
            return value;
        }
        // The list order decides which converter wins when several support the same pair.
        for (Converter<?, ?> converter : converters) {
            if (converter.support(value.getClass(), targetType)) {
                return ((Converter<Object, ?>) converter).convert(value);
            }
        }
        return value;
    }
}
