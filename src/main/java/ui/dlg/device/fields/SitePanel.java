/*
 * Ties one site to the shared selection panel. Either kind of view context is accepted. The base
 * class reads the object through getSelectable and its caption through getLabelText, and both come
 * from the stored site.
 */
package ui.dlg.device.fields;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.site.Site;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single site.
 */
public class SitePanel extends SelectionPanel {

    private Site site;


    public SitePanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public SitePanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return site;
    }

    /**
     * Stored before the base class call, so the overrides already return this site there.
     */
    public void setSite(Site site) {
        this.site = site;
        super.setSelectable(site);
    }

    @Override
    protected String getLabelText() {
        // The label is empty until a site is set, and again after setSite(null).
        return site != null ? site.getName() : "";
    }

}
