/*
 * Ties one BEL pin to the shared selection panel. Either kind of view context is accepted. The
 * base class reads the object through getSelectable and its caption through getLabelText, and both
 * come from the stored pin.
 */
package ui.dlg.device.fields;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.bel.BelPin;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single BEL pin.
 */
public class BelPinPanel extends SelectionPanel {

    private BelPin belPin;


    public BelPinPanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public BelPinPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return belPin;
    }

    /**
     * Stored before the base class call, so the overrides already return this BEL pin there.
     */
    public void setBelPin(BelPin belPin) {
        this.belPin = belPin;
        super.setSelectable(belPin);
    }

    @Override
    protected String getLabelText() {
        // The label is empty until a pin is set, and again after setBelPin(null).
        return belPin != null ? belPin.getName() : "";
    }

}
