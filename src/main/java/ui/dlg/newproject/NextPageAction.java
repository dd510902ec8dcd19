/*
 * Next button action for the default part page: it rejects unrecognized input, runs the netlist
 * file check, validates template block-design data and then moves the wizard to its next page.
 * Each failed check shows a message and leaves the current page in place.
 */
package ui.dlg.newproject;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.dlg.export.ConfirmationDialogs;
import ui.resource.PaResourceKeys;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;

class NextPageAction extends AbstractAction {
	final DefaultPartPage page;
	NextPageAction(DefaultPartPage page, String name) {
		super(name);
		this.page = page;
		putValue(AbstractAction.LONG_DESCRIPTION, HToolTipUtils.generateDetailedToolTipText("Next Page", PaResourceKeys.NewProjectWizard_NEXT_PAGE));
		putValue(AbstractAction.SHORT_DESCRIPTION, "Next Page");
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// check if there is invalid part selected; accept empty input
		if (!page.partTable.hasSelectedPart() && page.partTable.getSelectedPart() != null) {
			MessageDialogs.showMessage(page.wizard.getNextButton(), "Could not recognize one or more Target Connections. Please check your input.",
					"Board Selection", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		page.partTable.clearSelections();
		if (page.wizard.projectTypePage != null) {
			ArrayList files = page.wizard.projectTypePage.getFiles(false);
			Object part = page.partTable.getSelectedPart();
			// The project type page's files, without directories, are checked against the chosen
			// part; a false result stops here.
			if(!ConfirmationDialogs.checkNgcFiles(page, "New Project", files, part))
				return;
		}
		if (page.wizard.projectNamePage.isTemplateSelected()) {
			// update runs before hasGuiData so the check sees the current board or part; the next
			// page is then recomputed from the block design page's example options.
			page.wizard.blockDesignPage.update();
			if (!page.wizard.blockDesignPage.hasGuiData()) {
				MessageDialogs.showMessage(page.wizard.getNextButton(),
						"Invalid configuration for selected board/part. Please check your input.", "Board Selection", JOptionPane.INFORMATION_MESSAGE);
				return;
			} else {
				page.wizard.setNextPage(page.getNextPageAfterPart());
			}
		}

		AbstractDialogPage nextPage = page.wizard.getNextPage();
		// A null next page leaves the wizard where it is.
		if(nextPage != null)
			page.wizard.setCurrentPage(nextPage, false);
	}
}
