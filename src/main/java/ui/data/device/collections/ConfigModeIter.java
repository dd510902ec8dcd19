/*
 * Iterates native configuration modes through pkg calls. nextConfigMode wraps each returned handle
 * in a new ConfigMode, and the typed next forwards to it to satisfy LabelSelectable<ConfigMode>.
 * hasNext asks the native iterator whether more remain.
 */
package ui.data.device.collections;

import ui.data.common.LabelSelectable;
import ui.data.device.ConfigMode;
import ui.data.device.pkg;

public class ConfigModeIter extends LabelSelectable<ConfigMode> {
	
	public ConfigModeIter(long nativePtr) {
		super(nativePtr, true);
	}

	@Override
	public void deleteCObject() {
		pkg.delete_ConfigModeIter(m_cPtr);
	}

	@Override
	public boolean hasNext() {
		return pkg.ConfigModeIter_hasNext(m_cPtr);
	}

	public ConfigMode nextConfigMode() {
		long nativeConfigModePtr = pkg.ConfigModeIter_next(m_cPtr);
		return new ConfigMode(nativeConfigModePtr);
	}

	@Override
	public ConfigMode next() {
		return nextConfigMode();
	}

}
