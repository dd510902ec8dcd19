/*
 * Message dialog with options that only adds a reference to its owning workspace; every other
 * argument passes unchanged to the superclass constructor.
 */
package ui.views.project;

import java.awt.Component;

import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageWithOptionDialog;
import ui.frmwork.resource.HResource;

class ViewDialog extends MessageWithOptionDialog {
	final Workspace2 owner;

	ViewDialog(Workspace2 s, Component component, int type, String title, String message, boolean showRadios, DialogOption dialogOption,
			HResource resource) {
		super(component, type, title, message, showRadios, dialogOption, resource);
		owner = s;
	}
}
