/*
 * Action that flips the project setting returned by isIpiHidePinsOfHiddenNets each time it fires.
 * Its tooltip, long description and icon are set in the constructor.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.common.ProjectSettings;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;

class ShowClockPinsAction extends AbstractAction {

    /**
     * The constructor is private, so instances can only be made inside this class.
     */
    private ShowClockPinsAction() {
        putValue(SHORT_DESCRIPTION, "Show Clock and Reset Pins");
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings2.SystemSignalsView_SHOW_CLOCK_AND_RESET_PINS));
        putValue(SMALL_ICON, HIcon.AUTOHIDE_PINS.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each call inverts the current value, so two calls restore it.
        ProjectSettings.setIpiHidePinsOfHiddenNets(!ProjectSettings.isIpiHidePinsOfHiddenNets());
    }
}
