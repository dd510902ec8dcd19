/*
 * Wraps a native statistics computation for one SLR chip of a floorplan, which can be cancelled
 * and whose report is returned as a raw native handle.
 */
package ui.data;

import ui.data.common.OwnedNativeObject;
import ui.data.device.Chip;
import ui.data.stats.statsi;
import ui.utils.HSystem;

public class SlrStats extends OwnedNativeObject implements Cancellable {
	public SlrStats(Floorplan design, Chip slr) {
		m_cPtr = statsi.new_SLRStats(design.getCPtr(), slr.getCPtr());
		// Marks the native statistics object as owned by this wrapper, so deleteCObject below
		// frees it.
		m_cMemOwn = true;
	}

	@Override
	public void deleteCObject() {
		statsi.delete_SLRStats(m_cPtr);
	}

	public long getReportDocument() {
		return statsi.SLRStats_getReportDocument(m_cPtr);
	}

	@Override
	public void cancel() {
		try {
			statsi.SLRStats_cancelStatsComputation(m_cPtr);
		} catch (Exception e) {
		} finally {
			HSystem.yak("Cancelling SLR stats computation");
		}
	}
}
