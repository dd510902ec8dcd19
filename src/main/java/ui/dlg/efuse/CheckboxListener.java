package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.label.HLabel;

/**
* ActionListener class for the 32bit and 128bit check boxes. When the box is checked or unchecked
* then call the hide/show method  on the associated field with what the checkbox state is.
*/
class CheckboxListener implements ActionListener
{
    final UserRegisterPage page;

    CheckboxListener(UserRegisterPage wizardPage)
    {
        this.page = wizardPage;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        final Object src = e.getSource();

        boolean checked = false;
        MaskedTextField field = null;
        HLabel label = null;

        // One listener serves both checkboxes. Any other source leaves field null and does
        // nothing.
        if(src.equals(page.use32Checkbox))
        {
            checked = page.use32Checkbox.isSelected();
            field = page.field32;
            label = page.label32;
        }
        else if(src.equals(page.use128Checkbox))
        {
            checked = page.use128Checkbox.isSelected();
            field = page.field128;
            label = page.label128;
        }

        if(field != null)
        {
            // Checking reapplies the hex formatter. Unchecking replaces the text with the
            // not-available message, so a previous value is not kept on screen.
            if(checked)
                field.applyFormatter();
            else
                field.showNotAvailable();

            // if not checked, make field non-editable.
            field.setEnabled(checked);
            field.setEditable(checked);
            label.setEnabled(checked);
        }
    }
}
