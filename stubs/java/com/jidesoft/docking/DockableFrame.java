/*
 * Builds a Swing panel with a title bar of label, extra components and action buttons over a
 * BorderLayout content pane, and its actions forward close, maximize, autohide and float requests
 * to the DefaultDockingManager when one is set. Some JIDE behaviour is reduced or fixed here, as
 * the comments below note.
 */
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.plaf.DockableFrameUI;
import com.jidesoft.plaf.basic.BasicDockableFrameTitlePane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.docking.DockableFrame of the commercial component suite, which Maven
 * Central does not serve. A view of a docking manager: a title bar with the frame's title and its
 * buttons (close, maximize, autohide, float), and a content pane. The buttons run the frame's actions,
 * which ask the docking manager to hide, maximize, autohide or float the frame.
 */
public class DockableFrame extends JPanel {
    public static final int BUTTON_CLOSE = 1;
    public static final int BUTTON_AUTOHIDE = 2;
    public static final int BUTTON_FLOATING = 4;
    public static final int BUTTON_MAXIMIZE = 8;
    public static final int BUTTON_HIDE_AUTOHIDE = 16;

    public static final int CLOSE_ACTION_TO_HIDE = 0;
    public static final int CLOSE_ACTION_TO_REMOVE = 1;

    /** Closes the frame the way getDefaultCloseAction says. */
    public class CloseAction extends AbstractAction {
        public CloseAction() {
            super("Close");
        }

        public void actionPerformed(ActionEvent e) {
            if (dockingManager == null) {
                setVisible(false);
            } else if (getDefaultCloseAction() == CLOSE_ACTION_TO_REMOVE) {
                dockingManager.removeFrame(getKey());
            } else {
                dockingManager.hideFrame(getKey());
            }
        }
    }

