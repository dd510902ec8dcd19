/*
 * Base for iterators over a handle that also keep a parent object reference; the two-argument
 * constructor passes true for lifeTime.
 */
package ui.data.common;

public abstract class AbstractIter<T> extends ui.data.common.OwnedNativeObject {
	protected OwnedNativeObject parent;

	protected AbstractIter(final long cptr, final OwnedNativeObject parent) {
		this(cptr, parent, true);
	}

	protected AbstractIter(final long cptr, final OwnedNativeObject parent, final boolean lifeTime) {
		super(cptr, true, lifeTime);
		this.parent = parent;
	}
}
