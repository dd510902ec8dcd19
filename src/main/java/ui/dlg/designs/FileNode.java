package ui.dlg.designs;

import java.util.ArrayList;

import ui.icon.HIcon;

/**
 * Tree row for a named file set or system node.
 */
class FileNode extends SourceTreeRow
{
	private NodeName nameHolder = null;
	
	/**
	 * File nodes icon
	 */
	private HIcon m_icon;

	/**
	 * Creates a new file node.
	 * @param model where the file node belongs to.
	 * @param nodeName the name of node. 
	 * @param icon		the icon (small) that represents the node.
	 */
	public FileNode(SourceTreeModel model, NodeName nodeName, HIcon icon)
	{
		// The model argument is not stored.
		nameHolder = nodeName; 
		m_icon = icon;
	}
	
	/**
	 * Clean this node and its children. 
	 */
	public void cleanup()
	{
		// Children are copied first, because cleanup may change the live child list while it is
		// being walked.
		for (Object row: new ArrayList<Object>(getChildren()))
			((SourceTreeRow)row).cleanup();
		nameHolder = null;
		super.cleanup();
	}
		
	/**
	 * Get the display node name.
	 * 
	 * @return the display node name.
	 *            
	 */
	public String getName(boolean b)
	{
	    // The flag is ignored; this fails once cleanup has set nameHolder to null.
	    return nameHolder.getNodeName();
	}
		
	public String getDisplayName()
	{
		return nameHolder.getNodeName();
	}

	/**
	 * Get the display node icon.
	 *            
	 * @return the display node icon.
	 */
	public HIcon getIcon()
	{
		return m_icon;
	}
	
	public Object getValueAt(int row)
	{
		return this;
	}

	/**
	 * @return the project category of all corresponding mapping row values 
	 * (each expandable row refers to an association among IP node, memory instance, and ELF file).
	 */
	public String getCategory()
	{
		// Category and group name come from the parent row, so a FileNode must be attached to a
		// SourceTreeRow parent.
		return ((SourceTreeRow)getParent()).getCategory();
	}

	/**
	 * @return the group name of the parent row.
	 */
	public String getGroupName()
	{
		return ((SourceTreeRow)getParent()).getGroupName();
	}

	public Object getRowValueAt(int row)
	{
		return getValueAt(row);
	}
}
