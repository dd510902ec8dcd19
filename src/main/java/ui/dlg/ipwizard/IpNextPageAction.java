/*
 * Runs when Next is pressed on the peripheral details page. On the first press it creates the
 * component. On later presses it copies the edited fields into the existing component and updates
 * the symbol preview. It then stops on an existing IP (unless overwrite is ticked) or on VLNV
 * validation errors, and otherwise moves to the interfaces page.
 */
package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.ptgen.PeripheralApi;
import ui.utils.swing.MessageDialogs;

class IpNextPageAction extends AbstractAction {
    final NewIpDetailsPage page;

    IpNextPageAction(final NewIpDetailsPage page, final String label) {
        super(label);
        this.page = page;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (page.wizard.component == null) {
            // createIpIfNeeded shows its own error dialog where one is needed, so a false result
            // just aborts.
            if (!page.createIpIfNeeded()) {
                return;
            }
        }
        else {
            // Component already exists: copy any edited values into it
            final String makeFiles = page.getIpLocation();
            // An empty or unresolved location ends the step silently, before any field is copied.
            if (makeFiles == null || makeFiles.isEmpty()) {
                return;
            }
            final File location = new File(makeFiles);
            // An existing directory that cannot be written to also aborts silently; a location
            // that does not exist yet is allowed.
            if (location.exists() && !location.canWrite()) {
                return;
            }
            // Each setter runs only when the field differs from the component's current value.
            if (!page.wizard.component.getName().equals(page.getIpName())) {
                page.wizard.component.setName(page.getIpName());
            }
            if (!page.wizard.component.getVersion().equals(page.getVersion())) {
                page.wizard.component.setVersion(page.getVersion());
            }
            if (!page.wizard.component.getDisplayName().equals(page.getDisplayName())) {
                page.wizard.component.setDisplayName(page.getDisplayName());
            }
            if (!page.wizard.component.getDescription().equals(page.getIpDescription())) {
                page.wizard.component.setDescription(page.getIpDescription());
            }
            if (!page.wizard.component.getRootDirectory().equals(makeFiles)) {
                page.wizard.component.setRootDirectory(makeFiles);
            }
            // The symbol's cell name follows the display name, so the preview shows the edited
            // label.
            page.wizard.symbolPanel.getModel().setCellName(page.getDisplayName());
            page.wizard.symbolPanel.refreshModel();
        }
        final StringVector errors = new StringVector();
        final StringBuilder msg = new StringBuilder("<html>");
        // An IP with the same identity already on disk blocks progress unless "Overwrite existing"
        // is ticked.
        if (page.wizard.component != null && PeripheralApi.isIpExistsOnDisk(page.wizard.component) && !page.overwriteCheckBox.isSelected()) {
            MessageDialogs.showMessage(page.wizard.interfacesPage, "The IP already exists. Change either IP name or version to create a new IP", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A true result from validateFacet is treated as failure; the collected errors are shown
        // one per line through HTML <br> breaks.
        if (PeripheralApi.validateFacet(page.wizard.component, "VLNV", errors)) {
            for (final String elem : (Iterable<String>) errors) {
                msg.append(elem).append("<br>");
            }
            msg.append("</html>");
            MessageDialogs.showMessage(page.wizard.interfacesPage, msg.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        page.wizard.setNextPage(page.wizard.interfacesPage);
        page.wizard.interfacesPage.refreshPage();
        // The wizard is asked for its next page after setting it, and the move happens only when a
        // non-null page comes back.
        final AbstractDialogPage nextPage = page.wizard.getNextPage();
        if (nextPage != null) {
            page.wizard.setCurrentPage(nextPage, false);
        }
    }
}
