/*
 * A directed bridge edge between a source point and a target point, ordered through Comparable so
 * one edge per target can be picked as primary; setPrimary takes no argument, so the mark cannot
 * be undone through this interface.
 */
package cn.jalrimex.beanbrige.relation;

import cn.jalrimex.beanbrige.clazz.BridgeMeta;

public interface Line extends Comparable<Line> {
    /**
     * 获取起点
     * @return
     */
    Point getSourcePoint();

    /**
     * 获取终点
     * @return
     */
    Point getTargetPoint();
    /**
     * 起点和终点的属性之间的桥接关系
     * @return
     */
    BridgeMeta getBridgeMeta();

    boolean isPrimary();

    void setPrimary();
}
