/*
 * Builds a ClassMeta by reflection. scan first walks the class's public methods, inherited ones
 * included, and turns each getter or setter recognized by MethodUtils into a property named after
 * it. It then walks the fields from ClassUtils.getFields. Each member's Bridge annotations become
 * BridgeMeta entries, handed to the builder together with the member. The builder merges all
 * members that share a name, so a field and its accessors form one property.
 */
package cn.jalrimex.beanbrige.clazz;

import cn.jalrimex.beanbrige.annotation.Bridge;
import cn.jalrimex.beanbrige.reflect.ClassUtils;
import cn.jalrimex.beanbrige.reflect.MethodUtils;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleClassScanner implements ClassScanner {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleClassScanner.class);

    @Override
    public ClassMeta scan(Class<?> clazz) {
        LOGGER.debug("扫描类: {}", clazz);
        SimpleClassMeta.Builder classMetaBuilder = new SimpleClassMeta.Builder(clazz);
        Method[] methods = clazz.getMethods();
        String name;
        List<BridgeMeta> bridgeMetas;
        // Methods that MethodUtils treats as neither getter nor setter are skipped.
        for (Method method : methods) {
            LOGGER.debug("扫描类方法: {}", method);
            if (MethodUtils.isGetter(method)) {
                name = MethodUtils.getFieldNameByGetter(method);
                bridgeMetas = scanBridges(name, method);
                classMetaBuilder.putGetterMethod(name, method, bridgeMetas);
                LOGGER.debug("保存getter方法{}: {},桥接关系: {}", name, method, bridgeMetas);
            } else if (MethodUtils.isSetter(method)) {
                name = MethodUtils.getFieldNameBySetter(method);
                bridgeMetas = scanBridges(name, method);
                classMetaBuilder.putSetterMethod(name, method, bridgeMetas);
                LOGGER.debug("保存setter方法{}: {},桥接关系: {}", name, method, bridgeMetas);
            }
        }
        Field[] fields = ClassUtils.getFields(clazz);
        for (Field field : fields) {
            LOGGER.debug("扫描类属性: {}", field);
            name = field.getName();
            bridgeMetas = scanBridges(name, field);
            classMetaBuilder.putField(name, field, bridgeMetas);
            LOGGER.debug("保存属性{}: {},桥接关系: {}", name, field, bridgeMetas);
        }
        return classMetaBuilder.build();
    }

    protected List<BridgeMeta> scanBridges(String defaultBridgeName, AnnotatedElement annotatedElement) {
        // Both the Bridge.List container and a direct Bridge are read, so an element carrying
        // either or both gets all their bridges, with the list's bridges first. An element with
        // neither gets an immutable empty list.
        List<BridgeMeta> bridgeMetas = null;
        Bridge.List bridgeList = annotatedElement.getAnnotation(Bridge.List.class);
        if (bridgeList != null) {
            bridgeMetas = scanBridges(defaultBridgeName, bridgeList.value());
        }
        Bridge bridge = annotatedElement.getAnnotation(Bridge.class);
        if (bridge != null) {
            if (bridgeMetas == null) {
                bridgeMetas = scanBridge(defaultBridgeName, bridge);
            } else {
                // This addAll works because the list from the container branch is a fresh
                // ArrayList.
                bridgeMetas.addAll(scanBridge(defaultBridgeName, bridge));
            }
        }
        return bridgeMetas == null ? Collections.emptyList() : bridgeMetas;
    }

    protected List<BridgeMeta> scanBridges(String defaultBridgeName, Bridge... bridges) {
        List<BridgeMeta> bridgeMetas = new ArrayList<>();
        for (Bridge bridge : bridges) {
            bridgeMetas.addAll(scanBridge(defaultBridgeName, bridge));
        }
        return bridgeMetas;
    }

    /**
     * Each non-empty attribute yields its own bridge, all sharing the annotation's scope: value
     * gives both directions, from gives reading in and to gives writing out. For example, from =
     * "a" with to = "b" gives an IN bridge named a and an OUT bridge named b. When all three are
     * empty, the member's own name becomes an INOUT bridge.
     */
    protected List<BridgeMeta> scanBridge(String defaultBridgeName, Bridge bridge) {
        List<BridgeMeta> bridgeMetas = new ArrayList<>();
        Class<?> scope = bridge.scope();
        String value = bridge.value();
        if (!value.isEmpty()) {
            bridgeMetas.add(new SimpleBridgeMeta(value, scope, BridgeMeta.Type.INOUT));
        }
        String from = bridge.from();
        if (!from.isEmpty()) {
            bridgeMetas.add(new SimpleBridgeMeta(from, scope, BridgeMeta.Type.IN));
        }
        String to = bridge.to();
        if (!to.isEmpty()) {
            bridgeMetas.add(new SimpleBridgeMeta(to, scope, BridgeMeta.Type.OUT));
        }
        if (value.isEmpty() && from.isEmpty() && to.isEmpty()) {
            bridgeMetas.add(new SimpleBridgeMeta(defaultBridgeName, scope, BridgeMeta.Type.INOUT));
        }
        // Every bridge from an annotation is marked explicit, and marked deep only when the
        // annotation asks for it.
        for (BridgeMeta bridgeMeta : bridgeMetas) {
            SimpleBridgeMeta simpleBridgeMeta = (SimpleBridgeMeta) bridgeMeta;
            if (bridge.deep()) {
                simpleBridgeMeta.setDeep();
            }
            simpleBridgeMeta.setExplicit();
        }

        LOGGER.debug("扫描桥接注解{}: {}", bridge, bridgeMetas);
        return bridgeMetas;
    }
}
