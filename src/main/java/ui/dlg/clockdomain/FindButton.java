/*
 * A resource-backed check box that is its own action listener: every click, whether it checks or
 * clears the box, starts a new search through the dialog's find method.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

class FindButton extends ResourceCheckBox implements ActionListener {
	final PickClockDomainNetDialog dialog;

	public FindButton(PickClockDomainNetDialog o, String text, boolean inited, HResource resourceKey) {
		super(text, inited, resourceKey);
		this.dialog = o;
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.find();
	}
}
