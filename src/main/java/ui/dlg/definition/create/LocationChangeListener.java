/*
 * Listener on the archive location chooser: after a selection it queues updateArchiveFileLabel on
 * the Swing event thread so the preview and the saved location follow the new choice; the
 * before-select hook does nothing.
 */
package ui.dlg.definition.create;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class LocationChangeListener implements SelectionListener
{
  final PackageArchivePanel dialog;

  LocationChangeListener(final PackageArchivePanel dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onBeforeSelect(final SelectionPanel source)
  {
  }

  @Override
  public void onAfterSelect(final SelectionPanel source)
  {
    SwingUtilities.invokeLater( () -> dialog.updateArchiveFileLabel() );
  }
}
