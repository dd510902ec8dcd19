package ui.dlg.configruns;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Returns itself after the superclass has styled it, regardless of what the superclass call
 * returned.
 */
class RunCellRenderer extends StyledTableCellRenderer
{
  RunCellRenderer(ConfigRunsPanel paramConfigRunsPanel)
  {
    this.owner = paramConfigRunsPanel;
  }

  public Component getTableCellRendererComponent(JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2)
  {
    super.getTableCellRendererComponent(paramJTable, paramObject, paramBoolean1, paramBoolean2, paramInt1, paramInt2);
    return this;
  }

  final ConfigRunsPanel owner;
}
