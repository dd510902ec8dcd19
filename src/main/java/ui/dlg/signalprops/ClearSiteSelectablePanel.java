/*
 * Selection panel whose selectable is expected to be a Site, which has its device info cleared to
 * null every time getSelectable is read.
 */
package ui.dlg.signalprops;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.DeviceInfo2;
import ui.data.device.site.Site;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

class ClearSiteSelectablePanel extends SelectionPanel{
    final SignalPropertiesPanel owner;

    ClearSiteSelectablePanel(final SignalPropertiesPanel owner, ViewContext2 view, Component parent) {
        super(view, parent);
        this.owner = owner;
    }

    @Override
    public Selectable getSelectable() {
        if (super.getSelectable() != null) {
            // The assert only runs with assertions enabled; otherwise a selectable that is not a
            // Site fails at the cast with ClassCastException.
            assert(super.getSelectable() instanceof Site);
            ((Site)super.getSelectable()).setDeviceInfo((DeviceInfo2)null);
        }
        return super.getSelectable();
        }

    }
