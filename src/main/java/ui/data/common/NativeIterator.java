package ui.data.common;

/**
 * An iterator over a native collection; see LabelSelectable.
 */
public abstract class NativeIterator<T> extends LabelSelectable<T> {

	protected NativeIterator(final long cPtr, final boolean ownMem) {
		super(cPtr, ownMem);
	}

	protected NativeIterator(final long cPtr, final boolean ownMem, final boolean register) {
		super(cPtr, ownMem, register);
	}
}
