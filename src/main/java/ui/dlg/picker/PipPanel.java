/*
 * Wraps one Arc2 in a SelectionPanel that takes only a ViewContext. setArc stores the arc and
 * registers it with the base class.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.Arc2;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;

/**
 * Panel that displays a single arc.
 */
public class PipPanel extends SelectionPanel {

    private Arc2 arc;


    public PipPanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return arc;
    }

    public void setArc(Arc2 arc) {
        this.arc = arc;
        super.setSelectable(arc);
    }

    /**
     * The label is the arc's name, so setArc must first have been given a non-null arc.
     */
    @Override
    protected String getLabelText() {
        return arc.getName();
    }

}
