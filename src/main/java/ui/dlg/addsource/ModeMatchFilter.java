package ui.dlg.addsource;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;

/** Matches items with the given out-of-context mode. */
class ModeMatchFilter implements Predicate
{
	ModeMatchFilter(SimpleOutputProductDialog dialog, int mode)
	{
		this.dialog = dialog;
		this.mode = mode;
	}

	/**
	 * Same test as ModeFilter: the item's out-of-context mode must equal the given mode.
	 * Non-SourceFile items fail the cast in apply.
	 */
	public boolean matches(SourceFile item)
	{ return item.getOutOfContextMode() == mode; }

	/* (non-Javadoc)
	 * @see com.google.common.base.Predicate#apply(Object)
	 */
	@Override
	public boolean apply(Object item)
	{ return matches((SourceFile)item); }

	/** The out-of-context mode we match. */
	final int mode;
	private final SimpleOutputProductDialog dialog;
}
