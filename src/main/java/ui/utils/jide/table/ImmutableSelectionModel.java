/*
 * Selection model whose every mutator does nothing, so the empty selection the base model starts
 * with is never changed by clicks, keyboard moves or code.
 */
package ui.utils.jide.table;

import javax.swing.DefaultListSelectionModel;

/**
 * Selection model whose selection cannot change: a table given it keeps nothing selected, as for
 * read-only views that show rows without letting the user pick them.
 */
class ImmutableSelectionModel extends DefaultListSelectionModel {

  @Override
  public void setSelectionInterval(int index0, int index1) {
  }

  @Override
  public void addSelectionInterval(int index0, int index1) {
  }

  @Override
  public void removeSelectionInterval(int index0, int index1) {
  }

  @Override
  public void clearSelection() {
  }

  @Override
  public void setAnchorSelectionIndex(int anchorIndex) {
  }

  @Override
  public void setLeadSelectionIndex(int leadIndex) {
  }

  /**
   * Row inserts and removals in the table model would normally shift the anchor and lead; here
   * they leave them untouched.
   */
  @Override
  public void insertIndexInterval(int index, int length, boolean before) {
  }

  @Override
  public void removeIndexInterval(int index0, int index1) {
  }
}
