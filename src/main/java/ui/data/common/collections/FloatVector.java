/*
 * Holds floats in a native vector that appends at the back, iterates through FloatIterator and can
 * be ordered against other vectors. Each read method (toString, compareWith, areEqual, toList)
 * creates its own iterator, so the calls do not share position; compareTo only casts its argument
 * and defers to compareWith.
 */
package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class FloatVector extends OwnedNativeObject implements Comparable, Iterable<Float> {
    public FloatVector(long cPtr, boolean cMemOwn) {
        super(cPtr, cMemOwn);
    }

    public FloatVector(long cPtr) {
        super(cPtr, false);
    }

    public FloatVector() {
        super(types.new_FloatVector(), true);
    }

    public FloatVector(Collection list) {
        this();
        for (Object obj : list) {
            add(((Float) obj).floatValue());
        }
    }

    /**
     * The for-each over Object boxes each float to Float, which is then unboxed for add; array
     * order is kept and an empty array leaves the vector empty.
     */
    public FloatVector(float[] array) {
        this();
        for (Object obj : array) {
            add(((Float) obj).floatValue());
        }
    }

    @Override
    public void deleteCObject() {
        types.delete_FloatVector(m_cPtr);
    }

    @Override
    public Iterator<Float> iterator() {
        return createIter();
    }

    public FloatIterator createIter() {
        long iterPtr = types.FloatVector_createIter(m_cPtr);
        return new FloatIterator(iterPtr, this);
    }

    public void add(float o) {
        types.FloatVector_push_back(m_cPtr, o);
    }

    public int size() {
        return types.FloatVector_size(m_cPtr);
    }

    /**
     * Joins elements with ", " and no brackets, so [1.5, 2.0] becomes "1.5, 2.0"; an empty vector
     * gives "".
     */
    @Override
    public String toString() {
        FloatIterator it = createIter();

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        while (it.hasNext()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;

            Float f = it.next();
            sb.append(f.toString());
        }

        return sb.toString();
    }

    /**
     * Empty vectors sort first. Otherwise only the first elements decide, through Float.compareTo,
     * so [1.0, 5.0] vs [1.0, 9.0] gives 0 and [2.0] vs [1.0, 3.0] gives a positive value. A null
     * rhs throws NullPointerException.
     */
    public int compareWith(FloatVector rhs) {
        if (rhs.size() == 0 && size() == 0) {
            return 0;
        } else if (rhs.size() == 0 && size() > 0) {
            return 1;
        } else if (size() == 0 && rhs.size() > 0) {
            return -1;
        } else {
            Float leftFloat = createIter().next();
            Float rightFloat = rhs.createIter().next();
            return leftFloat.compareTo(rightFloat);
        }

    }

    /**
     * Uses Float.equals per pair, so NaN matches NaN while 0.0 and -0.0 differ.
     */
    public static boolean areEqual(FloatVector lhs, FloatVector rhs) {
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

        FloatIterator lhsIt = lhs.createIter();
        FloatIterator rhsIt = rhs.createIter();
        while (lhsIt.hasNext()) {
            // We've already tested the sizes so rhsIt always has a value
            if (!lhsIt.next().equals(rhsIt.next())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Creates an ArrayList from the contents of this FloatVector
     * @return arraylist the ArrayList
     */
    public ArrayList toList() {
        FloatIterator itr = createIter();
        if (itr == null) {
            return new ArrayList();
        }
        int size = 1;
        ArrayList al = new ArrayList(size);
        while (itr.hasNext()) {
            Float next = itr.next();
            if (next == null) {
                continue;
            }

            al.add(next);
        }

        return al;
    }

    /**
     * Throws ClassCastException for an argument that is not a FloatVector.
     */
    @Override
    public int compareTo(Object o) {
        return compareWith((FloatVector) o);
    }
}
