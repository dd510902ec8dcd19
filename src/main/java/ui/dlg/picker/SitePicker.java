/*
 * Wraps one IoBank in a SelectionPanel that takes only a ViewContext. The label comes from the
 * base class, because no getLabelText is defined here.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;

/**
 * Panel that displays a single I/O bank.
 */
public class SitePicker extends SelectionPanel {

    private IoBank site;


    public SitePicker(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return site;
    }

    public void setSite(IoBank site) {
        // Swaps the argument for the floorplan's cached selectable and keeps that object. The
        // cached object is the one that getSelectable returns and the base class receives.
        this.site = (IoBank) floorplan.getCachedSelectable(site);
        super.setSelectable(this.site);
    }

}
