package ui.data.common;

/**
 * An iterator over a native collection; see LabelSelectable.
 */
public abstract class Iterable<T> extends LabelSelectable<T> {

	protected Iterable(final long cPtr, final boolean ownMem) {
		super(cPtr, ownMem);
	}

	protected Iterable(final long cPtr, final boolean ownMem, final boolean register) {
		super(cPtr, ownMem, register);
	}
}
