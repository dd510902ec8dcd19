/*
 * Each click builds a new PopupContainer from an IpLockedReasonContent that reads this action's
 * reason text. It then registers a PopupCloseListener to clean that popup up and shows it.
 */
package ui.dlg.ip;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

/**
 * Action that shows the reason an IP is locked in a popup.
 */
class IpLockedReasonAction extends BannerAction {
	
	final String lockedReason;
	final Component anchor;
	final BlockDialog dialog;
	
	IpLockedReasonAction(final BlockDialog _dialog, final String _lockedReason, final Component _anchor){
	    dialog = _dialog;
		lockedReason = _lockedReason;
		anchor = _anchor;
	}

    @Override
    public void actionPerformed(final ActionEvent e) {
        final IpLockedReasonContent content = new IpLockedReasonContent(this);
        Component anchor1 = anchor;
        // A Component event source takes priority over the anchor stored at construction.
        if (e.getSource() instanceof Component) {
            anchor1 = (Component) e.getSource();
        }

        final PopupContainer p = new PopupContainer(content, anchor1);
        p.addPopupMenuListener(new PopupCloseListener(this, p));
        p.show();
    }
}
