/*
 * The JideButton counterpart of ResourceButton2. It is tied to an HResource, takes its name from
 * the resource, builds its tooltip from the resource, the description and the caption, and keeps
 * the last action event. For STR recording, initSTRComponentListener attaches click, mouse and key
 * listeners that all call checkClickInterval. Clicks that fall within the window after the
 * previous one are therefore reported only once. Unlike ResourceButton2, it has no wait-cursor
 * listeners, and its interval check uses the timestamp exactly as given.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;

public class ResourceJideButton extends JideButton implements ResourceHolder,
    STRComponent {
  /**
   * Read and replaced through setResource; buildToolTip and setToolTipText read it.
   */
  public HResource m_resource;
  /**
   * Read by buildToolTip. setDescription changes it without rebuilding the tip.
   */
  protected String description;
  /**
   * The reference point for checkClickInterval. doClick and doTimedClick also set it.
   */
  private long lastClickTime;
  /**
   * Set by initSTRComponentListener and handed to HSTRUtils on each reported click.
   */
  public Runnable m_strRunnable;

  public ResourceJideButton(HResource cmd) {
    this(null, (Icon)null, cmd);
  }

  public ResourceJideButton(Icon icon, String tip, HResource cmd) {
    this(null, icon, tip, cmd);
  }

  public ResourceJideButton(String txt, HResource cmd) {
    this(txt, null, null, cmd);
  }

  /**
   * The description stays null here, so the tip comes from the caption and the resource.
   */
  public ResourceJideButton(String txt, Icon icon, HResource cmd) {
    super(txt, icon);
    setResource(cmd);
    registerListeners();
  }

  public ResourceJideButton(String txt, Icon icon, String desc, HResource cmd) {
    super(txt, icon);
    // Set before setResource, because buildToolTip reads it.
    this.description = desc;
    setResource(cmd);
    registerListeners();
  }

  public ResourceJideButton(Action action, HResource cmd) {
    super(action);
    setResource(cmd);
    registerListeners();
  }

  public ResourceJideButton(Action action, String desc, HResource cmd) {
    super(action);
    this.description = desc;
    setResource(cmd);
    registerListeners();
  }

  public void configure(String text, Icon smallIcon, String desc, HResource resource) {
    setText(text);
    setIcon(smallIcon);
    description = desc;
    if (resource != null)
      setResource(resource);
  }

  public void setDescription(String s) {
    description = s;
  }

  /**
   * An empty hook that ResourceMouseAdapter calls on mouse release.
   */
  public void handleMouseReleased(MouseEvent e) {

  }

  /**
   * An empty hook that ResourceMouseAdapter calls before the interval check.
   */
  public void processMousePressedEvent(MouseEvent e) {

  }

  @Override
  public void setText(String txt) {
    super.setText(txt);
  }

  public void setText(String txt, HResource cmd) {
    super.setText(txt);
    if (cmd != null)
      setResource(cmd);
  }

  /**
   * override to work with HResource
   */
  @Override
  public void setToolTipText(String tipText) {
    // use alternative descriptions to generate wrapped html long tool strings
    if ((getAction() != null)
        && (getAction().getValue(Action.LONG_DESCRIPTION) != null)) {
      tipText = HToolTipUtils.generateDetailedToolTipText(getAction());
    } else if (tipText == null) {
      if (m_resource != null) {
        tipText = m_resource.getDescription();
      }
    }
    super.setToolTipText(HToolTipUtils.processToolTipText(tipText, getText(),
        m_resource));
  }

  /**
   * needed for ResourceHolder
   */
  @Override
  public void setResource(HResource cmd) {
    // Stores the built tip through super, so an action's long description does not replace it on
    // this path.
    m_resource = cmd;
    // Fills the name only while the current name fails Strings.isValid.
    if (m_resource != null && !Strings.isValid(getName())) {
      setName(m_resource.getEnumName());
    }
    String tip = buildToolTip();
    super.setToolTipText(tip);
  }

  private String buildToolTip() {
    String text = getText();
    if (m_resource != null) {
      // With a resource, a description always gives a detailed tip. Without one, the caption is
      // used unless it matches the resource description, ignoring case and surrounding space.
      if (description != null) {
        return HToolTipUtils.generateDetailedToolTipText(description, m_resource);
      } else {
        if (!Strings.isValid(text)
            || !Strings.trim(text, true).equalsIgnoreCase(
                Strings.trim(HResourceUtils.getDescription(m_resource), true)))
          return HToolTipUtils.generateDetailedToolTipText(text, m_resource);
      }
    } else {
      // Without a resource, the plain description is returned unless it equals the trimmed
      // caption, ignoring case.
      if ((Strings.isValid(description))
          && (!Strings.isValid(text) || !Strings.trim(text, true)
              .equalsIgnoreCase(description))) {
        return description;
      }
    }
    return null;
  }

  @Override
  public HResource getResource() {
    return m_resource;
  }

  @Override
  protected void fireActionPerformed(java.awt.event.ActionEvent e) {
    // Stored before the listeners run, so they can already read it.
    lastEvent = e;
    super.fireActionPerformed(e);
  }

  private ActionEvent lastEvent;

  public void clearLastEvent() {
    lastEvent = null;
  }

  public ActionEvent getLastEvent() {
    return lastEvent;
  }

  @Override
  public void doClick() {
    // Stamps the time first, so ResourceClickListener's check measures the action event this click
    // fires against this moment.
    lastClickTime = TimeUtils.now();
    super.doClick();
  }

  public void doTimedClick(boolean wasClicked) {
    // When wasClicked is true, the earlier stamp is kept.
    if (!wasClicked) {
      lastClickTime = TimeUtils.now();
    }
    super.doClick();
  }

  /**
   * initialize for STR record and play (registered listeners)
   */
  @Override
  public void initSTRComponentListener(Runnable r) {
    m_strRunnable = r;
    // ResourceKeyAdapter removes and re-adds this exact instance while it handles a key.
    ResourceClickListener cl = new ResourceClickListener(this);
    addActionListener(cl);
    addMouseListener(new ResourceMouseAdapter(this));
    // Key handler takes this ClickListener off only while it handles an Enter or mnemonic press,
    // which the key itself reports.
    addKeyListener(new ResourceKeyAdapter(this, cl));
  }

  /**
   * for recording (true by default)
   * 
   * @param yes
   */
  public void setRecordable(boolean yes) {
    recordable = yes;
  }

  private boolean recordable = true;

  @Override
  public String getRobotCommand() {
    String r = HRobotUtils.generateSelectButtonCommand(this);
    // A button that is not recordable yields its command prefixed with " // ".
    return recordable ? r : " // " + r;
  }

  private void registerListeners() {
    HSTRUtils.registerComponent(this);
  }

  public void checkClickInterval(long ts, long intervalInMs) {
    // For example, last 5000, an action at 6000 and a 1500 ms window give 1000, which is not over
    // 1500, so nothing is reported, and last becomes 6000.
    if ((ts - lastClickTime) > intervalInMs) {
      HSTRUtils.processSTREvent(m_strRunnable, false);
    }
    lastClickTime = ts;
  }
}
