/*
 * Wraps one BelPin in a SelectionPanel built from either view context type. setPort stores the pin
 * and registers it with the base class, and getSelectable returns it.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.bel.BelPin;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single BEL pin.
 */
public class PortPicker extends SelectionPanel {

    private BelPin port;


    public PortPicker(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public PortPicker(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return port;
    }

    public void setPort(BelPin port) {
        this.port = port;
        super.setSelectable(port);
    }

    /**
     * The label is the pin's name, read directly, which needs a non-null pin from setPort.
     */
    @Override
    protected String getLabelText() {
        return port.getName();
    }

}
