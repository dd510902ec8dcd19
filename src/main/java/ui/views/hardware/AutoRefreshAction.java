/*
 * Swing action labelled "Auto Refresh" that passes the auto-refresh toggle's selected state to the
 * view's applyAutoRefresh.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;

class AutoRefreshAction extends AbstractAction {
    final HardwareView view;

    public AutoRefreshAction(HardwareView view) {
        this.view = view;
        putValue(Action.NAME, "Auto Refresh");
        putValue(Action.ACTION_COMMAND_KEY, "auto_refresh");
        putValue(Action.SHORT_DESCRIPTION, "Automatically refresh");
        // The long description comes from the resource lookup, while the name and tooltip are
        // literal strings.
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceEtoH.HardwareView_AUTOMATICALLY_REFRESH));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // If the action fires before the toggle exists, it is ignored and the refresh state does
        // not change.
        if (view.autoRefreshToggle != null) {
            view.applyAutoRefresh(view.autoRefreshToggle.isSelected());
        }
    }
}
