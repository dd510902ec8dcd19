/*
 * A list selection model that turns every setSelectionInterval request into one at -1, so clicking
 * a row selects nothing.
 */
package ui.views.ipactions;

import javax.swing.DefaultListSelectionModel;

class NoSelectionModel extends DefaultListSelectionModel {
  private final CoreContainerConvertedDialog dialog;

  NoSelectionModel(CoreContainerConvertedDialog convertedDialog) {
    dialog = convertedDialog;
  }

  @Override
  public void setSelectionInterval(int index0, int index1) {
    super.setSelectionInterval(-1, -1);
  }
}
