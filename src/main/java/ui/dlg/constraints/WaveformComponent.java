package ui.dlg.constraints;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;

import ui.utils.SVGUtils;

/**
 * A component that draws the SVG waveform image of a constraint.
 */
public class WaveformComponent extends JComponent
{
  /**
   * The svg name to render.
   */
  String text = null;
  final DelayEditorPanel panel;

  /**
   * The panel provides the editor whose summary lines form the tooltip.
   */
  public WaveformComponent(DelayEditorPanel panel)
  {
    super();
    this.panel = panel;
  }

  public void update(String text)
  {
    this.text = text;
    // Update the tooltip based on the editor settings.
    ArrayList lines = this.panel.getEditor().getSummaryLines();
    StringBuilder builder = new StringBuilder();
    // Each summary line becomes one line of the HTML tooltip.
    for (String line : (ArrayList<String>)lines)
    {
      builder.append(line).append("<br>");
    }
    setToolTipText("<html>"+builder.toString()+"</html>");
    repaint();
  }

  /**
   * Renders the svg waveform resource.
   */
  @Override
  public void paint(Graphics g)
  {
    super.paint(g);
    g.setColor(Color.white);
    int width = getWidth();
    int height = getHeight();
    int offset = 0;
    // The whole area is filled white before the image is drawn; with offset 0 the fill covers the
    // full size.
    g.fillRect(offset, offset, width - 2 * offset, height - 2 * offset);
    if (text != null)
    {
      int a=5;
      int clip = 5;
      // Example: for a 200x100 component the image gets x=10, y=5, width 190, height 90, so it
      // extends 10 pixels past the right edge while keeping a 5 pixel margin top and bottom.
      Rectangle rect = new Rectangle(a * 2, clip, width-a * 2, height - clip * 2);
      SVGUtils.paintSvg(g, text, rect);
    }
  }
}
