/*
 * Wizard dialog bound to its owning ElementPanel. It adds an empty label ahead of the buttons the
 * superclass builds.
 */
package ui.data.coregen.editor;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.wizard.WizardDialog;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

/**
 * Panel wizard definition 
 */
class PanelWizardDialog extends WizardDialog
{
    final ElementPanel owner;

    PanelWizardDialog( ElementPanel owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public ButtonPanel createButtonPanel()
    {
        final ButtonPanel buttonPanel = super.createButtonPanel();
        // Inserting at index 0 places the label before all other buttons in the panel.
        buttonPanel.add( new HLabel( ( HResource ) null ), 0 );
        return buttonPanel;
    }
}
