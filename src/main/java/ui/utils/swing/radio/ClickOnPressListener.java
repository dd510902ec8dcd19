/*
 * Forwards a mouse press on the panel's label to its radio button, whose doClick selects it and
 * fires its action listeners.
 */
package ui.utils.swing.radio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickOnPressListener extends MouseAdapter
{
    final LabeledRadioButtonPanel owner;

    ClickOnPressListener(LabeledRadioButtonPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        owner.radioButton.doClick();
    }
}
