/*
 * Tree cell renderer that draws each row with the styled library renderer but swaps the node icon
 * for the check state icon the checkbox tree reports for that row. It can also lay itself out
 * inside given cell bounds and return the icon's rectangle there.
 */
package ui.utils.swing.tree;

import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class IconTreeCellRenderer extends StyledTreeCellRenderer implements TextBoundsProvider {
   protected CheckboxTree rowProvider;

   public IconTreeCellRenderer(CheckboxTree rowProvider) {
      super();
      this.rowProvider = rowProvider;
   }

   @Override
   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      // The superclass sets text and colours first; only the icon is replaced afterwards, so a row
      // with no path keeps the icon the superclass chose.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      TreePath pathForRow = rowProvider.getPathForRow(row);
      if (pathForRow != null) {
         setIcon(rowProvider.getStateIcon(pathForRow));
      }
      return this;
   }

   @Override
   public Rectangle getTextBounds(Rectangle bounds) {
      setBounds(bounds);
      Rectangle viewRect, iconRect, textRect;
      viewRect = new Rectangle(getSize());
      iconRect   = new Rectangle();
      textRect   = new Rectangle();
      SwingUtilities.layoutCompoundLabel(this, getFontMetrics(getFont()), getText(), getIcon(),
                                         getVerticalAlignment(), getHorizontalAlignment(),
                                         getVerticalTextPosition(), getHorizontalTextPosition(),
                                         viewRect, iconRect, textRect, getIconTextGap());
      // layoutCompoundLabel works from origin 0,0 in the component's own space; shifting by the
      // bounds origin moves the result into the caller's space, e.g. an icon at 2,1 with bounds at
      // 40,100 becomes 42,101.
      iconRect.translate(bounds.x, bounds.y);
      return iconRect;
   }
}
