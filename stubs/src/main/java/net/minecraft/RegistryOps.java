// Part of the Minecraft stand-in: a format that also carries the server's registries, so that
// codecs can turn ids in data files into registry entries, as the game's RegistryOps does.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;

public final class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    /**
     * The game's RegistryOps holds a registry info getter instead of a registry manager.
     */
    public final class_5455 registries;

    public RegistryOps(DynamicOps<T> delegate, class_5455 registries) {
        this.delegate = delegate;
        this.registries = registries;
    }

    @Override
    public T emptyMap() {
        return delegate.emptyMap();
    }

    @Override
    public T createNumeric(Number value) {
        return delegate.createNumeric(value);
    }

    @Override
    public T createBoolean(boolean value) {
        return delegate.createBoolean(value);
    }

    @Override
    public T createString(String value) {
        return delegate.createString(value);
    }

    @Override
    public T createList(List<T> values) {
        return delegate.createList(values);
    }

    @Override
    public T mergeToMap(T map, String key, T value) {
        return delegate.mergeToMap(map, key, value);
    }

    @Override
    public DataResult<T> get(T map, String key) {
        return delegate.get(map, key);
    }

    @Override
    public DataResult<Number> getNumberValue(T input) {
        return delegate.getNumberValue(input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(T input) {
        return delegate.getBooleanValue(input);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return delegate.getStringValue(input);
    }

    @Override
    public DataResult<List<T>> getList(T input) {
        return delegate.getList(input);
    }

    /** Reads a registry entry list: "#namespace:tag", one id, or a list of ids. */
    public <E> DataResult<class_6885<E>> entryList(class_5321<? extends class_2378<E>> registry, T input) {
        class_2378<E> entries = registries.method_30530(registry);
        DataResult<String> single = getStringValue(input);
        if (single.result().isPresent()) {
            return DataResult.success(entries.entryList(single.result().get()));
        }
        // Here a list element that is not a string passes on as an empty string, where the game's
        // entry list codec would fail the read.
        return getList(input).map(list -> entries.entryList(list.stream()
                .map(element -> getStringValue(element).result().orElse("")).toList()));
    }
}
