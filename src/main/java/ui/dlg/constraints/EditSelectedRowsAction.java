/*
 * Menu action that builds and shows a new GeneratedClockDialog for the table each time it fires,
 * so no dialog object is reused between clicks.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditSelectedRowsAction implements ActionListener {

  final GeneratedClockTable table;

  EditSelectedRowsAction(GeneratedClockTable generatedClockTable) {
      table = generatedClockTable;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    (new GeneratedClockDialog(table)).showDialog();
  }
}
