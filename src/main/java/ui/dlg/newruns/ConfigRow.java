/*
 * Holds one row of the run table: the run name, the design (constraint set), device, strategy
 * setting, an optional report configuration, free userData and an active flag toggled through the
 * make-active column.
 */
package ui.dlg.newruns;

import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;

public class ConfigRow {
	public Object userData;
	public DesignGroup design;
	public DeviceInfo2 device;
	public ExperimentStrategy setting;
	public String m_name;
	public String m_displayName;
	public Strategy runConfig;
	public String statusText;
	private boolean active;

	public ConfigRow(String name, Object userData, DesignGroup design, DeviceInfo2 device, ExperimentStrategy setting,
			Strategy runConfig) {
		this.design = design;
		this.device = device;
		this.setting = setting;
		this.userData = userData;
		this.m_name = name;
		this.runConfig = runConfig;
		statusText = "<none>";
		m_displayName = "";
	}

	/**
	 * Delegates with a null runConfig.
	 */
	public ConfigRow(String name, DesignGroup design, DeviceInfo2 device, ExperimentStrategy setting) {
		this(name, design, device, setting, null);
	}

	/**
	 * userData is null and statusText stays null here; active starts false in every constructor.
	 */
	public ConfigRow(String name, DesignGroup design, DeviceInfo2 device, ExperimentStrategy setting, Strategy runConfig) {
		userData = null;
		this.design = design;
		this.device = device;
		this.setting = setting;
		m_name = name;
		this.runConfig = runConfig;
		m_displayName = "";
	}
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
