/*
 * Paints one expandable row cell of a JIDE grid table by hand. It fills the background first, then
 * draws the expand icon centred in an indented left margin, then any margin renderer a
 * PropertyTable supplies. Next it draws either the delegated cell renderer or the display text,
 * trimmed with an ellipsis to fit. A focus border comes last. Horizontal positions are mirrored
 * for right-to-left tables, and the icon slot, text offset, background strips and focus border all
 * measure the margin with getLeftMargin, so they stay aligned.
 */
package ui.dialog;

import com.jidesoft.grid.AbstractExpandable;
import com.jidesoft.grid.CategorizedTable;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.HierarchicalTableSupport;
import com.jidesoft.grid.MarginExpandablePanel;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.utils.swing.SwingUtils;

class MarginCellRenderer extends MarginExpandablePanel {
  /**
   * Plain-style copy of the table font, derived again at the start of each paint when a table is
   * present, and applied only to category rows.
   */
  private Font categoryFont;

  public MarginCellRenderer(JTable table) {
    super(table);
  }

  @Override
  public void paint(Graphics g) {
    if (_table != null) {
      categoryFont = _table.getFont().deriveFont(Font.PLAIN);
    }

    // The background is filled before anything else so the icon, margin renderer, text and focus
    // border painted afterwards land on top of it.
    paintBackground(g);

    boolean leftToRight = _table.getComponentOrientation().isLeftToRight();
    // When a PropertyTable hides its margin, no expand icon is drawn and the text starts at the
    // indent without the extra margin width.
    boolean noMargin = _table instanceof PropertyTable
        && ((PropertyTable) _table).isHideMargin();

    // The indent grows by one margin width per tree level; with a 16-pixel margin, a node at level
    // 2 starts at x = 2*16+1 = 33.
    int x = _node.getLevel() * getLeftMargin() + 1;
    int y;
    // The vertical centre line for the icon can come from the table; -1 from either table type, or
    // from a plain table, falls back to half the cell height.
    if (_table instanceof HierarchicalTableSupport) {
      y = ((HierarchicalTableSupport) _table).getHorizontalLegPosition(getHeight());
    } else if (_table instanceof TreeTable) {
      y = ((TreeTable) _table).getHorizontalLegPosition(getHeight());
    } else {
      y = -1;
    }
    if (y == -1) {
      y = getHeight() / 2;
    }

    // draw expand icon if there is any child
    boolean showExpandIcon = isExpandIconVisible(_table) && !noMargin;
    boolean hasChildren = _node instanceof Expandable;
    if (hasChildren) {
      // abstract expandables only count their visible children
      if (_node instanceof AbstractExpandable) {
        // For an AbstractExpandable that reports children, only visible children count, so a node
        // whose children are all hidden gets no expand icon.
        hasChildren = ((AbstractExpandable) _node).hasChildren() ? ((AbstractExpandable) _node).hasVisibleChildren() : ((Expandable) _node).hasChildren();
      } else {
        hasChildren = ((Expandable) _node).hasChildren();
      }
    }

    Icon expandIcon = getIcon(_node);

    if (showExpandIcon && hasChildren && expandIcon != null) {
      Rectangle rect = new Rectangle();
      // Centres the icon within the level's margin slot; x=33, a 16-pixel margin and a 9-pixel
      // icon give 33+(16-9)/2 = 36. Right-to-left measures the same slot from the right edge.
      rect.x = leftToRight ?
          (x + (getLeftMargin() - expandIcon.getIconWidth()) / 2) :
          (getWidth() - x - expandIcon.getIconWidth() - (getLeftMargin() - expandIcon.getIconWidth()) / 2);
      // Raises the icon one pixel when the cell height is even: height 20 gives -(21 % 2) = -1,
      // while height 21 gives 0.
      int dy = -(getHeight() + 1) % 2;
      rect.y = y - expandIcon.getIconHeight() / 2 + dy;
      rect.width = expandIcon.getIconWidth();
      rect.height = expandIcon.getIconHeight();

      expandIcon.paintIcon(this, g, rect.x, rect.y);
    }

    // draw margin
    if (_table instanceof PropertyTable
        && ((PropertyTable) _table).getMarginRenderer() != null) {
      // The row and column are passed as -1 because the renderer is asked about the node rather
      // than a table cell; its component covers the first margin-width pixels of the cell.
      Component renderer =
          ((PropertyTable) _table).getMarginRenderer().
              getTableCellRendererComponent(_table, _node, isSelected(), hasFocus(), -1, -1);

      if (renderer != null) {
        paintComponent(g, renderer, _table, 0, 0, getLeftMargin(), getHeight(), true);
      }
    }

    // The text or component starts after the indent plus the margin, or just after the indent when
    // the margin is hidden.
    int baselineX = x + (noMargin ? 0 : getLeftMargin()) + 0;
    int baselineWidth = getWidth() - baselineX;

    // draw base text or component
    Rectangle rect = leftToRight ?
        new Rectangle(baselineX, 0, baselineWidth, getHeight()) :
        new Rectangle(0, 0, baselineWidth, getHeight());
    if (_actualRenderer != null) {
      _actualRenderer.applyComponentOrientation(_table.getComponentOrientation());
      // Category rows get the plain category font and the disabled foreground, unless the
      // PropertyTable asks for normal renderer styling on category rows.
      if (_expandableCell != null && _expandableCell.isCategoryRow()
          && !(_table instanceof PropertyTable && ((PropertyTable) _table).isUseTableRendererForCategoryRow())) {
        if (categoryFont != null) {
          _actualRenderer.setFont(categoryFont);
        }
        if (isSelected() && !_expandableCell.isCategoryRow()) {
          _actualRenderer.setForeground(_table.getSelectionForeground());
        } else {
          _actualRenderer.setForeground(((CategorizedTable) _table).getDisabledForeground());
        }
      }
      paintComponent(g, _actualRenderer, _table, rect.x, rect.y, rect.width, rect.height, true);
    } else {
      if (_expandableCell != null && _expandableCell.isCategoryRow()) {
        if (categoryFont != null) {
          g.setFont(categoryFont);
        }
        if (isSelected() && !_expandableCell.isCategoryRow()) {
          g.setColor(_table.getSelectionForeground());
        } else {
          g.setColor(((CategorizedTable) _table).getDisabledForeground());
        }
      } else {
        g.setFont(_table.getFont());
        if (isSelected() && !_expandableCell.isCategoryRow()) {
          g.setColor(_table.getSelectionForeground());
        } else if (_expandableCell != null && _expandableCell.isEditable()) {
          g.setColor(_table.getForeground());
        } else {
          g.setColor(((CategorizedTable) _table).getDisabledForeground());
        }
      }
      // A disabled table overrides whichever text colour was chosen above.
      if (!_table.isEnabled()) {
        g.setColor(((CategorizedTable) _table).getDisabledForeground());
      }
      FontMetrics fontMetrics = g.getFontMetrics();

      // Centres the font box vertically, then adds the ascent to reach the baseline; height 20,
      // font height 14 and ascent 11 give (20-14)/2+11+1 = 15.
      int baseLine = ((getHeight() - fontMetrics.getHeight()) / 2) + fontMetrics.getAscent() + 1;

      // When the margin is shown, the text is the display name, or the focus display name while
      // this cell has focus; otherwise it is the cell's toString.
      String text = shouldShowMargin(_expandableCell) ? isHasFocus() ? _expandableCell.getFocusDisplayName() : _expandableCell.getDisplayName() : _expandableCell.toString();
      int width = SwingUtilities.computeStringWidth(fontMetrics, text);

      // Adds character widths to the ellipsis width until the total overflows, then keeps the
      // characters before that point. With a 12-pixel ellipsis, a 40-pixel area and 7-pixel
      // characters, four characters fit (12+28 = 40) and the fifth would reach 47.
      if (width > baselineWidth) { // trimmed text
        String endingText = "...";
        int newWidth = SwingUtilities.computeStringWidth(fontMetrics, endingText);

        int index = 0;
        for (; index < text.length(); index++) {
          newWidth += fontMetrics.charWidth(text.charAt(index));
          if (newWidth > baselineWidth) {
            break;
          }
        }
        text = text.substring(0, index) + endingText;
        width = SwingUtilities.computeStringWidth(fontMetrics, text);
      }

      // Right-to-left text is right-aligned so that it ends baselineX pixels from the right edge.
      JideSwingUtilities.drawString(_table, g, text, leftToRight ? baselineX : getWidth() - baselineX - width, baseLine);
    }

    // draw focus
    if (isHasFocus()) {
      // The border comes from the component's own border first. When the cell is selected it falls
      // back to the selected-cell focus border, then to the plain focus border. The selection
      // background set here lasts only for this paint and is cleared at the end.
      Border focusSelectedCellHighlightBorder = getBorder();
      if (focusSelectedCellHighlightBorder == null && isSelected()) {
        focusSelectedCellHighlightBorder = UIDefaultsLookup.getBorder("Table.focusSelectedCellHighlightBorder");
        setBackground(_table.getSelectionBackground());
      }
      if (focusSelectedCellHighlightBorder == null) {
        focusSelectedCellHighlightBorder = UIDefaultsLookup.getBorder("Table.focusCellHighlightBorder");
      }
      try {
        if (focusSelectedCellHighlightBorder != null) {
          // Category rows outline only the text area; other rows leave out the margin strip when
          // margin background painting is on and the margin is not hidden.
          if (_expandableCell.isCategoryRow()) {
            focusSelectedCellHighlightBorder.paintBorder(this, g, rect.x, rect.y, rect.width, rect.height);
          } else {
            if (isPaintMarginBackground() && !noMargin) {
              focusSelectedCellHighlightBorder.paintBorder(this, g, getLeftMargin(), 0, getWidth() - getLeftMargin(), getHeight());
            } else {
              focusSelectedCellHighlightBorder.paintBorder(this, g, 0, 0, getWidth(), getHeight());
            }
          }
        }
      } catch (Exception e) {
      }
      setBackground(null);
    }
  }

