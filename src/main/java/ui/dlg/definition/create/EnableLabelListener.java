/*
 * Enables an EditParameterDialog's display-name field only while both visibleCheckBox and
 * showNameCheckBox are selected. On each action event it reads the owner's fields, and it also
 * updates the field's attached label when one exists.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableLabelListener implements ActionListener
{
    final EditParameterDialog owner;

    EnableLabelListener(EditParameterDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        boolean enable = owner.visibleCheckBox.isSelected();
        owner.displayNameField.setEnabled(enable && owner.showNameCheckBox.isSelected());
        if (owner.displayNameField.getLabelForComponent() != null)
        {
            owner.displayNameField.getLabelForComponent().setEnabled(enable && owner.showNameCheckBox.isSelected());
        }
    }
}
