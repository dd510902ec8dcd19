/*
 * Orders instances by descending leaf count using the dialog's cached counts, so larger instances
 * sort first and equal counts compare as 0.
 */
package ui.dlg.export2;

import java.util.Comparator;

import ui.data.HierInstance;

class LeafCountComparator implements Comparator
{
	final AutoCreatePblocksDialog  dialog;

	LeafCountComparator(AutoCreatePblocksDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		HierInstance inst1 = (HierInstance) o1;
		HierInstance inst2 = (HierInstance) o2;
		int leaf1 = dialog.leafCountOf(inst1);
		int leaf2 = dialog.leafCountOf(inst2);
		// For example leaf1 = 10 and leaf2 = 40 returns 1, which places o2 before o1.
		if( leaf2 > leaf1 )
			return 1;
		else if( leaf1 > leaf2 )
			return -1;
		else
			return 0;
	}
}
