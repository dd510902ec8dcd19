/*
 * Shows a modal OK/Cancel dialog, owned by the parent's window, with the given ProbeList above the
 * reply buttons.
 */
package ui.views.propertyeditor;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.utils.jide.ProbeList;

class SelectionDialog extends BaseDialog {
	public SelectionDialog(Component parent, ProbeList probeList) {
		super(SwingUtilities.getWindowAncestor(parent), "Make Selection", true, DialogOption.OK_CANCEL_OPTION);
		
		JPanel panel = new JPanel(new BorderLayout(6, 6));
		panel.add(probeList);
		panel.add(createReplyPanel(), BorderLayout.SOUTH);
		setContentPane(panel);
	}
}
