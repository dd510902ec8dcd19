/*
 * Adds no behaviour of its own. Both constructors pass the native pointer, the ownership flag and
 * the optional registration flag straight up to BaseIter.
 */
package ui.data.common;

/**
 * An iterator over a native collection; see LabelSelectable. The iterator bases form one line
 * (LabelSelectable, BaseIter, Iterable, NativeIter, NativeIterator, ListBackedIter), so each is usable
 * where callers name an earlier one.
 */
public abstract class Iterable<T> extends BaseIter<T> {

	protected Iterable(final long cPtr, final boolean ownMem) {
		super(cPtr, ownMem);
	}

	protected Iterable(final long cPtr, final boolean ownMem, final boolean register) {
		super(cPtr, ownMem, register);
	}
}
