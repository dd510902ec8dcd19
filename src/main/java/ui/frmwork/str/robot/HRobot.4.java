package ui.frmwork.str.robot;

import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.wizard.WizardDialog;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import ui.dlg.common.MessageWithOptionDialog;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.designs.InvalidTopModuleDialog;
import ui.dlg.ip.BlockDialog;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.HRobotTest;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.AppRuntimeException;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.debug.ExceptionListener;
import ui.utils.debug.HDebugUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceJXButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.BaseView;
import ui.views.DockableViewFrame;

/**
 * Drives the application UI for scripted runs: types keys through java.awt.Robot, toggles frames
 * and views, and closes dialogs that pop up unexpectedly. It counts those dialogs and ends the run
 * once there are too many.
 */
public class HRobot implements Runnable, HRobotTest, HTclEventListener, FrameworkEventListener, ExceptionListener {
	/**
	 * Robot auto delay while typeText sends a string: 60 ms per event on Linux, 50 ms elsewhere. A
	 * 10-character string with one shifted letter therefore takes well over half a second.
	 */
	protected static final int DEFAULT_TYPE_AUTO_DELAY = HSystem.isLinux() ? 60 : 50;
	protected Robot m_awtRobot;
	/**
	 * Shared by every dismiss helper. It numbers the screen-capture names so each capture is
	 * distinct. It is compared against 15 in the Cancel path and 20 in the OK path to end the run.
	 */
	protected int m_numUnexpectedDismissedDialogs;

