// Stand-in for Minecraft 1.21.1's Registry: ids mapped to values, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
        // A duplicate name replaces the earlier value here, while Minecraft's registry throws on a
        // duplicate key.
        registry.byId.put(name, value);
        return value;
    }

    public T get(ResourceLocation name) {
        return byId.get(name);
    }

    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        return new Holder.Reference<>(ResourceKey.create(key, getKey(value)), value);
    }
}