    private final String key;
    private String title;
    private String tabTitle;
    private Icon frameIcon;
    private final DockContext context = new DockContext();
    private final JPanel contentPane = new JPanel(new BorderLayout());
    private final BasicDockableFrameTitlePane titleBar = new BasicDockableFrameTitlePane();
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 1, 0));
    private final JPanel titleBarComponents = new JPanel(new FlowLayout(FlowLayout.TRAILING, 1, 0));
    private JComponent titleLabelComponent;
    private final EventListenerList listeners = new EventListenerList();
    private final List<Action> additionalButtonActions = new ArrayList<>();
    private DefaultDockingManager dockingManager;
    private Action closeAction = new CloseAction();
    private Action maximizeAction;
    private Action autohideAction;
    private Action floatingAction;
    private int availableButtons = BUTTON_CLOSE | BUTTON_AUTOHIDE | BUTTON_FLOATING | BUTTON_MAXIMIZE;
    private int[] buttonsOrder = {BUTTON_CLOSE, BUTTON_MAXIMIZE, BUTTON_HIDE_AUTOHIDE, BUTTON_FLOATING, BUTTON_AUTOHIDE};
    private boolean available = true;
    private boolean maximized;
    private boolean active;
    private boolean autohidable = true;
    private boolean hidable = true;
    private boolean maximizable = true;
    private boolean floatable = true;
    private boolean rearrangable = true;
    private boolean autoHideMenuEnabled = true;
    private boolean maximizeMenuEnabled = true;
    private boolean floatMenuEnabled = true;
    private boolean closeMenuEnabled = true;
    private Component lastFocusedComponent;

    public DockableFrame() {
        this("");
    }

    public DockableFrame(String key) {
        this(key, null);
    }

    public DockableFrame(String key, Icon frameIcon) {
        super(new BorderLayout());
        this.key = key;
        this.title = key;
        this.tabTitle = key;
        this.frameIcon = frameIcon;
        setName(key);
        maximizeAction = new AbstractAction("Maximize") {
            public void actionPerformed(ActionEvent e) {
                if (dockingManager != null) {
                    if (isMaximized()) {
                        dockingManager.restoreFrame();
                    } else {
                        dockingManager.maximizeFrame(getKey());
                    }
                }
            }
        };
        autohideAction = new AbstractAction("Autohide") {
            public void actionPerformed(ActionEvent e) {
                if (dockingManager != null) {
                    if (isAutohide()) {
                        dockingManager.showFrame(getKey());
                    } else {
                        dockingManager.autohideFrame(getKey(), context.getInitSide(), 0);
                    }
                }
            }
        };
        floatingAction = new AbstractAction("Float") {
            public void actionPerformed(ActionEvent e) {
                if (dockingManager != null) {
                    if (isFloated()) {
                        dockingManager.dockFrame(getKey());
                    } else {
                        dockingManager.floatFrame(getKey());
                    }
                }
            }
        };
        titleLabelComponent = new JLabel(title, frameIcon, JLabel.LEADING);
        titleBar.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 1));
        Color c = UIManager.getColor("InternalFrame.inactiveTitleBackground");
        if (c != null) {
            titleBar.setBackground(c);
        }
        buttonPanel.setOpaque(false);
        titleBarComponents.setOpaque(false);
        JPanel east = new JPanel(new BorderLayout());
        east.setOpaque(false);
        east.add(titleBarComponents, BorderLayout.WEST);
        east.add(buttonPanel, BorderLayout.EAST);
        titleBar.add(titleLabelComponent, BorderLayout.CENTER);
        titleBar.add(east, BorderLayout.EAST);
        titleBar.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && maximizable) {
                    maximizeAction.actionPerformed(new ActionEvent(DockableFrame.this, ActionEvent.ACTION_PERFORMED, "maximize"));
                } else if (dockingManager != null) {
                    dockingManager.activateFrame(getKey());
                }
            }
        });
        add(titleBar, BorderLayout.NORTH);
        add(contentPane, BorderLayout.CENTER);
        updateButtons();
    }

    /* ------------------------------------------------------------ identity */

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleLabelComponent instanceof JLabel) {
            ((JLabel) titleLabelComponent).setText(title);
        }
        if (tabTitle == null || tabTitle.equals(key)) {
            setTabTitle(title);
        }
        firePropertyChange("title", null, title);
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
        if (dockingManager != null) {
            dockingManager.frameChanged(this);
        }
        firePropertyChange("tabTitle", null, tabTitle);
    }

    public Icon getFrameIcon() {
        return frameIcon;
    }

    public void setFrameIcon(Icon frameIcon) {
        this.frameIcon = frameIcon;
        if (titleLabelComponent instanceof JLabel) {
            ((JLabel) titleLabelComponent).setIcon(frameIcon);
        }
        if (dockingManager != null) {
            dockingManager.frameChanged(this);
        }
    }

    public DockContext getContext() {
        return context;
    }

    public void setUndockedBounds(Rectangle bounds) {
        context.setUndockedBounds(bounds);
    }

    public Container getContentPane() {
        return contentPane;
    }

    /* ------------------------------------------------------------ title bar */

    /** Gives the title pane; painting stays with the panel's own look and feel delegate. */
    @Override
    public DockableFrameUI getUI() {
        // Each call builds a new delegate that only hands out the title bar and paints nothing.
        // Swing's getUI instead returns the delegate installed on the component.
        return new DockableFrameUI() {
            public JComponent getTitlePane() {
                return titleBar;
            }
        };
    }

    public JComponent getTitleLabelComponent() {
        return titleLabelComponent;
    }

    public void setTitleLabelComponent(JComponent c) {
        titleBar.remove(titleLabelComponent);
        titleLabelComponent = c;
        titleBar.add(c, BorderLayout.CENTER);
        titleBar.revalidate();
    }

    public void setTitleBarComponent(JComponent c) {
        titleBarComponents.removeAll();
        if (c != null) {
            titleBarComponents.add(c);
        }
        titleBar.revalidate();
    }

    public void setShowTitleBar(boolean show) {
        titleBar.setVisible(show);
    }

    public int getAvailableButtons() {
        return availableButtons;
    }

    public void setAvailableButtons(int buttons) {
        this.availableButtons = buttons;
        updateButtons();
    }

    public void setButtonsOrder(int[] order) {
        this.buttonsOrder = order;
        updateButtons();
    }

    private void updateButtons() {
        buttonPanel.removeAll();
        for (Action a : additionalButtonActions) {
            buttonPanel.add(smallButton(a));
        }
        for (int b : buttonsOrder) {
            if ((availableButtons & b) == 0) {
                continue;
            }
            Action a = b == BUTTON_CLOSE ? closeAction : b == BUTTON_MAXIMIZE ? maximizeAction
                    : b == BUTTON_AUTOHIDE || b == BUTTON_HIDE_AUTOHIDE ? (b == BUTTON_AUTOHIDE ? autohideAction : null) : floatingAction;
            if (a != null) {
                buttonPanel.add(smallButton(a));
            }
        }
        buttonPanel.revalidate();
        buttonPanel.repaint();
    }

    private static JButton smallButton(Action a) {
        JButton b = new JButton(a);
        b.setMargin(new java.awt.Insets(0, 2, 0, 2));
        b.setFocusable(false);
        if (a.getValue(Action.SMALL_ICON) != null) {
            b.setText(null);
        }
        Object d = a.getValue(Action.SHORT_DESCRIPTION);
        b.setToolTipText(d == null ? null : d.toString());
        return b;
    }

    public List getAdditionalButtonActions() {
        return additionalButtonActions;
    }

    public void addAdditionalButtonActions(Action action) {
        additionalButtonActions.add(action);
        updateButtons();
    }

    public void removeAdditionalButtonActions(Action action) {
        additionalButtonActions.remove(action);
        updateButtons();
    }

    /* ------------------------------------------------------------ actions */

    public Action getCloseAction() {
        return closeAction;
    }

    public void setCloseAction(Action closeAction) {
        this.closeAction = closeAction;
        updateButtons();
    }

    /** How the close action closes the frame: CLOSE_ACTION_TO_HIDE or CLOSE_ACTION_TO_REMOVE. */
    public int getDefaultCloseAction() {
        // Always CLOSE_ACTION_TO_HIDE in this stub, so CloseAction hides the frame through the
        // manager and never removes it. The JIDE class lets setDefaultCloseAction change this
        // value.
        return CLOSE_ACTION_TO_HIDE;
    }

    public Action getMaximizeAction() {
        return maximizeAction;
    }

    public void setMaximizeAction(Action maximizeAction) {
        this.maximizeAction = maximizeAction;
        updateButtons();
    }

    public Action getAutohideAction() {
        return autohideAction;
    }

    public void setAutohideAction(Action autohideAction) {
        this.autohideAction = autohideAction;
        updateButtons();
    }

    public Action getFloatingAction() {
        return floatingAction;
    }

    public Action getFloatingAction(boolean floating) {
        return floatingAction;
    }

    public void setFloatingAction(Action floatingAction) {
        this.floatingAction = floatingAction;
        updateButtons();
    }

    /* ------------------------------------------------------------ state */

    public DefaultDockingManager getDockingManager() {
        return dockingManager;
    }

    public void setDockingManager(DefaultDockingManager dockingManager) {
        this.dockingManager = dockingManager;
    }

    public boolean isFloated() {
        return context.isFloated();
    }

    public boolean isHidden() {
        return context.isHidden();
    }

    public boolean isAutohide() {
        return context.isAutohide();
    }

    public boolean isDocked() {
        return context.isDocked();
    }

    public boolean isMaximized() {
        return maximized;
    }

    /** Marks the frame maximized or not; a vetoable change listener may refuse. */
    public void setMaximized(boolean maximized) throws java.beans.PropertyVetoException {
        if (this.maximized != maximized) {
            fireVetoableChange("maximized", this.maximized, maximized);
            this.maximized = maximized;
            firePropertyChange("maximized", !maximized, maximized);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        Color c = UIManager.getColor(active ? "InternalFrame.activeTitleBackground" : "InternalFrame.inactiveTitleBackground");
        if (c != null) {
            titleBar.setBackground(c);
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isHidable() {
        return hidable;
    }

    public void setHidable(boolean hidable) {
        this.hidable = hidable;
    }

    /** Hides the frame, or shows it again. */
    public void setHidden(boolean hidden) {
        if (dockingManager == null || hidden == isHidden()) {
            return;
        }
        if (hidden) {
            dockingManager.hideFrame(key);
        } else {
            dockingManager.showFrame(key);
        }
    }

    /** Moves the focus to the last focused component of the frame, or into its content. */
    public void requestFocusInInternalWindow() {
        if (lastFocusedComponent != null) {
            lastFocusedComponent.requestFocusInWindow();
        } else {
            contentPane.requestFocusInWindow();
        }
    }

    public boolean isAutohidable() {
        return autohidable;
    }

    public void setAutohidable(boolean autohidable) {
        this.autohidable = autohidable;
    }

    public boolean isMaximizable() {
        return maximizable;
    }

    public void setMaximizable(boolean maximizable) {
        this.maximizable = maximizable;
    }

    public boolean isMaximizeAllowed() {
        return maximizable;
    }

    public boolean isFloatable() {
        return floatable;
    }

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    public boolean isFloatingAllowed() {
        return floatable;
    }

    public boolean isRearrangable() {
        return rearrangable;
    }

    public void setRearrangable(boolean rearrangable) {
        this.rearrangable = rearrangable;
    }

    public boolean isAutoHideMenuEnabled() {
        return autoHideMenuEnabled;
    }

    public void setAutoHideMenuEnabled(boolean enabled) {
        this.autoHideMenuEnabled = enabled;
    }

    public boolean isMaximizeMenuEnabled() {
        return maximizeMenuEnabled;
    }

    public void setMaximizeMenuEnabled(boolean enabled) {
        this.maximizeMenuEnabled = enabled;
    }

    public boolean isFloatMenuEnabled() {
        return floatMenuEnabled;
    }

    public void setFloatMenuEnabled(boolean enabled) {
        this.floatMenuEnabled = enabled;
    }

    public boolean isCloseMenuEnabled() {
        return closeMenuEnabled;
    }

    public void setCloseMenuEnabled(boolean enabled) {
        this.closeMenuEnabled = enabled;
    }

    public Component getLastFocusedComponent() {
        return lastFocusedComponent;
    }

    public void setLastFocusedComponent(Component c) {
        this.lastFocusedComponent = c;
    }

    /* ------------------------------------------------------------ events */

    public void addDockableFrameListener(DockableFrameListener l) {
        listeners.add(DockableFrameListener.class, l);
    }

    public void removeDockableFrameListener(DockableFrameListener l) {
        listeners.remove(DockableFrameListener.class, l);
    }

    /** Tells the listeners of the frame that an event of the type happened to it. */
    protected void fireDockableFrameEvent(int eventType, DockableFrame frame) {
        DockableFrameEvent e = new DockableFrameEvent(frame, eventType);
        for (DockableFrameListener l : listeners.getListeners(DockableFrameListener.class)) {
            switch (eventType) {
                case DockableFrameEvent.DOCKABLE_FRAME_ADDED:
                    l.dockableFrameAdded(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_REMOVED:
                    l.dockableFrameRemoved(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_SHOWN:
                    l.dockableFrameShown(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_HIDDEN:
                    l.dockableFrameHidden(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_DOCKED:
                    l.dockableFrameDocked(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_FLOATING:
                    l.dockableFrameFloating(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDDEN:
                    l.dockableFrameAutohidden(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED:
                    l.dockableFrameActivated(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED:
                    l.dockableFrameDeactivated(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_TABSHOWN:
                    l.dockableFrameTabShown(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_TABHIDDEN:
                    l.dockableFrameTabHidden(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_MAXIMIZED:
                    l.dockableFrameMaximized(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_RESTORED:
                    l.dockableFrameRestored(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_MOVED:
                    l.dockableFrameMoved(e);
                    break;
                default:
                    break;
            }
        }
    }

    void fire(int eventType) {
        fireDockableFrameEvent(eventType, this);
    }

    /** Releases the frame's listeners. */
    public void dispose() {
        for (DockableFrameListener l : listeners.getListeners(DockableFrameListener.class)) {
            listeners.remove(DockableFrameListener.class, l);
        }
    }
}
