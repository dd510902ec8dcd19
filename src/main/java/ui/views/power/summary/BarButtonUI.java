/*
 * Paints one utilization bar as a flat rectangle in the button's background color with a gray rule
 * along its top edge. When the button is in rollover state and rollover is enabled, it adds a
 * translucent blue fill and a thick blue outline. A new UI instance is made for each button and
 * keeps that button, so the rollover check and the text measurement use the stored component
 * rather than the one passed to each paint call. Text is dropped when the font's ascent exceeds
 * the bar height, so short bars show as plain color blocks.
 */
package ui.views.power.summary;

import com.jidesoft.plaf.basic.BasicJideButtonUI;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import ui.utils.swing.layout2.StrokeFactory;

class BarButtonUI
  extends BasicJideButtonUI
{
  /**
   * The component this UI was created for; createUI builds one instance per component, so no two
   * bars share a UI.
   */
  private JComponent button;
  
  public static ComponentUI createUI(JComponent component)
  {
    return new BarButtonUI(component);
  }
  
  private BarButtonUI(JComponent button)
  {
    this.button = button;
  }
  
  protected void paintBackground(Graphics graphics, AbstractButton paintedButton)
  {
    // Fills with the button's background color, then draws a gray line along the
    // top edge to separate stacked bars.
    Graphics2D g2d = (Graphics2D)graphics;
    Color originalColor = g2d.getColor();
    Rectangle bounds = new Rectangle(0, 0, paintedButton.getWidth(), paintedButton.getHeight());
    
    g2d.setColor(paintedButton.getBackground());
    g2d.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
    
    int right = bounds.width - 1;
    int bottom = bounds.height - 1;
    
    Stroke originalStroke = g2d.getStroke();
    g2d.setColor(Color.gray);
    g2d.setStroke(StrokeFactory.createScaledStroke(1));
    g2d.drawLine(0, 0, right, 0);
    g2d.setStroke(originalStroke);
    // The highlight is drawn only for button state value 2, and only when the stored button has
    // rollover enabled, which UtilizationBar turns on just for selectable leaf entries.
    if ((JideSwingUtilities.getButtonState(paintedButton) == 2) && (((JideButton)this.button).isRolloverEnabled()))
    {
      g2d.setColor(new Color(0, 0, 255, 70));
      g2d.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
      
      g2d.setColor(Color.blue);
      g2d.setStroke(StrokeFactory.createScaledStroke(3));
      // Drawing to width-1 and height-1 keeps the outline inside the component's bounds.
      g2d.drawRect(0, 0, right, bottom);
    }
    g2d.setColor(originalColor);
  }
  
  @Override
  protected void paintText(Graphics graphics, AbstractButton paintedButton, Rectangle textRect, String text)
  {
    // Example: a font ascent of 12 pixels on a bar 9 pixels high gives 12 > 9, so the text becomes
    // empty and the superclass paints nothing legible.
    Font font = this.button.getFont();
    // Hide the text when the bar is too short to show it
    if ((font != null) && (text.length() > 0) && (this.button.getFontMetrics(font).getAscent() > this.button.getHeight())) {
      text = "";
    }
    super.paintText(graphics, paintedButton, textRect, text);
  }
}
