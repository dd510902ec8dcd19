/*
 * Selection panel for a TimingPath: the setter stores the path and passes it to the base class,
 * and the label shows the path's name. SelectionLabel.getText calls getLabelText only while a path
 * is set.
 */
package ui.dlg.selection;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.views.ViewContext2;

public class TimingSelectionPanel extends SelectionPanel {
    
    private TimingPath timingItem;

    public TimingSelectionPanel(ViewContext2 window, Component parent) {
        super(window, parent);
    }

    @Override
    protected Selectable getSelectable() {
        return timingItem;
    }
    
    public void setTimingItem(TimingPath timingItem) {
        this.timingItem = timingItem;
        super.setSelectable(this.timingItem);
    }

    @Override
    protected String getLabelText() {
        return timingItem.getName();
    }
}
