/*
 * Keeps the LayoutComponents of one layout line in the order they are added, together with a flag
 * that is fixed at construction.
 */
package ui.data.coregen.editor;

import java.util.Vector;

public class LayoutRow2 {
  /**
   * Stored once and only reported back by isRow.
   */
  private boolean row;

  private Vector components = new Vector();
  public LayoutRow2(boolean row) {
    this.row = row;
  }

  public void addComponent(LayoutComponent panel) {
    components.add(panel);
  }

  public Vector getComponents() {
    return components;
  }

  public boolean isRow() {
    return row;
  }
}
