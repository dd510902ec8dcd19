/*
 * Banner entry for the error count; clicking it runs the ErrorsListAction it carries, and
 * requiresTcl reports that it needs no Tcl.
 */
package ui.dlg.iobanks;

import ui.frmwork.resource.HResource;
import ui.views.BannerAction;
import ui.views.BannerMessage;

class ErrorsMenuItem extends BannerMessage {

    final AdvancedIoPlannerDialog dialog;

    ErrorsMenuItem(AdvancedIoPlannerDialog dialog, String caption, BannerAction action,
            HResource resource) {
        super(caption, action, resource);
        this.dialog = dialog;
    }

    @Override
    public boolean requiresTcl() {
        return false;
    }
}
