/*
 * Menu action that applies its color to selected objects through the selection's setColors, then
 * refreshes the main window's GUI and menus.
 */
package ui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

/**
 * Action that sets the selection to specified color
 */
class SetSelectionColorAction implements ActionListener
{
    private Color m_color;

    private Collection selectedObjects;

    final SelectionMenu owner;

    public SetSelectionColorAction(SelectionMenu owner, Color color, Collection sObjects)
    {
        this.owner = owner;
        m_color = color;
	selectedObjects = sObjects;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {

	// In replace mode the menu's data is selected first, so a null constructor collection is
	// filled from that selection.
	if (owner.replaceMode && owner.getData() != null) {
	    owner.wp.getSelection().select
		(owner.getData().iterator(), this);
	  
	}

	// Once filled, the field keeps this collection for later invocations.
	if (selectedObjects == null) {
            selectedObjects = owner.wp.getSelection().getSelectedObjects();
	}
        owner.wp.getSelection().setColors
            (selectedObjects, m_color, owner.wp);
        owner.m_mainWindow.updateGUI();
        owner.m_mainWindow.updateMenu();
    }
}
