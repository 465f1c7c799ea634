// Stands in for Guava's RegularImmutableList: a frozen list backed by an array.
package collect;

import java.util.Arrays;
import java.util.Iterator;

public class ArrayFrozenList extends FrozenList {
    private final Object[] elements;

    public ArrayFrozenList(Object[] elements) {
        this.elements = elements.clone();
    }

    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(elements).iterator();
    }
}
