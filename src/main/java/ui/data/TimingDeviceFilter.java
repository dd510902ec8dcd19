/*
 * Matches timing paths and congestion regions; added after design analysis results are deleted.
 */
package ui.data;

import ui.data.device.CongestionRegion;
import ui.data.timing.TimingPath;
import ui.views.SelectableFilter;

class TimingDeviceFilter implements SelectableFilter {
	@Override
	public boolean accepts( final Selectable s ) {
		return ( s instanceof TimingPath || s instanceof CongestionRegion );
	}
}
