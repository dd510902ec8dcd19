/*
 * Background worker whose construct step loads the netlist's drivers. It returns null because it
 * yields no value.
 */
package ui.data;

import ui.frmwork.HSwingWorker;

/**
 * ConstructWorker
 */
class ConstructWorker extends HSwingWorker {

	final Netlist netlist;

	/**
	 * @param netlist
	 * @param title
	 */
	ConstructWorker(Netlist netlist, String title) {
		super(title);
		this.netlist = netlist;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ui.frmwork.HSwingWorker#construct()
	 */
	@Override
	public Object construct() {
		netlist.loadDrivers();
		return null;
	}
}
