/*
 * Filter predicate that matches traffic paths failing the write bandwidth check of the current
 * design's NoC model; test and transform both cast to TrafficPath and delegate to matches.
 */
package ui.views.noc;

import ui.data.noc.TrafficPath;
import ui.utils.Predicate2;

class WriteBandwidthViolationFilter implements Predicate2 {
	WriteBandwidthViolationFilter (NocConnectivityView w)  {
		owner = w;
	}
	public Boolean matches (TrafficPath path) {
		return (!path.satisfiesWriteBandwidth (owner.workspace.getDesign ().getNocModel ()));
	}
	@Override
	public Boolean test (Object obj) {
		return matches ((TrafficPath)obj);
	}
	@Override
	public Object transform (Object obj) {
		return matches ((TrafficPath)obj);
	}
	final NocConnectivityView owner;
}
