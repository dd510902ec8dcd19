/*
 * Adds nothing to BaseView except a protected constructor that passes the view type and base tab
 * through, so all device views share one base type.
 */
package ui.views.hardware.device.common;

import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.TabInfo;

/**
 * Base of the views that show one hardware device. The hardware view keeps one such view per
 * device (see HardwareView.registerViewForDevice).
 */
public abstract class AbstractHardwareDeviceView extends BaseView {

	protected AbstractHardwareDeviceView(TabInfo viewType, BaseTab baseTab) {
		super(viewType, baseTab);
	}
}
