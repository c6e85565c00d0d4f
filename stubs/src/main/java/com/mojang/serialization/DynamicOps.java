// Stand-in for DataFixerUpper's DynamicOps: reads and writes values of one serialized format.
package com.mojang.serialization;

import java.util.List;

public interface DynamicOps<T> {
    T emptyMap();

    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(List<T> values);

    /** Returns a map holding the entries of map plus key set to value. */
    T mergeToMap(T map, String key, T value);

    DataResult<T> get(T map, String key);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<List<T>> getList(T input);
}
