package ui.views.ila.probes;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.swing.color.HColorUtils;

/**
 * Status cell for one probe item, drawn as a filled box with a label; while RUNNING it instead
 * shows either a percentage fill or a block that steps across the box on each timer tick.
 */
@SuppressWarnings("serial")
class StateBox extends JPanel {

  /**
   * Number of block positions in indeterminate mode; the moving block is one sixth of the box
   * width.
   */
  private final static int boxCount = 6;

  private final String m_name;

  private BoxState state;

  private boolean bordered;

  private int progressValue = 0;

  private boolean indeterminate = false;

  /**
   * Package-visible so StateBoxTimer can advance it; getBox wraps it back to 0 once it reaches
   * boxCount.
   */
  int boxIndex = 0;

  private HTimer timer;

  public StateBox(ProbeItem item, boolean bordered) {
    m_name = item.m_name;
    this.bordered = bordered;
    state = BoxState.NOT_RUN;
    setToolTipText(Strings.isValid(item.m_resource) ? item.m_resource.getDescription() : item.m_name);
  }

  public StateBox(String string, boolean bordered, HResource resource) {
    m_name = string;
    this.bordered = bordered;
    state = BoxState.NOT_RUN;
    setToolTipText(resource != null ? resource.getDescription() : string);
  }

  private static Color stateColor(BoxState state) {
    // for StateBox, the base color is same as the background color
    return stateBackgroundColor(state);
  }

