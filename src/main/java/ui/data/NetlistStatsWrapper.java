package ui.data;

import ui.data.common.xml;
import ui.data.netlist.lhnetutils;

/**
 * NetlistStatsWrapper provides direct access to the native netlist stats
 * utilities.
 */
class NetlistStatsWrapper extends ui.data.common.OwnedNativeObject {

	/**
	 * @param floorplan
	 */
	public NetlistStatsWrapper(Floorplan floorplan) {
		// Owns the native object; deleteCObject frees it.
		m_cPtr = lhnetutils.new_NetlistStats(floorplan.getCPtr());
		m_cMemOwn = true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ui.data.common.OwnedNativeObject#deleteCObject()
	 */
	@Override
	public void deleteCObject() {
		lhnetutils.delete_NetlistStats(m_cPtr);
	}

	/**
	 * @param inst
	 */
	public void computeInstStats(HierInstance inst) {
		lhnetutils.NetlistStats_computeStatsForInst(m_cPtr,
				inst.getCPtr());
	}

	/**
	 * Analyze the design connectivity and report results in report document.
	 */
	public void computeStats() {
		lhnetutils.NetlistStats_computeStatsForTop(m_cPtr);
	}

	/**
	 * @return the report document
	 */
	public long getReportDocument() {
		return lhnetutils.NetlistStats_getReportDocument(m_cPtr);
	}

	/**
	 * @return the report root
	 */
	public ui.data.common.XmlNode getReportRoot() {
		// The returned node holds this wrapper, whose native object owns the report document.
		long cPtr = xml.XMLDocument_getDocumentElement(getReportDocument());
		return new ui.data.common.XmlNode(cPtr, this);
	}
}
