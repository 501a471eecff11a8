package cn.jalrimex.beanbrige;

/**
 * Copies the properties of one bean into another.
 */
public interface Executor {

    /**
     * 将源对象的属性复制到目标对象
     * @param source
     * @param target
     * @param accessMode
     */
    void copy(Object source, Object target, AccessMode accessMode);
}
