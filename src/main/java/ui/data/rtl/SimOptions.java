/*
 * Wraps a native simulation-options object, reading its source set, run time and UUT as strings
 * and switching its mode between behavioral and timing by writing SimMode ids.
 */
package ui.data.rtl;

import ui.data.common.OwnedNativeObject;

public class SimOptions extends OwnedNativeObject {

	public SimOptions(long cPtr,boolean memOwn)
	{
		super(cPtr,memOwn);
	}
	public void deleteCObject()
	{
		rtlini.delete_SimOptions(m_cPtr);
	}
	/**
	 * Decodes the mode with SimMode.fromId; when that gives UNKNOWN, both isBehavioral and
	 * isTiming return false.
	 */
	public boolean isBehavioral()
	{
		SimMode simMode=SimMode.fromId(rtlini.SimOptions_getSimMode(m_cPtr));
		return simMode.equals(SimMode.BEHAVIORAL);
	}
	public void setBehavioral()
	{
		rtlini.SimOptions_setSimMode(m_cPtr,SimMode.BEHAVIORAL.getID());
	}
	public void setTiming()
	{
		rtlini.SimOptions_setSimMode(m_cPtr, SimMode.TIMING.getID());
	}
	public boolean isTiming(){
		SimMode simMode=SimMode.fromId(rtlini.SimOptions_getSimMode(m_cPtr));
		return simMode.equals(SimMode.TIMING);
	}
	public String getSrcSet(){
		return rtlini.SimOptions_getSrcSet(m_cPtr);
	}
	public String getSimulationRunTime(){
		return rtlini.SimOptions_getSimulationRunTime(m_cPtr);
	}
	public String getUut(){
		return rtlini.SimOptions_getUUT(m_cPtr);
	}

}
