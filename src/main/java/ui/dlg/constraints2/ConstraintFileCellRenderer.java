/*
 * Renders constraint file table cells with the formatted base renderer's text and styling, plus an
 * icon chosen from the value's file extension.
 */
package ui.dlg.constraints2;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.design.SrcFileType;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * Custom renderer class for constraint files table.
 */
class ConstraintFileCellRenderer extends FormattedCellRenderer {
   final ConstraintsChooserPanel dialog;

   ConstraintFileCellRenderer(ConstraintsChooserPanel dialog) {
      this.dialog = dialog;
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean cellHasFocus, int row, int column) {
      // The base call prepares this component first; only the icon is then replaced, and the same
      // renderer instance is returned for every cell.
      super.getTableCellRendererComponent(table, value, isSelected, cellHasFocus, row, column);
      setIcon(getIcon(value));
      return this;
   }

   /**
    * Only String values are examined, and extensions are compared case-insensitively with the XDC
    * and Tcl default extensions, so 'top.XDC' gets the XDC icon. Anything else, including values
    * without an extension, falls back to the generic constraints icon.
    */
   private Icon getIcon(Object value) {
      if (value instanceof String) {
         String ext = HFileUtils.getExtension(value.toString());
         if (Strings.isValid(ext)) {
            if (SrcFileType.getXdc().getDefaultTypeExt().toLowerCase().equals(ext.toLowerCase())) {
               return SrcFileType.getXdc().getIcon().getSmallIcon();
            } else if (SrcFileType.getTcl().getDefaultTypeExt().toLowerCase().equals(ext.toLowerCase())) {
               return SrcFileType.getTcl().getIcon().getSmallIcon();
            }
         }
      }

      return HIcon.CONSTRAINTS_FILE.getSmallIcon();
   }
}
