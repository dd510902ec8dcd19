/*
 * Wraps a native AXI port handle so the port can be listed, named and selected in the UI. Each
 * getter reads its value through the native bridge using the stored pointer, so every call
 * reflects the current native state.
 */
package ui.data.labtools.axi;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.NativeObject;
import ui.data.labtools.lthwdatai;

public class AxiPort extends NativeObject implements Selectable, TclAnyAccessor {
	public AxiPort(long cPtr) {
		super(cPtr);
	}

	public String getAxiName() {
		return lthwdatai.HWAXI_getName(this.m_cPtr);
	}

	public String getCoreName() {
		return lthwdatai.HWAXI_getCoreName(this.m_cPtr);
	}

	public String getCellName() {
		// A native cell name of exactly "N/A" is shown as "AXI"; any other value passes through
		// unchanged.
		String result = lthwdatai.HWAXI_getCellName(this.m_cPtr);
		if (0 == result.compareTo("N/A")) {
			result = "AXI";
		}

		return result;
	}
	
	public String getCoreId() {
		return lthwdatai.HWAXI_getCoreID(this.m_cPtr);
	}

	public String getUserLabel() {
		return lthwdatai.HWAXI_getUserLabel(this.m_cPtr);
	}

	@Override
	public String getName() {
		return getAxiName();
	}
	
	public String getProtocol() {
		return lthwdatai.HWAXI_getProtocol(this.m_cPtr);
	}

	@Override
	public String formatName(Object widget) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.HW_AXI;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription2(boolean longer) {
		return getTypeName();
	}

	@Override
	public String toString() {
		return getName();
	}
	
	@Override
	public TclAny getSelf() {
		// An empty TclAny is created first, and the native side fills it in through its pointer.
		TclAny t = new TclAny();
		lthwdatai.getTclAnyForHWAXI(getCPtr(), t.getCPtr());
		return t;
	}
}