	/**
	 * Maps one character to key codes for a US key layout. Shifted symbols such as '@' (Shift+2)
	 * or '{' (Shift+[) come out differently on other layouts. Uppercase letters are sent together
	 * with VK_SHIFT.
	 */
	protected void typeChar(char c) {
		switch (c) {
		case 'A':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_A);
			break;
		case 'B':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_B);
			break;
		case 'C':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_C);
			break;
		case 'D':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_D);
			break;
		case 'E':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_E);
			break;
		case 'F':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_F);
			break;
		case 'G':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_G);
			break;
		case 'H':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_H);
			break;
		case 'I':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_I);
			break;
		case 'J':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_J);
			break;
		case 'K':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_K);
			break;
		case 'L':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_L);
			break;
		case 'M':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_M);
			break;
		case 'N':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_N);
			break;
		case 'O':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_O);
			break;
		case 'P':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_P);
			break;
		case 'Q':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_Q);
			break;
		case 'R':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_R);
			break;
		case 'S':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_S);
			break;
		case 'T':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_T);
			break;
		case 'U':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_U);
			break;
		case 'V':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_V);
			break;
		case 'W':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_W);
			break;
		case 'X':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_X);
			break;
		case 'Y':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_Y);
			break;
		case 'Z':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_Z);
			break;
		case 'a':
			type(KeyEvent.VK_A);
			break;
		case 'b':
			type(KeyEvent.VK_B);
			break;
		case 'c':
			type(KeyEvent.VK_C);
			break;
		case 'd':
			type(KeyEvent.VK_D);
			break;
		case 'e':
			type(KeyEvent.VK_E);
			break;
		case 'f':
			type(KeyEvent.VK_F);
			break;
		case 'g':
			type(KeyEvent.VK_G);
			break;
		case 'h':
			type(KeyEvent.VK_H);
			break;
		case 'i':
			type(KeyEvent.VK_I);
			break;
		case 'j':
			type(KeyEvent.VK_J);
			break;
		case 'k':
			type(KeyEvent.VK_K);
			break;
		case 'l':
			type(KeyEvent.VK_L);
			break;
		case 'm':
			type(KeyEvent.VK_M);
			break;
		case 'n':
			type(KeyEvent.VK_N);
			break;
		case 'o':
			type(KeyEvent.VK_O);
			break;
		case 'p':
			type(KeyEvent.VK_P);
			break;
		case 'q':
			type(KeyEvent.VK_Q);
			break;
		case 'r':
			type(KeyEvent.VK_R);
			break;
		case 's':
			type(KeyEvent.VK_S);
			break;
		case 't':
			type(KeyEvent.VK_T);
			break;
		case 'u':
			type(KeyEvent.VK_U);
			break;
		case 'v':
			type(KeyEvent.VK_V);
			break;
		case 'w':
			type(KeyEvent.VK_W);
			break;
		case 'x':
			type(KeyEvent.VK_X);
			break;
		case 'y':
			type(KeyEvent.VK_Y);
			break;
		case 'z':
			type(KeyEvent.VK_Z);
			break;
		case '`':
			type(KeyEvent.VK_BACK_QUOTE);
			break;
		case '0':
			type(KeyEvent.VK_0);
			break;
		case '1':
			type(KeyEvent.VK_1);
			break;
		case '2':
			type(KeyEvent.VK_2);
			break;
		case '3':
			type(KeyEvent.VK_3);
			break;
		case '4':
			type(KeyEvent.VK_4);
			break;
		case '5':
			type(KeyEvent.VK_5);
			break;
		case '6':
			type(KeyEvent.VK_6);
			break;
		case '7':
			type(KeyEvent.VK_7);
			break;
		case '8':
			type(KeyEvent.VK_8);
			break;
		case '9':
			type(KeyEvent.VK_9);
			break;
		case '-':
			type(KeyEvent.VK_MINUS);
			break;
		case '=':
			type(KeyEvent.VK_EQUALS);
			break;
		case '~':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_BACK_QUOTE);
			break;
		case '!':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_1);
			break;
		case '@':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_2);
			break;
		case '#':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_3);
			break;
		case '$':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_4);
			break;
		case '%':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_5);
			break;
		case '^':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_6);
			break;
		case '&':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_7);
			break;
		case '*':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_8);
			break;
		case '(':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_9);
			break;
		case ')':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_0);
			break;
		case '_':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_MINUS);
			break;
		case '+':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_EQUALS);
			break;
		case '\t':
			type(KeyEvent.VK_TAB);
			break;
		case '\n':
			type(KeyEvent.VK_ENTER);
			break;
		case '[':
			type(KeyEvent.VK_OPEN_BRACKET);
			break;
		case ']':
			type(KeyEvent.VK_CLOSE_BRACKET);
			break;
		case '\\':
			type(KeyEvent.VK_BACK_SLASH);
			break;
		case '{':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_OPEN_BRACKET);
			break;
		case '}':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_CLOSE_BRACKET);
			break;
		case '|':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_BACK_SLASH);
			break;
		case ';':
			type(KeyEvent.VK_SEMICOLON);
			break;
		case ':':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_SEMICOLON);
			break;
		case '\'':
			type(KeyEvent.VK_QUOTE);
			break;
		case '"':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_QUOTE);
			break;
		case ',':
			type(KeyEvent.VK_COMMA);
			break;
		case '<':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_COMMA);
			break;
		case '.':
			type(KeyEvent.VK_PERIOD);
			break;
		case '>':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_PERIOD);
			break;
		case '/':
			type(KeyEvent.VK_SLASH);
			break;
		case '?':
			type(KeyEvent.VK_SHIFT, KeyEvent.VK_SLASH);
			break;
		case ' ':
			type(KeyEvent.VK_SPACE);
			break;
		default:
			// Any character not listed above throws, including '\r' and any non-ASCII character.
			// Inside typeText this stops the string partway: earlier characters are already typed
			// and the auto delay is not reset.
			throw new IllegalArgumentException("Can't type character " + c);
		}
	}

	protected void typeControlKey(boolean pressed) {
		if (pressed) {
			keyPress(KeyEvent.VK_CONTROL);
		} else {
			keyRelease(KeyEvent.VK_CONTROL);
		}
	}

	/**
	 * Only compName selects the target component.
	 */
	protected boolean typeControlKey(String dialogTitle, String compName, char ch) {
		// The dialog title is not used.
		return typeControlKey((HResource) null, compName, ch);
	}

	protected boolean typeControlKey(HResource resource, String compName, char ch) {
		// With no resource and no valid name, nothing is looked up, and the shortcut goes to
		// whatever currently has focus.
		JComponent comp = resource == null && !Strings.isValid(compName) ? null
				: ComponentFinder.findNamedComponentOnEdt(null, resource, compName, true, true);
		if (comp != null && !SwingUtils.hasFocus(comp, true)) {
			try {
				// Focus is requested on the EDT, and this thread waits for it. A failure here is
				// ignored, so the shortcut is still typed at the current focus owner.
				SwingUtilities.invokeAndWait(() -> {
					comp.requestFocus();
				});
			} catch (Exception ignored) {
			}
			// Gives the focus change time to settle before keys are sent.
			delay(100);
		}
		// Control stays held while the character is typed. An uppercase letter therefore becomes
		// Ctrl+Shift+letter. The method always reports success.
		typeControlKey(true);
		typeChar(ch);
		typeControlKey(false);
		_waitForIdle();
		return true;
	}

	protected void typeShiftKey(boolean pressed) {
		if (pressed) {
			keyPress(KeyEvent.VK_SHIFT);
		} else {
			keyRelease(KeyEvent.VK_SHIFT);
		}
	}

	protected void typeText(String string) {
		// The slower auto delay applies for the whole string, and resetAutoDelay restores it
		// afterwards. A null string throws before anything is typed.
		m_awtRobot.setAutoDelay(DEFAULT_TYPE_AUTO_DELAY);
		for (char c : string.toCharArray()) {
			typeChar(c);
		}
		resetAutoDelay();
	}

	protected boolean unMaximizeFrame(String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// Returns false both when no frame has this title and when the frame is not maximized.
		DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, null, frameTitle, false);
		if (frame != null && frame.isMaximized()) {
			HRobotUtils.message("UnMaximize Frame (unMaximizeFrame): " + frameTitle);
			frame.toggleMaximize(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unMaximizeFrame(HResource resource, String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// The frame is searched by resource only; frameTitle is used only in the log message.
		DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, resource, null, false);
		if (frame != null && frame.isMaximized()) {
			HRobotUtils.message("UnMaximize Frame (unMaximizeFrame): " + (resource != null ? resource.getEnumName() : frameTitle));
			frame.toggleMaximize(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unmaximizeView(String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// Restores whichever view is maximized in the found view's workspace. Returns true
		// whenever the view exists, even if nothing was maximized.
		BaseView view = (BaseView) findComponent(BaseView.class, null, frameTitle, false);
		if (view != null) {
			HRobotUtils.message("Unmaximize View InternalFrame (unmaximizeView): " + frameTitle);
			view.getBaseTab().getWorkspace().restoreMaximizedView(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unmaximizeView(HResource resource, String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// The view is searched by resource only; frameTitle is used only in the log message.
		BaseView view = (BaseView) findComponent(BaseView.class, resource, null, false);
		if (view != null) {
			HRobotUtils.message("Unmaximize View InternalFrame (unmaximizeView): " + (resource != null ? resource.getEnumName() : frameTitle));
			view.getBaseTab().getWorkspace().restoreMaximizedView(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unMinimizeFrame(String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// Returns true whenever the frame exists; its auto-hide state is not checked before
		// toggling.
		DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, null, frameTitle, false);
		if (frame != null) {
			HRobotUtils.message("UnMinimize Frame (unMinimizeFrame): " + frameTitle);
			frame.toggleAutohide(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean unMinimizeFrame(HResource resource, String frameTitle) {
		dismissUnexpectedDialogs(true, true, true, true, true);
		// The frame is searched by resource only; frameTitle is used only in the log message.
		DockableViewFrame frame = (DockableViewFrame) findComponent(DockableViewFrame.class, resource, null, false);
		if (frame != null) {
			HRobotUtils.message("UnMinimize Frame (unMinimizeFrame): " + (resource != null ? resource.getEnumName() : frameTitle));
			frame.toggleAutohide(true);
			_updateGui();
			return true;
		}
		return false;
	}

	protected boolean validateDisabled(HResource resource, String linkText) {
		AbstractButton button = null;
		ArrayList<AbstractButton> foundList = ComponentFinder.listButtonsOnEdt(null, resource, linkText, false, true);
		if (foundList.isEmpty()) {
			HRobotUtils.processMissingAbstractButton(resource, linkText, true);
		}
		// Only the first matching button is checked.
		button = foundList.get(0);
		return assertButtonDisabled(button, resource, linkText);
	}

	protected boolean validateEnabled(HResource resource, String linkText) {
		AbstractButton button = null;
		ArrayList<AbstractButton> foundList = ComponentFinder.listButtonsOnEdt(null, resource, linkText, false, true);
		if (foundList.isEmpty()) {
			HRobotUtils.processMissingAbstractButton(resource, linkText, true);
		}
		// Only the first matching button is checked.
		button = foundList.get(0);
		return assertButtonEnabled(button, resource, linkText);
	}

	protected void yield() {
		Thread.yield();
		m_awtRobot.waitForIdle();
		Toolkit.getDefaultToolkit().sync();
		// Polls the event queue up to 6 times, 50 ms apart, so it waits at most about 300 ms. It
		// then continues even if events are still queued.
		EventQueue q = Toolkit.getDefaultToolkit().getSystemEventQueue();
		int count = 0;
		while (q.peekEvent() != null) {
			delay(50);
			if (++count > 5) {
				break;
			}
		}
		Thread.yield();
		m_awtRobot.waitForIdle();
	}

	private Rectangle growRectangle(Rectangle r) {
		// Null passes through unchanged.
		return r == null ? null : GeometryUtils.grow(r, 0, 20);
	}

	private boolean pressEnterOn(HResource resource, String compName) {
		JComponent comp = ComponentFinder.findNamedComponentOnEdt(null, resource, compName, true, true);
		// A component that is missing or not yet laid out gets up to 3 more lookups, 1 s apart,
		// which adds about 3 s at most.
		if (comp == null || !comp.isValid()) {
			// wait a little longer if comp is not valid yet
			for (int i = 0; i < 3; i++) {
				_waitForIdle(1000);
				comp = ComponentFinder.findNamedComponentOnEdt(null, resource, null, true, true);
				if (comp != null) {
					break;
				}
			}
		}
		// A text component is given focus before Enter so that Enter reaches it. Otherwise Enter
		// goes to the current focus owner. Always returns true.
		if (comp != null && comp instanceof JTextComponent) {
			submitTextComponent((JTextComponent) comp);
		} else {
			_waitForIdle();
			typeEnter();
		}
		_updateGui();
		return true;
	}

	private void submitTextComponent(JTextComponent comp) {
		_waitForIdle();
		// Robot key events go to the focus owner, so the field is clicked first when it lacks
		// focus.
		if (!comp.hasFocus()) {
			clickComponentCenter(comp);
			_waitForIdle();
		}
		typeEnter();
		_waitForIdle();
	}

	private boolean pressEscapeOn(HResource resource, String compName) {
		JComponent comp = ComponentFinder.findNamedComponentOnEdt(null, resource, compName, true, true);
		// A component that is missing or not yet laid out gets up to 3 more lookups, 1 s apart.
		if (comp == null || !comp.isValid()) {
			// wait a little longer if comp is not valid yet
			for (int i = 0; i < 3; i++) {
				_waitForIdle(1000);
				comp = ComponentFinder.findNamedComponentOnEdt(null, resource, null, true, true);
				if (comp != null) {
					break;
				}
			}
		}
		// A text component is clicked so that Escape reaches it rather than another focused
		// component.
		if (comp != null && comp instanceof JTextComponent) {
			clickComponentCenter(comp);
		}
		_waitForIdle();
		typeEscape();
		_updateGui();
		return true;
	}

	private void pressButtonAction(AbstractButton button) {
		// Only clears the last recorded event on resource button types; other buttons are left
		// untouched.
		if (button instanceof ResourceJideButton) {
			((ResourceJideButton) button).clearLastEvent();
		} else if (button instanceof ResourceButton2) {
			((ResourceButton2) button).clearLastEvent();
		} else if (button instanceof ResourceJXButton) {
			((ResourceJXButton) button).clearLastEvent();
		} else if (button instanceof ResourceButton) {
			((ResourceButton) button).clearLastEvent();
		} else if (button instanceof ResourceToggleButton) {
			((ResourceToggleButton) button).clearLastActionEvent();
		}
	}

	protected void debug(Exception e) {
		_debug(e);
	}

	protected void _debug(Exception e) {
		// Logs the exception and waits 1 s. Outside SDX mode it then ends the robot with exit code
		// -1.
		HSystem.debug(e);
		delay(1000);

		if (!HSystem.isSDXMode()) {
			exitRobot(-1);
		}
	}

	private boolean dismissCmdMsgDialog() {
		// Only the first visible OK button is considered. It must be a ResourceButton2 whose
		// resource enum name contains "cmdmsgdialog_ok", ignoring case.
		AbstractButton button = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
		if (button == null) {
			return false;
		}
		if (!(button instanceof ResourceButton2)) {
			return false;
		}
		HResource r = ((ResourceButton2) button).getResource();
		if (r == null) {
			return false;
		}
		if (!r.getEnumName().toLowerCase().contains("cmdmsgdialog_ok")) {
			return false;
		}
		HRobotUtils.warning("Dismissed an unexpected 'CmdMsgDialog'.");
		// The capture is taken before the click so that it shows the dialog.
		takeWindowScreenCapture("RobotDismissedUnexpectedCmdMsgDialog_" + m_numUnexpectedDismissedDialogs);
		m_numUnexpectedDismissedDialogs++;
		delay(100);
		clickComponent(button, 8, 8);
		_waitForIdle();
		return true;
	}

	/**
	 * Dismiss some unexpected dialogs and popup menus.
	 */
	private void dismissUnexpectedDialogs(boolean optionPane, boolean cmdMsgDialog, boolean dontShowDialog, boolean floatingTopDialog, boolean popupMenu) {
		// Two passes: a dialog that appears, or becomes reachable, after another is dismissed is
		// handled on the second pass.
		for (int i = 0; i < 2; i++) {
			if (optionPane) {
				dismissUnexpectedOptionPane();
			}
			if (cmdMsgDialog) {
				dismissCmdMsgDialog();
			}
			if (dontShowDialog) {
				dismissDontShowDialog();
			}
			if (floatingTopDialog) {
				dismissFloatingTopDialog();
			}
			if (popupMenu) {
				hideVisiblePopupMenu();
			}
		}
		_updateGui();
	}

	/**
	 * Find visible "Cancel" buttons. Click them to perform default action.
	 */
	@SuppressWarnings("unchecked")
	private boolean dismissCancelDialogs(boolean forcedCheck) {
		// An option pane is handled first. Its result counts toward the return value even if no
		// button is clicked.
		boolean processedOptionPane = dismissUnexpectedOptionPane();
		String buttonText = "Cancel";
		ArrayList<AbstractButton> targetButtons = ComponentFinder.listButtonsOnEdt(null, RdiResource.BaseDialog_OK, buttonText, true, true);
		// Unless forced, buttons in an InvalidTopModuleDialog are excluded. So are buttons in
		// dialogs with a combo box or text field, unless the dialog is a MessageWithOptionDialog.
		if (!targetButtons.isEmpty() && !forcedCheck) {
			// Iterates over an array copy so that removing from the list does not throw
			// ConcurrentModificationException.
			for (AbstractButton button : targetButtons.toArray(new AbstractButton[targetButtons.size()])) {
				Container topLevelAncestor = button.getTopLevelAncestor();
				if (topLevelAncestor instanceof InvalidTopModuleDialog) {
					targetButtons.remove(button);
					break;
				}
				if (!(topLevelAncestor instanceof MessageWithOptionDialog)
						&& (ComponentFinder.hasComponentOfClass(topLevelAncestor, JComboBox.class) || ComponentFinder.hasComponentOfClass(topLevelAncestor, JTextField.class))) {
					targetButtons.remove(button); // don't click Cancel button in any dialog that contains combo or text field
					break;
				}
			}
		}
		if (!targetButtons.isEmpty()) {
			for (AbstractButton button : targetButtons.toArray(new AbstractButton[targetButtons.size()])) {
				Container topLevelAncestor = button.getTopLevelAncestor();
				// Wizard, multi-page, block and settings dialogs are excluded even when forced.
				if (topLevelAncestor != null && (topLevelAncestor instanceof WizardDialog || topLevelAncestor instanceof MultiplePageDialog || topLevelAncestor instanceof BlockDialog || topLevelAncestor instanceof SettingsDialog)) {
					targetButtons.remove(button);
					break;
				}
			}
		}
		// If no Cancel button is left, look for a "No" button.
		if (targetButtons.isEmpty()) {
			buttonText = "No";
			if (targetButtons.isEmpty()) {
				targetButtons = ComponentFinder.listButtonsOnEdt(null, RdiResource.BaseDialog_NO, buttonText, true, true);
			}
			if (targetButtons.isEmpty()) {
				targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
			}
		}
		if (!targetButtons.isEmpty()) {
			// The warning and the capture are made before clicking so that the capture shows the
			// dialog.
			HRobotUtils.warning("Dismissed an unexpected '" + buttonText + "' dialog.");
			takeWindowScreenCapture("RobotDismissedUnexpectedCancelDialog_" + m_numUnexpectedDismissedDialogs);
			m_numUnexpectedDismissedDialogs++;
		}
		if (!targetButtons.isEmpty()) {
			if (isFastMode()) {
				delay(10);
			} else {
				_waitForIdle();
			}
			for (AbstractButton button : targetButtons) {
				clickComponent(button, 8, 8);
				// With several targets, each click is followed by a wait so one dialog closes
				// before the next is clicked.
				if (targetButtons.size() > 1) {
					_waitForIdle();
				}
			}
			_waitForIdle();
		}
		// From the 16th dismissal on, the run ends unless in recording mode. This check runs even
		// when nothing was dismissed in this call.
		if (m_numUnexpectedDismissedDialogs > 15 && !HSystem.isRobotRecordingMode()) {
			exitOnDismissedDialogs();
		}
		return processedOptionPane || !targetButtons.isEmpty();
	}

	/**
	 * Find visible "OK" buttons. Click them to perform default action.
	 */
	@SuppressWarnings("unchecked")
	private boolean dismissOkDialogs(boolean forcedCheck) {
		boolean processedOptionPane = dismissUnexpectedOptionPane();
		String buttonText = "OK";
		ArrayList<AbstractButton> targetButtons = ComponentFinder.listButtonsOnEdt(null, RdiResource.BaseDialog_OK, buttonText, true, true);

		// Same filtering as in dismissCancelDialogs: unless forced, InvalidTopModuleDialog and
		// dialogs with a combo box or text field are excluded, except MessageWithOptionDialog.
		if (!targetButtons.isEmpty() && !forcedCheck) {
			// Iterates over an array copy so that removing from the list does not throw
			// ConcurrentModificationException.
			for (AbstractButton button : targetButtons.toArray(new AbstractButton[targetButtons.size()])) {
				Container topLevelAncestor = button.getTopLevelAncestor();
				if (topLevelAncestor instanceof InvalidTopModuleDialog) {
					targetButtons.remove(button);
					break;
				}
				if (!(topLevelAncestor instanceof MessageWithOptionDialog)
						&& (ComponentFinder.hasComponentOfClass(topLevelAncestor, JComboBox.class) || ComponentFinder.hasComponentOfClass(topLevelAncestor, JTextField.class))) {
					targetButtons.remove(button); // don't click OK button in any dialog that contains combo or text field
					break;
				}
			}
		}
		if (!targetButtons.isEmpty()) {
			for (AbstractButton button : targetButtons.toArray(new AbstractButton[targetButtons.size()])) {
				Container topLevelAncestor = button.getTopLevelAncestor();
				if (topLevelAncestor != null && (topLevelAncestor instanceof WizardDialog || topLevelAncestor instanceof MultiplePageDialog || topLevelAncestor instanceof BlockDialog || topLevelAncestor instanceof SettingsDialog)) {
					targetButtons.remove(button);
					break;
				}
			}
		}
		// If no OK button is left, look for a "Yes" button.
		if (targetButtons.isEmpty()) {
			buttonText = "Yes";
			targetButtons = ComponentFinder.listButtonsOnEdt(null, RdiResource.BaseDialog_YES, buttonText, true, true);
			if (targetButtons.isEmpty()) {
				targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
			}
		}
		if (targetButtons.isEmpty()) {
			buttonText = "Continue";
			targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
		}
		if (targetButtons.isEmpty()) {
			buttonText = "Open";
			targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
		}

		if (targetButtons.isEmpty()) {
			buttonText = "Open Design";
			targetButtons = ComponentFinder.listButtonsOnEdt(null, null, buttonText, true, true);
		}
		if (!targetButtons.isEmpty()) {
			// A PreferenceConfirmDialog is logged with the current stack trace so the calling step
			// can be traced.
			if (targetButtons.get(0).getTopLevelAncestor() instanceof PreferenceConfirmDialog) {
				String dlgStr = HDebugUtils.getStackTraceAsString(new AppRuntimeException(""));
				HRobotUtils.warning("Dismissed an unexpected 'DontShowThisDialog' " + SwingUtils.getSimpleClassName(targetButtons.get(0), true, true) + "\n" + dlgStr);
				takeWindowScreenCapture("RobotDismissedUnexpectedDontShowThisDialog_" + m_numUnexpectedDismissedDialogs);
			} else {
				HRobotUtils.warning("Dismissed an unexpected '" + buttonText + "' dialog " + SwingUtils.getSimpleClassName(targetButtons.get(0), true, true));
				takeWindowScreenCapture("RobotDismissedUnexpectedOKDialog_" + m_numUnexpectedDismissedDialogs);
			}
			m_numUnexpectedDismissedDialogs++;
		}
		if (!targetButtons.isEmpty()) {
			if (isFastMode()) {
				delay(100);
			} else {
				_waitForIdle();
			}

			for (AbstractButton button : targetButtons) {
				clickComponent(button, 8, 8);
				if (targetButtons.size() > 1) {
					_waitForIdle();
				}
			}
			_waitForIdle();
			// Here the limit is more than 20 dismissals, and it is checked only after clicks were
			// made.
			if (m_numUnexpectedDismissedDialogs > 20) {
				if (!HSystem.isRobotRecordingMode()) {
					exitOnDismissedDialogs();
				}
			}
		}
		return processedOptionPane || !targetButtons.isEmpty();
	}

	/**
	 * Find "OK" buttons in "Don't Show This Dialog Again" dialogs.
	 */
	private boolean dismissDontShowDialog() {
		AbstractButton button = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
		if (button == null) {
			return false;
		}
		if (!(button instanceof ResourceButton2)) {
			return false;
		}
		Container topLevelAncestor = button.getTopLevelAncestor();
		// Only the first visible OK button is checked, and only when it is a ResourceButton2
		// inside a PreferenceConfirmDialog.
		if (topLevelAncestor instanceof PreferenceConfirmDialog) {
			HRobotUtils.warning("Dismissed an unexpected 'DontShowThisDialog'.");
			takeWindowScreenCapture("RobotDismissedUnexpectedDontShowThisDialog_" + m_numUnexpectedDismissedDialogs);
			m_numUnexpectedDismissedDialogs++;
			delay(100);
			clickComponent(button, 8, 8);
			_waitForIdle();
			return true;
		}
		return false;
	}

	/**
	 * Find "OK" buttons in "Floating Top Dialogs".
	 */
	private boolean dismissFloatingTopDialog() {
		AbstractButton button = ComponentFinder.findButtonOnEdt(null, null, "OK", true, true);
		if (button == null) {
			return false;
		}
		if (!(button instanceof ResourceButton2)) {
			return false;
		}
		Container topLevelAncestor = button.getTopLevelAncestor();
		// Only the first visible OK button is checked, and only when it is a ResourceButton2
		// inside an InvalidTopModuleDialog.
		if (topLevelAncestor instanceof InvalidTopModuleDialog) {
			HRobotUtils.warning("Dismissed an unexpected 'FloatingTopDialog'.");
			takeWindowScreenCapture("RobotDismissedUnexpectedFloatingTopDialog_" + m_numUnexpectedDismissedDialogs);
			m_numUnexpectedDismissedDialogs++;
			delay(100);
			clickComponent(button, 8, 8);
			_waitForIdle();
			return true;
		}
		return false;
	}

	private boolean dismissAnyDialog() {
		// Short-circuit: Cancel handling runs only if no OK-style dialog was handled, and the
		// save-as dialog only if neither was.
		return dismissOkDialogs(false) || dismissCancelDialogs(false) || processSaveProjectAsDialog();
	}

	private boolean dismissDialogsFiltered(boolean forcedCheck) {
		return dismissOkDialogs(forcedCheck) || dismissCancelDialogs(forcedCheck) || processSaveProjectAsDialog();
	}

	private boolean dismissOkOrCancelDialogs() {
		// Forced mode skips the input-dialog filters; Cancel is tried only when no OK-style button
		// was handled.
		boolean processed = dismissOkDialogs(true);
		if (!processed) {
			processed = dismissCancelDialogs(true);
		}
		return processed;
	}

}
