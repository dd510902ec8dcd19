/*
 * Draws each list entry, which must be a path string, with the default renderer's text and colors
 * plus the icon HFileView returns for that path.
 */
package ui.dlg.common;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class FileListCellRenderer extends DefaultListCellRenderer
{

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
   {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      File file = new File((String) value);
      setIcon(fileView.getIcon(file));
      return this;
   }

   private HFileView fileView = new HFileView();

}
