/*
 * A Jide button drawn in hyperlink style, with hyperlink colors, no focus and a hand cursor on
 * rollover. Each constructor ends in initHyperlink, which turns hyperlinkMode on. While
 * hyperlinkMode is on, each action listener added goes through BackgroundGuardListener, so clicks
 * do nothing while HSystem reports a long task for this button. The Command constructor looks up
 * the handler in the parent tab, wraps it in a CommandAction, and enables the button only if that
 * handler can run. hyperlinkMode also serves as the TclAware flag.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.UIManager;

import ui.actions.TclAware;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.BaseTab;

/**
 * Button that can be used as Hyperlink
 */
public class HyperlinkButton extends ResourceJideButton implements TclAware {

  public HyperlinkButton(String txt, ActionListener l, HResource command) {
    this(txt, null, l, command);
  }

  public HyperlinkButton(String txt, Icon icon, HResource command) {
    this(txt, icon, null, command);
  }

  public HyperlinkButton(String txt, HResource command) {
    this(txt, null, null, command);
  }

  public HyperlinkButton(String txt, Icon icon, ActionListener l,
      HResource command) {
    super(txt, icon, command);
    initHyperlink(l);
  }

  /**
   * special version to explicitly control/deny access if m_longTaskRunning
   * delegates command handling to an external CommandHandler
   * 
   * @param txt
   * @param command
   * @param parent
   *          parent CommandHandler used for command invocation
   */
  public HyperlinkButton(String txt, Command command, BaseTab parent) {
    // The icon and the resource come from the command; ResourceJideButton uses the resource to set
    // the name and the tooltip.
    super(txt, command.getSmallIcon(), command.getResource());
    CommandHandler invoker = parent.findCommand(command);
    // A missing handler makes construction fail, so no button is built without an action.
    if (invoker == null) {
      throw new IllegalArgumentException("could not find CommandHandler for "
          + command.getCaption());
    }
    initHyperlink(new CommandAction(this, command, invoker));
    // The enabled state is read once, at construction.
    boolean canrun = invoker.canRunCommand();
    setEnabled(canrun);
  }

  /**
   * Reports no tooltip text, whatever setToolTipText stored.
   */
  @Override
  public String getToolTipText() {
    return null;
  }

  /**
   * This initializer runs after the super constructor returns; initHyperlink then sets the flag to
   * true.
   */
  boolean hyperlinkMode = false;

  @Override
  public boolean requiresTcl() {
    return hyperlinkMode;
  }

  @Override
  public void setRequiresTcl(boolean val) {
    setHyperlinkMode(val);
  }

  public void setHyperlinkMode(boolean flag) {
    hyperlinkMode = flag;
  }

  private void initHyperlink(ActionListener l) {
    // Set before the listener is added below, so addActionListener wraps it in
    // BackgroundGuardListener.
    hyperlinkMode = true;
    setButtonStyle(JideButton.HYPERLINK_STYLE);
    // The underline shows all the time, except under the Synthetica look and feel.
    setAlwaysShowHyperlink(!HLookAndFeel.isSyntheticaLNF());
    setFocusable(false);
    setForeground(getHyperlinkColor());
    setForegroundOfState(0, getHyperlinkColor());
    setIconTextGap(UIManager.getInt("JideButton.textIconGap"));

    if (l != null)
      addActionListener(l);
  }

  /**
   * check whether the background processor is running when the effective
   * hyperlink mode is enabled.
   */
  public boolean checkBackgroundProgressBar() {
    return HSystem.checkLongTaskRunning(this);
  }

  @Override
  public void addActionListener(ActionListener l) {
    // Wrapping happens only when a listener is added. The wrapper reads hyperlinkMode again on
    // each event, so turning the mode off later lifts the guard for every listener already
    // wrapped.
    if (hyperlinkMode && l != null) {
      l = new BackgroundGuardListener(this, l);
    }
    super.addActionListener(l);
  }

  protected Color getHyperlinkColor() {
    return HColorUtils.getHyperlinkDefaultColor();
  }

  protected Color getHyperlinkRolloverColor() {
    return HColorUtils.getHyperlinkRolloverColor();
  }

  private boolean waitCursorActive;

  public void setWaitCursorActive(boolean yes) {
    waitCursorActive = yes;
  }

  @Override
  public Cursor getCursor() {
    // A wait cursor set through setWaitCursorActive takes precedence over every other cursor.
    if (waitCursorActive) {
      return SwingUtils.WAIT_CURSOR;
    }
    // The hand cursor needs hyperlink style, rollover enabled, the mouse over the button, and some
    // text or an icon. For example, empty text with no icon falls through to the normal cursor.
    if ((getButtonStyle() == JideButton.HYPERLINK_STYLE)
        && (isRolloverEnabled()) && (getModel().isRollover())
        && ((getText() != null && getText().length() > 0) || (getIcon() != null))) {
      return SwingUtils.HAND_CURSOR;
    }
    return super.getCursor();
  }
}
