package ui.dlg.designs;

/**
 * Holds the display name of a tree node.
 */
class NodeName
{
	
	/**
	 * The display name of the node.
	 */
	private String name;

	/**
	 * Initialize the node name.
	 * 
	 * @param name
	 *            name of node
	 */
	public NodeName(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the name of the node.
	 * 
	 * @return the name of the node.
	 */
	public String getNodeName()
	{
		return name;
	}

}
