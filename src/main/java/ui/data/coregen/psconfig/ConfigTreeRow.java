/*
 * Wraps either a folder or a data row and routes each tree table query to whichever one the
 * constructor set.
 */
package ui.data.coregen.psconfig;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Row of a ParameterTreePanel: a folder header or a parameter data row, depending on the
 * constructor used.
 */
public class ConfigTreeRow extends HTreeTableRow implements TreeNodeInfo {
  /**
   * Exactly one of these is non-null when the constructor argument is non-null. Built with null, a
   * row is neither folder nor data, and getName then throws NullPointerException.
   */
  protected ParamFolder folder;
  protected ConfigParamRow dataRow;

  public ConfigTreeRow(ParamFolder folder, HTreeTableModel model) {
    super(model);
    this.folder = folder;
  }

  public ConfigTreeRow(ConfigParamRow dataRow, HTreeTableModel model) {
    super(model);
    this.dataRow = dataRow;
  }

  @Override
  public boolean isFolder() {
    return this.folder != null;
  }

  @Override
  public Selectable getSelectable() {
    if (this.isFolder()) {
      return this.folder;
    }
    return this.dataRow;
  }

  @Override
  public boolean isData() {
    return this.dataRow != null;
  }

  @Override
  public String getName(boolean full) {
    return this.isFolder() ? this.folder.getName() : this.dataRow.getName();
  }

  @Override
  public JComponent createComponent(int column) {
    if (this.isData()) {
      return this.dataRow.getColumnEditor(column);
    }
    return null;
  }

  @Override
  public boolean isEnabled() {
    // Folder rows are always enabled.
    return this.isData() ? this.dataRow.isEnabled() : true;
  }

  /**
   * Data rows give the column's ParamValue (the conflict filter reads its validity); folder rows
   * return themselves.
   */
  @Override
  public Object getRowValueAt(int column) {
    // A negative column yields null for both folder and data rows.
    if (column >= 0) {
      if (this.isFolder()) {
        return this;
      }
      return this.dataRow.getParamValue(column);
    } else {
      return null;
    }
  }

  @Override
  public boolean isCellEditable(int column) {
    // Every cell reports editable; the editor itself comes from createComponent, which is null for
    // folders and plain columns.
    return true;
  }

  @Override
  public boolean isHeaderOnly() {
    return this.isFolder();
  }
}
