/*
 * Wraps one Switchbox in a SelectionPanel built from either view context type. setNet stores the
 * switchbox and registers it with the base class, and getSelectable returns it.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.Switchbox;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single switchbox.
 */
public class SwitchboxPanel extends SelectionPanel {

    private Switchbox net;


    public SwitchboxPanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public SwitchboxPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return net;
    }

    public void setNet(Switchbox net) {
        this.net = net;
        super.setSelectable(net);
    }

    /**
     * The label is the switchbox's name, read directly, which needs a non-null value from setNet.
     */
    @Override
    protected String getLabelText() {
        return net.getName();
    }

}
