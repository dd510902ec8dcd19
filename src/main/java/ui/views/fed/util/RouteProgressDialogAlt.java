/*
 * Same as RouteProgressDialog: every argument goes unchanged to PreferenceConfirmDialog, and
 * checkBackgroundProgressBar always returns false.
 */
package ui.views.fed.util;

import java.awt.Component;

import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.resource.HResource;

class RouteProgressDialogAlt extends PreferenceConfirmDialog
{
	RouteProgressDialogAlt(Component parent, int delayMillis, String delayPrefAction, String message, String tooltip,
	    boolean enableCancel, boolean modal, HResource icon)
	{
		super(parent, delayMillis, delayPrefAction, message, tooltip, enableCancel, modal, icon);
	}

	@Override
	public boolean checkBackgroundProgressBar()
	{
		return false;
	}
}
