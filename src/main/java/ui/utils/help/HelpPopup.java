/*
 * A movable, non-auto-hiding titled popup that shows a JHelp component and remembers where it was
 * last placed and whether the user closed it. showAt resets the user-closed flag, packs and shows
 * the popup, then records its screen location; showNear computes a position beside an owner
 * component, kept within the screen area, before calling showAt. installListeners attaches a
 * window listener to the owner's top-level window and binds Escape, and hidePopupImmediately
 * removes both again. The close button, Escape and the owner window closing reach the popup
 * through small listener classes.
 */
package ui.utils.help;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;

import javax.help.JHelp;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.jide.popup.PopupTitleBar;
import ui.utils.jide.popup.TitledPopup;

class HelpPopup extends TitledPopup {


	/**
	 * Subtracted from the owner's right edge when showNear places the popup, and added into the
	 * width margin used for keeping it on screen.
	 */
	private static final int POPUP_GAP_X = 10;


	/**
	 * Added into the height margin showNear uses to keep the popup above the bottom screen edge.
	 */
	private static final int POPUP_GAP_Y = 10;


	private final JHelp help;


	private String m_title;


	private final HResource m_resource;


	/**
	 * Added to the owner's top-level window while the popup is shown, so closing that window hides
	 * the popup.
	 */
	private WindowAdapter windowListener;


	/**
	 * Null until first shown; afterwards updated on show, on hide while showing, and after each
	 * drag.
	 */
	private Point lastLocation;

	/**
	 * True if closed by the user, i.e. via the close button or the Escape key.
	 */
	boolean userClosed;


	/**
	 * Non-null only between installListeners and hidePopupImmediately; the null check there avoids
	 * unregistering twice.
	 */
	private ActionListener escapeAction;


	/**
	 * Creates a quick help popup showing the given help component.
	 */
	public HelpPopup(JHelp help, HResource resource) {
		this("Quick Help", help, resource);
	}


	public HelpPopup(String title, JHelp help, HResource resource) {
		m_title = title;
		this.help = help;
		m_resource = resource;
		init();
	}


	private void init() {
		setContentBackground(Color.white);
		setPopupBorder(BorderFactory.createCompoundBorder(
				SwingUtils.createMatteBorder(1, 1, 1, 1,
						HColorUtils.DEFAULT_BORDER_COLOR),
				SwingUtils.createEmptyBorder(1, 1, 1, 1)));

		// The popup stays up until closed explicitly and can be dragged by the user.
		setTransient(false);
		setAutoHide(false);
		setMovable(true);
		setAttachable(false);
		setFocusable(true);
		// The close button may be absent; when present it is registered as an excluded component
		// and also marks the popup as user-closed.
		final ResourceJideButton closeButton = getTitleBar().getCloseButton();
		if (closeButton != null) {
			addExcludedComponent(closeButton);
			closeButton.addActionListener(new UserClosedListener(this));
		}

		final JPanel contentPanel = createContentPanel();
		add(contentPanel);
		setDefaultFocusComponent(contentPanel);
		// Focus goes to the content panel and is not handed back to the owner when the popup
		// hides.
		setReturnFocusToOwner(false);
		// Created once and reused by every install and removal, so removeWindowListener finds the
		// same instance that was added.
		windowListener = new PopupWindowCloseListener(this);
	}


	private JPanel createContentPanel() {
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setOpaque(false);
		contentPanel.add(help, BorderLayout.CENTER);
		return contentPanel;
	}


	@Override
	protected PopupTitleBar createTitleBar() {
		// The title bar text is fixed, and its close action hides the popup through
		// HidePopupListener.
		PopupTitleBar bar = new PopupTitleBar("Quick Help", //$NON-NLS-1$
				new HidePopupListener(this));
		return bar;
	}


	public void setTitle(String title) {
		m_title = title;
	}


	public void showAt(int x, int y, Component owner) {
		// Cleared on every show so isUserClosed reports only how the most recent showing ended.
		userClosed = false;
		packPopup();
		showPopup(x, y, owner);
		// Read after showing, because getLocationOnScreen requires a component that is on screen.
		lastLocation = getLocationOnScreen();
	}


