/*
 * A JButton tied to an HResource. It takes its name from the resource, builds its tooltip from the
 * resource, the description and the caption, and records its clicks for STR record and playback.
 * The constructors set text, description and resource, then register with HSTRUtils and attach the
 * wait-cursor listeners. initSTRComponentListener adds click, press and key listeners that all
 * feed checkClickInterval. That check reports to the STR runnable only when enough time has passed
 * since the previous click, so one physical click seen by several listeners is reported once.
 * fireActionPerformed keeps the last action event for callers to read or clear.
 */
package ui.utils.swing.button;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import ui.data.common.ProjectSettings;
import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

/**
 * Extension of JButton which is associated with an HResoure object.
 */
public class ResourceButton2 extends JButton
    implements
      ResourceHolder,
      STRComponent {
  private boolean recordable = true;
  private boolean descriptionFixed = false;
  private HResource m_resource;
  private String description;
  private Command command;

  /**
   * Read by WaitCursorMouseAdapter and WaitCursorActionListener; while false, they leave the
   * cursor alone.
   */
  boolean showWaitCursor;

  /**
   * The cursor saved before the wait cursor is shown; WaitCursorActionListener puts it back after
   * the action.
   */
  Cursor previousCursor = SwingUtils.DEFAULT_CURSOR;

  private ActionEvent lastEvent;

  /**
   * Set by initSTRComponentListener; while it is null, checkClickInterval neither reports nor
   * tracks clicks.
   */
  public Runnable m_strRunnable;

  /**
   * Shared by doClick, doTimedClick and checkClickInterval. It is the reference point for the next
   * interval comparison.
   */
  private long lastClickTime;

  public ResourceButton2(HResource cmd) {
    this(null, (Icon)null, cmd);
  }

  public ResourceButton2(Icon icon, String tip, HResource cmd) {
    this(null, icon, tip, cmd);
  }

  public ResourceButton2(String txt, HResource cmd) {
    this(txt, null, null, cmd);
  }

  public ResourceButton2(String txt, Icon icon, HResource cmd) {
    this(txt, icon, null, cmd);
  }

  public ResourceButton2(String txt, Icon icon, String desc, HResource cmd) {
    super(txt, icon);
    // Must be set before setResource, because buildToolTip reads the description.
    this.description = desc;
    setResource(cmd);
    initialize();
  }

  public ResourceButton2(Action action, HResource cmd) {
    super(action);
    bindAction(action, cmd);
    initialize();
  }

  public ResourceButton2(Action action, String desc, HResource cmd) {
    super(action);
    this.description = desc;
    bindAction(action, cmd);
    initialize();
  }

  public ResourceButton2(Command cmd) {
    super(cmd.getCaption(), cmd.getSmallIcon());
    command = cmd;
    description = cmd.getCaption();
    setResource(cmd.getResource());
    // The command key serves as both the action command and the component name.
    setActionCommand(cmd.getKey());
    setName(cmd.getKey());
    initialize();
  }

  public void configure(String text, Icon smallIcon, String desc,
      HResource resource) {
    setText(text);
    setIcon(smallIcon);
    description = desc;
    if (resource != null)
      setResource(resource);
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

  @Override
  public void setAction(Action action) {
    // Clears the tip first. super.setAction then applies the action's values through the
    // overridden setToolTipText. Each call registers the STR component and the wait-cursor
    // listeners again.
    setToolTipText(null);
    super.setAction(action);
    registerListeners();
  }

  public void setActionDescriptions(Action act, String shortDesc,
      String longDesc) {
    act.putValue(Action.LONG_DESCRIPTION, longDesc);
    act.putValue(Action.SHORT_DESCRIPTION, shortDesc);
    setAction(act);
  }

  public void bindAction(Action action, HResource resource) {
    // With a resource and no description yet, the description is taken from the action's short
    // description, or else from its name, if either is a String.
    if (resource != null && description == null) {
      if (action.getValue(Action.SHORT_DESCRIPTION) != null
          && action.getValue(Action.SHORT_DESCRIPTION) instanceof String) {
        description = (String)action.getValue(Action.SHORT_DESCRIPTION);
      } else if (action.getValue(Action.NAME) instanceof String) {
        description = (String)action.getValue(Action.NAME);
      }
    }
    // setResource runs before setAction, so the tooltip it builds is then replaced by the tip
    // built from the action.
    setResource(resource);
    if (resource == null) {
      setAction(action);
    } else {
      // For example, NAME "Save", no short description and resource R give a short description of
      // "Save" and R's description as the long description. That long description makes
      // setToolTipText build a detailed tip from the action.
      setActionDescriptions(action, description != null ? description
          : resource.getDescription(), resource.getDescription());
    }
  }

  @Override
  public void setName(String name) {
    super.setName(name);
  }

  /**
   * can be used to reset internal name from enum name used by recorder, while
   * keeping the flag that identifies that it should not be automatically reset.
   * 
   * @param name
   * @param isDescriptionFixed
   */
  public void setNameAndFixed(String name, boolean isDescriptionFixed) {
    super.setName(name);
    descriptionFixed = isDescriptionFixed;
  }

  @Override
  public void setToolTipText(String tipText) {
    // When HSystem has env utils, isShowDoClickCmdKey holds and a command is set, the tooltip is
    // cleared.
    if (HSystem.hasEnvUtils()) {
      if (ProjectSettings.isShowDoClickCmdKey() && command != null) {
        command.getKey();
        super.setToolTipText(null);
        return;
      }
    }
    // use alternative descriptions to generate wrapped html long tool strings
    if ((getAction() != null)
        && (getAction().getValue(Action.LONG_DESCRIPTION) != null)) {
      tipText = HToolTipUtils.generateDetailedToolTipText(getAction());
    } else if (tipText == null) {
      if (m_resource != null) {
        tipText = m_resource.getDescription();
      }
    }
    String btncaption = getText() != null ? getText().trim() : null;
    // A tip equal to the trimmed caption is dropped. For example, caption " Open " and tip "Open"
    // give no tooltip.
    if (tipText != null && btncaption != null
        && tipText.trim().compareTo(btncaption) == 0) {
      super.setToolTipText(null);
    } else {
      super.setToolTipText(HToolTipUtils.processToolTipText(tipText,
          btncaption, m_resource));
    }
  }

  /**
   * needed for ResourceHolder
   */
  @Override
  public void setResource(HResource cmd) {
    m_resource = cmd;
    if (HSystem.hasEnvUtils()) {
      // Returns early, which skips both the default name and the built tooltip.
      if (ProjectSettings.isShowDoClickCmdKey() && command != null) {
        // a HACK for convenience: show command name in tip to make it easier to
        // use convenience DoClick shortcuts in development env scripting
        String commandName = command.getKey();
        setToolTipText(commandName);
        return;
      }
    }
    // Fills the name only while the current name fails Strings.isValid, so a name set earlier
    // survives a change of resource.
    if (m_resource != null && !Strings.isValid(getName())) {
      setName(m_resource.getEnumName());
    }
    String tip = buildToolTip();
    setToolTipText(tip);
  }

  private String buildToolTip() {
    String text = getText();
    if (m_resource != null) {
      // With a resource, a description always gives a detailed tip.
      if (description != null) {
        return HToolTipUtils.generateDetailedToolTipText(description, m_resource);
      } else {
        // Without a description, the caption is used unless it matches the resource description,
        // ignoring case and surrounding space. For example, text "Print" and a resource described
        // as "print " give null.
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

  public Command getCommand() {
    return command;
  }

  @Override
  public void doClick() {
    // Stamps the time first, so ClickListener's 1500 ms check measures the action event this click
    // fires against this moment.
    lastClickTime = TimeUtils.now();
    super.doClick();
  }

  public void doTimedClick(boolean wasClicked) {
    // When wasClicked is true, the earlier stamp is kept, so the interval runs from that real
    // click.
    if (!wasClicked) {
      lastClickTime = TimeUtils.now();
    }
    super.doClick();
  }

  /**
   * An empty hook that PressHandler calls before the interval check.
   */
  public void processMousePressedEvent(MouseEvent e) {

  }

  /**
   * An empty hook that PressHandler calls on mouse release.
   */
  public void handleMouseReleased(MouseEvent e) {

  }

  /**
   * initialize for STR record and play (registered listeners)
   */
  @Override
  public void initSTRComponentListener(Runnable r) {
    m_strRunnable = r;
    // KeyEnterHandler removes and re-adds this same instance, so the object given to it must be
    // this one.
    ClickListener cl = new ClickListener(this);
    addActionListener(cl);
    addMouseListener(new PressHandler(this));
    // The key handler gets the same ClickListener so it can take it off while it handles Enter,
    // which then reports through the key path only.
    addKeyListener(new KeyEnterHandler(this, cl));
  }

  public void setWaitCursorEnabled(boolean show) {
    showWaitCursor = show;
  }

  /**
   * for recording (true by default)
   * 
   * @param recordable
   */
  public void setRecordable(boolean recordable) {
    this.recordable = recordable;
  }

  public boolean isRecordable() {
    return recordable;
  }

  public void setDescriptionFixed(boolean yes) {
    descriptionFixed = yes;
  }

  public boolean isDescriptionFixed() {
    return descriptionFixed;
  }

  @Override
  protected void fireActionPerformed(java.awt.event.ActionEvent e) {
    // Stored before the listeners run, so listeners can already read it through getLastEvent.
    lastEvent = e;
    super.fireActionPerformed(e);
  }

  @Override
  public void addNotify() {
    super.addNotify();
  }

  /**
   * explicitly clears the last recorded action event
   */
  public void clearLastEvent() {
    lastEvent = null;
  }

  public ActionEvent getLastEvent() {
    return lastEvent;
  }

  @Override
  public String getRobotCommand() {
    String r = HRobotUtils.generateSelectButtonCommand(this);
    // A button that is not recordable still yields its command, prefixed with " // ".
    return recordable ? r : " // " + r;
  }

  private void initialize() {
    registerListeners();
  }

  private void registerListeners() {
    // Wait-cursor listeners are added on every call, in every constructor.
    HSTRUtils.registerComponent(this);
    addMouseListener(new WaitCursorMouseAdapter(this));
    addActionListener(new WaitCursorActionListener(this));
  }
  
  final void checkClickInterval(long ts, long intervalInMs) {
    // With no STR runnable, not even the time is updated.
    if (m_strRunnable == null) return;
    // A zero timestamp is replaced by the current time.
    if (ts == 0) ts = TimeUtils.now(); 
    // The comparison is strictly greater. For example, last 1000, a press at 1050 and a 100 ms
    // window give 50, which is not over 100, so nothing is reported, and last becomes 1050.
    if ((ts - lastClickTime) > intervalInMs) {
      HSTRUtils.processSTREvent(m_strRunnable, false);
    }
    lastClickTime = ts;
  }
}
