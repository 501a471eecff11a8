/*
 * Builds the property bridge graph between two classes from scanned class metadata. Both classes
 * are scanned; an edge is added for each OUT bridge a source property declares toward the target
 * class and each IN bridge a target property declares toward the source class, whenever the named
 * counterpart property exists. One incoming edge per target point is then marked primary by
 * priority. setClassScanner must be called before buildRelation.
 */
package cn.jalrimex.beanbrige.relation;

import cn.jalrimex.beanbrige.clazz.BridgeMeta;
import cn.jalrimex.beanbrige.clazz.ClassMeta;
import cn.jalrimex.beanbrige.clazz.ClassScanner;
import cn.jalrimex.beanbrige.clazz.PropertyMeta;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleRelationBuilder implements RelationBuilder {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleRelationBuilder.class);

    /**
     * Required collaborator: until it is set, buildRelation fails with NullPointerException in
     * getClassMeta.
     */
    private ClassScanner classScanner;

    public void setClassScanner(ClassScanner classScanner) {
        this.classScanner = classScanner;
    }

    @Override
    public Relation buildRelation(Class<?> sourceClass, Class<?> targetClass) {

        PropertyMetaRelation.Builder relationBuilder = new PropertyMetaRelation.Builder();

        ClassMeta sourceClassMeta = getClassMeta(sourceClass);

        LOGGER.debug("扫描类{}获取到元数据: {}", sourceClass, sourceClassMeta);



        ClassMeta targetClassMeta = getClassMeta(targetClass);

        LOGGER.debug("扫描类{}获取到元数据: {}", targetClass, targetClassMeta);

        Collection<PropertyMeta> sourcePropertyMetas = sourceClassMeta.getPropertyMetas();

        for (PropertyMeta sourcePropertyMeta : sourcePropertyMetas) {

            LOGGER.debug("遍历源对象类属性{}", sourcePropertyMeta);

            // Source-side pass: each OUT bridge on a source property names the target property to
            // link to.
            List<BridgeMeta> sourceBridgeMetas = sourcePropertyMeta.getBridgeMetas(targetClass, BridgeMeta.Type.OUT);

            for (BridgeMeta sourceBridgeMeta : sourceBridgeMetas) {

                LOGGER.debug("遍历源对象类属性桥接关系{}", sourceBridgeMeta);

                String bridgeName = sourceBridgeMeta.getName();

                // The bridge name is resolved against the other class's properties; an unmatched
                // name is logged and skipped rather than raised as an error.
                PropertyMeta targetPropertyMeta = targetClassMeta.getPropertyMeta(bridgeName);

                if (targetPropertyMeta != null) {
                    relationBuilder.put(sourcePropertyMeta, targetPropertyMeta, sourceBridgeMeta);

                    LOGGER.debug("建立桥接关系{} > {}: {}}", sourcePropertyMeta, targetPropertyMeta, sourceBridgeMeta);

                } else {
                    LOGGER.debug("找不到对侧属性{}", bridgeName);
                }
            }

        }

        Collection<PropertyMeta> targetPropertyMetas = targetClassMeta.getPropertyMetas();

        for (PropertyMeta targetPropertyMeta : targetPropertyMetas) {

            LOGGER.debug("遍历目标对象类属性{}", targetPropertyMeta);

            // Target-side pass: each IN bridge on a target property names the source property to
            // take from. A pair declared from both sides gets two edges, one per bridge
            // definition, and markPrimary chooses between them.
            List<BridgeMeta> targetBridgeMetas = targetPropertyMeta.getBridgeMetas(sourceClass, BridgeMeta.Type.IN);

            for (BridgeMeta targetBridgeMeta : targetBridgeMetas) {

                LOGGER.debug("遍历目标对象类属性桥接关系{}", targetBridgeMeta);

                String bridgeName = targetBridgeMeta.getName();

                PropertyMeta sourcePropertyMeta = sourceClassMeta.getPropertyMeta(bridgeName);

                if (sourcePropertyMeta != null) {
                    relationBuilder.put(sourcePropertyMeta, targetPropertyMeta, targetBridgeMeta);

                    LOGGER.debug("建立桥接关系{} > {}: {}}", sourcePropertyMeta, targetPropertyMeta, targetBridgeMeta);

                } else {
                    LOGGER.debug("找不到对侧属性{}", bridgeName);
                }

            }
        }

        Relation relation = relationBuilder.build();
        LOGGER.debug("完成关系构建: {}", relation);

        // Marking must follow build, because it reads the target points and their incoming lines
        // from the finished relation.
        markPrimary(relation);
        LOGGER.debug("已标记主关系: {}", relation);

        return relation;

    }

    /**
     * 对每个目标桥接点的入边标记主线
     * @param relation
     */
    protected void markPrimary(Relation relation){
        // For relations from buildRelation, each target point has at least one incoming line,
        // because put creates points only together with a line, so chosePrimaryLine never receives
        // an empty list.
        List<Point> targetPoints = relation.getTargetPoints();

        for(Point targetPoint : targetPoints){
            List<Line> lines = targetPoint.getInLines();
            Line primaryLine = chosePrimaryLine(lines);
            primaryLine.setPrimary();
            LOGGER.debug("标记目标挂载点{}的主关系: {}", targetPoint, primaryLine);
        }
    }

    /**
     * 从线段中选择主线
     * @param lines
     * @return
     */
    private Line chosePrimaryLine(List<Line> lines){

        // Replacement needs a strictly greater priority, so ties go to the earlier line:
        // priorities 6, 8, 8 select the second line.
        Line primaryLine = lines.get(0);

        for(int i=1; i<lines.size(); i++){
            Line line = lines.get(i);
            if(primaryLine.compareTo(line) < 0){
                primaryLine = line;
            }
        }

        return primaryLine;
    }

    private ClassMeta getClassMeta(Class<?> clazz) {
        // Scans the class on every call; the scanner alone decides whether results are reused.
        return classScanner.scan(clazz);
    }
}
