package ui.dlg.constraints;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the panel's toolbar when a list selection settles, skipping events sent while the
 * selection is still adjusting.
 */
class SelectionToolBarUpdater implements ListSelectionListener  {

  final AbstractConstraintPanel dialog;

  
  SelectionToolBarUpdater(AbstractConstraintPanel dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    if (!e.getValueIsAdjusting()) {
      dialog.updateToolBar();
    }
    
  }}
