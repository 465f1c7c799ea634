// Stands in for Guava's ImmutableList and its Builder.
package collect;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FrozenList extends AbstractCollection {
    public static FrozenList copyOf(Collection elements) {
        return new ArrayFrozenList(elements.toArray());
    }

    /** Collects elements; build() freezes them. */
    public static class Builder {
        private final List<Object> elements = new ArrayList<>();

        public Builder add(Object element) {
            elements.add(element);
            return this;
        }

        public FrozenList build() {
            return new ArrayFrozenList(elements.toArray());
        }
    }
}
