package cn.jalrimex.beanbrige.channel;

/**
 * Turns a value read from a source property into one for a target property.
 */
public interface Converter<S, T> {

    /**
     * SimpleExecutor never passes null. It calls a listed converter only after support returned
     * true.
     */
    T convert(S source);

    /**
     * 是否支持从源类型转换到目标类型
     * @param sourceClass
     * @param targetClass
     * @return
     */
    boolean support(Class<?> sourceClass, Class<?> targetClass);
}
