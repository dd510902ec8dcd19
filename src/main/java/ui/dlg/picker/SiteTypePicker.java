/*
 * Wraps one SitePin in a SelectionPanel built from either view context type. setSiteType stores
 * the pin and registers it with the base class, and getSelectable returns it.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.site.SitePin;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single site pin.
 */
public class SiteTypePicker extends SelectionPanel {

    private SitePin siteType;


    public SiteTypePicker(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public SiteTypePicker(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return siteType;
    }

    public void setSiteType(SitePin siteType) {
        this.siteType = siteType;
        super.setSelectable(siteType);
    }

    /**
     * The label is the pin's name, read directly, which needs a non-null pin from setSiteType.
     */
    @Override
    protected String getLabelText() {
        return siteType.getName();
    }

}
