/*
 * Directed edge from a source property point to a target property point, carrying the bridge
 * definition that connects them. Edges are ranked by a priority bit mask derived from that
 * definition, and the relation builder uses this ranking to mark one incoming edge per target
 * point as primary.
 */
package cn.jalrimex.beanbrige.relation;

import cn.jalrimex.beanbrige.clazz.BridgeMeta;

public class BridgeLine implements Line {

    /**
     * 起点
     */
    private Point sourcePoint;

    /**
     * 终点
     */
    private Point targetPoint;

    /**
     * 表示该将两个端连接起来的桥接定义
     */
    private BridgeMeta bridgeMeta;

    /**
     * 是否为主关系
     */
    private boolean primary = false;

    public BridgeLine(BridgeMeta bridgeMeta, Point sourcePoint, Point targetPoint) {
        this.bridgeMeta = bridgeMeta;
        this.sourcePoint = sourcePoint;
        this.targetPoint = targetPoint;
    }

    @Override
    public BridgeMeta getBridgeMeta() {
        return bridgeMeta;
    }

    @Override
    public Point getSourcePoint() {
        return sourcePoint;
    }

    @Override
    public Point getTargetPoint() {
        return targetPoint;
    }

    @Override
    public boolean isPrimary(){
        return primary;
    }

    @Override
    public void setPrimary() {
        this.primary = true;
    }

    @Override
    public int compareTo(Line line) {
        // The cast assumes every compared Line is a BridgeLine; another implementation throws
        // ClassCastException. The subtraction cannot overflow, since priorities range from 0 to
        // 14.
        BridgeLine another = (BridgeLine)line;
        return this.getPriority() - another.getPriority();
    }

    protected int getPriority(){
        // Bits weigh scope (8) above an IN-type bridge (4) above an explicit one (2), so any
        // scoped bridge outranks any unscoped one: a scoped, implicit OUT bridge scores 8, while
        // an unscoped, explicit IN bridge scores 6.
        int priority = 0;
        if(bridgeMeta.hasScope()){
            priority |= 8;
        }

        if(bridgeMeta.getType().matchers(BridgeMeta.Type.IN)){
            priority |= 4;
        }

        if(bridgeMeta.isExplicit()){
            priority |= 2;
        }

        return priority;
    }

    @Override
    public String toString() {
        return "BridgeLine{" +
                "sourcePoint=" + sourcePoint.getPropertyMeta().getName() +
                ", targetPoint=" + targetPoint.getPropertyMeta().getName() +
                ", bridgeMeta=" + bridgeMeta +
                '}';
    }
}
