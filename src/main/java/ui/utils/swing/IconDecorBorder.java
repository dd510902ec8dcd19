/*
 * Wraps another border and paints IconPainter's start and end icons inside it, widening the insets
 * so text stays clear of them. IconPainter installs this border and owns the icon lists, the gap
 * and the cached sizes, which this class reads for painting, for iconAt hit-testing and for
 * insets. The computed insets are cached in the insets field until IconPainter sets it back to
 * null after an icon change.
 */
package ui.utils.swing;

import com.jidesoft.combobox.TreeComboBox;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * A border type that renders icons around an underlying border.
 * 
 */
class IconDecorBorder extends AbstractBorder {

  private IconPainter decor;

  /**
   * Wrapped border; when it is null, paintBorder draws nothing and getBorderInsets returns empty
   * insets.
   */
  Border border;

  /**
   * Cache for getBorderInsets. IconPainter.clearCache sets it to null so that the next call
   * recomputes it.
   */
  Insets insets;

  IconDecorBorder(IconPainter decor, Border b) {
    this.decor = decor;
    border = b;
  }

  public Border getBorder() {
    return border;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    if (border == null || c == null || g == null) {
      return;
    }

    // Non-editable, enabled text fields get an extra frame
    if (c instanceof ResourceTextField && !((ResourceTextField) c).isEditable()
        && c.isEnabled()) {
      Graphics2D g2d = (Graphics2D) g;
      g2d.setStroke(StrokeFactory.createScaledStroke(1));
      int scale = SwingUtils.scaleSize(1.0F);

      g2d.setColor(HColorUtils.getDefaultPanelBackground());
      g2d.drawRect(x + 1, y + 1, width - scale, height - scale);

      g2d.setColor(HColorUtils.getSyntheticaComponentBorderColor());

      int newX = x + 1 + scale;
      int newY = y + 1 + scale;
      int newW = width - scale - scale * 2;
      int newH = height - scale - scale * 2;
      // The inner frame is inset by one scaled pixel and drawn antialiased. The previous hints are
      // restored afterwards so that later painting is unaffected.
      RenderingHints rh = g2d.getRenderingHints();
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.drawRect(newX, newY, newW, newH);
      g2d.setRenderingHints(rh);
    }
    border.paintBorder(c, g, x, y, width, height);
    Insets in = border.getBorderInsets(c);
    int x_temp = x + in.left;

    Icon icnToRender = null;
    int y_temp = y + in.top;
    // Start icons, laid out from the left edge
    int tempHeight = height;
    for (int i = 0; i < decor.startIcons.size(); i++) {
      icnToRender = (Icon) decor.startIcons.get(i);

      // Centres the icon between the inner top and bottom. With y 0, height 24, top and bottom
      // insets of 3 and a 16-pixel icon, y_temp = 3 + (24-3-3-16)/2 = 4.
      y_temp += (tempHeight - y_temp - in.bottom - icnToRender.getIconHeight()) / 2;

      icnToRender.paintIcon(c, g, x_temp, y_temp);
      // Each following start icon moves right by the previous icon's width plus the gap.
      x_temp += ((decor.iconGap + icnToRender.getIconWidth()));
    }

    // End icons, laid out from the right edge
    x_temp = x + width - in.right;

    // End icons are walked from the last one, so the last in the list sits nearest the right edge.
    // They reuse the vertical position of the last start icon, or the top inset when there are no
    // start icons.
    for (int i = decor.endIcons.size() - 1; i >= 0; i--) {
      icnToRender = (Icon) decor.endIcons.get(i);

      x_temp -= (decor.iconGap + icnToRender.getIconWidth());
      icnToRender.paintIcon(c, g, x_temp, y_temp);

    }

  }

  /**
   * Determines the {@link Icon} at the given <code>Point</code> or <code>null</code> if the border
   * does not render an <code>Icon</code> for that point.
   */
  public Icon iconAt(Component c, Point p) {
    // Fallback insets, used when the wrapped border is null or its getBorderInsets call throws.
    Insets in = new Insets(3, 4, 3, 4);
    try {
      in = border.getBorderInsets(c);
    } catch (Exception ignore) {
    }
    // Only the horizontal position is tested, in component coordinates; p.y is never checked.
    int x_temp = in.left;
    int y_temp = in.top;
    Icon icnToRender = null;

    // check start icons
    for (int i = 0; i < decor.startIcons.size(); i++) {
      icnToRender = (Icon) decor.startIcons.get(i);
      if (x_temp <= p.x && p.x <= (x_temp + icnToRender.getIconWidth())) {
        return icnToRender;
      }
      x_temp += decor.iconGap + icnToRender.getIconWidth();
    }

    // check end icons
    x_temp = c.getWidth() - in.right - decor.iconGap - 2;
    // With a width of 200, a right inset of 4 and a gap of 5, x_temp starts at 189, so a 16-wide
    // last icon matches x from 173 to 189.
    for (int i = decor.endIcons.size() - 1; i >= 0; i--) {
      icnToRender = (Icon) decor.endIcons.get(i);

      if ((x_temp - icnToRender.getIconWidth()) <= p.x && p.x <= x_temp) {
        return icnToRender;
      }
      x_temp -= decor.iconGap + icnToRender.getIconWidth();
    }

    return null;

  }

  @Override
  public Insets getBorderInsets(Component c) {
    // Computed once and cached. The wrapped border's insets are cloned, so the additions below
    // leave the wrapped border's own object unchanged.
    if (this.insets == null) {
      JComponent com = (JComponent) c;

      if (border == null) {
        return SwingUtils.createEmptyInsets();
      }

      // Null or failing insets from the wrapped border yield empty insets that are not cached, so
      // the next call tries again.
      try {
        if ((border.getBorderInsets(c) == null)) {
          return SwingUtils.createEmptyInsets();
        }
      } catch (Exception ex) {
        return SwingUtils.createEmptyInsets();
      }

      this.insets = (Insets) border.getBorderInsets(c).clone();

      // The left side grows by all start icons plus a scaled 2. The right side also adds one gap,
      // because painting puts a gap beside every end icon, while getEndWidth counts only the gaps
      // between them.
      this.insets.left += decor.getStartWidth() + SwingUtils.scaleSize(2.0F);
      this.insets.right += decor.getEndWidth() + decor.iconGap + SwingUtils.scaleSize(2.0F);

      FontMetrics fm = com.getFontMetrics(com.getFont());
      // When the icons are taller than a text line, the excess is split between top and bottom.
      // With a 21-pixel icon and a 16-pixel line, the excess is 5, and each side grows by 2
      // because the int compound assignment truncates 2.5.
      double increase = decor.getIconHeight() - fm.getHeight();
      if (increase > 0) {
        insets.top += increase / 2.0;
        insets.bottom += increase / 2.0;
      }
    }
    // TreeComboBox keeps only the computed left inset; the other sides use a fixed small inset
    if (decor.component instanceof TreeComboBox) {
      return new Insets(SwingUtils.scaleSize(2.0F), this.insets.left, SwingUtils.scaleSize(2.0F),
          SwingUtils.scaleSize(2.0F));
    }

    return this.insets;
  }

  @Override
  public boolean isBorderOpaque() {
    // Always opaque under the Synthetica look and feel; otherwise the result follows
    // AbstractBorder, which reports false.
    return HLookAndFeel.isSyntheticaLNF() || super.isBorderOpaque();
  }

}
