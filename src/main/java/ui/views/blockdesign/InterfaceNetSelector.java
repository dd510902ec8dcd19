/*
 * Label panel that shows one interface net. All drawing and click handling is left to
 * SelectionPanel.
 */
package ui.views.blockdesign;

import java.awt.Component;

import ui.data.model.InterfaceNet;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

/**
 * Selectable label of the interface net an interface is connected to; a click selects the net.
 */
public class InterfaceNetSelector extends SelectionPanel {

    public InterfaceNetSelector(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    /**
     * Shows the given net; null clears the label.
     */
    public void setInterfaceNet(InterfaceNet net) {
        // The net is passed on unchanged as the panel's selectable.
        setSelectable(net);
    }
}
