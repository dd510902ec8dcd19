/*
 * Listens to the sort toggle: it re-sorts the selected panel, then saves the button state under
 * the key that createToggleButton reads at startup.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.utils.swing.button.ResourceToggleButton;

class SortActionListener implements ActionListener
{
  final ResourceToggleButton button;
  final String preferenceKey;
  final FileSetView fileSetView;

  SortActionListener(FileSetView view, ResourceToggleButton button, String preferenceKey) {
    fileSetView = view;
    this.button = button;
    this.preferenceKey = preferenceKey;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    fileSetView.onSortToggled(button);
    // The preference is stored right away, so the sort state survives a restart.
    Preferences.getInstance().setPreference( preferenceKey, button.isSelected() );
    Preferences.getInstance().store();
  }


}
