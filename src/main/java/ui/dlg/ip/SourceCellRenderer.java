/*
 * Renders each source file in the out-of-context list with the file's own small icon and its
 * design's tooltip. Values of other types keep the default rendering.
 */
package ui.dlg.ip;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.design.Design;
import ui.data.design.SourceFile;
import ui.utils.Strings;

class SourceCellRenderer extends DefaultListCellRenderer {
  final OutOfContextDialog owner;

  SourceCellRenderer(OutOfContextDialog owner) {
    this.owner = owner;
  }

  /**
   * Get the list cell render component
   */
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (value instanceof SourceFile) {
      Design design = ((SourceFile) value).getDesign();
      setIcon(((SourceFile) value).getIcon().getSmallIcon());
      // An invalid design tooltip becomes an empty string, so a tooltip left from an earlier cell
      // on this shared renderer is overwritten.
      setToolTipText(Strings.isValid(design.getToolTip()) ? design.getToolTip() : "");
    }
    return this;
  }
  
}
