/*
 * Relays a click on the add button to its owning TargetSpecifier, which fires a framework event
 * with id 120 to its registered listeners.
 */
package ui.views.target.specifier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener implements ActionListener
{
    final TargetSpecifier m_owner;

    AddButtonListener(TargetSpecifier owner)
    {
        m_owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // relay event

        m_owner.fireAddEvent();
    }
}
