package ui.views.noc;

import ui.data.noc.TrafficPath;
import ui.utils.Predicate2;

/**
 * Matches paths that break the design's write latency limit; the argument must be a TrafficPath.
 */
class WriteLatencyViolationFilter implements Predicate2 {
	WriteLatencyViolationFilter (NocConnectivityView w)  {
		owner = w;
	}
	public Boolean matches (TrafficPath arg0) {
		return (!arg0.satisfiesWriteLatency (owner.workspace.getDesign ().getNocModel ()));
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
