/*
 * Answers route and fan-out questions for one netlist by passing native addresses to the engine.
 * collectPath has native code fill a list the caller owns. getTerms traces a net into a temporary
 * native vector, copies the wanted pins into a new Java list and frees the vector before
 * returning.
 */
package ui.data;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.netlisti;
import ui.data.timing.TimingObject;
import ui.views.floorplan.NetDrawer;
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
		// path is written by native code and nothing is returned, so the caller reads the result
		// from path afterwards.
		netlisti.Netlist_collectPath(netlist.m_cPtr, from.m_cPtr, to.m_cPtr, path.m_cPtr);
	}

	/**
	 * The instance pins the net reaches across the hierarchy, as the net trace finds them, less the
	 * excluded pin (when not null); with inputsOnly, only the input pins.
	 */
	public Collection<InstTerm> getTerms(Net net, InstTerm exclude, boolean inputsOnly) {
		InstTermVector found = new InstTermVector();
		ArrayList<InstTerm> terms = new ArrayList<InstTerm>();
		NetDrawer.traceNet(netlist, net, found);
		InstTermIter iter = found.createIter();
		while (iter.hasNext()) {
			InstTerm instTerm = iter.nextInstTerm();
			// Example: a net reaching pins A (input), B (output) and C (input), with exclude A and
			// inputsOnly true, gives [C]; with inputsOnly false it gives [B, C].
			if (instTerm.equals(exclude) || (inputsOnly && !instTerm.isInput())) {
				continue;
			}
			terms.add(instTerm);
		}
		found.deleteCObject();
		return terms;
	}
}
