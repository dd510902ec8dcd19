package ui.views.packagetable;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ui.data.PAFloorplan;
import ui.data.device.ConfigMode;
import ui.data.device.ConfigModeMgr;
import ui.utils.swing.SwingUtils;

/**
 * A small thumbnail which shows a rendering of a particular
 * configuration mode.
 * 
 * Clicking the thumbnail shows the mode in the details dialog;
 * the check box assigns the mode.
 */
class DeviceThumbnail extends JComponent {

  /**
   * Standard constructor.
   */
  public DeviceThumbnail(BitstreamConfigDialog owner, ConfigMode device) {
    super();

    this.owner = owner;

    // Mouse events must be enabled for processMouseEvent to receive them, since no listener is
    // added to this component.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);

    this.device = device;

    setLayout(new BorderLayout());
    Container labelPanel = new Container();
    labelPanel.setLayout(new FlowLayout());

    final JCheckBox chk = new JCheckBox();
    chk.setName(this.device.getName());

    final PAFloorplan pafplan = owner.designView.getFloorplan();
    ConfigModeMgr dmgr = ConfigModeMgr.getInstance();
    // The JTAG mode is looked up so its check box can stay out of the button group, which leaves
    // it selectable alongside one other mode.
    final ConfigMode jtagMode = dmgr.findJtagMode(pafplan);

    List list = dmgr.getUnsupportedModes(pafplan);
    // The box starts checked when the mode is in the manager's unsupported list for this
    // floorplan.
    if (list.contains(device)) {
      chk.setSelected(true);
    }

    if (!this.device.equals(jtagMode)) {
      owner.modeButtonGroup.add(chk);
    }
    chk.addActionListener(
                          new ThumbnailCheckListener(
                                                     this,
                                                     owner,
                                                     jtagMode,
                                                     chk,
                                                     pafplan
                                                     )

                          );
    chk.setOpaque(false);
    labelPanel.add(chk);
    JLabel lbl = new JLabel(this.device.getPrettyName());
    labelPanel.add(lbl);
    add(labelPanel, BorderLayout.SOUTH);

  }


