package ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.JCheckBoxMenuItem;

import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.HResourceHolder;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;

/**
 * HResource-aware JCheckBoxMenuItem. Sets the tool tip and name of the item
 * according to its HResource.
 *
 * @see ui.frmwork.resource.HResource
 */
public class ResourceCheckBoxMenuItem
    extends JCheckBoxMenuItem
    implements
    TclAware,
    HResourceHolder,
    STRComponent {

  /**
   * Resource description key constant
   */
  public static final String DESCRIPTION = "HCheckBoxMenuItem.descriptionKey";

  // supplemental hover listeners, notified by every instance
  static ArrayList hoverListeners =
      new ArrayList();
  private Command command;
  private HResource m_resource;
  private Object userObject;
  private String descriptionKey;
  /**
   * When true, the item is disabled while a long task is really running.
   */
  boolean requiresTcl = true;

  public ResourceCheckBoxMenuItem(Command command, boolean state) {
    this(command.getCaption(), state, command.getResource());
    setName(command.getKey() + "_menu");
    this.command = command;
    // The accelerator comes from the shortcut manager keyed by the command key, not from the
    // command itself.
    setAccelerator(HShortcutManager.sharedInstance().getAccelerator(this.command.getKey()));
    // Reapplied after command is set so the tool tip uses the command's help text.
    setResource(this.command.getResource());
  }

  public ResourceCheckBoxMenuItem(Action ai, HResource r) {
    super(ai);

    installListeners();
    setResource(r);
  }

  public ResourceCheckBoxMenuItem(String text, boolean state, HResource r) {
    super(text, state);
    setName(text);
    installListeners();
    setResource(r);
  }

  public ResourceCheckBoxMenuItem(String text, HResource r) {
    super(text);
    setName(text);

    installListeners();
    setResource(r);
  }

  public boolean requiresTcl() {
    return requiresTcl;
  }

  public void setRequiresTcl(boolean b) {
    requiresTcl = b;
  }

  public Command getCommand() {
    return command;
  }

  /**
   * add a generic hover listener
   */
  public static void addHoverListener(MouseAdapter l) {
    hoverListeners.add(l);
  }

  /**
   * remove a generic hover listener
   */
  public static void removeHoverListener(MouseAdapter l) {
    hoverListeners.remove(l);
  }

  /**
   * Same as {@link #setText(String)} but allows you to set the resource for this
   * menu item as well.
   *
   * @param text THE TEXT.
   * @param r THE RESOURCE.
   */
  public void setText(String text, HResource r) {
    setText(text);

    if (r != null) {
      setResource(r);
    }
  }

  public void setDescriptionKey(String keyName) {
    descriptionKey = keyName;
  }

  public String getDescriptionKey() {
    return descriptionKey;
  }

  /**
   * Sets the help that should be displayed when hovering over the item. The
   * "LongDescription" of the Action passed to the constructor takes precedence;
   * without a given text, the resource description is used.
   */
  public void setToolTipText(final String helpText) {
    // With i18n display off, any existing tool tip is cleared and no text is computed.
    if (!HSystem.isShowI18n()) {
      super.setToolTipText(null);
      return;
    }

    final String toolTipText;
    // An action's long description wins only for items not built from a command.
    if (getAction() != null &&
        getAction().getValue("LongDescription") != null &&
        command == null) {
      toolTipText = HToolTipUtils.generateDetailedToolTipText(getAction());
    } else if (helpText == null && m_resource != null) {
      toolTipText = m_resource.getDescription();
    } else {
      toolTipText = helpText;
    }

    super.setToolTipText(
        HToolTipUtils.processToolTipText(
            toolTipText, getText(), m_resource));
  }

  public void setResource(HResource r) {
    m_resource = r;
    if (m_resource != null) {
      // Command help text takes precedence over the resource description.
      setToolTipText((command != null) ? command.getHelpText() : m_resource.getDescription());

      // An explicitly set name is kept; the resource enum name is only a fallback.
      if (!Strings.isValid(getName())) {
        setName(r.getEnumName());
      }
    }
  }

  public HResource getResource() {
    return m_resource;
  }

  private void installListeners() {
    addMouseListener(
        new MenuItemHoverDispatcher(this));

    // An action that is Tcl-aware decides whether the item needs Tcl; otherwise it defaults to
    // true.
    if (getAction() instanceof TclAware) {
      requiresTcl = ((TclAware) getAction()).requiresTcl();
    }

    HSTRUtils.registerComponent(this);
  }

  /**
   * Use a different model (to support the Tcl model)
   */
  public void setModel(ButtonModel newModel) {
    // The supplied model is ignored; every model set becomes a Tcl-aware one tied to this item.
    super.setModel(new TclAwareButtonModel(this));
  }

  public boolean isEnabled() {
    // Disabled during a real long task unless Tcl is not required; otherwise the normal enabled
    // state applies.
    return (!requiresTcl || !HSystem.isLongTaskReallyRunning())
        && super.isEnabled();

  }

  public void initSTRComponentListener(Runnable operation) {
    addMouseListener(new PressReleaseListener(this, operation));
  }

  /* last mouse event seen by the STR listener */
  MouseEvent m_lastStrMouseEvent;

  public void setUserObject(Object obj) {
    userObject = obj;
  }

  public Object getUserObject() {
    return userObject;
  }

  public String getRobotCommand() {
    return HRobotUtils.generateSelectMenuItemCommand(this);
  }
}
