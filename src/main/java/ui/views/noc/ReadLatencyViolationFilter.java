package ui.views.noc;

import ui.data.noc.TrafficPath;
import ui.utils.Predicate2;

// these 4 filters check the constraints of the NOC design and match the violations
class ReadLatencyViolationFilter implements Predicate2 {
	ReadLatencyViolationFilter (NocConnectivityView w)  {
		owner = w;
	}
	public Boolean matches (TrafficPath path) {
		return (!path.satisfiesReadLatency (owner.workspace.getDesign ().getNocModel ()));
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
