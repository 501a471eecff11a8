/*
 * Bipartite graph of source and target property points produced by its nested Builder. The builder
 * keeps one point per distinct property on each side, links a source and a target point with a new
 * BridgeLine on each put call, and build copies the points into the relation's lists. The relation
 * itself only exposes and prints them.
 */
package cn.jalrimex.beanbrige.relation;

import cn.jalrimex.beanbrige.clazz.BridgeMeta;
import cn.jalrimex.beanbrige.clazz.PropertyMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class PropertyMetaRelation implements Relation{

    /**
     * 源关系点
     */
    private List<Point> sourcePoints;

    /**
     * 目标关系点
     */
    private List<Point> targetPoints;

    @Override
    public List<Point> getSourcePoints() {
        return sourcePoints;
    }

    @Override
    public List<Point> getTargetPoints() {
        return targetPoints;
    }

    @Override
    public String toString() {

        // Prints just the property names of the points, joined by commas, and none of their edges.
        String sourcePointsString = sourcePoints.stream()
                .map(point -> point.getPropertyMeta().getName())
                .collect(Collectors.joining(","));

        String targetPointsString = targetPoints.stream()
                .map(point -> point.getPropertyMeta().getName())
                .collect(Collectors.joining(","));

        return "PropertyMetaRelation{" +
                "sourcePoints=" + sourcePointsString +
                ", targetPoints=" + targetPointsString +
                '}';
    }

    public static class Builder {

        /**
         * 源关系点构造中的HashMap
         */
        private HashMap<PropertyMeta, PropertyMetaPoint> sourcePoints = new HashMap<>();

        /**
         * 目标关系点构造中的HashMap
         */
        private HashMap<PropertyMeta, PropertyMetaPoint> targetPoints = new HashMap<>();


        public void put(PropertyMeta sourceProperty, PropertyMeta targetProperty, BridgeMeta bridge) {

            // Looks up or creates the point on each side, so a property bridged to several
            // counterparts gets a single point with several edges.
            PropertyMetaPoint sourcePoint = sourcePoints.get(sourceProperty);
            if (sourcePoint == null) {
                sourcePoint = new PropertyMetaPoint(sourceProperty);
                sourcePoints.put(sourceProperty, sourcePoint);
            }

            PropertyMetaPoint targetPoint = targetPoints.get(targetProperty);
            if (targetPoint == null) {
                targetPoint = new PropertyMetaPoint(targetProperty);
                targetPoints.put(targetProperty, targetPoint);
            }

            // Each call adds a new edge even for a pair already linked, so one source and one
            // target can be joined by several lines with different bridge definitions.
            BridgeLine bridgeLine = new BridgeLine(bridge, sourcePoint, targetPoint);

            sourcePoint.addOutLine(bridgeLine);
            targetPoint.addInLine(bridgeLine);

        }

        public Relation build(){
            PropertyMetaRelation relation = new PropertyMetaRelation();

            // List order follows HashMap iteration, not insertion order. The maps stay in the
            // builder, so a second build returns a relation holding the same point objects.
            relation.sourcePoints = new ArrayList<>();
            relation.sourcePoints.addAll(sourcePoints.values());

            relation.targetPoints = new ArrayList<>();
            relation.targetPoints.addAll(targetPoints.values());

            return relation;
        }
    }
}
