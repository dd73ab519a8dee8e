// Stand-in for the cn.like.library multi-type data-binding adapter, which no Maven registry serves.
package cn.like.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Item class → binders (+ linker choosing among them). Every binder gets a view type: its index
 * in the flat binder list. Registering a class again replaces its earlier registration.
 */
public class TypePool {
    private final Map<Class<?>, List<ItemViewBinder<?>>> bindersByClass = new LinkedHashMap<>();
    private final Map<Class<?>, Linker<?>> linkers = new LinkedHashMap<>();
    private final List<ItemViewBinder<?>> viewTypes = new ArrayList<>();

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T> binder, Linker<? super T> linker) {
        register(clazz, linker, Arrays.<ItemViewBinder<?>>asList(binder));
    }

    <T> void register(Class<? extends T> clazz, Linker<? super T> linker, List<ItemViewBinder<?>> binders) {
        bindersByClass.put(clazz, new ArrayList<>(binders));
        linkers.put(clazz, linker);
        for (ItemViewBinder<?> binder : binders) {
            if (!viewTypes.contains(binder)) {
                viewTypes.add(binder);
            }
        }
    }

    /** View type of {@code item} at {@code position}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int viewTypeOf(int position, Object item) {
        Class<?> clazz = classOf(item);
        List<ItemViewBinder<?>> binders = bindersByClass.get(clazz);
        Linker linker = linkers.get(clazz);
        int index = linker == null ? 0 : linker.index(position, item);
        return viewTypes.indexOf(binders.get(index));
    }

    public ItemViewBinder<?> binderOf(int viewType) {
        return viewTypes.get(viewType);
    }

    private Class<?> classOf(Object item) {
        if (bindersByClass.containsKey(item.getClass())) {
            return item.getClass();
        }
        for (Class<?> clazz : bindersByClass.keySet()) {
            if (clazz.isInstance(item)) {
                return clazz;
            }
        }
        throw new IllegalStateException("No ItemViewBinder registered for " + item.getClass().getName());
    }
}
