// Stand-in for the IDE platform's ContainerUtil: only the members this project calls.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ContainerUtil {

    private ContainerUtil() {
    }

    public static <T> List<T> filter(T[] items, Predicate<? super T> condition) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (condition.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Empty input gives a new mutable list here, not the platform's shared empty list.
     */
    public static <T, V> List<V> map(Collection<? extends T> items, Function<? super T, ? extends V> mapping) {
        List<V> result = new ArrayList<>(items.size());
        for (T item : items) {
            result.add(mapping.apply(item));
        }
        return result;
    }
}
