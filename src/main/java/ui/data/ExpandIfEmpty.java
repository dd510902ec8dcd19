/*
 * Runnable that acts only when the netlist has a root node and that root has no children. It then
 * reloads the netlist and fires a FrameworkEvent with this runnable as its source.
 */
package ui.data;

import ui.frmwork.event.FrameworkEvent;

/**
 * ExpandIfEmpty
 */
class ExpandIfEmpty implements Runnable {

	final Netlist netlist;

	/**
	 * @param netlist
	 */
	ExpandIfEmpty(Netlist netlist) {
		this.netlist = netlist;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (netlist.rootNode != null
				&& netlist.rootNode.getChildCount() == 0) {
			netlist.reload();
			netlist.fireEvent(new FrameworkEvent(
							42,
							this));
		}
	}
}
