/*
 * Wraps one Site in a SelectionPanel built from either view context type. setSiteInfo stores the
 * site and registers it with the base class, and getSelectable returns the same object.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.site.Site;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single site.
 */
public class SiteInfoPicker extends SelectionPanel {

    private Site siteInfo;


    public SiteInfoPicker(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public SiteInfoPicker(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return siteInfo;
    }

    public void setSiteInfo(Site siteInfo) {
        this.siteInfo = siteInfo;
        super.setSelectable(siteInfo);
    }

    /**
     * The site name is resolved through the floorplan's device info rather than read from the site
     * alone, so it needs a non-null site and the base class floorplan.
     */
    @Override
    protected String getLabelText() {
        return siteInfo.getSiteName(floorplan.getDeviceInfo());
    }

}
