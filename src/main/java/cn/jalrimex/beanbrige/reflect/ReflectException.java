/*
 * Unchecked exception thrown by the reflection helpers, carrying either a message or the wrapped
 * reflective cause.
 */
package cn.jalrimex.beanbrige.reflect;

public class ReflectException extends RuntimeException {
    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(Throwable e) {
        super(e);
    }
}
