/*
 * Extends a JIDE docking frame so that, when the docking.floatingContainerType system property is
 * exactly "frame", its minimize, maximize, float and autohide buttons run local wrapper actions
 * and its close action gets local text and icon. Programmatic close, dismiss, float, maximize,
 * minimize and autohide look the frame up in the DockingManager by key and then run that frame's
 * actions or the manager's methods. Each overload taking useEDT reruns itself on the event
 * dispatch thread and waits when it is called from another thread. On every docking event the
 * maximize tooltip is refreshed and, for a floated frame, a window-state listener is moved to the
 * current floating window.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowStateListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.button.ResourceJideButton;

public class DockableViewFrame extends DockableFrame implements ResourceHolder {
	/**
	 * The floating window the state listener is attached to, kept so the listener can be removed
	 * when the frame moves to another window; null until the first floated event in frame mode.
	 */
	Frame floatingFrame;
	/**
	 * Every wrapper action built by installActions, in install order; stays empty when the
	 * container type is not frame.
	 */
	List actions = new ArrayList();
	/**
	 * The wrapper set in place of the superclass autohide action; null unless installActions ran.
	 */
	FrameButtonAction autohideAction;
	private HResource m_resource;
	/**
	 * Null unless installActions ran; minimizeFrame then takes its toggle-autohide path.
	 */
	private FrameButtonAction minimizeAction;

	private boolean minimizable = true;
	private boolean maximizable = true;
	private boolean floatable = true;
	private boolean closable = true;
	private Action customAction;

	public DockableViewFrame(TabInfo tabInfo, Icon icon) {
		super(tabInfo.getName(), icon);
		setupFrame(tabInfo.getName(), tabInfo.getResource());
	}

	public DockableViewFrame(String title, Icon icon, HResource resource) {
		super(title, icon);
		setupFrame(title, resource);
	}

	/**
	 * Shared by both constructors. Wrapper actions are installed only in frame container mode, the
	 * title is stored as the unfloated title, and the resource may also supply name and tooltip
	 * (see setResource).
	 */
	private void setupFrame(String title, HResource res) {
		if (isFrameContainerType()) {
			installActions();
		}

		setUnfloatedTitle(title);
		setResource(res);
		if (HSystem.showHelp()) {
			ResourceJideButton helpButton = ComponentFactory.createHelpButton(this, getTitle());
			setTitleBarComponent(helpButton);
			// ComponentFactory decides visibility after the button is created, so the title bar
			// can hold a hidden help button.
			helpButton.setVisible(ComponentFactory.isHelpButtonVisible(helpButton));
		}

		String restoreLabel = "Restore";
		String minimizeLabel = "Minimize";
		String maximizeLabel = "Maximize";
		String dockLabel = "Dock";
		String floatLabel = "Float";
		String closeLabel = "Close";
	}

	public boolean isMinimizable() {
		return minimizable;
	}

	public void setMinimizable(boolean minimizable) {
		this.minimizable = minimizable;
	}

	public boolean isMaximizable() {
		return maximizable;
	}

	public void setMaximizable(boolean maximizable) {
		this.maximizable = maximizable;
	}

	public boolean isFloatable() {
		return floatable;
	}

	public void setFloatable(boolean floatable) {
		this.floatable = floatable;
	}

	public boolean isClosable() {
		return closable;
	}

	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	public void setCustomAction(Action action) {
		customAction = action;
	}

	public Action getCustomAction() {
		return customAction;
	}

	public void setUnfloatedTitle(String title) {
		// Stored as a client property on the component; the getter returns its string form, or
		// null if it was never set.
		putClientProperty("UnfloatedTitle", title);
	}

	public String getUnfloatedTitle() {
		Object o = getClientProperty("UnfloatedTitle");
		return o != null ? o.toString() : null;
	}

	public void setFloatedTitle(String title) {
		putClientProperty("FloatedTitle", title);
	}

	public String getFloatedTitle() {
		Object o = getClientProperty("FloatedTitle");
		return o != null ? o.toString() : null;
	}

	@Override
	protected void fireDockableFrameEvent(int eventType, DockableFrame frameEvent) {
		// A null tooltip becomes the empty string, so the equals check below always has a
		// receiver.
		String maximizeTooltip = getMaximizeTooltip();
		if (maximizeTooltip == null) {
			maximizeTooltip = "";
		}

		// Writes only when the short description differs, and puts the same text under both keys;
		// the text switches between Restore and Maximize with isMaximized.
		if (!maximizeTooltip.equals(getMaximizeAction().getValue("ShortDescription"))) {
			getMaximizeAction().putValue("LongDescription", maximizeTooltip);
			getMaximizeAction().putValue("ShortDescription", maximizeTooltip);
		}

		super.fireDockableFrameEvent(eventType, frameEvent);
		// Listener bookkeeping runs only in frame mode while the frame is floated; docking leaves
		// the listener on the last floating window.
		if (isFrameContainerType() && isFloated()) {
			Frame floatingFrame = getFloatingFrame();

			if (floatingFrame != null) {
				Window rootWindow = getRootWindow();
				// Checked only when the JVM runs with assertions enabled.
				assert (rootWindow != null);

				// When the frame lands in a different window, the listener is detached from the
				// old one first, so the old window stops notifying this frame before the new one
				// starts.
				if (this.floatingFrame != floatingFrame) {
					if (this.floatingFrame != null) {
						this.floatingFrame.removeWindowStateListener(this.windowStateListener);
					}

					floatingFrame.addWindowStateListener(this.windowStateListener);
					this.floatingFrame = floatingFrame;
				}
			}
		}
	}

	/**
	 * The minimize wrapper is only added to actions; maximize, floating and autohide wrappers are
	 * built from the superclass action held at that moment and then set in its place; close keeps
	 * its action and only gets new text and icon.
	 */
	private void installActions() {
		installMinimizeAction();
		installMaximizeAction();
		installFloatingAction();
		installAutohideAction();
		configureCloseAction();
	}

	private void installMinimizeAction() {
		// This writes a global UIManager default, so every component that reads this key sees it,
		// not just this frame.
		UIManager.put("DockableFrameTitlePane.titleBarComponent", Boolean.TRUE);
		Icon icon = HLookAndFeel.MINIMIZE_ICON;
		minimizeAction = new MinimizeAction(this, icon);
		actions.add(minimizeAction);
	}

	final String getMinimizeTooltip() {
		return HToolTipUtils.generateDetailedToolTipText("Minimize", RdiResource.HDockableFrame_MINIMIZE);
	}

	private void installAutohideAction() {
		Action originAction = getAutohideAction();
		autohideAction = new AutohideAction(this, originAction);
		actions.add(autohideAction);
		setAutohideAction(autohideAction);
	}

	final String getAutohideTooltip() {
		// Restore while autohidden, Minimize otherwise.
		return isAutohide() ? HToolTipUtils.generateDetailedToolTipText("Restore", RdiResource.HDockableFrame_RESTORE)
				: HToolTipUtils.generateDetailedToolTipText("Minimize", RdiResource.HDockableFrame_MINIMIZE);
	}

	private void configureCloseAction() {
		Action closeAction = getCloseAction();
		closeAction.putValue("LongDescription", getCloseTooltip());
		closeAction.putValue("ShortDescription", getCloseTooltip());
		closeAction.putValue("Name", "Close");
		closeAction.putValue("SmallIcon", HLookAndFeel.CLOSE_ICON);
	}

	/**
	 * A floated frame is closed by running the registered frame's close action with an
	 * ACTION_PERFORMED (1001) event, and nothing happens if that action is null. A docked frame,
	 * or a key with no registered frame, is hidden by the manager.
	 */
	public void dismissFrame() {
		DockingManager dockingManager = getDockingManager();
		DockableFrame hdockableFrame = dockingManager.getFrame(getKey());

		if (isFloated() && hdockableFrame != null) {
			Action action = hdockableFrame.getCloseAction();

			if (action != null) {
				action.actionPerformed(new ActionEvent(hdockableFrame, 1001, "Closing"));
			}
		} else {
			dockingManager.hideFrame(getKey());
		}
	}

	/**
	 * With useEDT set on a worker thread, invokeAndWait blocks until the close has run on the
	 * event thread; an exception from the wait is caught and the method returns normally. Every
	 * useEDT overload below follows this pattern.
	 */
	public void closeFrame(boolean useEDT) {
		if (useEDT && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> getCloseAction().actionPerformed(new ActionEvent(this, 1001, "Closing")));
			} catch (Exception e) {
			}
		} else {
			getCloseAction().actionPerformed(new ActionEvent(this, 1001, "Closing"));
		}
	}

	public void dismissFrame(boolean useEDT) {
		if (useEDT && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> dismissFrame());
			} catch (Exception e) {
			}
		} else {
			dismissFrame();
		}
	}

	/**
	 * Runs the floating action of the frame registered under this key; nothing happens when the
	 * key is not registered.
	 */
	public void performFloat() {
		DockableFrame dockableFrame = getDockingManager().getFrame(getKey());

		if (dockableFrame != null) {
			dockableFrame.getFloatingAction().actionPerformed(new ActionEvent(dockableFrame, 1001, "Floating"));
		}
	}

	/**
	 * Same as toggleFloat: both go through performFloat.
	 */
	public void floatFrame() {
		performFloat();
	}

	public void floatFrame(boolean useEDT) {
		if (useEDT && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> floatFrame());
			} catch (Exception e) {
			}
		} else {
			floatFrame();
		}
	}

	public void toggleFloat() {
		performFloat();
	}

	public void toggleFloat(boolean useEDT) {
		if (useEDT && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> toggleFloat());
			} catch (Exception e) {
			}
		} else {
			toggleFloat();
		}
	}

	public void maximizeFrame() {
		getDockingManager().maximizeFrame(getKey());
	}

	public void maximizeFrame(boolean useEDT) {
		if (useEDT && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> maximizeFrame());
			} catch (Exception e) {
			}
		} else {
			maximizeFrame();
		}
	}

	/**
	 * Unlike maximizeFrame, which asks the manager directly, this runs the registered frame's
	 * maximize action.
	 */
	public void toggleMaximize() {
		performMaximize();
	}

	public void toggleMaximize(boolean useEDT) {
		if (useEDT && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> toggleMaximize());
			} catch (Exception e) {
			}
		} else {
			toggleMaximize();
		}
	}

	public void performMaximize() {
		DockableFrame dockingFrame = getDockingManager().getFrame(getKey());

		if (dockingFrame != null) {
			dockingFrame.getMaximizeAction().actionPerformed(new ActionEvent(dockingFrame, 1001, "Maximize"));
		}
	}

	/**
	 * A floated frame uses the local minimize wrapper only when it exists and the key is
	 * registered; every other case toggles the manager's autohide state.
	 */
	public void minimizeFrame() {
		DockingManager dockingManager = getDockingManager();
		DockableFrame dockableFrame = dockingManager.getFrame(getKey());
		if (isFloated() && minimizeAction != null && dockableFrame != null) {
			minimizeAction.actionPerformed(new ActionEvent(dockableFrame, 1001, "Minimize"));
		} else {
			dockingManager.toggleAutohideState(getKey());
		}
	}

	public void minimizeFrame(boolean useEDT) {
		if (useEDT && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> minimizeFrame());
			} catch (Exception e) {
			}
		} else {
			minimizeFrame();
		}
	}

	public void toggleAutohide() {
		getDockingManager().toggleAutohideState(this.getKey());
	}

	public void toggleAutohide(boolean useEDT) {
		if (useEDT && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> toggleAutohide());
			} catch (Exception e) {
			}
		} else {
			toggleAutohide();
		}
	}

	/**
	 * Makes the same manager call as toggleAutohide and the fallback path of minimizeFrame.
	 */
	public void restoreFrame() {
		getDockingManager().toggleAutohideState(getKey());
	}

	private String getCloseTooltip() {
		return HToolTipUtils.generateDetailedToolTipText("Close", RdiResource.HDockableFrame_CLOSE);
	}

	private void installFloatingAction() {
		// Fetched through the override below, which only forwards to the superclass.
		Action floatingAction = getFloatingAction(true);
		FloatAction floatAction = new FloatAction(this, floatingAction);
		setFloatingAction(floatAction);
		actions.add(floatAction);
	}

	final String getDockFloatTooltip() {
		return isFloated() ? HToolTipUtils.generateDetailedToolTipText("Dock", RdiResource.HDockableFrame_DOCK)
				: HToolTipUtils.generateDetailedToolTipText("Float", RdiResource.HDockableFrame_FLOAT);
	}

	/**
	 * The only installer that synchronizes on this frame.
	 */
	private synchronized void installMaximizeAction() {
		Action maximizeAction = getMaximizeAction();
		MaximizeAction action = new MaximizeAction(this, maximizeAction);
		actions.add(action);
		setMaximizeAction(action);
	}

	final String getMaximizeTooltip() {
		return isMaximized() ? HToolTipUtils.generateDetailedToolTipText("Restore", RdiResource.HDockableFrame_RESTORE)
				: HToolTipUtils.generateDetailedToolTipText("Maximize", RdiResource.HDockableFrame_MAXIMIZE);
	}

	/**
	 * Null when the top-level ancestor is not a Frame, for example a Dialog, or when there is no
	 * ancestor.
	 */
	final Frame getFloatingFrame() {
		Container topLevelAncestor = getTopLevelAncestor();
		return topLevelAncestor instanceof Frame ? (Frame) topLevelAncestor : null;
	}

	private Window getRootWindow() {
		return SwingUtilities.getWindowAncestor(getDockingManager().getRootPaneContainer().getRootPane());
	}

	private boolean isFrameContainerType() {
		// The property is read on every call and compared exactly, so "Frame" does not match.
		// setupFrame checks it once, while fireDockableFrameEvent checks it again on each event.
		String floatingContainerProperty = System.getProperty("docking.floatingContainerType");
		return floatingContainerProperty != null && floatingContainerProperty.equals("frame");
	}

	/**
	 * Besides returning the superclass value, this records the close for the robot log: the
	 * command is built now and logged later on the event thread, and only if Strings.isValid
	 * accepts it.
	 */
	@Override
	public int getDefaultCloseAction() {
		HSTRUtils.processFocusOwner();
		String key = HRobotUtils.generateCloseFrameCommand(this);

		if (Strings.isValid(key)) {
			SwingUtilities.invokeLater(() -> HSTRUtils.log(HRobotUtils.construct(key, null)));
		}

		return super.getDefaultCloseAction();
	}

	@Override
	public Action getFloatingAction(boolean b) {
		return super.getFloatingAction(b);
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}

	@Override
	public void setResource(final HResource res) {
		m_resource = res;
		if (m_resource != null && !Strings.isValid(getName())) {
			setName(m_resource.getEnumName());
			setToolTipText(res.getDescription());
		}
	}

	/**
	 * The initializer runs after the superclass constructor and before setupFrame. The field is
	 * transient, so Java serialization skips it and it is null after deserialization.
	 */
	transient WindowStateListener windowStateListener = new FrameStateSync(this);

	@Override
	public void dispose() {
		// Unregisters from ComponentFactory before the superclass disposes the frame.
		ComponentFactory.unregister(this);
		super.dispose();
	}

	@Override
	public void addNotify() {
		super.addNotify();

		// Logs only in robot running mode, and only when a resource is set.
		if (m_resource != null && HSystem.isRobotRunningMode()) {
			HSystem.log("HDockableFrame addNotify: " + m_resource.getEnumName(), false, true);
		}
	}
}