  /**
   * Tracks hover and press state and opens the detail window on a click.
   */
  private void handleMouseEvent(MouseEvent e) {
    // Hover tracking: dragPoint becomes null once the pointer leaves the component's own bounds.
    if (e.getID() == MouseEvent.MOUSE_MOVED) {
      // Remember where the pointer is while it is over the thumbnail.
      dragPoint = (new Rectangle(getBounds().getSize())
                   ).contains(e.getPoint())
        ? e.getPoint()
        : null;
      repaint(new Rectangle(getSize()));
    }
    else if ((e.getID() == MouseEvent.MOUSE_DRAGGED)
             || (e.getID() == MouseEvent.MOUSE_CLICKED)) {
      // don't care about these.
    }
    else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      dragging = true;
      // A press with no earlier move event still records the point, so a release can count as a
      // click.
      if (dragPoint == null)
        dragPoint = (new Rectangle(getBounds().getSize())).contains(e.getPoint()) ? e.getPoint() : null;
      repaint(new Rectangle(getSize()));
    }
    else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
      // A release after a press over the thumbnail counts as a click.
      if (dragPoint != null && this.dragging) {
        openDetailWindow();
      }
      dragging = false;
      repaint(new Rectangle(getSize()));
    }
    else if (dragPoint != null || dragging) {
      dragPoint = null;
      dragging = false;
      repaint(new Rectangle(getSize()));
    }
  }


  /**
   * Shows this configuration mode in the details dialog.
   */
  final void openDetailWindow() {  
    // A zero size means the dialog was never placed; once sized, later openings keep the position
    // the user left.
    if (owner.helpWindow.getWidth() == 0 
        || owner.helpWindow.getHeight() == 0) {
      // Place it above and to the left of the thumbnail.
      Point p = new Point();
      SwingUtilities.convertPointToScreen(p, this);

      Rectangle r = new Rectangle(640, 820);
      int x, y;
      // Put the 640x820 dialog 100 px left of and above the thumbnail, or at 0 when it would go
      // off screen, e.g. p.x 900 gives x = 900 - 100 - 640 = 160.
      x = (r.width + 100) > p.x ? 0 : ((p.x - 100) - r.width);
      y = (r.height+ 100) > p.y ? 0 : ((p.y - 100) - r.height);
      
      owner.helpWindow.setBounds(x, y, r.width, r.height);
    }
    owner.helpWindow.showDevice(device);
    owner.helpWindow.setVisible(true);
  }


  /**
   * Overriding this allows us to handle the mouse events 
   * before the check box does.
   */
  @Override
  protected void processMouseEvent(MouseEvent e) {
    // Own handling runs before super so the state is set before listeners and children see the
    // event.
    handleMouseEvent(e);
    super.processMouseEvent(e);

  }


  /**
   * Overriding this allows us to handle the mouse events 
   * before the check box does.
   */
  @Override
  protected void processMouseMotionEvent(MouseEvent e) {
    handleMouseEvent(e);
    super.processMouseMotionEvent(e);
  }


  /**
   * Paint the component.
   */
  @Override
  public void paint(Graphics g) {

    super.paint(g);

    List<ConfigMode> list = ConfigModeMgr.getInstance().getUnsupportedModes(
                                                                            owner.designView.
                                                                            getFloorplan());
    // The unsupported list is fetched on each paint so the colour follows the current floorplan.
    final boolean ignored = list.contains(device);
    final Color backColor = (ignored ? Color.yellow : Color.lightGray);
    ((Graphics2D) g).setPaint(
                              new GradientPaint(
                                                getWidth() / 4,
                                                getHeight() / 4,
                                                Color.white,
                                                getWidth(),
                                                getHeight(),
                                                backColor));
    g.fillRect(0, 0, getWidth(), getHeight());

    double s;
    // The rendering is square; 50 px of the height is kept free for the check box and label in the
    // south panel.
    double w = s = Math.min(getWidth(), getHeight() - 50);
    double x = (getWidth() - w) / 2.0;
    double y = (getHeight() - s) / 2.0;

    Rectangle2D bounds = new Rectangle2D.Double(0, 0, w, s);
    // The image is re-rendered on each paint at the current size.
    m_image = device.renderImage(bounds);

    g.drawImage(m_image, (int) x, (int) y, null);

    // If over device thumbnail, highlight it.
    if (dragging) {
      // Translucent overlays: stronger blue while pressed, pale blue while hovering.
      g.setColor(new Color(0, 128, 255, 64));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    else if (dragPoint != null) {
      g.setColor(new Color(204, 229, 255, 64));
      g.fillRect(0, 0, getWidth(), getHeight());
    }

    // Children are painted after the background fill so the check box and label stay visible.
    paintChildren(g);

    if (ignored) {
      // mark it by the border's color.
      g.setColor(Color.yellow);
      ((Graphics2D) g).setStroke(new BasicStroke(10));
      // A 10-px stroke centred on the edge, so about half of it is clipped; the stroke is reset
      // afterwards.
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

      ((Graphics2D) g).setStroke(new BasicStroke(1));
    }

    g.setColor(Color.black);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

  }


  /**
   * Gets preferred size.
   *
   * @return preferred size.
   */
  @Override
  public Dimension getPreferredSize() {
    // Size is scaled so the thumbnails keep their proportion on high-DPI displays.
    return SwingUtils.scaleSize(200, 300);
  }

  //
  // Fields
  //

  /**
   * Device which will be rendered on the component.
   */
  ConfigMode device;


  private Image m_image;

  /**
   * Position of the pointer while it is over the thumbnail, or null.
   */
  private Point dragPoint;

  /**
   * True while the mouse button is pressed on the thumbnail.
   */
  private boolean dragging;

  final BitstreamConfigDialog owner;
}
