/*
 * The finished bridge graph, exposing its source-side and target-side property points.
 */
package cn.jalrimex.beanbrige.relation;

import java.util.List;

public interface Relation {
    /**
     * 获取源关系点
     * @return
     */
    List<Point> getSourcePoints();

    /**
     * 获取目标关系点
     * @return
     */
    List<Point> getTargetPoints();
}
