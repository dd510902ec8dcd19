/*
 * Selection field that shows a timing object's name as its label and selects that object's
 * underlying selectable; setTiming must run before the label is requested.
 */
package ui.views.pathreport;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.timing.TimingObject;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

public class NetSegmentTimingField extends SelectionPanel {
    private TimingObject timing;

    public NetSegmentTimingField(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        if(timing == null) {
            return null;
        } 
        return timing.getSelectable();
    }

    public void setTiming(TimingObject timing) {
        this.timing = timing;
        // Expects a non-null timing, since its selectable is read at once and passed to the base
        // panel.
        super.setSelectable(this.timing.getSelectable());
    }

    @Override
    protected String getLabelText() {
        return timing.getName();
    }
}
