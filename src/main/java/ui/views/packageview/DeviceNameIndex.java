/*
 * Holds a pin record with a set of its function names and a map keyed by those names, every value
 * null.
 */
package ui.views.packageview;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ui.data.device.PinRecord;

class DeviceNameIndex {
	PinRecord deviceList;
	Set names;
	private Map nameMap;
	final PackageView2 packageView;

	DeviceNameIndex(PackageView2 view, PinRecord deviceList) {
		this.packageView = view;
		this.deviceList = deviceList;
		names = new HashSet(deviceList.functions);
		nameMap = new HashMap();
		// Each element is cast to String, so any other type throws ClassCastException here.
		for (Iterator it = (this.deviceList.functions).iterator(); it.hasNext(); ) {
			nameMap.put((String)it.next(), null);
		}
	}
}
