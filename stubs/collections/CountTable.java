// Stand-in for Guava's ObjectCountHashMap (internal): parallel key and count arrays.
package collections;

import java.util.Arrays;

public class CountTable {
    public Object[] keys = new Object[0];
    public int[] values = new int[0];
    public int size;

    public void init(int capacity) {
        keys = new Object[capacity];
        values = new int[capacity];
        size = 0;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > keys.length) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    public void add(Object key, int count) {
        // Finds a key by a linear scan with Objects.equals rather than Guava's hash lookup, so
        // each add costs time in proportion to size.
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(keys[i], key)) {
                values[i] += count;
                return;
            }
        }
        ensureCapacity(Math.max(size + 1, keys.length * 2));
        keys[size] = key;
        values[size] = count;
        size++;
    }
}
