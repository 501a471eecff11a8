package cn.jalrimex.beanbrige.relation;

/**
 * Builds the graph of which source properties feed which target properties.
 */
public interface RelationBuilder {

    /**
     * 根据类型构建桥接关系
     * @param sourceClass
     * @param targetClass
     * @return
     */
    Relation buildRelation(Class<?> sourceClass, Class<?> targetClass);
}
