/*
 * Holds booleans in a native vector that appends at the back and can drive a for-each loop through
 * iterator(). contains, areEqual and toList each create a fresh BooleanIterator and read it until
 * the end or a deciding element, while size comes straight from the native side.
 */
package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class BooleanVector extends OwnedNativeObject implements Iterable<Boolean> {
    public BooleanVector(long cPtr, boolean cMemOwn) {
        super(cPtr, cMemOwn);
    }

    /**
     * Wraps an existing native vector with the ownership flag false.
     */
    public BooleanVector(long cPtr) {
        super(cPtr, false);
    }

    public BooleanVector() {
        super(types.new_BooleanVector(), true);
    }

    public BooleanVector(Collection list) {
        this();
        for (Object obj : list) {
            add((Boolean) obj);
        }
    }

    @Override
    public void deleteCObject() {
        types.delete_BooleanVector(m_cPtr);
    }

    @Override
    public Iterator<Boolean> iterator() {
        return createIter();
    }

    public BooleanIterator createIter() {
        long iterPtr = types.BooleanVector_createIter(m_cPtr);
        return new BooleanIterator(iterPtr, this);
    }

    public void add(boolean o) {
        types.BooleanVector_push_back(m_cPtr, o);
    }

    public int size() {
        return types.BooleanVector_size(m_cPtr);
    }

    /**
     * Each Boolean from next is unboxed for the == test, so values are compared; an empty vector
     * gives false.
     */
    public boolean contains(boolean o) {
        BooleanIterator it = createIter();
        while (it.hasNext()) {
            if (it.next() == o) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks identity, then null, then size, then element pairs in order; two distinct empty
     * vectors are equal, and [true, false] vs [true, true] fails at the second pair.
     */
    public static boolean areEqual(BooleanVector lhs, BooleanVector rhs) {
        if (lhs == rhs) {
            return true;
        }

        // 1 null = not equal
        if (lhs == null || rhs == null) {
            return false;
        }

        if (lhs.size() != rhs.size()) {
            return false;
        }

        BooleanIterator lhsIt = lhs.createIter();
        BooleanIterator rhsIt = rhs.createIter();
        while (lhsIt.hasNext()) {
            // We've already tested the sizes so rhsIt always has a value
            if (!lhsIt.next().equals(rhsIt.next())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Creates an ArrayList from the contents of this BooleanVector
     * @return arraylist the ArrayList
     */
    public ArrayList toList() {
        // Null elements are skipped; the list starts with capacity 1 and grows as elements are
        // appended.
        BooleanIterator itr = createIter();
        if (itr == null) {
            return new ArrayList();
        }
        int size = 1;
        ArrayList al = new ArrayList(size);
        while (itr.hasNext()) {
            Boolean next = itr.next();
            if (next == null) {
                continue;
            }

            al.add(next);
        }

        return al;
    }
}
