/*
 * Forwards a mouse press on the panel's label to its radio button, whose doClick selects it and
 * fires its action listeners.
 */
package ui.utils.swing.radio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickOnPressAltListener extends MouseAdapter
{
    final LabeledRadioButtonPanel owner;

    ClickOnPressAltListener(LabeledRadioButtonPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        owner.radioButton.doClick();
    }
}
