/*
 * Contract for an indexed source of options sized by getSize, with a name, type, unit, default,
 * description and help for each index, plus lookups by name, hierarchy instance or device.
 */
package ui.data.common;

import ui.data.HierInstance;
import ui.data.device.DeviceInfo2;

public interface OptionsSource {
	public ValueCounts getValueCounts();

	public boolean isSupported();

	public boolean isFlagged();

	public int getSize();

	public String getNameAt(int i);

	public int indexOfName(String s);

	public String getDescriptionAt(int i);

	public int getIndexFor(HierInstance instance, int i);

	public int getTypeAt(int i);

	public int getIndexForDevice(DeviceInfo2 device, int i);

	public boolean hasDevices();

	public String getDeviceName(DeviceInfo2 device);

	public String getUnitAt(int i);

	public String getDefaultAt(int i);

	public String getHelpAt(int i);
}
