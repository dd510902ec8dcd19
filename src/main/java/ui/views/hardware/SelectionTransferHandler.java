/*
 * Lets the hardware tree panel's current selection be copied or moved out, but never dropped in.
 * createTransferable puts the selected objects into a set and joins their names with single
 * spaces, for example "a b c". Duplicates collapse in the set but are still listed by name.
 * canImport always refuses, so importData always returns false.
 */
package ui.views.hardware;

import java.awt.datatransfer.Transferable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.Selectable;
import ui.data.SelectableTransferable;

class SelectionTransferHandler extends TransferHandler {
  
  final HardwareTreePanel panel;
  SelectionTransferHandler(HardwareTreePanel panel) {
    this.panel = panel;
  }
  
  @Override
  public int getSourceActions(JComponent component) {
    return TransferHandler.COPY_OR_MOVE;
  }

  @Override
  protected Transferable createTransferable(JComponent comp) {
    Set<Selectable> selectableObjs = new HashSet<Selectable>();
    String names = "";
    for (Selectable selectable : (Collection<Selectable>) panel.m_selection.getSelectedObjects()) {
      selectableObjs.add(selectable);
      if (names.length() > 0) {
        names += " ";
      }
      names += selectable.getName();
    }
    return new SelectableTransferable(names, selectableObjs);
  }
  
  @Override
  protected void exportDone(JComponent source, Transferable data, int action) {
  }
    
  @Override
  public boolean canImport(TransferHandler.TransferSupport info) {
    return false;
  }
  
  @Override
  public boolean importData(TransferHandler.TransferSupport info) {
    return canImport(info);
  }
}
