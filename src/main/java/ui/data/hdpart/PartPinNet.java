/*
 * Wraps a native part-pin net handle that this object owns and frees in deleteCObject. Every query
 * passes m_cPtr to a static native call in hdi. List queries fill a fresh native vector through
 * its pointer and convert it with toList. Single-object queries wrap the returned pointer, or give
 * null when that pointer is zero. getLoads reuses the inst-term query and getDriverInstTerm to
 * drop the driver from the result.
 */
package ui.data.hdpart;

import java.util.ArrayList;

import ui.data.HierInstance;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.TerminalVector;

public class PartPinNet extends OwnedNativeObject {
	public PartPinNet(long cObjectPtr) {
		super(cObjectPtr);
	}

	public void deleteCObject() {
		hdi.delete_HDPartPinNet(m_cPtr);
	}

	public ArrayList getTerminals() {
		TerminalVector terminals = new TerminalVector();
		// The native call writes the terminals into the vector that getCPtr points at.
		hdi.HDPartPinNet_getTerminals(m_cPtr, terminals.getCPtr());
		return terminals.toList();
	}

	// Returns the net's inst terms, leaving out the driving inst term unless includeDriver is set.
	public ArrayList getLoads(boolean includeDriver) {
		InstTermVector pins = new InstTermVector();
		hdi.HDPartPinNet_getInstTerms(m_cPtr, pins.getCPtr());
		ArrayList loads = pins.toList();
		if (includeDriver) {
			return loads;
		} else {
			// A null driver, meaning a zero native pointer, leaves the list unchanged.
			InstTerm driver = getDriverInstTerm();
			if (driver != null) {
				// ArrayList.remove takes out at most the first element equal to driver.
				loads.remove(driver);
			}
			return loads;
		}
	}

	public ArrayList getInstTerms() {
		InstTermVector pins = new InstTermVector();
		hdi.HDPartPinNet_getInstTerms(m_cPtr, pins.getCPtr());
		return pins.toList();
	}

	public HierInstance getInstance() {
		long cHDInstPtr = hdi.HDPartPinNet_getInstance(m_cPtr);
		// A zero pointer means no instance, so null is returned instead of a wrapper.
		return (cHDInstPtr != 0 ? new HierInstance(cHDInstPtr) : null);
	}

	public Net getDriverNet() {
		long cNetPtr = hdi.HDPartPinNet_getDriverNet(m_cPtr);
		return (cNetPtr != 0 ? new Net(cNetPtr) : null);
	}

	public InstTerm getDriverInstTerm() {
		long cInstTermPtr = hdi.HDPartPinNet_getDriverInstTerm(m_cPtr);
		return (cInstTermPtr != 0 ? new InstTerm(cInstTermPtr) : null);
	}

	public TerminalObject getDriverTerminal() {
		long cTermPtr = hdi.HDPartPinNet_getDriverTerminal(m_cPtr);
		return (cTermPtr != 0 ? new TerminalObject(cTermPtr) : null);
	}

	public boolean hasPartPinLocs() {
		return hdi.HDPartPinNet_hasPartPinLocs(m_cPtr);
	}

	public boolean isClockSubnet() {
		return hdi.HDPartPinNet_isClockSubnet(m_cPtr);
	}
}
