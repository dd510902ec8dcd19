/*
 * Wraps one object as a scratch pad tree-table row. The text shown is String.valueOf of the
 * object, so a null object shows as null. The single column hands the row itself to the renderer.
 * The generated flag is only stored here, for other code to set and read.
 */
package ui.views.scratchpad;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext;

/**
 * A row of the scratch pad tree: one object added to the pad, or a category folder. A generated
 * row was added by the tool rather than by the user.
 */
class ScratchPadRow extends HTreeTableRow {

  ViewContext view;

  /** The object shown by this row. */
  private final Object object;

  /**
   * False until setGenerated(true) is called.
   */
  private boolean generated;

  ScratchPadRow(ViewContext view, Object object) {
    this.view = view;
    this.object = object;
  }

  public Object getObject() {
    return object;
  }

  /** The object when it is a Selectable, else null. */
  @Override
  public Selectable getSelectable() {
    return (object instanceof Selectable) ? (Selectable) object : null;
  }

  public boolean isGenerated() {
    return generated;
  }

  public void setGenerated(boolean generated) {
    this.generated = generated;
  }

  @Override
  public String getName(boolean priority_optimized) {
    return String.valueOf(object);
  }

  /** The single column shows the row itself; the renderer draws its name and icon. */
  @Override
  public Object getRowValueAt(int column) {
    // ElementList needs the row, not a string, to read the object and its icon.
    return this;
  }
}
