/*
 * On every key release in the archive name field, schedules a refresh of the archive file preview
 * for a later turn of the Swing event thread.
 */
package ui.dlg.definition.create;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class NameKeyListener extends KeyAdapter
{
  final PackageArchivePanel dialog;

  NameKeyListener(final PackageArchivePanel dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void keyReleased(final KeyEvent e)
  {
    SwingUtilities.invokeLater( () -> dialog.updateArchiveFileLabel() );
  }
}
