package ui.utils.collection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Growable list of primitive ints. Only indices 0 to m_size - 1 of m_array hold elements; later
 * slots are spare capacity and may hold stale values.
 */
public class HIntArrayList implements Serializable {

    private int[] m_array;
    private int m_size;
    public static final int INITIAL_CAPACITY = 10;

    /**
     * Construct a HIntArrayList with the default initial capacity 10
     */
    public HIntArrayList() {
        this(INITIAL_CAPACITY);
    }

    /**
     * Construct a HIntArrayList with the given initial capacity
     *
     * @param initialCapacity an int giving the initial capacity
     * @throws IllegalArgumentException if initialCapacity is negative
     */
    public HIntArrayList(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Capacity can't be negative: " + initialCapacity);
        }
        m_array = new int[initialCapacity];
        m_size = 0;
    }

    /**
     * Construct a HIntArrayList with the given array.
     *
     * @param array the array
     */
    public HIntArrayList(int[] array) {
        // Leaves about 10% spare room plus one slot. A 20-element array gives capacity 23, an
        // empty one gives 1. A null array throws NullPointerException.
        m_array = new int[(int) (array.length * 1.1) + 1];
        m_size = array.length;
        System.arraycopy(array, 0, m_array, 0, m_size);
    }

    /**
     * Returns the data in an array of the minimum needed size.
     *
     * @return an int[] containing all of the elements in the list
     */
    public int[] toArray() {
        // Returns a new array, so changing it does not change the list.
        int[] copy = new int[m_size];
        System.arraycopy(m_array, 0, copy, 0, m_size);
        return copy;
    }

    public int get(int index) {
        checkRange(index);
        return m_array[index];
    }

    /**
     * Returns the current number of elements in the list.
     *
     * @return the current number of elements in the list
     */
    public int size() {
        return m_size;
    }

    /**
     * Removes element at the given index, shifting subsequent elements down.
     *
     * @param index the index of the element to remove
     * @throws IndexOutOfBoundsException if the index is out of range
     *                                   (<tt>index &lt; 0 || index &gt;={@link #size()}</tt>)
     */
    public int remove(int index) {
        checkRange(index);
        int oldValue = m_array[index];

        // This is the number of elements after index. It is zero when removing the last element,
        // so nothing is shifted.
        int numMoved = m_size - index - 1;
        if (numMoved > 0) {
            System.arraycopy(m_array, index + 1, m_array, ((index)), numMoved);
        }
        // The vacated slot keeps its old value but is no longer part of the list.
        m_size--;

        return oldValue;
    }

    /**
     * Remove a range of elements from the list by specifying the range of indices to be removed.
     * Indices are zero-based; the element at <tt>fromIndex</tt> is removed, the element at
     * <tt>toIndex</tt> is kept. If <tt>fromIndex &gt;= toIndex</tt> there is no effect.
     *
     * @param fromIndex index of first element that should be removed
     * @param toIndex   index of the first element after the removed range
     * @throws IndexOutOfBoundsException if either index is out of range
     *                                   <tt>index &lt; 0 || index &gt;={@link #size()}</tt>)
     */
    public void removeRange(int fromIndex, int toIndex) {
        // Both indices must be existing element indices, so toIndex equal to size() is rejected by
        // this check.
        checkRange(fromIndex);
        checkRange(toIndex);

        if (fromIndex >= toIndex) {
            return;
        }

        // Example: size 5, removeRange(1, 3) moves the 2 elements at 3 and 4 down to 1 and 2,
        // leaving size 3.
        int numMoved = m_size - toIndex;
        if (numMoved > 0) {
            System.arraycopy(m_array, toIndex, m_array, (fromIndex), numMoved);
        }
        m_size -= toIndex - fromIndex;
    }

    /**
     * Replaces the element at the specified position in this list with the specified element.
     *
     * @param index   the index of the element to replace
     * @param element element to be stored at the specified position
     * @return the previous value of the element at the index
     * @throws IndexOutOfBoundsException if index out of range <tt>(index &lt; 0 || index &gt;=
     *                                   size()))</tt>
     */
    public int set(int index, int element) {
        checkRange(index);
        int r = m_array[index];
        m_array[index] = element;
        return r;
    }

    /**
     * Add value to the end, in O(1) amortized time.
     *
     * @param value the value to be appended to the list
     */
    public void add(int value) {
        ensureCapacity(m_size + 1);
        m_array[m_size++] = value;
    }

    /**
     * Add value at the given index, shifting subsequent elements up (adds one to each of their
     * indices).
     *
     * @param index the index to insert at
     * @param value the value to insert
     * @throws IndexOutOfBoundsException if index out of range <tt>(index &lt; 0 || index &gt;
     *                                   size()))</tt>
     */
    public void add(int index, int value) {
        checkRangeIncludingEndpoint(index);
        // Capacity is ensured before the shift, because the shift writes one slot past the current
        // end.
        ensureCapacity(m_size + 1);
        final int numMoved = m_size - index;
        // Overlapping source and target are allowed here. When index equals m_size, this copies
        // nothing and the call appends.
        System.arraycopy(m_array, index, m_array, (index + 1), numMoved);
        m_array[index] = value;
        ++m_size;
    }

    /**
     * Add the values in the given array to this list.
     *
     * @param input an int[] containing values to be added to the list
     */
    public void addAll(int[] input) {
        final int inputLength = input.length;
        // Do nothing for an empty input array
        if (inputLength == 0) {
            return;
        } else {
            // Reserves about 10% more than needed. Example: size 4 and 10 inputs give
            // ensureCapacity(16).
            ensureCapacity(m_size + (int) (inputLength * 1.1) + 1);
            System.arraycopy(input, 0, m_array, m_size, inputLength);
            m_size += inputLength;
        }
    }

    /**
     * Add the values of the given array, starting at <tt>index</tt>, shifting
     * subsequent elements up.
     *
     * @param index the index at which to start inserting
     * @param input an int[] containing values to be added to the list
     */
    public void addAll(int index, int[] input) {
        final int inputLength = input.length;
        // No need to do anything when the input array is empty
        if (inputLength == 0) {
            return;

        } else {
            ensureCapacity(m_size + (int) (inputLength * 1.1) + 1);
            // Shift elements up to make room for the new elements
            System.arraycopy(m_array, index, m_array, ((index + inputLength)), m_size - index);
            // Now fill in the new elements
            System.arraycopy(input, 0, m_array, ((index)), inputLength);
            m_size += inputLength;
        }
    }

    /**
     * Remove all elements from this List.
     */
    public void clear() {
        // Only the size is reset; the array and its capacity are kept.
        m_size = 0;
    }

    /**
     * Check if a value is contained in this List.
     *
     * @param value the value to search for
     * @return true iff there is an element equal to value in this List
     */
    public boolean contains(int value) {
        for (int i = 0; i < m_size; i++) {
            if (m_array[i] == value) {
                return true;
            }
        }
        return false;

    }

    /**
     * Returns the lowest index at which a value is found.
     *
     * @param value the value to search for
     * @return the lowest index where equal to value, or -1
     */
    public int indexOf(int value) {
        for (int i = 0; i < m_size; i++) {
            if (m_array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the greatest index at which a value is found.
     *
     * @param value the value to search for
     * @return the greatest index where equal to value, or -1
     */
    public int lastIndexOf(int value) {
        for (int i = m_size - 1; i >= 0; i--) {
            if (m_array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Check if this List has no entries.
     *
     * @return true iff size == 0
     */
    public boolean isEmpty() {
        return m_size == 0;
    }

    /**
     * Ensure new capacity for the List
     *
     * @param newCap the new capacity value
     */
    public void ensureCapacity(int newCap) {
        if (newCap > m_array.length) {
            // Grows to 1.5 times the old length plus one, or to newCap if that is larger. Example:
            // 10 grows to 16, while newCap 40 gives 40. A zero-length array grows to at least 1.
            int newCapacity = ((m_array.length * 3) >> 1) + 1;
            int oldData[] = m_array;
            m_array = new int[newCapacity < newCap ? newCap : newCapacity];
            // Only the live elements are carried over.
            System.arraycopy(oldData, 0, m_array, 0, m_size);

        }
    }

    /**
     * Trim array to current size if necessary
     */
    public void trimToSize() {
        if (m_size < m_array.length) {
            int oldData[] = m_array;
            // With size 0 this leaves an empty array; the next add grows it from zero.
            m_array = new int[m_size];
            System.arraycopy(oldData, 0, m_array, 0, m_size);
        }
    }

    /**
     * Specialized form of writeObject
     *
     * @param s the stream to write to
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        // default serialization
        s.defaultWriteObject();
        // Write out array length
        s.writeInt(m_array.length);
        // Write out elements in proper order.
        int sz = m_size;
        // m_size is written by defaultWriteObject. After that, the capacity and then exactly
        // m_size values follow, and readObject reads them back in this same order.
        for (int i = 0; i < sz; i++) {
            s.writeInt(m_array[i]);
        }
    }

    /**
     * Specialized form of readObject
     *
     * @param s the stream to read from
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // default serialization
        s.defaultReadObject();
        // Read in array length and allocate array
        int arrayLength = s.readInt();
        // Restores the written capacity, not just the size. m_size already holds its stored value
        // from defaultReadObject.
        m_array = new int[arrayLength];
        // Read in all elements in the proper order.
        int sz = m_size;
        for (int i = 0; i < sz; i++) {
            m_array[i] = s.readInt();
        }
    }


    /**
     * Valid element indices are 0 to size() - 1.
     */
    private void checkRange(int index) {
        if (index < 0 || index >= m_size) {
            throw new IndexOutOfBoundsException("Index should be at least 0 and less than " + m_size + ", found " + index);
        }
    }

    /**
     * Also accepts size() itself, which is the insertion point at the end.
     */
    private void checkRangeIncludingEndpoint(int index) {
        if (index < 0 || index > m_size) {
            throw new IndexOutOfBoundsException("Index should be at least 0 and at most " + m_size + ", found " + index);
        }
    }
}
