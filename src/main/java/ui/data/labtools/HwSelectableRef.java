/*
 * Wraps a native hardware object pointer so it can be passed on as a TclAny. It also maps a
 * selected UI item to the native pointer behind it.
 */
package ui.data.labtools;

import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;

public class HwSelectableRef extends NativeObject implements TclAnyAccessor {
	public HwSelectableRef(long ptr) {
		super(ptr);
	}
	
	public static long getCPtrForSelectable(Selectable selectable) {
		// Stays 0 for any selectable other than the four native-backed kinds below, including
		// null, because instanceof is false for null.
		long ptr = 0;
		
		if (selectable instanceof LinkKey) {
			ptr = ((LinkKey) selectable).getCPtr();
		} else if (selectable instanceof HwTarget) {
			ptr = ((HwTarget) selectable).getCPtr();
		} else if (selectable instanceof ProbeInfo) {
			ptr = ((ProbeInfo) selectable).getCPtr();
		} else if (selectable instanceof LabDevice) {
			ptr = ((LabDevice) selectable).getCPtr();
		}
		
		return ptr;
	}

	@Override public TclAny getSelf() {
		TclAny self = new TclAny();
		// The native call fills the newly created TclAny in place from this object's pointer.
		lthwdatai.getTclAnyForHWDevice(getCPtr(), self.getCPtr());
		return self;
	}
}
