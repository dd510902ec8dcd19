package ui.data.common;

/**
 * An iterator over a native collection; see LabelSelectable.
 */
public abstract class NativeIter<T> extends LabelSelectable<T> {

	protected NativeIter(final long cPtr, final boolean ownMem) {
		super(cPtr, ownMem);
	}

	protected NativeIter(final long cPtr, final boolean ownMem, final boolean register) {
		super(cPtr, ownMem, register);
	}
}
