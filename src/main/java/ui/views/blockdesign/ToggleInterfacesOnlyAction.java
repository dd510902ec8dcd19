/*
 * Swing action that switches the block canvas to showing only interface connections and then
 * refreshes the toolbar, unless it has been turned off through setDisabled.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;

class ToggleInterfacesOnlyAction extends AbstractAction {
    final BlockCanvas view;
    /**
     * While true, actionPerformed returns at once; the action's own enabled state is left
     * unchanged.
     */
    private boolean disabled = false;
    
    public ToggleInterfacesOnlyAction(BlockCanvas bcanvas) {
        super();
        this.view = bcanvas;
        
        // The command key identifies the action. The tooltip text comes from SHORT_DESCRIPTION,
        // and the long text is looked up from the resource strings.
        putValue(Action.ACTION_COMMAND_KEY , "SystemBuilderView.ToggleShowInterfacesOnlyAction");
        String shortDesc = "Show interface connections only. This mode is turned off when you modify the block design";
        putValue(Action.SHORT_DESCRIPTION, "Show interface connections only");
        String longDesc = HResourceUtils.getDescription(ResourceStrings2.SystemBuilderView_SHOW_INTERFACE_CONNECTIONS_ONLY);
        putValue(Action.LONG_DESCRIPTION, longDesc);
        putValue(Action.SMALL_ICON, HIcon.AUTOHIDE_PINS.getIcon());
    }

    /**
     * @param disabled the disabled to set
     */
    public void setDisabled( boolean disabled ) {
        this.disabled = disabled;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        if (disabled ) return;
        view.showInterfaceConnectionsOnly();
        // Refreshing the toolbar after the mode change lets its controls reflect the canvas's new
        // state.
        view.updateToolbar();
    }
}
