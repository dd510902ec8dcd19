/*
 * A predicate that matches items whose synthesis checkpoint is read-only; the dialog it holds is
 * not consulted.
 */
package ui.dlg.addsource;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;

/**
 * Matches items whose synthesis checkpoint is read-only.
 */
class ElaboratedItemFilter implements Predicate
{
	ElaboratedItemFilter(SimpleOutputProductDialog dialog)
	{ this.dialog = dialog; }

	public boolean matches(SourceFile item)
	{ return item.isSynthCheckpointReadOnly(); }

	/**
	 * The cast has no type check, so any argument that is not a SourceFile throws
	 * ClassCastException.
	 */
	@Override
	public boolean apply(Object item)
	{ return matches((SourceFile)item); }

	final SimpleOutputProductDialog dialog;
}
