/*
 * Adapts the frame-control buttons of a tabbed docking area to the frame selected in the tabbed
 * pane. Each control call goes to the parent's active dockable frame or to the view's own frame,
 * and acts only when that frame is a DockableViewFrame. updateButtons reads the selected tab's
 * state to pick the icons, decide which buttons show, and rebind the placeholder button to the
 * frame's custom action.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;

import ui.utils.help.ComponentFactory;
import ui.utils.help.AppEnvironment;
import ui.utils.lnf.HLookAndFeel;

/**
 * Default Tab button panel implementation 
 *
 */
class TabButtonsPanel extends FrameControlsPanel {
	/**
	 * Source of the active frame and view; it is assigned only after the superclass constructor
	 * returns.
	 */
	final DockingViewTab parent;
	private final JideTabbedPane tabbedPane;
		
	public TabButtonsPanel(DockingViewTab dockingParent, JideTabbedPane tabbedPane, boolean hasMaximizeOption) {
		super(hasMaximizeOption);
		this.parent  = dockingParent;
		this.tabbedPane = tabbedPane;		
	}	

	@Override
	protected void minimize() {
		DockableFrame frame = parent.getActiveDockableFrame();
		if (frame != null && frame instanceof DockableViewFrame) {
			((DockableViewFrame)frame).minimizeFrame();
		}
	}

	@Override
	protected boolean isMaximized() {
		// The parent is not bound yet while the superclass constructor asks.
		DockableFrame frame = parent == null ? null : parent.getActiveDockableFrame();
		return frame != null && frame.isMaximized();
	}

	@Override
	protected BaseView getActiveView() {
		return parent.getActiveView();
	}
	
	@Override
	protected void updateButtons() {
		
		// The close button is made visible only when the pane holds exactly one tab; with two tabs
		// it stays hidden whatever the frames allow.
		FrameControlButton dismissButton = getCloseButton();		
		
		if (dismissButton != null) {
			dismissButton.setVisible(tabbedPane.getTabCount() == 1);
		}
			
		// Hidden on each refresh and shown again by bindButtonAction only when the selected frame
		// supplies a custom action, so a tab without one does not keep the previous tab's button.
		if (getPlaceholderButton() != null)
			getPlaceholderButton().setVisible(false);		
		
		Component selectedComponent = tabbedPane.getSelectedComponent();
		if (selectedComponent != null && selectedComponent instanceof DockableViewFrame) {
			DockableViewFrame dockFrame = (DockableViewFrame)selectedComponent;		
					
			// Changing float/dock icon
			Icon icon;
			// A floated frame offers the dock icon and a docked one the float icon; in the same
			// way a maximized frame offers restore.
			if (dockFrame.isFloated()) {
				icon = HLookAndFeel.DOCK_ICON;
			}
			else {
				icon = HLookAndFeel.FLOAT_ICON;
			}
			
			getFloatButton().setIcon(icon);		
			getFloatButton().updateFromIcon();
			
			if (dockFrame.isMaximized()) {
				icon = HLookAndFeel.RESTORE_ICON;
			} else {
				icon = HLookAndFeel.MAXIMIZE_ICON;
			}
	
			getMaximizeButton().setIcon(icon);
			getMaximizeButton().updateFromIcon();
			
			// This only narrows a close button that is already visible, so a closable frame cannot
			// reveal it while more than one tab is open.
			if (dismissButton != null && dismissButton.isVisible())
				dismissButton.setVisible(dockFrame.isClosable());
			if (getMinimizeButton() != null)
				getMinimizeButton().setVisible(dockFrame.isMinimizable());
			if (getMaximizeButton() != null)
				getMaximizeButton().setVisible(dockFrame.isMaximizable());
			if (getFloatButton() != null)
				getFloatButton().setVisible(dockFrame.isFloatable());
			if (getHelpButton() != null)
				getHelpButton().setVisible(ComponentFactory.isVisibleFor(getHelpButton(), dockFrame.getKey(), AppEnvironment.WINDOW));
			
			bindButtonAction(dockFrame);
		}

		// Layout is refreshed after the visibility changes so that hidden buttons give up their
		// space.
		revalidate();
		repaint();	
	}
	
	private void bindButtonAction(DockableViewFrame frame) {
		FrameControlButton customButton = getPlaceholderButton();
		Action action = frame.getCustomAction();
		
		if (customButton != null && action != null) {
			// Every existing listener is removed first; otherwise a click would also run the
			// actions bound for previously selected frames.
			final ActionListener[] actions = customButton.getActionListeners();
			for (ActionListener actionListener : actions) {
				customButton.removeActionListener(actionListener);
			}
			
			Icon icon = (Icon)action.getValue(Action.SMALL_ICON);				
			customButton.setIcon(icon);			
			customButton.setToolTipText((String)action.getValue(Action.SHORT_DESCRIPTION));
			customButton.addActionListener(action);
			customButton.setVisible(true);					
		}
	}

	@Override
	protected void dockView(BaseView view) {
		// This toggles the float state rather than docking outright, so calling it on a docked
		// frame floats it.
		DockableFrame frame = view.getDockableFrame();
		if (frame != null && frame instanceof DockableViewFrame) {						
			((DockableViewFrame) frame).toggleFloat();
		}		
	}

	@Override
	protected void floatView(BaseView view, Rectangle initialBounds) {
		DockableFrame frame = view.getDockableFrame();
		if (frame != null && frame instanceof DockableViewFrame) {						
			((DockableViewFrame) frame).floatFrame();
		}	
	}

	@Override
	protected void toggleMaximize() {
		DockableFrame frame = parent.getActiveDockableFrame();
		if (frame != null && frame instanceof DockableViewFrame) {						
			((DockableViewFrame) frame).performMaximize();
		}
	}

	@Override
	protected void closeView(BaseView view) {
		DockableFrame frame = view.getDockableFrame();
		if (frame != null && frame instanceof DockableViewFrame) {						
			((DockableViewFrame) frame).dismissFrame();
		}
	}	
}
