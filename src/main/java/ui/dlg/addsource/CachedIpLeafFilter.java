/*
 * Selects leaf items of a PR flow project whose file set is known to the partition manager as an
 * RM fileset; apply casts its argument to SourceFile.
 */
package ui.dlg.addsource;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;

/** Same as {@link CachedIpFilter} but for leaf items. */
class CachedIpLeafFilter implements Predicate
{
	CachedIpLeafFilter(SimpleOutputProductDialog dialog)
	{ this.dialog = dialog; }

	public boolean matches(SourceFile item)
	{
		// The order matters: non-PR projects return false before any lookup, and the file-set null
		// check guards the getName call.
		return dialog.projectTab.getProject().isPrFlowProject() &&
					item.getContainerInfo().isLeaf() &&
					item.getFileSet() != null &&
				dialog.projectTab.getProject().getPartitionMgr().getRmFilesetByName(item.getFileSet().getName()) != null;
	}

	/* (non-Javadoc)
	 * @see com.google.common.base.Predicate#apply(Object)
	 */
	@Override
	public boolean apply(Object item)
	{ return matches((SourceFile)item); }

	final SimpleOutputProductDialog dialog;
}
