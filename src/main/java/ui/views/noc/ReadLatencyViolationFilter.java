package ui.views.noc;

import ui.data.noc.TrafficPath;
import ui.utils.Predicate2;

// these 4 filters check the constraints of the NOC design and match the violations
class ReadLatencyViolationFilter implements Predicate2 {
	ReadLatencyViolationFilter (NocConnectivityView w)  {
		owner = w;
	}
	public Boolean matches (TrafficPath arg0) {
		return (!arg0.satisfiesReadLatency (owner.workspace.getDesign ().getNocModel ()));
	}
	@Override
	public Boolean test (Object arg0) {
		return matches ((TrafficPath)arg0);
	}
	@Override
	public Object transform (Object arg0) {
		return matches ((TrafficPath)arg0);
	}
	final NocConnectivityView owner;
}
