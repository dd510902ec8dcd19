/*
 * Adapts one node of the protection tree table to the row interface. A row wraps either a
 * ParamFolder, shown as a header-only row, or a ParamCell, whose name, editor, enabled state and
 * column values it forwards. The constructor used decides the kind, because the kind is known only
 * by which field is non-null.
 */
package ui.data.coregen.psconfig;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public class ProtectionTreeRow extends HTreeTableRow implements TreeNodeInfo {
  protected ParamFolder folder;
  /**
   * Set only by the three-argument constructor; the other constructors leave it null.
   */
  private String folderType;
  protected ParamCell dataRow;

  public ProtectionTreeRow(ParamFolder folder, HTreeTableModel model) {
    super(model);
    this.folder = folder;
    this.folderType = null;
  }

  public ProtectionTreeRow(ParamCell dataRow, HTreeTableModel model) {
    super(model);
    this.dataRow = dataRow;
  }

  public ProtectionTreeRow(ParamFolder folder, HTreeTableModel model, String folderType) {
    super(model);
    this.folder = folder;
    this.folderType = folderType;
  }

  public String getFolderType() {
    return this.folderType;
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

  /**
   * The full flag is ignored; the name comes from whichever of folder or cell this row holds.
   */
  @Override
  public String getName(boolean full) {
    return this.isFolder() ? this.folder.getName() : this.dataRow.getName();
  }

  /**
   * Only data rows get an editor component from their cell; folder rows return null.
   */
  @Override
  public JComponent createComponent(int column) {
    if (this.isData()) {
      return this.dataRow.getColumnEditor(column);
    }
    return null;
  }

  /**
   * Folder rows always count as enabled; data rows report their cell's state.
   */
  @Override
  public boolean isEnabled() {
    return this.isData() ? this.dataRow.isEnabled() : true;
  }

  /**
   * A negative column yields null. A folder row returns itself for every other column, while a
   * data row returns the cell's value for that column.
   */
  @Override
  public Object getRowValueAt(int column) {
    if (column >= 0) {
      if (this.isFolder()) {
        return this;
      }
      return this.dataRow.getValue(column);
    } else {
      return null;
    }
  }

  /**
   * Reported editable for every column and both kinds of row.
   */
  @Override
  public boolean isCellEditable(int column) {
    return true;
  }

  @Override
  public boolean isHeaderOnly() {
    return this.isFolder();
  }
}
