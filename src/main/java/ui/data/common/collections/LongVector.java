/*
 * Holds longs in a native vector that appends at the back; besides plain longs, it can be filled
 * with the native pointers of NativeObject wrappers. createIter gives null when the native side
 * returns no iterator, and toList treats that as an empty vector, while contains and areEqual walk
 * the iterator directly.
 */
package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class LongVector extends OwnedNativeObject implements Iterable<Long> {
	public LongVector(long cPtr, boolean cMemOwn) {
		super(cPtr, cMemOwn);
	}

	public LongVector(long cPtr) {
		super(cPtr, false);
	}

	public LongVector() {
		super(types.new_LongVector(), true);
	}

	public LongVector(Collection list) {
		this();
		for (Object obj : list) {
			add(((Long) obj).longValue());
		}
	}

	public LongVector(long[] array) {
		this();
		for (Object obj : array) {
			add(((Long) obj).longValue());
		}
	}

	/**
	 * Because ArrayList is more specific than Collection, any ArrayList argument selects this
	 * constructor; each element must be a NativeObject, and its getCPtr value is what gets stored.
	 */
	public LongVector(ArrayList llLW) {
		this();

		for (Object llLwrObj : llLW) {
			NativeObject obj = (NativeObject)llLwrObj;
			add(obj.getCPtr());
		}
	}


	@Override
	public void deleteCObject() {
		types.delete_LongVector(m_cPtr);
	}

	@Override
	public Iterator<Long> iterator() {
		return createIter();
	}

	/**
	 * A zero native iterator pointer yields null instead of a wrapper.
	 */
	public LongIterator createIter() {
		long iterPtr = types.LongVector_createIter(m_cPtr);
		if (iterPtr == 0l) {
			return null;
		}
		return new LongIterator(iterPtr, this);
	}

	public void add(long o) {
		types.LongVector_push_back(m_cPtr, o);
	}

	public int size() {
		return types.LongVector_size(m_cPtr);
	}

	public boolean contains(long o) {
		LongIterator it = createIter();
		while (it.hasNext()) {
			if (it.next() == o) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares identity, null, size, then Long.equals per pair, so [1, 2] vs [1, 3] fails at the
	 * second pair.
	 */
	public static boolean areEqual(LongVector lhs, LongVector rhs) {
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

		LongIterator lhsIt = lhs.createIter();
		LongIterator rhsIt = rhs.createIter();
		while (lhsIt.hasNext()) {
			// We've already tested the sizes so rhsIt always has a value
			if (!lhsIt.next().equals(rhsIt.next())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns null, not an empty vector, for an empty collection; every element must be a Long.
	 */
	private static LongVector fromCollection(Collection collection) {
		if (collection.isEmpty()) {
			return null;
		}
		LongVector lv = new LongVector();
		for (Object o : collection) {
			lv.add(((Long)o).longValue());
		}
		return lv;
	}

	/**
	 * Creates an ArrayList from the contents of this LongVector
	 * @return arraylist the ArrayList
	 */
	public ArrayList toList() {

		// grab the iterator
		LongIterator itr = createIter();
		if (itr == null) {
			return new ArrayList();
		}

		// get size of vector
		int size = size();

		// Initialize the ArrayList to have the correct size.
		ArrayList al = new ArrayList(size);

		// use the iterator to populate the ArrayList
		for (int i = 0; i < size; i++) {
			al.add(itr.next());
		}

		return al;
	}
}
