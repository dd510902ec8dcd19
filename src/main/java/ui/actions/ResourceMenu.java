/*
 * Menu bound to an HResource. Setting the resource sets the tool tip from the resource's
 * description and, when the menu has no valid name, names the menu after the resource. Each
 * constructor ends in initResource, which stores the resource first and then installs a hover
 * forwarder and registers the menu with HSTRUtils. Tool tips appear only when i18n display or the
 * always-light preference is on. getRobotCommand returns null when recording is off; otherwise it
 * returns a select or a dismiss command, depending on menuSelected.
 */
package ui.actions;

import com.jidesoft.swing.JideMenu;

import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.Command;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.HResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

/**
 * Internationalization ready JMenu
 */
public class ResourceMenu
    extends JideMenu
    implements HResourceHolder, STRComponent {
  private HResource m_resource;
  /**
   * Read by getRobotCommand to choose between the select and dismiss commands; nothing in this
   * class assigns it.
   */
  boolean menuSelected;
  /**
   * When false, getRobotCommand returns null regardless of menuSelected.
   */
  private boolean recordable = true;
  /**
   * Static list shared by all ResourceMenu instances, so adding or removing a listener affects
   * every menu.
   */
  static ArrayList hoverListeners =
      new ArrayList();

  public ResourceMenu(HResource r) {
    initResource(r);
  }

  public ResourceMenu(Command command) {
    this(command.getCaption(),
        command.getResource());

    // The icon is set after the delegating constructor: the large icon under the Synthetica look
    // and feel, the small one otherwise.
    setIcon(getMenuIcon(command));
  }

  private Icon getMenuIcon(Command command) {
    return HLookAndFeel.isSyntheticaLNF()
        ? command.getLargeIcon()
        : command.getSmallIcon();
  }

  public ResourceMenu(String text, HResource r) {
    super(text);
    initResource(r);

  }

  public ResourceMenu(Action a, HResource r) {
    super(a);
    initResource(r);
  }

  public ResourceMenu(String text, boolean state, HResource r) {
    super(text, state);
    initResource(r);
  }

  private void initResource(HResource r) {
    setResource(r);
    installListeners();
  }

  public void setMnemonic(char ch) {
    super.setMnemonic(ch);
  }

  /**
   * Sets the help that should be displayed when hovering over the menu. The
   * "LongDescription" of the Action passed to the constructor takes precedence;
   * without a given text, the resource description is used.
   */
  public void setToolTipText(final String helpText) {
    // Tool tips are cleared unless i18n display or the always-light preference is enabled.
    if (!(HSystem.isShowI18n() || (Preferences.getInstance()).isAlwaysLight())) {
      super.setToolTipText(null);
      return;
    }

    final String toolTipText;
    // An action's LongDescription takes precedence; otherwise a null help text falls back to the
    // resource description, and any other text is used as given.
    if (getAction() != null &&
        getAction().getValue("LongDescription") != null) {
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

  public static void addHoverListener(MouseAdapter
                                          mouseListener) {
    hoverListeners.add(mouseListener);
  }

  public static void removeHoverListener(MouseAdapter
                                             mouseListener) {
    hoverListeners.remove(mouseListener);
  }

  public void setResource(HResource r) {
    m_resource = r;
    if (m_resource != null) {
      // Routing the description through setToolTipText applies its precedence and suppression
      // rules.
      setToolTipText(m_resource.getDescription());

      // An existing valid name is kept; only a missing or invalid name is replaced by the
      // resource's enum name.
      if (!Strings.isValid(getName())) {
        setName(r.getEnumName());
      }
    }
  }

  public HResource getResource() {
    return m_resource;
  }

  public void initSTRComponentListener(Runnable operation) {
    // The operation is tied to menu events through a menu listener rather than to mouse events.
    addMenuListener(new PopupRunListener(this, operation));
  }

  public String getRobotCommand() {
    if (!recordable) {
      return null;
    } else if (menuSelected) {
      return HRobotUtils.generateSelectMenuCommand(this);
    } else {
      // Reached when recording is on but the menu is not marked selected.
      return HRobotUtils.generateDismissMenu(this);
    }
  }

  public void setRecordable(boolean recordable) {
    this.recordable = recordable;
  }

  private void installListeners() {
    addMouseListener(new PopupHoverForwarder(this));
    HSTRUtils.registerComponent(this);
  }
}
