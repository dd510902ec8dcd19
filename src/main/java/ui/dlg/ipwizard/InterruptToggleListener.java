/*
 * Handles clicks on the "Enable Interrupt Support" checkbox for the component being built. It
 * first validates the bus name, then asks PeripheralApi to add or remove interrupt support. It
 * keeps the checkbox, the interfaces page's interrupt state and the symbol preview in step with
 * the result.
 */
package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.ptgen.PeripheralApi;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;

class InterruptToggleListener implements ActionListener {
    final ResourceCheckBox toggleBox;
    final NewIpDetailsPage page;
    InterruptToggleListener(final NewIpDetailsPage page, final ResourceCheckBox toggleBox) {
        this.page = page;
        this.toggleBox = toggleBox;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        final StringVector errors = new StringVector();
        // An invalid bus name blocks the toggle: revert the selection and report the errors
        if (PeripheralApi.validateFacet(page.wizard.component, "BUS_NAME", errors)) {
            // The click has already flipped the checkbox, so flipping it again restores the state
            // it had before the rejected click.
            this.toggleBox.setSelected(!this.toggleBox.isSelected());
            final StringBuilder msg = new StringBuilder();
            // Error texts are concatenated with no separator.
            for (final String elem : (Iterable<String>) errors) {
                msg.append(elem);
            }
            MessageDialogs.showMessage(page.wizard.interfacesPage, msg.toString(), "Invalid Interface", JOptionPane.ERROR_MESSAGE);
            // Focus moves to the interfaces page's name field so the bad name can be corrected at
            // once.
            page.wizard.interfacesPage.nameField.requestFocusInWindow();
            return;
        }
        if (this.toggleBox.isSelected()) {
            // The symbol panel is refreshed only when it exists and enabling succeeded.
            if (PeripheralApi.enableInterrupt(page.wizard.component)) {
                if (page.wizard.symbolPanel != null) {
                    page.wizard.symbolPanel.refreshModel();
                }
                page.wizard.interfacesPage.setInterruptEnabled(true);
            }
            else {
                MessageDialogs.showMessage(page.wizard.interfacesPage, "To enable interrupt, component must have 15 or less AXI interfaces.", "Error", JOptionPane.ERROR_MESSAGE);
                // A refused enable is undone on both the checkbox and the interfaces page, so
                // neither shows interrupts as on.
                this.toggleBox.setSelected(false);
                page.wizard.interfacesPage.setInterruptEnabled(false);
            }
        }
        else {
            if (PeripheralApi.disableInterrupt(page.wizard.component) && page.wizard.symbolPanel != null) {
                page.wizard.symbolPanel.refreshModel();
            }
            // The layout is refreshed even when disabling fails, and the page is always marked as
            // having interrupts off.
            page.wizard.interfacesPage.refreshLayout();
            page.wizard.interfacesPage.setInterruptEnabled(false);
        }
    }
}
