package ui.dlg.addsource;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;

/**
 *  Matches container items of a PR flow project whose file set has a partition.
 */
class CachedIpFilter implements Predicate
{
	CachedIpFilter(SimpleOutputProductDialog dialog)
	{ this.dialog = dialog; }

	public boolean matches(SourceFile item)
	{
		// The checks short-circuit in order. Non-PR projects and items without a file set never
		// reach findPartition, whose argument calls getName on the file set.
		return dialog.projectTab.getProject().isPrFlowProject() &&
						item.getContainerInfo().isContainer() &&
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
