package ui.dlg.addsource;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;

/** Matches items with the given out-of-context mode. */
class ModeFilter implements Predicate
{
	ModeFilter(SimpleOutputProductDialog dialog, int mode)
	{
		this.dialog = dialog;
		this.mode = mode;
	}

	/**
	 * Exact equality with the given mode, e.g. Design.oocHierarchical. apply casts, so only
	 * SourceFile items may be passed.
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
