/*
 * Passes its message key, action and resource straight to BannerMessage and answers false to
 * requiresTcl. The dialog reference is only stored.
 */
package ui.dlg.ip;

import ui.frmwork.resource.HResource;
import ui.views.BannerAction;
import ui.views.BannerMessage;

/**
 * A banner message that does not require Tcl.
 */
class NoTclBannerMessage extends BannerMessage {
	
	final BlockDialog dialog;
	
	NoTclBannerMessage(final BlockDialog _dialog, final String messageResourceKey, final BannerAction action, final HResource hResource){
		super(messageResourceKey, action, hResource);
		dialog = _dialog;

	}

	@Override
	public boolean requiresTcl() {
		return false;
	}
	
}
