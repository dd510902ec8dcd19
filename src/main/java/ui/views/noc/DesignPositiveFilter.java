/*
 * Filter predicate that matches a traffic path only when it satisfies every limit of the current
 * design's NoC model; test and transform both cast their argument to TrafficPath and return the
 * result of matches.
 */
package ui.views.noc;

import ui.data.noc.TrafficPath;
import ui.utils.Predicate2;

// positive filters
class DesignPositiveFilter implements Predicate2 {
	DesignPositiveFilter (NocConnectivityView w)  {
		owner = w;
	}
	public Boolean matches (TrafficPath path) {
		return (path.satisfiesAllLimits (owner.workspace.getDesign ().getNocModel ()));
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
