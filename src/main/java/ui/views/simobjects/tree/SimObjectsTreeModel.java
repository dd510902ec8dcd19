/*
 * Tree-table model for the simulation objects tree. It hands the node list, owning table and tree
 * message straight to the shared object-tree model and only adds the fixed model indices of the
 * name, value and data type columns.
 */
package ui.views.simobjects.tree;

import java.util.ArrayList;

import ui.views.simobjects.ObjectTreeModel;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;

public class SimObjectsTreeModel extends ObjectTreeModel
{
	/**
	 * These indices also select entries in the saved column-width list read by
	 * SimObjectsTreeTable.onMessageApplied.
	 */
	public static final int COLUMN_NAME      = 0;
	public static final int COLUMN_VALUE     = 1;
	public static final int COLUMN_DATA_TYPE = 2;

	public SimObjectsTreeModel(ArrayList treeNodes, SimObjectsTreeTable owner, WVTree$WVTreeMessage modifyObjectTreeMsg)
	{
		super(treeNodes, owner, modifyObjectTreeMsg);
	}
}
