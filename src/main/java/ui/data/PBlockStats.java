/*
 * Wraps a native statistics computation for one pblock of a floorplan, which can be cancelled and
 * whose report is available as a raw handle or as an XML element.
 */
package ui.data;

import ui.data.common.OwnedNativeObject;
import ui.data.common.XmlNode;
import ui.data.stats.statsi;
import ui.utils.HSystem;

public class PBlockStats extends OwnedNativeObject implements Cancellable {
	public PBlockStats(Floorplan design, PhyBlock pb) {
		m_cPtr = statsi.new_PBlockStats(design.getCPtr(), pb.getCPtr());
		// Marks the native statistics object as owned by this wrapper, so deleteCObject below is
		// what frees it.
		m_cMemOwn = true;
	}

	@Override
	public void deleteCObject() {
		statsi.delete_PBlockStats(m_cPtr);
	}

	public long getReportDocument() {
		return statsi.PBlockStats_getReportDocument(m_cPtr);
	}

	public XmlNode getReportElement() {
		// This stats object is passed to the XmlNode together with the element handle.
		return new XmlNode(statsi.PBlockStats_getReportElement(m_cPtr), this);
	}

	@Override
	public void cancel() {
		try {
			statsi.PBlockStats_cancelStatsComputation(m_cPtr);
		} catch (Exception e) {
		} finally {
			HSystem.yak("Cancelling PB stats computation");
		}
	}
}
