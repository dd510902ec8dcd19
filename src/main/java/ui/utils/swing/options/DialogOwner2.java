package ui.utils.swing.options;

import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import ui.frmwork.WorkspaceCommand;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseTab;

/**
 * Owner of an {@link OptionsDialog options view}.
 */
public class DialogOwner2 extends ThemedSplitPane implements ActionListener {

    /** name of the optionsOpened property */
    public static final String OPTIONS_OPENED = "optionsOpened";

    private BaseTab view;

    /** indicates whether the options panel is open */
    private boolean open;

    /** divider of the split pane */
    private JideSplitPaneDivider divider;

    /** Indicates which side the options panel is on. Default is at the left side. */
    private boolean gripperFirst = false;

    /** Panel shown above the options panel; made on first use by getHeaderPanel */
    private JPanel headerPanel;

    /**
     * @param view the view
     */
    public DialogOwner2(BaseTab view) {
        // Horizontal split, so the options panel sits beside the content.
        super(JSplitPane.HORIZONTAL_SPLIT);
        this.view = view;
        // Registers the options shortcut on the main window; actionPerformed toggles the panel
        // when it fires.
        this.view.addShortcut(WorkspaceCommand.OPTIONS, this.view.getMainWindow());

        this.setShowGripper(true);
    }

    /**
     * Adds the option panel and the content to the split panel; the options panel is placed after
     * the content when the Synthetica look and feel is active.
     *
     * <p>
     * @param optionsPanel the options panel
     * @param content      the content
     */
    public void addPanels(Component optionsPanel, Component content) {
        addPanels(optionsPanel, content, HLookAndFeel.isSyntheticaLNF());
    }

    /**
     * Adds the option panel and the content to the split panel; the options panel is placed after
     * the content if {@code left} is {@code true}, otherwise before it.
     *
     * <p>
     * @param optionsPanel the options panel
     * @param content      the content
     * @param left         the position
     */
    public void addPanels(Component optionsPanel, Component content, boolean left) {
        // A header made through getHeaderPanel sits above the options panel.
        if (headerPanel != null) {
            JPanel withHeader = new JPanel(new BorderLayout());
            withHeader.add(headerPanel, BorderLayout.NORTH);
            withHeader.add(optionsPanel, BorderLayout.CENTER);
            optionsPanel = withHeader;
        }
        // When true the options panel is the last component; when false it is the first. setOpen
        // relies on this to find it.
        this.gripperFirst = left;
        if (left) {
            add(content);
            add(optionsPanel);
        } else {
            add(optionsPanel);
            add(content);
        }

        // Divider size starts at the options panel's preferred width.
        divider = getDividerAt(0);
        divider.setDividerSize(optionsPanel.getPreferredSize().width);

        // open starts false, so this call always takes effect the first time.
        setOpen(true);
    }

    /**
     * The panel shown above the options panel, made on first use; addPanels places it, so it has
     * to be asked for before the panels are added.
     */
    public JPanel getHeaderPanel() {
        if (headerPanel == null) {
            headerPanel = new JPanel(new BorderLayout());
        }
        return headerPanel;
    }

    public boolean isOpen() {
        return open;
    }

    /** The same as isOpen. */
    public boolean isOptionsOpen() {
        return isOpen();
    }

    public boolean isOptionsOpened() {
        return isOpen();
    }

    public boolean isSidePanelVisible() {
        return isOpen();
    }

    /** The same as setOpen. */
    public void setOptionsOpen(boolean open) {
        setOpen(open);
    }

    public void setOptionsOpened(boolean open) {
        setOpen(open);
    }

    public void setSidePanelVisible(boolean open) {
        setOpen(open);
    }

    public void setPanelVisible(boolean open) {
        setOpen(open);
    }

    /**
     * addPanels must run before the first real change, because divider is only set there.
     * Repeating the current state returns early and fires no event.
     */
    public void setOpen(boolean open) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        if (gripperFirst) {
            getComponent(getComponentCount() - 1).setVisible(open); // the options is the second
        } else {
            getComponent(0).setVisible(open); // the options is the first component
        }
        // Closing collapses the divider to 0. Opening restores the split pane's own divider size,
        // not the width set in addPanels.
        divider.setDividerSize(open ? getDividerSize() : 0);
        // The old value is simply the negation, because the early return guarantees the state
        // changed.
        firePropertyChange(OPTIONS_OPENED, !this.open, this.open);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reacts only to the options command key.
        if (WorkspaceCommand.OPTIONS.getKey().equals(e.getActionCommand())) {
            setOpen(!isOpen());
        }
    }
}
