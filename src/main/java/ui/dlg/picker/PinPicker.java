/*
 * Wraps one Bel2 in a SelectionPanel built from either view context type. setPin stores the Bel2
 * and registers it with the base class, and getSelectable returns it.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.bel.Bel2;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single BEL.
 */
public class PinPicker extends SelectionPanel {

    private Bel2 pin;


    public PinPicker(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public PinPicker(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return pin;
    }

    public void setPin(Bel2 pin) {
        this.pin = pin;
        super.setSelectable(pin);
    }

    /**
     * The label is the Bel2's name, read directly, which needs a non-null value from setPin.
     */
    @Override
    protected String getLabelText() {
        return pin.getName();
    }

}
