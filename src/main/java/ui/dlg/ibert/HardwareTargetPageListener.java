package ui.dlg.ibert;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

class HardwareTargetPageListener implements PageListener {
    final HardwareTargetPage targetPage;
    final OpenTargetDialog dialog;

    HardwareTargetPageListener(HardwareTargetPage page, OpenTargetDialog dialog) {
	this.targetPage= page;
	this.dialog= dialog;
    }

    /**
     * PAGE_CLOSED copies the chooser's devices into the model, and PAGE_OPENED reloads from the
     * server. Any other id is ignored.
     */
    public void pageEventFired(PageEvent pageEvent) {
   	if (pageEvent.getID() == PageEvent.PAGE_CLOSED) {
   	    targetPage.applyTargets();
   	}
   
   	if (pageEvent.getID() == PageEvent.PAGE_OPENED) {
   	    targetPage.loadTargets();
   	}
    }
}
