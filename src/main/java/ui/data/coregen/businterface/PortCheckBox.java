/*
 * Checkbox for one optional port, labelled with the pin name and remembering its group. It reports
 * clicks to the given listener with the action command "checkbox <pin> <group>". A null tooltip
 * becomes "Enable <pin>".
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionListener;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Checkbox for tree in OptionalPortsPanel
 */
class PortCheckBox extends ResourceCheckBox {
    final private String groupName;
    final OptionalPortsPanel owner;
    
    public PortCheckBox(OptionalPortsPanel panel, String pinName, String group, String tooltip, HResource res, ActionListener listener) {
        super(res);
        owner = panel;
        groupName = group;
        setText(pinName);
        
        if (tooltip == null)
        	tooltip = "Enable " + pinName;
        setToolTipText(tooltip);

        // Action name carries the pin name and group
        setActionCommand("checkbox " + pinName + " " + group);
        // A pin or group name that contains a space makes the space-separated fields of the action
        // command ambiguous to the listener.
        addActionListener(listener);
    }

    public String getGroupName() {
        return groupName;
    }
}
