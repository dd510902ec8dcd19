package ui.data;

import ui.data.netlist.netlisti;
import ui.data.timing.TimingObject;
import ui.views.floorplan.PathNodeList;

/**
 * The connectivity of a netlist: follows the nets and pins between two points across the
 * hierarchy.
 */
public class Connectivity {

	/** The netlist whose connections are followed. */
	private final Netlist netlist;

	Connectivity(Netlist netlist) {
		this.netlist = netlist;
	}

	/**
	 * Fills path with the nodes (instance pins, terminals and instances) met on the hierarchical
	 * route from one timing point to the next.
	 */
	public void collectPath(TimingObject from, TimingObject to, PathNodeList path) {
		netlisti.Netlist_collectPath(netlist.m_cPtr, from.m_cPtr, to.m_cPtr, path.m_cPtr);
	}
}
