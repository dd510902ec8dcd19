/*
 * Wraps a SystemEnvTableModel table in a scroll pane that fills the panel, then calls
 * HTableUtils.sizeAllColumns on the table.
 */
package ui.profiler.env;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;

class SystemEnvPanel extends JPanel {

  SystemEnvPanel() {
    super(new BorderLayout());
    init();
  }

  private void init() {
    ExtendedTable table = new ExtendedTable(new SystemEnvTableModel(), (HResource) null);
    add(new JScrollPane(table));
    HTableUtils.sizeAllColumns(table);
  }
}
