// Stand-in for Forge's ForgeConfigSpec: typed values with their TOML paths, comments and defaults.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    /**
     * Values in definition order as a plain list; Forge's spec holds them in a config tree keyed
     * by path.
     */
    public final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue);
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            return add(new EnumValue<>(), name, defaultValue);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.comment = comment;
            value.defaultValue = defaultValue;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        public List<String> path;
        public String comment;
        public T defaultValue;
        private T value;

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        // The value a file entry stands for, or null when it is of the wrong type.
        @SuppressWarnings("unchecked")
        public T parse(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? (T) raw : null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        @Override
        public T parse(Object raw) {
            // Matches names exactly, so "gold" gives null, whereas Forge's default enum reading
            // ignores case.
            for (T constant : defaultValue.getDeclaringClass().getEnumConstants()) {
                if (constant.name().equals(raw)) {
                    return constant;
                }
            }
            return null;
        }
    }
}
