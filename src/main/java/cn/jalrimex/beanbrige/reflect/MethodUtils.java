/*
 * Recognises bean getters and setters by signature and name, derives the property name each stands
 * for, and invokes methods reflectively. The checks and the name derivation share one regex per
 * kind, whose second group is everything after the get, is or set prefix.
 */
package cn.jalrimex.beanbrige.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 方法相关工具类
 */
public class MethodUtils {

    /**
     * The character after the prefix must be an uppercase ASCII letter, '$' or '_', so names like
     * 'getaway' or a bare 'get' do not match.
     */
    private static final Pattern GETTER_NAME_PATTERN = Pattern.compile("(get|is)([$_A-Z].*)");

    private static final Pattern SETTER_NAME_PATTERN = Pattern.compile("(set)([$_A-Z].*)");

    /**
     * 根据getter方法名获取字段名
     * @param getter
     * @return
     */
    public static String getFieldNameByGetter(Method getter){
        return getFieldNameByGetterOrSetter(getter, true);
    }

    /**
     * 根据setter方法名获取字段名
     * @param setter
     * @return
     */
    public static String getFieldNameBySetter(Method setter){
        return getFieldNameByGetterOrSetter(setter, false);
    }

    private static String getFieldNameByGetterOrSetter(Method method, boolean isGetter){
        String methodName = method.getName();
        Pattern methodNamePattern = isGetter ? GETTER_NAME_PATTERN : SETTER_NAME_PATTERN;
        Matcher methodNameMatcher = methodNamePattern.matcher(methodName);
        // Throws instead of returning null on a mismatch, so callers should test isGetter or
        // isSetter first.
        if(!methodNameMatcher.matches()){
            throw new ReflectException("method:" + methodName + "() is not a " + (isGetter ? "getter" : "setter"));
        }

        String fieldName = methodNameMatcher.group(2);

        char[] fieldNameChars = fieldName.toCharArray();

        // Only an uppercase first letter is lowered: 'getUserName' gives 'userName' and 'isActive'
        // gives 'active', while 'get_id' keeps '_id'; since only one character changes, 'getURL'
        // yields 'uRL'.
        if(fieldNameChars[0] >= 'A' && fieldNameChars[0] <= 'Z'){
            // 32 is the ASCII gap between upper and lower case: 'N' (78) becomes 'n' (110).
            fieldNameChars[0] += 32;
        }

        return new String(fieldNameChars);
    }

    public static boolean isGetter(Method method){
        // A getter takes no arguments and returns a value; getClass is excluded so Object's class
        // accessor is not taken for a property, and an 'is' name is accepted whatever its non-void
        // return type.
        if(method.getParameterCount() != 0){
            return false;
        }

        if(method.getReturnType().equals(void.class)){
            return false;
        }

        String methodName = method.getName();

        if(methodName.equals("getClass")){
            return false;
        }

        return GETTER_NAME_PATTERN.matcher(methodName).matches();
    }

    public static boolean isSetter(Method method){
        // A setter takes exactly one argument and returns void, so a fluent setter returning its
        // object is not recognised.
        if(method.getParameterCount() != 1){
            return false;
        }

        if(!method.getReturnType().equals(void.class)){
            return false;
        }

        String methodName = method.getName();

        return SETTER_NAME_PATTERN.matcher(methodName).matches();
    }

    /**
     * 唤醒方法
     * @param method
     * @param entity
     * @param args
     * @param <T>
     * @return
     */
    public static <T> T invoke(Method method, Object entity, Object... args){
        try {
           // Exceptions thrown by the invoked method arrive as InvocationTargetException and are
           // wrapped too; the cast to T is unchecked.
           return (T)method.invoke(entity, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new ReflectException(e);
        }
    }
}
