/*
 * Converts any object to its toString text; a null source gives null rather than the text "null",
 * because Objects.toString is given null as its fallback.
 */
package cn.jalrimex.beanbrige.channel.converter;

import cn.jalrimex.beanbrige.channel.AbstractConverter;

import java.util.Objects;

public class Object2StringConverter extends AbstractConverter<Object, String> {

    @Override
    protected Class<?> getSourceClass() {
        return Object.class;
    }

    @Override
    protected Class<?> getTargetClass() {
        return String.class;
    }

    @Override
    public String convert(Object source) {
        return Objects.toString(source, null);
    }
}
