/*
 * Wizard dialog tied to an owning ElementPanel. It puts an extra label into the button panel ahead
 * of the standard wizard buttons.
 */
package ui.data.coregen.editor;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.wizard.WizardDialog;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

class DefaultWizardDialog extends WizardDialog
{
    final ElementPanel owner;

    DefaultWizardDialog( ElementPanel owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public ButtonPanel createButtonPanel()
    {
        final ButtonPanel buttonPanel = super.createButtonPanel();
        // Index 0 inserts the label before every button the superclass created.
        buttonPanel.add( new HLabel( ( HResource ) null ), 0 );
        return buttonPanel;
    }
}
