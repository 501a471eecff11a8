/*
 * Pins down the naming and scanning rules of the reflection helpers. It checks how getter names
 * map to property names and that a setter must return void. It also checks that a field and a
 * getter of different types are rejected, and that instantiation fails without a no-argument
 * constructor.
 */
package cn.jalrimex.beanbrige;

import cn.jalrimex.beanbrige.clazz.SimpleClassScanner;
import cn.jalrimex.beanbrige.reflect.ClassUtils;
import cn.jalrimex.beanbrige.reflect.MethodUtils;
import cn.jalrimex.beanbrige.reflect.ReflectException;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;

import static org.junit.jupiter.api.Assertions.*;

class RulesTest {

    public static class Accessors {
        public String getURL() { return null; }
        public boolean isX() { return false; }
        /**
         * Returns the bean instead of void, which the check below treats as not a setter.
         */
        public Accessors setName(String name) { return this; }
    }

    @Test
    void getterAndSetterNames() throws NoSuchMethodException {
        Method url = Accessors.class.getMethod("getURL");
        assertTrue(MethodUtils.isGetter(url));
        // Only the first letter after get is lowered, so URL becomes uRL.
        assertEquals("uRL", MethodUtils.getFieldNameByGetter(url));

        Method x = Accessors.class.getMethod("isX");
        assertTrue(MethodUtils.isGetter(x));
        assertEquals("x", MethodUtils.getFieldNameByGetter(x));

        assertFalse(MethodUtils.isSetter(Accessors.class.getMethod("setName", String.class)));
    }

    public static class Mismatch {
        /**
         * An int field beside a String getter for the same property name makes the scan throw.
         */
        private int value;
        public String getValue() { return null; }
    }

    @Test
    void getterAndFieldOfOtherTypesFailTheScan() {
        assertThrows(IllegalArgumentException.class, () -> new SimpleClassScanner().scan(Mismatch.class));
    }

    public static class NoDefaultConstructor {
        public NoDefaultConstructor(String value) {
        }
    }

    @Test
    void newInstanceNeedsPublicNoArgumentConstructor() {
        assertThrows(ReflectException.class, () -> ClassUtils.newInstance(NoDefaultConstructor.class));
    }
}
