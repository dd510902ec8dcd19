/*
 * Swing listener that opens the table's add-parameter dialog whenever its source fires; the table
 * attaches it to the toolbar Add button.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddParameterListener implements ActionListener
{
  final ParameterTable table;

  AddParameterListener(ParameterTable table)
  {
    this.table = table;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    table.showAddParameterDialog();
  }
}
