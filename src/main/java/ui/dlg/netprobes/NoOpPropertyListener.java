package ui.dlg.netprobes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passed to PropertyDialog so edits need no handling; BitstreamTask reads the values from
 * the table when it runs.
 */
class NoOpPropertyListener implements PropertyChangeListener
  {
    final GenerateBitstreamDialog dialog;
    
    NoOpPropertyListener(GenerateBitstreamDialog dialog)
    {
      this.dialog = dialog;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
      // do nothing
    }
  }
