/*
 * An action that shows or hides the owner's notes panel so that it matches the selected state of
 * the owner's show-notes button. It reads the button state each time it runs instead of flipping
 * the panel, so running it twice with the same button state leaves the panel the same. Both
 * showNotesButton and notesPanel must already exist on the owner when the action fires.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleVisibilityAction extends AbstractAction
{
    /** Owner of this dialog page */
    final AbstractDesignAnalysisPanel owner;
    //-----------------------------------------------------------------------||
    //- Constructors ------------------------------------------------------||
    //-----------------------------------------------------------------------||
    /** Constructs a new <code>ToggleVisibilityAction</code> */
    ToggleVisibilityAction(AbstractDesignAnalysisPanel owner)
    {
        super();
        this.owner = owner;
    }

    //-----------------------------------------------------------------------------
    //- actionPerformed -----------------------------------------------------------
    //-----------------------------------------------------------------------------
    /**
     * ActionListener interface method.
     * 
     * <p>
     * Handles action events.
     * 
     * @param event the event fired
     */
    public void actionPerformed(ActionEvent event)
    {
        // Visibility is copied from the button, so the panel is visible exactly when the button is
        // selected.
        if (owner.showNotesButton.isSelected())
            owner.notesPanel.setVisible(true);
        else
            owner.notesPanel.setVisible(false);
            
    }
}
