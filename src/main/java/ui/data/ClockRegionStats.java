/*
 * Wraps a native statistics computation for one clock region of a floorplan, which can be
 * cancelled and whose report is returned as a raw native handle.
 */
package ui.data;

import ui.data.common.OwnedNativeObject;
import ui.data.device.ClockRegion;
import ui.data.stats.statsi;
import ui.utils.HSystem;

public class ClockRegionStats extends OwnedNativeObject implements Cancellable {
	public ClockRegionStats(Floorplan design, ClockRegion cr) {
		m_cPtr = statsi.new_ClockRegionStats(design.getCPtr(), cr.getCPtr());
		// Marks the native statistics object as owned by this wrapper, so deleteCObject below is
		// what frees it.
		m_cMemOwn = true;
	}

	@Override
	public void deleteCObject() {
		statsi.delete_ClockRegionStats(m_cPtr);
	}

	public long getReportDocument() {
		return statsi.ClockRegionStats_getReportDocument(m_cPtr);
	}

	@Override
	public void cancel() {
		try {
			statsi.ClockRegionStats_cancelStatsComputation(m_cPtr);
		} catch (Exception e) {
		} finally {
			HSystem.yak("Cancelling CR stats computation");
		}
	}
}
