/*
 * Wraps one PipJunction in a SelectionPanel built from either view context type. setPipJunction
 * stores the junction and registers it with the base class, and getSelectable returns the same
 * object.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.PipJunction;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single pip junction.
 */
public class PipJunctionPicker extends SelectionPanel {

    private PipJunction pipJunction;


    public PipJunctionPicker(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public PipJunctionPicker(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return pipJunction;
    }

    public void setPipJunction(PipJunction pipJunction) {
        this.pipJunction = pipJunction;
        super.setSelectable(pipJunction);
    }

    /**
     * The label is the junction's name. It needs a non-null junction from setPipJunction.
     */
    @Override
    protected String getLabelText() {
        return pipJunction.getName();
    }

}
