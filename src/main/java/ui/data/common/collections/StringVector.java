/*
 * Holds strings in a native vector that appends at the back and offers many copy-out helpers
 * (array, lists, set, StringBuilder, output via HSystem), each reading through a new
 * StringIterator. createIter returns null for a zero native iterator pointer; toList and
 * firstOrEmpty handle that case.
 */
package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;
import ui.utils.HSystem;
import ui.utils.collection.HCollectionUtils;

public class StringVector extends OwnedNativeObject implements Iterable<String> {
	public StringVector(long cPtr, boolean cMemOwn) {
		super(cPtr, cMemOwn);
	}

	public StringVector(long cPtr) {
		super(cPtr, false);
	}

	public StringVector() {
		this(types.new_StringVector(), true);
	}

	/**
	 * When HCollectionUtils.isValid rejects the input, the vector stays empty; otherwise each
	 * element is cast to String and appended in order.
	 */
	public StringVector(Collection list) {
		this();
		if ( !HCollectionUtils.isValid(list) ) {
			return;
		}

		for (Object obj : list) {
			pushBack((String) obj);
		}
	}

	public StringVector(String[] array) {
		this();
		if ( !HCollectionUtils.isValid(array) ) {
			return;
		}

		for (Object obj : array) {
			pushBack((String) obj);
		}
	}

	public void deleteCObject() {
		types.delete_StringVector(m_cPtr);
	}

	public Iterator<String> iterator() {
		return createIter();
	}

	public StringIterator createIter() {
		long iterPtr = types.StringVector_createIter(m_cPtr);
		if (iterPtr == 0) {
			return null;
		}
		return new StringIterator(iterPtr, this);
	}

	public void pushBack(String s) {
		types.StringVector_push_back(m_cPtr, s);
	}

	public String first() {
		StringIterator iter = createIter();
		return iter.next();
	}

	public int size() {
		return types.StringVector_size(m_cPtr);
	}

	public void clear() {
		types.StringVector_clear(m_cPtr);
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	/**
	 * Returns null, not an empty array, when the vector holds no strings.
	 */
	public String[] toStringArray() {
		if ( isEmpty() ) {
			return null;
		}

		String[] array = new String[size()];
		int idx = 0;
		StringIterator it = createIter();
		while (it.hasNext()) {
			array[idx++] = it.next();
		}
		return array;
	}

	public ArrayList toArrayList() {
		ArrayList list = new ArrayList(size());
		StringIterator it = createIter();
		while ( it.hasNext() ) {
			list.add( it.next() );
		}

		return list;
	}

	/**
	 * Appends strings with no separator, so [a, b] adds "ab"; toString relies on this.
	 */
	public void appendTo( StringBuilder sb ) {
		StringIterator it = createIter();
		while ( it.hasNext() ) {
			sb.append( it.next() );
		}

	}

	/**
	 * Adds after any entries already in the caller's list.
	 */
	public void copyToList(ArrayList list) {
		StringIterator strIt = createIter();
		while (strIt.hasNext()) {
			list.add( strIt.next() );
		}
	}

	/**
	 * Duplicate strings collapse into one entry in the set.
	 */
	public void copyToSet(HashSet set) {
		StringIterator strIt = createIter();
		while (strIt.hasNext()) {
			set.add( strIt.next() );
		}
	}

	public void dump() {
		StringIterator it = createIter();
		while ( it.hasNext() ) {
			HSystem.out( it.next() );
		}
	}
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendTo( sb );
		return sb.toString();
	}

	/**
	 * Reads exactly size() strings without checking hasNext, and pre-sizes the list to that count.
	 */
	public ArrayList toList() {

		// grab the iterator
		StringIterator itr = createIter();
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

	/**
	 * Falls back to "" when there is no iterator or no first string.
	 */
	public String firstOrEmpty() {
		StringIterator iter = createIter();
		if (iter != null && iter.hasNext()) {
			return iter.next();
		}
		return "";
	}
}
