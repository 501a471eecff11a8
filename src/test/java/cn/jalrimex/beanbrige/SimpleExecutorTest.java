/*
 * Runs full copies through a freshly wired executor and checks the rules a user relies on.
 * Inherited fields are copied, and method mode writes through setters and skips properties that
 * have none. Bridges rename properties in both directions and by scope, deep bridges give the
 * target its own nested objects and containers, and mismatched types are converted. When bridges
 * compete, exactly one primary line is chosen. Each test builds its own executor, so no state is
 * shared between tests.
 */
package cn.jalrimex.beanbrige;

import cn.jalrimex.beanbrige.annotation.Bridge;
import cn.jalrimex.beanbrige.channel.converter.DeepConverter;
import cn.jalrimex.beanbrige.channel.converter.Object2StringConverter;
import cn.jalrimex.beanbrige.clazz.SimpleClassScanner;
import cn.jalrimex.beanbrige.relation.SimpleRelationBuilder;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class SimpleExecutorTest {

    /**
     * Wired as the README's example wires it.
     */
    static Executor executor() {
        SimpleRelationBuilder relationBuilder = new SimpleRelationBuilder();
        relationBuilder.setClassScanner(new SimpleClassScanner());
        DeepConverter deepConverter = new DeepConverter();
        SimpleExecutor executor = new SimpleExecutor();
        executor.setRelationBuilder(relationBuilder);
        executor.setDeepConverter(deepConverter);
        executor.setConverters(Collections.singletonList(new Object2StringConverter()));
        // The deep converter needs the executor that holds it, so it is set last to close the
        // loop.
        deepConverter.setExecutor(executor);
        return executor;
    }

    public static class Base {
        private int id = 7;
    }

    public static class Person extends Base {
        private String name = "Ann";
    }

    public static class PersonCopy {
        private int id;
        private String name;
    }

    @Test
    void fieldCopyIncludesInheritedFields() {
        PersonCopy target = new PersonCopy();
        // The id field is declared on Base, so finding 7 in the copy shows that the field scan
        // reaches the parent class.
        executor().copy(new Person(), target, AccessMode.FIELD);
        assertEquals(7, target.id);
        assertEquals("Ann", target.name);
    }

    public static class Account {
        public String getName() { return "ann"; }
        public String getFull() { return "full"; }
    }

    public static class AccountView {
        private String stored;
        /**
         * The setter upper-cases its input, so "ANN" rather than "ann" proves the value went
         * through it and not straight into the field.
         */
        public void setName(String name) { stored = name.toUpperCase(); }
        /**
         * AccountView has no setter for full, so method mode has nothing to write that property
         * through.
         */
        public String getFull() { return "own"; }
    }

    @Test
    void methodCopyGoesThroughGetterAndSetterAndSkipsGetterOnly() {
        AccountView target = new AccountView();
        executor().copy(new Account(), target, AccessMode.METHOD);
        assertEquals("ANN", target.stored);
    }

    public static class Named {
        @Bridge("one") public String a = "A";
        public String b = "B";
        public String c = "C";
        @Bridge(to = "four") public String d = "D";
        /**
         * Two bridges on one field give two lines, so both five and six receive "E".
         */
        @Bridge(to = "five") @Bridge(to = "six") public String e = "E";
        /**
         * Scoped to Renamed, so only a Renamed target gets this value; Unscoped below keeps seven
         * null.
         */
        @Bridge(to = "seven", scope = Renamed.class) public String f = "F";
    }

    public static class Renamed {
        public String one;
        /**
         * A plain value bridge on the target side links b to two, so the name applies in both
         * directions.
         */
        @Bridge("b") public String two;
        /**
         * The from attribute applies only when this property is the target, taking c as its
         * source.
         */
        @Bridge(from = "c") public String three;
        public String four, five, six, seven;
    }

    public static class Unscoped {
        public String seven;
    }

    @Test
    void bridgesRenameProperties() {
        Renamed target = new Renamed();
        executor().copy(new Named(), target, AccessMode.FIELD);
        assertEquals(Arrays.asList("A", "B", "C", "D", "E", "E", "F"), Arrays.asList(
                target.one, target.two, target.three, target.four, target.five, target.six, target.seven));

        Unscoped other = new Unscoped();
        executor().copy(new Named(), other, AccessMode.FIELD);
        assertNull(other.seven);
    }

    public static class Inner {
        public String value = "v";
    }

    public static class Outer {
        @Bridge(deep = true) public Inner inner = new Inner();
        @Bridge(deep = true) public Inner none;
        @Bridge(deep = true) public List<String> list = new ArrayList<>(Arrays.asList("x", "y"));
        @Bridge(deep = true) public Map<String, Integer> map = new HashMap<>(Collections.singletonMap("k", 1));
        /**
         * A null element, an enum, a BigDecimal and a LocalDate ride along, and the copied list
         * must come out equal.
         */
        @Bridge(deep = true) public List<Object> values = Arrays.asList(null, AccessMode.METHOD, BigDecimal.ONE, LocalDate.MIN);
    }

    @Test
    void deepBridgesCopyNestedValues() {
        Outer source = new Outer();
        Outer target = new Outer();
        // Gives the target a non-null value, so the test shows that a null source overwrites it
        // rather than leaving it in place.
        target.none = new Inner();
        // A null key with a null value checks that the map copy keeps both.
        source.map.put(null, null);
        executor().copy(source, target, AccessMode.FIELD);
        assertNotSame(source.inner, target.inner);
        assertEquals("v", target.inner.value);
        assertNull(target.none);
        assertNotSame(source.list, target.list);
        assertEquals(source.list, target.list);
        assertNotSame(source.map, target.map);
        assertEquals(source.map, target.map);
        assertNotSame(source.values, target.values);
        assertEquals(source.values, target.values);
    }

    public static class Count {
        public Integer count = 42;
    }

    public static class CountText {
        public String count;
    }

    @Test
    void valueIsConvertedToTargetType() {
        CountText target = new CountText();
        executor().copy(new Count(), target, AccessMode.FIELD);
        // Integer is not an instance of String, so the value passes to Object2StringConverter,
        // which turns 42 into "42".
        assertEquals("42", target.count);
    }

    public static class Target {
        /**
         * An IN bridge: x takes its value from the b property of whatever source is copied in.
         */
        @Bridge("b") public String x;
    }

    public static class ScopedSource {
        @Bridge(to = "x", scope = Target.class) public String a = "A";
        public String b = "B";
    }

    public static class TiedSource {
        @Bridge("x") public String a = "A";
        public String b = "B";
    }

    @Test
    void primaryLineFollowsPriority() {
        // A scoped bridge outranks an unscoped IN one.
        Target target = new Target();
        executor().copy(new ScopedSource(), target, AccessMode.FIELD);
        assertEquals("A", target.x);

        // On equal priority the OUT bridge, declared on the source, wins over the IN one.
        target = new Target();
        executor().copy(new TiedSource(), target, AccessMode.FIELD);
        assertEquals("A", target.x);
    }
}
