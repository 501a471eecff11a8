/*
 * A node for one property in the bridge graph, exposing the edges that arrive at it and the edges
 * that leave it.
 */
package cn.jalrimex.beanbrige.relation;

import cn.jalrimex.beanbrige.clazz.PropertyMeta;

import java.util.List;

public interface Point {

    /**
     * 获取该点指向自己的桥接路径（入边）
     * @return
     */
    List<Line> getInLines();

    /**
     * 获取该点指向其他点的桥接路径（出边）
     * @return
     */
    List<Line> getOutLines();

    /**
     * 获取该点表示的属性元数据
     * @return
     */
    PropertyMeta getPropertyMeta();
}
