// Stand-in for NeoForge's config spec: a value is read from the system property of its name.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class Builder {
        public Builder push(String path) { return this; }
        public Builder comment(String comment) { return this; }
        public Builder pop() { return this; }
        public ModConfigSpec build() { return new ModConfigSpec(); }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(path, defaultValue, min, max);
        }
    }

    public record IntValue(String path, int defaultValue, int min, int max) {
        public Integer get() {
            int value = Integer.getInteger(path, defaultValue);
            return value < min || value > max ? defaultValue : value;
        }
    }
}
