/*
 * A banner message tied to the Byte Planner tree panel; message, action and resource pass straight
 * to the base class.
 */
package ui.dlg.byteplanner;

import ui.frmwork.resource.HResource;
import ui.views.BannerAction;
import ui.views.BannerMessage;

class ControllerCommandView extends BannerMessage
{
    final MigTreePanel dialog;

    ControllerCommandView(MigTreePanel dialog, String message, BannerAction action, HResource resource)
    {
        super(message, action, resource);
        this.dialog = dialog;
    }

    /**
     * Returning false marks this banner as not needing Tcl.
     */
    @Override
    public boolean requiresTcl()
    {
        return false;
    }
}
