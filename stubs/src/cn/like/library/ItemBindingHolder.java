// Stand-in for the cn.like.library multi-type data-binding adapter, which no Maven registry serves.
package cn.like.library;

import java.util.Arrays;
import java.util.List;

/**
 * Collects the item class → layout registrations a view model hands to a list; the binding
 * adapters give its {@link #getTypePool()} to a {@link MultiTypeAdapter}.
 */
public class ItemBindingHolder {
    private final TypePool typePool = new TypePool();

    /** One layout for every item of {@code clazz}. */
    public <T> ItemBindingHolder bind(Class<T> clazz, ItemViewBinder<T> binder) {
        typePool.register(clazz, binder, null);
        return this;
    }

    /** Several layouts for {@code clazz}: {@code bind(c).to(b1, b2).withLinker(linker)}. */
    public <T> OneToManyFlow<T> bind(Class<T> clazz) {
        return new OneToManyFlow<>(clazz);
    }

    public TypePool getTypePool() {
        return typePool;
    }

    public class OneToManyFlow<T> {
        private final Class<T> clazz;
        private List<ItemViewBinder<?>> binders;

        OneToManyFlow(Class<T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final OneToManyFlow<T> to(ItemViewBinder<T>... binders) {
            this.binders = Arrays.<ItemViewBinder<?>>asList(binders);
            return this;
        }

        public ItemBindingHolder withLinker(Linker<? super T> linker) {
            typePool.register(clazz, linker, binders);
            return ItemBindingHolder.this;
        }
    }
}
