/*
 * Puts Java's Iterator and Iterable contracts on a native object whose lifetime OwnedNativeObject
 * handles. The ownership and registration flags go up unchanged, and the actual stepping comes
 * from the subclass's hasNext and next.
 */
package ui.data.common;

import java.util.Iterator;

/**
 * Base of the iterators over native collections. A subclass gives hasNext, next and
 * deleteCObject; the iterator is its own Iterable, so it can be used in a for-each loop once.
 */
public abstract class LabelSelectable<T> extends OwnedNativeObject implements Iterator<T>, java.lang.Iterable<T> {

	/**
	 * @param cPtr the native iterator
	 * @param ownMem true when Java owns, and so deletes, the native iterator
	 */
	protected LabelSelectable(final long cPtr, final boolean ownMem) {
		super(cPtr, ownMem);
	}

	/**
	 * @param register true to register an owned iterator in the WrapperCache
	 */
	protected LabelSelectable(final long cPtr, final boolean ownMem, final boolean register) {
		super(cPtr, ownMem, register);
	}

	@Override
	public Iterator<T> iterator() {
		// Returns this rather than a fresh iterator. A second for-each over the same object
		// therefore sees only the elements the first loop left unconsumed.
		return this;
	}

	/**
	 * Native collections are not changed through their iterators.
	 */
	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove");
	}
}
