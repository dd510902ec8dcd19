package ui.data.common;

/**
 * An iterator over a native collection; see LabelSelectable.
 */
public abstract class BaseIter<T> extends LabelSelectable<T> {

	protected BaseIter(final long cPtr, final boolean ownMem) {
		super(cPtr, ownMem);
	}

	protected BaseIter(final long cPtr, final boolean ownMem, final boolean register) {
		super(cPtr, ownMem, register);
	}
}
