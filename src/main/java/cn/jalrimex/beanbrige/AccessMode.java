package cn.jalrimex.beanbrige;

/**
 * How a copy reads and writes properties.
 */
public enum AccessMode {
    /**
     * 通过成员变量读写
     */
    FIELD,

    /**
     * 通过getter和setter方法读写
     */
    METHOD
}
