package ui.views.noc;

import ui.data.noc.TrafficPath;
import ui.utils.Predicate2;

// positive filters
class DesignPositiveFilter implements Predicate2 {
	DesignPositiveFilter (NocConnectivityView w)  {
		owner = w;
	}
	public Boolean matches (TrafficPath arg0) {
		// Reads the design's constraints on each call, so a change to the constraints shows at the
		// next match.
		return (arg0.satisfiesAllLimits (owner.workspace.getDesign ().getNocModel ()));
	}
	@Override
	public Boolean test (Object arg0) {
		// Callers must pass a TrafficPath, since any other object gives a ClassCastException.
		return matches ((TrafficPath)arg0);
	}
	@Override
	public Object transform (Object arg0) {
		return matches ((TrafficPath)arg0);
	}
	final NocConnectivityView owner;
}
