/*
 * Forwards every property change from a tab's options table to the owning dialog, which re-checks
 * all tabs and enables or disables Apply.
 */
package ui.dlg.incremental;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/*
 **************************************************************************************************
 * Class OptionsChangeListener
 *
 * Listens to various events in the options table
 *
 **************************************************************************************************
 */

class OptionsChangeListener implements PropertyChangeListener
{
    // Fields
    final CompileTabPanel panel;

    // Constructor
    OptionsChangeListener( CompileTabPanel o )
    { 
        panel = o; 
    }

    // PropertyChangeListener implementation
    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
        // The event itself is not inspected; any change triggers a full re-check across all tabs.
        panel.owner.updateOkButton();
    }
}
