/*
 * A SelectionPanel subclass that holds one site wire and can be built with either kind of view
 * context. Its overrides supply the wire and its name to the base class.
 */
package ui.dlg.objects.panels;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single site wire (a net of the site type).
 */
public class SiteWirePanel extends SelectionPanel {

    /**
     * Null until setSiteWire is called.
     */
    private DeviceSiteTypeNet siteWire;

    public SiteWirePanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public SiteWirePanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return siteWire;
    }

    /**
     * Stored before the base class call, so the overrides already return this site wire there.
     */
    public void setSiteWire(DeviceSiteTypeNet siteWire) {
        this.siteWire = siteWire;
        super.setSelectable(siteWire);
    }

    @Override
    protected String getLabelText() {
        // The label is empty while no wire is set.
        return siteWire != null ? siteWire.getName() : "";
    }

}
