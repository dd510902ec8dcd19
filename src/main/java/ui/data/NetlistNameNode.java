/*
 * Tree node that stands for the netlist itself. Its label is a cached copy of the netlist name,
 * taken at construction and replaced by refreshName or setName.
 */
package ui.data;

/**
 * NetlistNameNode
 */
class NetlistNameNode extends NetlistTreeNode {

	/**
	 * @param netlist
	 */
	public NetlistNameNode(Netlist netlist) {
		super(netlist, netlist, true);
		this.netlist = netlist;
		refreshName();
	}

	final Netlist netlist;

	private String m_name;

	public void refreshName() {
		// The name is copied, not read live, so a renamed netlist shows its old label until this
		// is called again.
		setName(netlist.getName());
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		m_name = name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return m_name;
	}
}
