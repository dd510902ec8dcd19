/*
 * Modal message listing the warnings raised while building a diff pair, each row drawn with a
 * warning icon. MakeDiffPairDialog reads isOK() afterwards to decide whether to go on creating the
 * pair.
 */
package ui.dlg.signalprops;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.list.HList;

class DiffPairWarningsDialog extends MessageDialog {
	private List warnings;
	final MakeDiffPairDialog owner;

	public DiffPairWarningsDialog(MakeDiffPairDialog owner, List warnings) {
		super(owner, 2, "Warnings Found");//$NON-NLS-1$
		this.owner = owner;
		this.warnings = warnings;
		// Runs only after warnings is set, because building the panels reads the list.
		createPanels();
	}

	@Override
	protected String getInfoText() {
		String infoText = "problem";//$NON-NLS-1$
		// Picks singular or plural from the count: one warning gives "1 problem was found. Click
		// OK…", and three give "3 problems were found. Click OK…".
		if (warnings.size() != 1) infoText+="s";//$NON-NLS-1$
		if (warnings.size() != 1) infoText+=" were";//$NON-NLS-1$
		else infoText+= " was";//$NON-NLS-1$
		infoText+=" found. Click OK to continue diff pair creation.";//$NON-NLS-1$
		return warnings.size() + " " + infoText;//$NON-NLS-1$
	}

	@Override
    protected HResource getInfoResource() {
	    String infoText = "Some problems were found. Click OK to continue diff pair creation.";
	    return PaResourceKeys.MakeDiffPairDialog_SOME_PROBLEMS_WERE_FOUND_CLICK_OK;
	}

	@Override
	protected Component createActionContent() {
		JPanel panel = new JPanel(new BorderLayout());
		String tip = "Make diff pair warning list";//$NON-NLS-1$
		// The list is built from a snapshot array of the warnings taken when the panel is created.
		JList list = new HList(warnings.toArray(), PaResourceKeys.MakeDiffPairDialog_MAKE_DIFF_PAIR_WARNING_LIST);
		list.setCellRenderer(new WarningCellRenderer(this));
		panel.add(new JScrollPane(list));
		return panel;
	}
}