  private static Color stateBackgroundColor(BoxState state) {
    switch (state) {
    case NOT_RUN:
      return HColorUtils.getTaskBackgroundColor();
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

  /**
   * Sets the state and repaints.
   */
  public void setState(BoxState state) {
    this.state = state;
    repaint();
  }

  /**
   * Sets the state and repaints, stopping the progress timer unless the state is RUNNING.
   */
  public void updateState(BoxState state) {
    this.state = state;

    // The timer keeps repainting while RUNNING; any other state stops it so the box no longer
    // animates.
    if (!this.state.equals(BoxState.RUNNING) && timer != null) {
      timer.stop();
    }

    repaint();
  }

  /**
   * Replaces any running timer with a new one and restarts the block at position 0, so repeated
   * calls never leave two timers driving the same box.
   */
  public void setIndeterminate(boolean indeterminate) {
    if (timer != null) {
      timer.stop();
    }

    this.indeterminate = indeterminate;
    boxIndex = 0;

    // Repeats every 150 ms, each tick repainting and moving the block one position.
    timer = new StateBoxTimer(this, 150, true, "StateBoxProgress");
  }

  public boolean isRunning() {
    return state.equals(BoxState.RUNNING);
  }

  /**
   * Sets the progress bar to be updated to percent value.
   */
  public void setProgressValue(int percent) {
    progressValue = percent;
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.JComponent#getPreferredSize()
   */
  @Override
  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont());
    // the longest label
    int width = fm.stringWidth("Waiting for Trigger");

    int height = fm.getHeight();

    // make it look like a rectangle b/c the width is longer than the height
    // for the box
    return new Dimension(width + getInsets().left + getInsets().right, height + getInsets().top + getInsets().bottom);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.Component#getInsets()
   */
  @Override
  public Insets getInsets() {
    // Insets are padding plus text margin; with zero padding this gives 2 top and bottom and 7
    // left and right.
    int top = getPaddingInsets().top + getTextInsets().top;
    int left = getPaddingInsets().left + getTextInsets().left;
    int bottom = getPaddingInsets().bottom + getTextInsets().bottom;
    int right = getPaddingInsets().right + getTextInsets().right;
    return new Insets(top, left, bottom, right);
  }

  private Insets getPaddingInsets() {
    return new Insets(0, 0, 0, 0);
  }

  private Insets getTextInsets() {
    return new Insets(2, 7, 2, 7);
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
   */
  @Override
  protected void paintComponent(Graphics g) {
    Color prevColor = g.getColor();

    int x = getPaddingInsets().left;
    int y = getPaddingInsets().top;

    // Subtracting 1 keeps drawRect's right and bottom edge inside the component; e.g. a 100 px
    // wide box gives width 99.
    int width = getWidth() - 1 - getPaddingInsets().left - getPaddingInsets().right; // 1 for border
    int height = getHeight() - 1 - getPaddingInsets().top - getPaddingInsets().bottom; // 1 for border

    // make progress box 1 less to allow the other side to be drawn
    Rectangle box0 = bordered ? new Rectangle(x + 1, y + 1, width - 1, height - 1) : new Rectangle(x, y + 1, width, height - 1);
    // Starts at x = width, so it lies against the right border.
    Rectangle box1 = new Rectangle(width, y + 1, width, height - 1);

    Color taskBorderColor = HColorUtils.getTaskBorderColor();

    g.setColor(taskBorderColor);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

    if (state.equals(BoxState.RUNNING)) {
      // the idle area is filled with the task border color
      JideSwingUtilities.fillGradient((Graphics2D) g, box1, taskBorderColor, taskBorderColor, true);
      // the box BoxState is NOT_RUN

      // then the box with the blocks
      final Color gradStart = stateColor(BoxState.NOT_RUN);
      final Color gradEnd = stateBackgroundColor(BoxState.NOT_RUN);
      JideSwingUtilities.fillGradient((Graphics2D) g, box0, gradStart, gradEnd, true);
      if (indeterminate) {
        // draw the moving never ending box
        Rectangle current0 = getBox(box0);
        final Color gStart = stateColor(state);
        final Color gEnd = stateBackgroundColor(state);
        JideSwingUtilities.fillGradient((Graphics2D) g, current0, gStart, gEnd, true);
      } else {
        // draw percentage markers
        Rectangle current1 = new Rectangle(box0.x, box0.y, (int) Math.round(box0.width * (progressValue / 100.0)), box0.height);
        final Color gStart = stateColor(state);
        final Color gEnd = stateBackgroundColor(state);
        JideSwingUtilities.fillGradient((Graphics2D) g, current1, gStart, gEnd, true);

        // draw the percentage label on top
        drawLabel(g, progressValue + "%", box0);
      }
    } else { // static label
      JideSwingUtilities.fillGradient((Graphics2D) g, box0, stateColor(state), stateBackgroundColor(state), true);

      // draw the label over the filled area
      drawLabel(g, m_name, box0);
    }

    // reset color
    g.setColor(prevColor);
  }

  private void drawLabel(Graphics g, String text, Rectangle box) {
    g.setColor(getForeground());
    FontMetrics fm = getFontMetrics(getFont());
    int label_width = fm.stringWidth(text);
    // subtract bottom text insets so it is visibly centered
    g.drawString(text, box.width / 2 - label_width / 2, box.y + fm.getHeight() + (box.height / 2 - fm.getHeight() / 2) - getTextInsets().bottom
        - getTextInsets().top + 1);
  }

  /**
   * Returns the slice of box at boxIndex. When boxIndex has reached boxCount it resets to 0 but
   * keeps this frame's x at box.x, so the block wraps to the left edge.
   */
  private Rectangle getBox(Rectangle box) {
    // Fractional slice width, rounded per position so positions spread evenly; e.g. a 98 px box
    // gives 16.33, so index 3 starts 49 px in.
    double width = box.getWidth() / boxCount;
    Rectangle boxIdx = new Rectangle(box);

    if (boxIndex < boxCount) {
      boxIdx.x = box.x + (int) Math.round(width * boxIndex);
    } else
      boxIndex = 0;

    boxIdx.width = (int) Math.round(width);
    return boxIdx;
  }

  /**
   * Stops the animation timer; safe to call more than once.
   */
  public void cleanup() {
    if (timer != null) {
      timer.stop();
    }
    timer = null;
  }
}
