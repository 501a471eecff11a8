/*
 * Builds the copying machinery by hand and prints what one User becomes as a UserView under each
 * access mode. The relation builder gets a class scanner, and the executor gets the relation
 * builder, a deep converter and a single converter to String. The deep converter receives the
 * executor last, because each of them holds the other.
 */
import cn.jalrimex.beanbrige.AccessMode;
import cn.jalrimex.beanbrige.SimpleExecutor;
import cn.jalrimex.beanbrige.annotation.Bridge;
import cn.jalrimex.beanbrige.channel.converter.DeepConverter;
import cn.jalrimex.beanbrige.channel.converter.Object2StringConverter;
import cn.jalrimex.beanbrige.clazz.SimpleClassScanner;
import cn.jalrimex.beanbrige.relation.SimpleRelationBuilder;

import java.util.Collections;

/**
 * Wires the library as a user would and copies one bean by field and by getter and setter.
 */
public class Example {

    public static class Address {
        public String city = "Hangzhou";
    }

    public static class User {
        /**
         * Bridges this property to fullName, so the view's fullName receives the value.
         */
        @Bridge("fullName")
        private String name = "Li Lei";
        /**
         * Marked deep, so the value goes through the deep converter instead of being assigned as
         * the same object.
         */
        @Bridge(deep = true)
        private Address address = new Address();
        /**
         * An Integer feeding a String property fits neither as is nor deeply, so the converter
         * list turns 30 into the text "30".
         */
        private Integer age = 30;

        public String getName() { return name; }
        public Address getAddress() { return address; }
        public Integer getAge() { return age; }
    }

    public static class UserView {
        private String fullName;
        private Address address;
        private String age;

        public void setFullName(String fullName) { this.fullName = fullName; }
        public void setAddress(Address address) { this.address = address; }
        public void setAge(String age) { this.age = age; }

        @Override
        public String toString() {
            return "UserView{fullName=" + fullName + ", address.city=" + address.city + ", age=\"" + age + "\"}";
        }
    }

    public static void main(String[] args) {
        SimpleRelationBuilder relationBuilder = new SimpleRelationBuilder();
        relationBuilder.setClassScanner(new SimpleClassScanner());

        DeepConverter deepConverter = new DeepConverter();
        SimpleExecutor executor = new SimpleExecutor();
        executor.setRelationBuilder(relationBuilder);
        executor.setDeepConverter(deepConverter);
        executor.setConverters(Collections.singletonList(new Object2StringConverter()));
        deepConverter.setExecutor(executor);

        User user = new User();
        for (AccessMode accessMode : AccessMode.values()) {
            UserView view = new UserView();
            executor.copy(user, view, accessMode);
            // The last part is true when the view ended up with an Address object other than the
            // user's.
            System.out.println(accessMode + ": " + view + ", new address: " + (view.address != user.address));
        }
    }
}
