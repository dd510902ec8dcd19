/*
 * Draws a small round status marker whose fill shows a CircleState, with the name as an optional
 * label inside it. The ProbeItem constructor leaves the label off, and the string constructor
 * turns it on. setState and updateState store the state and repaint; paintComponent fills the
 * circle, outlines it with the task border color and draws the label.
 */
package ui.views.ila.probes;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.swing.color.HColorUtils;

@SuppressWarnings("serial")
class StateCircle extends JComponent {

  private final String m_name;

  private CircleState state;

  private HTimer timer;
  
  private boolean showLabel = false;
  
  /**
   * The tooltip uses the resource's description when Strings.isValid accepts the resource, and
   * falls back to the item name otherwise.
   */
  public StateCircle(ProbeItem item) {    
    m_name = item.m_name;
    state = CircleState.NOT_RUN;
    setToolTipText(Strings.isValid(item.m_resource) ? item.m_resource.getDescription() : item.m_name);
  }

  public StateCircle(String string, HResource resource) {
    showLabel = true;
    m_name = string;
    state = CircleState.NOT_RUN;
    setToolTipText(resource != null ? resource.getDescription() : string);
  }
  
  private static Color stateColor(CircleState state) {
    switch (state) {
    case NOT_RUN:
      return new Color(241, 241, 241);
    case FAILED:
      return HColorUtils.getRedBackgroundColor();
    case OUTOFDATE:
      return HColorUtils.getOrangeBackgroundColor();
    case HAS_RUN:
    case RUNNING:
      return HColorUtils.getDarkerGreenBackgroundColor();
    default:
      return Color.gray;
    }
  }

  private static Color labelColor(CircleState state) {
    switch (state) {
      case NOT_RUN:
      case FAILED:
      case OUTOFDATE: {
        return HColorUtils.getLabelForeground();
      }
      case HAS_RUN: 
      case RUNNING: {
        return Color.white;
      }
    }
    
    // All five constants return above, so this line is reached only if the enum gains a constant.
    // With assertions off, it falls back to the default label color.
    assert false;
    return HColorUtils.getLabelForeground();
  }
  
  /**
   * Sets the state and repaints.
   */
  public void setState(CircleState state) {
    this.state =state;
    repaint();
  }

  /**
   * Sets the state and repaints, stopping the timer unless the state is RUNNING.
   */
  public void updateState(CircleState state) {
    this.state = state;

    if (!this.state.equals(CircleState.RUNNING) && timer != null) {
      timer.stop();
    }

    repaint();
  }

  public boolean isRunning() {
    return state.equals(CircleState.RUNNING);
  }

  @Override
  public Dimension getPreferredSize() {
    // Only the insets count, so the preferred size is a fixed 18 by 18.
    return new Dimension(getInsets().left + getInsets().right, getInsets().top + getInsets().bottom);
  }

  @Override
  public Insets getInsets() {
    return new Insets(9, 9, 9, 9);
  }

  @Override
  protected void paintComponent(Graphics g) {
    Color prevColor = g.getColor();

    // The diameter follows only the height. Example: at a height of 18 the diameter is 16, and the
    // outline covers pixels 0 to 16 with a pixel to spare. The width is assumed to be at least as
    // large.
    int diameter = getHeight() - 2;

    Shape ellipse = new Ellipse2D.Float(0, 0, diameter, diameter);

    Color taskBorderColor = HColorUtils.getTaskBorderColor();
    Color labelColor = labelColor(state);

    // A running circle keeps the NOT_RUN fill, while labelColor still gives it a white label.
    if (state.equals(CircleState.RUNNING)) {
      g.setColor(stateColor(CircleState.NOT_RUN));
    } else {
      g.setColor(stateColor(state));
    }

    g.fillOval(0, 0, diameter, diameter);
    
    g.setColor(taskBorderColor);

    // Antialiasing applies only to the outline and the label drawn after this; the fill is drawn
    // without it, and the old hint is restored at the end.
    Object hint = JideSwingUtilities.setupShapeAntialiasing(g);

    g.drawOval(0, 0, diameter, diameter);
    
    if (showLabel) {
      drawLabel(g, m_name, ellipse, labelColor);  
    }
    
    // reset color
    g.setColor(prevColor);

    JideSwingUtilities.restoreShapeAntialiasing(g, hint);
  }

  private void drawLabel(Graphics g, String text, Shape shape, Color labelColor) {
    g.setColor(labelColor);
    FontMetrics fm = getFontMetrics(getFont());
    // The label is centred in the ellipse bounds: with a diameter of 16 and a label width of 6, x
    // is 8 - 3 + 1 = 6, and y is 8 plus half the font height, minus 2.
    int label_width = fm.stringWidth(text);

    // shift over the label w/ an additional + 1 so it looks more centered in the box
    g.drawString(text, shape.getBounds().width / 2 - label_width / 2 + 1, shape.getBounds().height / 2 + fm.getHeight() / 2 - 2);

  }

  public void cleanup() {
    if (timer != null) {
      timer.stop();
    }
    timer = null;
  }
}