  /**
   * A fixed size of 16 passed through SwingUtils.scaleSize; paint and paintBackground both use it
   * as the margin width.
   */
  public int getLeftMargin() {
    return SwingUtils.scaleSize(16.0f);
  }

  /**
   * Paints the background of this component.
   *
   * @param g the Graphics context in which to paint
   */
  protected void paintBackground(Graphics g) {
    boolean leftToRight = _table.getComponentOrientation().isLeftToRight();
    final boolean noMargin = _table instanceof PropertyTable && ((PropertyTable) _table).isHideMargin();
    // Category rows with margin painting enabled are filled across their full width in the margin
    // colour. Other rows fill a margin strip on the leading side, then the rest of the cell in the
    // selection or normal background.
    if (_expandableCell != null && _expandableCell.isCategoryRow()) {
      if (isSelected() && !_expandableCell.isCategoryRow()) {
        Color background = _table.getSelectionBackground();
        if (isPaintMarginBackground() && shouldShowMargin(_expandableCell) && !noMargin) {
          if (leftToRight) {
            g.setColor(getMarginBackground());
            g.fillRect(0, 0, getLeftMargin(), getHeight());
            g.setColor(background);
            g.fillRect(getLeftMargin(), 0, getWidth() - getLeftMargin(), getHeight());
          } else {
            g.setColor(getMarginBackground());
            g.fillRect(getWidth() - getLeftMargin(), 0, getLeftMargin(), getHeight());
            g.setColor(background);
            g.fillRect(0, 0, getWidth() - getLeftMargin(), getHeight());
          }
        } else {
          g.setColor(background);
          g.fillRect(0, 0, getWidth(), getHeight());
        }
      } else {
        if (isPaintMarginBackground()) {
          g.setColor(getMarginBackground());
          g.fillRect(0, 0, getWidth(), getHeight());
        }
      }
    } else {
      if (isPaintMarginBackground() && !noMargin) {
        g.setColor(getMarginBackground());
        // The margin strip sits at the left for left-to-right tables and at the right for
        // right-to-left ones.
        if (leftToRight) {
          g.fillRect(0, 0, getLeftMargin(), getHeight());
        } else {
          g.fillRect(getWidth() - getLeftMargin(), 0, getLeftMargin(), getHeight());
        }
      }

      if (isPaintBackground()) {
        g.setColor(isSelected() ? _table.getSelectionBackground() : getBackground());
        if (isPaintMarginBackground() && !noMargin) {
          if (leftToRight) {
            g.fillRect(getLeftMargin(), 0, getWidth() - getLeftMargin(), getHeight());
          } else {
            g.fillRect(0, 0, getWidth() - getLeftMargin(), getHeight());
          }
        } else {
          // Without a margin strip, this fill stops one pixel short of the right edge.
          g.fillRect(0, 0, getWidth() - 1, getHeight());
        }
      }
    }
  }
}
