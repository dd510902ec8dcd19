/*
 * A predicate over SourceFile items that accepts leaves, judged by their container info.
 */
package ui.dlg.addsource;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;

/** Matches leaf items. */
class ItemKindFilter implements Predicate
{
	ItemKindFilter(SimpleOutputProductDialog dialog)
	{ this.dialog = dialog; }

	/**
	 * Any item that is not a leaf is rejected; the dialog reference is not used.
	 */
	public boolean matches(SourceFile item)
	{ return item.getContainerInfo().isLeaf(); }

	/* (non-Javadoc)
	 * @see com.google.common.base.Predicate#apply(Object)
	 */
	@Override
	public boolean apply(Object item)
	{ return matches((SourceFile)item); }

	private final SimpleOutputProductDialog dialog;
}
