/*
 * Holds ints in a native vector that appends at the back and supports for-each loops; size comes
 * from the native side, while contains, areEqual and toList read through a fresh IntIterator.
 */
package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class IntVector extends OwnedNativeObject implements Iterable<Integer>
{
	public IntVector(long cPtr, boolean cMemOwn) {
		super(cPtr, cMemOwn);
	}

	public IntVector(long cPtr) {
		super(cPtr, false);
	}

	public IntVector() {
		super(types.new_IntVector(), true);
	}

	public IntVector(Collection list) {
		this();
		for (Object obj : list) {
			add(((Integer) obj).intValue());
		}
	}

	/**
	 * The for-each over Object boxes each int to Integer, which is cast back and unboxed for add,
	 * keeping the array's order.
	 */
	public IntVector(int[] array) {
		this();
		for (Object obj : array) {
			add(((Integer) obj).intValue());
		}
	}

	@Override
	public void deleteCObject() {
		types.delete_IntVector(m_cPtr);
	}

	@Override
	public Iterator<Integer> iterator() {
		return createIter();
	}

	public IntIterator createIter() {
		long iterPtr = types.IntVector_createIter(m_cPtr);
		return new IntIterator(iterPtr, this);
	}

	public void add(int o) {
		types.IntVector_push_back(m_cPtr, o);
	}

	public int size() {
		return types.IntVector_size(m_cPtr);
	}

	public boolean contains(int o) {
		IntIterator it = createIter();
		while (it.hasNext()) {
			if (it.next() == o) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Order of checks: identity, null, size, then Integer.equals per pair, so [1, 2] and [2, 1]
	 * are not equal while two separate empty vectors are.
	 */
	public static boolean areEqual(IntVector lhs, IntVector rhs) {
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

		IntIterator lhsIt = lhs.createIter();
		IntIterator rhsIt = rhs.createIter();
		while (lhsIt.hasNext()) {
			// We've already tested the sizes so rhsIt always has a value
			if (!lhsIt.next().equals(rhsIt.next())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Creates an ArrayList from the contents of this IntVector
	 * @return arraylist the ArrayList
	 */
	public ArrayList toList() {
		// Reads exactly size() elements without consulting hasNext, and pre-sizes the ArrayList to
		// that count.
		IntIterator itr = createIter();
		if (itr == null) {
			return new ArrayList();
		}

		int size = size();

		ArrayList al = new ArrayList(size);

		for (int i = 0; i < size; i++) {
			al.add(itr.next());
		}

		return al;
	}
}
