/*
 * Ties one wire instance to the shared selection panel. Either kind of view context is accepted.
 * The base class reads the object through getSelectable and its caption through getLabelText, and
 * both come from the stored wire.
 */
package ui.dlg.device.fields;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.nodes.WireInstance;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single wire.
 */
public class WirePanel extends SelectionPanel {

    private WireInstance wire;


    public WirePanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public WirePanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return wire;
    }

    /**
     * Stored before the base class call, so the overrides already return this wire there.
     */
    public void setWire(WireInstance wire) {
        this.wire = wire;
        super.setSelectable(wire);
    }

    @Override
    protected String getLabelText() {
        // The label is empty until a wire is set, and again after setWire(null).
        return wire != null ? wire.getName() : "";
    }

}
