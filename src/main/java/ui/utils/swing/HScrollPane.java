package ui.utils.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.utils.lnf.LnfBorders;

/**
 * Scroll pane with the look and feel border and filled lower corners.
 *
 */
public class HScrollPane extends JScrollPane
{

  private Icons wheelHelper;
  /**
   * Set false by a Shift wheel event and set back to true by the next vertical bar lookup.
   */
  private boolean verticalBarEnabled = true;

  /**
   * Create an HScrollPane.
   */
  public HScrollPane()
  {
    this(true);
  }

  /**
   * Create an HScrollPane with the specified view component.
   */
  public HScrollPane(Component view)
  {
    this(view, true);
  }

  /**
   * Create an HScrollPane with the specified view component. Each flag
   * hides its scroll bar; otherwise the scroll bar is shown as needed.
   */
  public HScrollPane(Component view, boolean hideVertical, boolean hideHorizontal)
  {
    // A true flag gives NEVER and a false one AS_NEEDED; listeners are always requested.
    this(view, hideVertical ? ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER :
                              ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
         hideHorizontal ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER :
                          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, true);
  }

  /**
   * Create an HScrollPane with the specified view component and specified
   * scrolling policies.
   */
  public HScrollPane(Component view, int vsbPolicy, int hsbPolicy)
  {
    this(view, vsbPolicy, hsbPolicy, true);
  }

  /**
   * Create an HScrollPane with the specified scrolling policies, but no view
   * component.
   */
  public HScrollPane(int vsbPolicy, int hsbPolicy)
  {
    this(vsbPolicy, hsbPolicy, true);
  }

  /**
   * Create an HScrollPane
   */
  public HScrollPane(boolean installListeners)
  {
    initLayout(installListeners);
  }

  /**
   * Create an HScrollPane with the specified view component.
   */
  public HScrollPane(Component view, boolean installListeners)
  {
    super(view);

    initLayout(installListeners);
  }

  /**
   * Create an HScrollPane with the specified view and policies for displaying
   * vertical and horizontal scrollbars.
   */
  public HScrollPane(Component view, int vsbPolicy, int hsbPolicy, boolean installListeners)
  {
    super(view, vsbPolicy, hsbPolicy);

    initLayout(installListeners);
  }

  /**
   * Create an HScrollPane with no view, but with policies for displaying
   * vertical and horizontal scrollbars.
   */
  public HScrollPane(int vsbPolicy, int hsbPolicy, boolean installListeners)
  {
    super(vsbPolicy, hsbPolicy);

    initLayout(installListeners);
  }

  /**
   * Scrolls the component rec into view
   */
  public void scrollComponentToVisible(Component bounds)
  {
    // The rectangle is the component's bounds converted from its parent's coordinates to the
    // viewport's coordinates.
    Rectangle rect = SwingUtilities.convertRectangle(bounds.getParent(), bounds.getBounds(), getViewport());
    getViewport().scrollRectToVisible(rect);
  }

  /**
   * Sets the viewport background color to white.
   */
  public void setViewportToWhiteBackground()
  {
    getViewport().setBackground(Color.WHITE);
  }

  /**
   * Shift + mouse wheel scrolls horizontally: the vertical scroll bar is
   * hidden from the next lookup made while the wheel event is handled.
   */
  protected void processMouseWheelEvent(MouseWheelEvent e)
  {
    // Set on every wheel event, so an unshifted event keeps vertical scrolling.
    verticalBarEnabled = !e.isShiftDown();

    super.processMouseWheelEvent(e);
  }

  private void initLayout(boolean installListeners)
  {
    setBorder(LnfBorders.createScrollPaneBorder());

    JPanel corner = new JPanel();
    corner.setBackground(new Color(223, 223, 223));
    // Only the lower trailing corner is grey; the leading one keeps the default panel background.
    setCorner(ScrollPaneConstants.LOWER_TRAILING_CORNER, corner);

    corner = new JPanel();
    setCorner(ScrollPaneConstants.LOWER_LEADING_CORNER, corner);
  }

  /**
   * One-shot: the first lookup after a Shift wheel event returns null and re-enables the bar, so
   * later lookups from layout or painting get the real bar. Callers must handle null.
   */
  public JScrollBar getVerticalScrollBar()
  {
    if (!verticalBarEnabled)
    {
      verticalBarEnabled = true;

      return null;
    }
    else
    {
      return super.getVerticalScrollBar();
    }
  }

  /**
   * Cleans up before the component is removed.
   */
  public void removeNotify()
  {
    // Runs before the peer is released; cleanup can run more than once because the field is
    // nulled.
    cleanup();
    super.removeNotify();
  }

  /**
   * Detaches the wheel helper and drops the reference to it.
   */
  public void cleanup()
  {
    if (wheelHelper != null)
    {
      wheelHelper.detach();
    }

    wheelHelper = null;
  }

  // Can be used if customer want to overwrite the border.
  private boolean ignoreBorder = false;

  public void setIgnoreBorder(boolean ignore)
  {
    ignoreBorder = ignore;
  }

  public boolean isIgnoreBorder()
  {
    return ignoreBorder;
  }

  public Border getBorder()
  {
    // When set, the border from initLayout stays installed, but callers of getBorder, such as
    // border painting, see none.
    return ignoreBorder ? null : super.getBorder();
  }
}
