package ui.dlg.ipsettings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.dlg.incremental.IncrementalCompilePanel;
import ui.utils.Strings;

/** Tracks changes of the incremental checkpoint path of a {@link RunPage}. */
class IncrementalFileListener implements PropertyChangeListener {
  final RunPage owner;
  IncrementalFileListener(RunPage owner) {
    this.owner = owner;
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent ev) {
    // Only the implementation title property marks a checkpoint edit; other property changes are
    // ignored.
    if (ev.getPropertyName().equals(IncrementalCompilePanel.TITLE_IMPLEMENTATION)) {
      String filePath = owner.incrementalPanel.getCheckpointPath();
      // Same test as in applyPage; setting the path back to the baseline clears the flag and
      // may disable Apply.
      if (Strings.isValid(filePath) ? !filePath.equals(owner.incrementalFile) : 
                      Strings.isValid(owner.incrementalFile)) {
        owner.incrementalInvalid = true;
        owner.updateApplyButton();
      } else {
        owner.incrementalInvalid = false;
        owner.updateApplyButton();
      }
    }
  }
  
}
