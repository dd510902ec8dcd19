package ui.dlg.byteplanner;

import ui.frmwork.resource.HResource;
import ui.views.BannerAction;
import ui.views.BannerMessage;

/**
 * Banner message that does not require Tcl.
 *
 */
class NoTclView extends BannerMessage {
    /**
     * Kept only as a reference to the owning panel; this class does not read it.
     */
    @SuppressWarnings("hiding")
	final MigTreePanel owner;
    
    /**
     * @param owner Panel on which the notify is displayed.
     * @param text Text to display in banner view.
     * @param btn The button to show.
     * @param r The resource for display.
     */
    NoTclView(MigTreePanel owner, String text, 
            BannerAction btn, HResource r) {
        super(text, btn, r);
        this.owner = owner;
    }
    
    /**
     * Lets this banner be shown without Tcl.
     */
    public boolean requiresTcl() {
        return false;
    }
}
