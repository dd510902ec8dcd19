/*
 * Handles Finish on the project-packaging page. It checks the chosen IP location, asks before
 * copying sources that lie outside it, and asks what to do about an existing component.xml there,
 * then moves the wizard to its next page. Outcomes are recorded on the owning page through
 * copySources and definitionExists, and a cancelled or invalid step returns without advancing.
 */
package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.files.OpenFileCommand;

class FinishAction extends AbstractAction {
    final PackageProjectPage owner;

    FinishAction(PackageProjectPage owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A location that fails Strings.isValid ends the action silently, leaving the wizard on
        // this page.
        String location = owner.locationChooser.getCheckedPathWithFlags(true, true);
        if (!Strings.isValid(location)) {
            return;
        }
        // When a block design is being packaged, its name is the source path compared below;
        // otherwise the page's selected path is.
        String projPath = owner.wizard.existingPackagePage.isPackageBlockDesignSelected() ? owner.wizard.existingPackagePage.getSelectedBlockDesignName() : owner.selectedPath;
        // Sources outside the chosen location have to be copied there first
        if (projPath != null && owner.getSelectedLocation() != null && !HFileUtils.getCanonicalPath(projPath).startsWith(HFileUtils.getCanonicalPath(owner.getSelectedLocation()))) {
            String text = "The project source files will be copied to the indicated IP Location directory and an editing project will be opened. Would you like to continue and copy?";
            if (owner.wizard.existingPackagePage.isPackageBlockDesignSelected()) {
                text = "The BD source files will be copied to the indicated IP location directory. Would you like to continue and copy?";
            }
            // Any answer other than 0 returns at once, so copySources keeps its previous value and
            // nothing further runs.
            int result = MessageDialogs.showConfirmDialog(owner.wizard, text, "Confirm Copy Sources", JOptionPane.OK_CANCEL_OPTION);
            if (result != 0) {
                return;
            }
            owner.copySources = true;
        }
        File existingFile = new File(owner.getSelectedLocation(), "component.xml");
        if (existingFile.exists()) {
            // 0 = Overwrite, 1 = Open, 2 = Cancel
            int dialogResult = MessageDialogs.showOptionDialog(owner.wizard.mainWindowContext.getTopLevelFrame(),
                    "An IP Definition already exists in this directory. Would you like to overwrite the existing definition, open the existing definition, or cancel?",
                    "Overwrite Existing IP Definition", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, new String[] { "Overwrite", "Open", "Cancel" }, null);
            if (dialogResult == 2) {
                return;
            }
            // Open reinitialises the wizard and opens the existing file in a tab, then still falls
            // through to mark the definition as existing and advance, just as Overwrite and any
            // other result do.
            if (dialogResult == 1) {
                owner.wizard.initWizard();
                OpenFileCommand.openInTab(owner.wizard.mainWindowContext, existingFile.getAbsolutePath());
            }
            owner.definitionExists = true;
        }
        // Project packaging continues to the preview page and every other mode to the summary
        // page; the page switches only if the wizard then reports a non-null next page.
        owner.wizard.setNextPage(owner.wizard.existingPackagePage.isPackageProjectSelected() ? owner.wizard.previewPage : owner.wizard.summaryPage);
        AbstractDialogPage next = owner.wizard.getNextPage();
        if (next != null) {
            owner.wizard.setCurrentPage(next, false);
        }
    }
}
