/*
 * Reflection helpers over Class objects: creating an instance through the public no-argument
 * constructor, collecting declared fields from a class and its superclasses, and testing whether
 * one class extends or directly implements another. Reflective failures are rethrown as the
 * unchecked ReflectException, so callers need no checked exception handling.
 */
package cn.jalrimex.beanbrige.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 类相关工具类
 */
public class ClassUtils {

    /**
     * getConstructor finds only a public no-argument constructor, so a class without one fails
     * with NoSuchMethodException, wrapped in ReflectException; an exception thrown by the
     * constructor itself arrives wrapped as InvocationTargetException.
     */
    public static <T> T newInstance(Class<? extends T> clazz){
        try {
            Constructor<? extends T> constructor = clazz.getConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();

        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * 获取类型中所有字段，包括父类的字段
     * @param clazz
     * @return
     */
    public static Field[] getFields(Class<?> clazz){

        List<Field> fieldList = new LinkedList<>();

        // Walks up the hierarchy until getSuperclass returns null after Object, so the subclass's
        // fields come first, then each ancestor's in turn; private and static fields are included,
        // and a shadowed name appears once per declaring class.
        do{
            Field[] fields = clazz.getDeclaredFields();
            fieldList.addAll(Arrays.asList(fields));
            clazz = clazz.getSuperclass();
        }while(clazz != null);

        return fieldList.toArray(new Field[0]);
    }

    public static boolean isChild(Class<?> parentClass, Class<?> childClass){

        // For an interface parent, only identity and the interfaces the child declares directly
        // are checked, so an interface inherited through a superclass or a super-interface yields
        // false.
        if(parentClass.isInterface()){

            if(parentClass == childClass){
                return true;
            }

            Class<?>[] childInterfaces = childClass.getInterfaces();

            for(Class<?> childInterface:childInterfaces){
                if(childInterface.equals(parentClass)){
                    return true;
                }
            }

        }else {

            // For a class parent, the walk starts at the child itself, so a class counts as its
            // own child.
            Class<?> superClass = childClass;
            do{
                if(superClass.equals(parentClass)){
                    return true;
                }

                superClass = superClass.getSuperclass();

            }while (superClass != null);

        }


        return false;
    }
}