	@Override
	protected void showPopupImmediately() {
		Point temp = null;
		// keep the heavyweight window where it was
		if (getPopupType() == 2) {
			temp = _window.getLocation();
		}
		super.showPopupImmediately();
		if (getPopupType() == 2) {
			_window.setLocation(temp);
		}
	}


	@Override
	protected void installListeners() {
		super.installListeners();
		// The listener goes on the owner's top-level ancestor if that is a Window, otherwise on
		// the frame from getFrame; with no owner none is added.
		Component parent = getActualOwner();
		if (parent != null) {
			Component top = getTopLevelAncestor(parent);
			if (top instanceof Window) {
				Window w = (Window) top;
				w.addWindowListener(windowListener);
			} else {
				getFrame(parent).addWindowListener(windowListener);
			}
		}

		escapeAction = new EscapeKeyListener(this);

		// Escape is bound for both focus conditions so it works whether the popup or one of its
		// descendants has focus.
		KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		registerKeyboardAction(escapeAction, esc,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		registerKeyboardAction(escapeAction, esc,
				JComponent.WHEN_FOCUSED);
	}


	@Override
	public void hidePopupImmediately(boolean doFadeout) {
		// Location is captured only while showing, since getLocationOnScreen fails on a hidden
		// component.
		if (isShowing()) {
			lastLocation = getLocationOnScreen();
		}
		// Repeats the lookup from installListeners so the listener is removed from the same window
		// it was added to.
		Component parent = getActualOwner();
		if (parent != null) {
			Component top = getTopLevelAncestor(parent);
			if (top instanceof Window) {
				Window w = (Window) top;
				w.removeWindowListener(windowListener);
			} else {
				getFrame(parent).removeWindowListener(windowListener);
			}
		}

		if (escapeAction != null) {
			KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			// unregisterKeyboardAction drops the keystroke from every input map, covering both
			// registrations.
			unregisterKeyboardAction(esc);
			escapeAction = null;
		}

		super.hidePopupImmediately(doFadeout);
	}


	public void showNear(Component owner) {
		// Check the screen size.
		Dimension ss = SwingUtils.getMultiMonitorMaxScreenSize();
		int wss = SwingUtils.getMultiMonitorTotalScreenWidth();

		Dimension size = getPreferredSize();
		Dimension popupGap = new Dimension(30, 60);
		Insets popupInsets = new Insets(3, 5, 3, 5);

		Point pt = owner.getLocationOnScreen();
		// The popup starts at the owner's top, overlapping its right edge by POPUP_GAP_X.
		int x = pt.x + owner.getWidth() - POPUP_GAP_X;
		int y = pt.y;

		// Margins come to width + 50 and height + 76; e.g. owner at x 1500 with width 200 gives x
		// 1690, a 400-wide popup needs 450, and with 1920 px total width x moves left by 220 to
		// 1470.
		int maxPopupWidth = size.width + POPUP_GAP_X + popupInsets.left
				+ popupInsets.right + popupGap.width;
		int maxPopupHeight = size.height + POPUP_GAP_Y + popupInsets.top
				+ popupInsets.bottom + popupGap.height;

		// hidden when goes beyond right edge of all monitors
		if (x + maxPopupWidth > wss) {
			// adjust the left edge
			x = Math.max(0, x - (x + maxPopupWidth - wss));
		}

		// hidden when goes beyond bottom edge of physical monitor
		if (y + maxPopupHeight > ss.height) { // bottom edge of screen
			// adjust the top edge
			y = Math.max(0, y - (y + maxPopupHeight - ss.height));
		}
		// Both coordinates are clamped at 0, so a popup larger than the available area starts at
		// the left or top edge rather than off screen.
		this.showAt(x, y, owner);
	}


	@Override
	protected void endDragging() {
		super.endDragging();
		// remember where the popup was dragged to
		lastLocation = getLocationOnScreen();
	}


	public Point getLastLocation() {
		return lastLocation;
	}


	/**
	 * True only if the close button or Escape ended the last showing; a window close leaves it
	 * false.
	 */
	public boolean isUserClosed() {
		return userClosed;
	}

}
