/*
 * Paints a horizontal progress bar whose filled part is a gradient covering the given percentage
 * of the inner width. init picks border and bar colors by look and feel, and setForeground and
 * setBarColors replace them, falling back to those defaults on null. paintComponent draws a light
 * grey gradient frame, fills the inner area with the background color, then paints the bar
 * gradient when the value is positive.
 */
package ui.utils.swing;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import ui.utils.lnf.HLookAndFeel;

/**
 * A progress bar painted as a gradient filled panel.
 */
public class ProgressBar extends JPanel
{
  private int m_value = 0;

  private Color defaultBorderColor;
  private Color borderColor;

  private Color defaultBarEndColor;
  private Color defaultBarStartColor;

  private Color barEndColor;
  private Color barStartColor;

  public ProgressBar()
  {
    init();
    setBorder(SwingUtils.createLineBorder(borderColor));
  }

  private void init()
  {
    // Under Synthetica the bar is one flat green, since start equals end; otherwise it runs from
    // light grey to dark grey.
    if (HLookAndFeel.isSyntheticaLNF())
    {
      defaultBorderColor = new Color(204, 204, 204);
      borderColor = defaultBorderColor;

      defaultBarEndColor = new Color(65, 180, 39);
      defaultBarStartColor = defaultBarEndColor;
      barEndColor = defaultBarEndColor;
      barStartColor = defaultBarStartColor;
    }
    else
    {
      defaultBorderColor = new Color(160, 160, 160);
      borderColor = defaultBorderColor;

      defaultBarEndColor = new Color(100, 100, 100);
      defaultBarStartColor = new Color(220, 220, 220);

      barEndColor = defaultBarEndColor;
      barStartColor = defaultBarStartColor;
    }
  }

  /**
   * Sets the percentage full.
   *
   * @param value the percentage full.
   */
  public void setValue(int value)
  {
    // Stored as is and read as a percentage at paint time: 50 fills half the inner width, and zero
    // or less draws no bar.
    m_value = value;
  }

  /**
   * Sets the border color; null restores the default.
   */
  public void setForeground(Color fg)
  {
    borderColor = fg != null ? fg : defaultBorderColor;

    super.setForeground(borderColor);
  }

  /**
   * Sets the gradient colors of the bar; null restores the default.
   */
  public void setBarColors(Color start, Color end)
  {
    barStartColor = start != null ? start : defaultBarStartColor;
    barEndColor = end != null ? end : defaultBarEndColor;
  }

  /**
   * Paints the progress bar.
   *
   * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
   */
  protected void paintComponent(Graphics g)
  {
    int xOffset = 3;

    // The border is rebuilt on every paint, so a color set through setForeground shows on the next
    // paint; the empty border is the outer one, leaving a 3 px gap left of the line border.
    Border inside = SwingUtils.createEmptyBorder(0, xOffset, 0, 0);
    Border outside = SwingUtils.createLineBorder(borderColor);
    setBorder(new CompoundBorder(inside, outside));

    Rectangle borderSize = new Rectangle(xOffset, 0, getWidth(), getHeight());

    // light grey gradient frame
    JideSwingUtilities.fillGradient((Graphics2D) g, borderSize, new Color(240, 240, 240), new Color(190, 190, 190), true);

    g.setColor(getBackground());
    // Synthetica leaves a 1 px margin at the top and left; other looks leave 2 px, with the size
    // shrunk to match.
    Rectangle backgroundSize = HLookAndFeel.isSyntheticaLNF() ?
                               new Rectangle(xOffset + 1, 1, getWidth() - xOffset, getHeight() - 1) :
                               new Rectangle(xOffset + 2, 2, getWidth() - 4 - xOffset, getHeight() - 4);

    g.fillRect(backgroundSize.x, backgroundSize.y, backgroundSize.width, backgroundSize.height);

    if (m_value > 0)
    {
      // With width 203 and value 50, p is 0.5 and (203 - 3) * 0.5 = 100, so the bar is 100 px wide
      // from x 4 under Synthetica, or 96 px from x 5 otherwise.
      double p = m_value / 100.0d;

      Rectangle gradient = HLookAndFeel.isSyntheticaLNF() ?
                               new Rectangle(xOffset + 1, 1, (int) ((getWidth() - xOffset) * p), getHeight() - 1) :
                               new Rectangle(xOffset + 2, 2, (int) ((getWidth() - xOffset) * p) - 4, getHeight() - 4);

      JideSwingUtilities.fillGradient((Graphics2D) g, gradient, barStartColor, barEndColor, true);
    }
  }
}
