/*
 * Renders list strings without a leading prefix of fixed length, so hint rows show only the
 * completion while items keep the full line.
 */
package ui.frmwork;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class PrefixCellRenderer extends DefaultListCellRenderer
{
   private int prefixLength;

   PrefixCellRenderer(String prefix)
   {
      prefixLength = prefix.length();
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
   {
      String str = (String) value;
      // Items no longer than the prefix are shown whole; e.g. prefix "puts [" turns "puts [string
      // " into "string ".
      if (prefixLength < str.length())
         str = str.substring(prefixLength, str.length());
      return super.getListCellRendererComponent(list, str, index, isSelected, cellHasFocus);
   }
}
