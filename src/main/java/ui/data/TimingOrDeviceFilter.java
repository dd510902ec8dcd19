/*
 * Matches timing paths, congestion regions and identified items; handleEvent adds it when QoR
 * suggestion results are generated or deleted.
 */
package ui.data;

import ui.data.device.CongestionRegion;
import ui.data.suggestion.IdentifiedItem;
import ui.data.timing.TimingPath;
import ui.views.SelectableFilter;

class TimingOrDeviceFilter implements SelectableFilter {
	@Override
	public boolean accepts( final Selectable s ) {
		return ( s instanceof TimingPath || s instanceof CongestionRegion || s instanceof IdentifiedItem );
	}
}
