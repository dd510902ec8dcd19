/*
 * Relays a click on the remove button to its owning TargetSpecifier, which fires a framework event
 * with id 122; TargetSpecifier attaches it only when built with an index above -1.
 */
package ui.views.target.specifier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveButtonListener implements ActionListener
{
	final TargetSpecifier m_owner;

    RemoveButtonListener(TargetSpecifier owner)
    {
    	m_owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {                                              
    	// relay event

    	m_owner.fireRemoveEvent();
    }
}
