/*
 * Graph node wrapping one property's metadata with mutable lists of incoming and outgoing edges,
 * filled by the relation builder in the same package.
 */
package cn.jalrimex.beanbrige.relation;

import cn.jalrimex.beanbrige.clazz.PropertyMeta;

import java.util.ArrayList;
import java.util.List;

public class PropertyMetaPoint implements Point {

    private PropertyMeta propertyMeta;

    private List<Line> inLines = new ArrayList<>();

    private List<Line> outLines = new ArrayList<>();

    public PropertyMetaPoint(PropertyMeta propertyMeta) {
        this.propertyMeta = propertyMeta;
    }

    @Override
    public List<Line> getInLines() {
        // Returns the internal list itself, so a caller's changes alter this node's edges.
        return inLines;
    }

    @Override
    public List<Line> getOutLines() {
        return outLines;
    }

    @Override
    public PropertyMeta getPropertyMeta() {
        return propertyMeta;
    }

    /**
     * Protected, so only the package and subclasses add edges; duplicates are not checked, so
     * adding the same line twice records it twice.
     */
    protected void addInLine(Line inLine){
        this.inLines.add(inLine);
    }

    protected void addOutLine(Line outLine){
        this.outLines.add(outLine);
    }

    @Override
    public String toString() {
        return "PropertyMetaPoint{" +
                "propertyMeta=" + propertyMeta.getName() +
                '}';
    }
}
