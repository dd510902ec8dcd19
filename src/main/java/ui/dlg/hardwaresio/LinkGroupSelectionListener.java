/*
 * Keeps the dialog's selectedLinks in step with the list selection and then refreshes its OK
 * button.
 */
package ui.dlg.hardwaresio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.labtools.siolink.Link;

class LinkGroupSelectionListener implements ListSelectionListener {
  LinkGroupSelectionListener(CreateLinkGroupDialog ourDialog) {
    dialog = ourDialog;
  }
  
  @Override
  public void valueChanged(ListSelectionEvent evt) {
    // The list is rebuilt on every event, so it holds only the Link values that are selected now,
    // in list order; other values are dropped.
    dialog.selectedLinks.clear();
    Object[] rowObjs = dialog.linkList.getSelectedValuesList().toArray();
    for (int i = 0; i < rowObjs.length; i++) {
      if (rowObjs[i] instanceof Link) {
        dialog.selectedLinks.add((Link)rowObjs[i]);
      }
    }
    dialog.updateButtons();
  }

  final CreateLinkGroupDialog dialog;
}
