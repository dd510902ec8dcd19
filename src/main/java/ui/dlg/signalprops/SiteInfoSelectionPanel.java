/*
 * Selection panel whose label shows a site's description when the selected object is a Site; any
 * other selection keeps the base label.
 */
package ui.dlg.signalprops;

import java.awt.Component;

import ui.data.device.site.Site;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

/**
 * Selection panel of the signal properties that shows the site of the port's package pin, with
 * its site description as the label.
 */
class SiteInfoSelectionPanel extends SelectionPanel {

    final SignalPropertiesPanel owner;

    SiteInfoSelectionPanel(SignalPropertiesPanel owner, ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
        this.owner = owner;
    }

    @Override
    protected String getLabelText() {
        // getDescription2 is called with false; a null selection is no Site, so it also gets the
        // base label.
        return getSelectable() instanceof Site ? ((Site) getSelectable()).getDescription2(false) : super.getLabelText();
    }
}
