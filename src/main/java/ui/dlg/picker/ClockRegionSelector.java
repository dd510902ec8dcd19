/*
 * Wraps one ClockRegion in a SelectionPanel built from either view context type. setModule stores
 * the region and also passes it to the base class; getSelectable returns the same object.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.ClockRegion;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single clock region.
 */
public class ClockRegionSelector extends SelectionPanel {

    private ClockRegion module;


    public ClockRegionSelector(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public ClockRegionSelector(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return module;
    }

    public void setModule(ClockRegion module) {
        this.module = module;
        super.setSelectable(module);
    }

    /**
     * The label is the region's name, read directly, so setModule must first have been given a
     * non-null region.
     */
    @Override
    protected String getLabelText() {
        return module.getName();
    }

}
