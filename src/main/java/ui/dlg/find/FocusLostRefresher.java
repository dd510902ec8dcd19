package ui.dlg.find;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Purpose: forces command panel to be updated when text field for panel
 * containing filter information loses focus.
 */
class FocusLostRefresher extends FocusAdapter
{
    final FinderDialog owner;

    FocusLostRefresher(FinderDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void focusLost(FocusEvent fe)
    {
        // Runs on every focus loss, even without an edit, so the command is rebuilt
        // unconditionally.
        owner.updateCommand();
    }
}
