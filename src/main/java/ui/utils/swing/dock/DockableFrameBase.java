/*
 * Base for JIDE dockable frames that serve as the options pane of a LazyComponentPanel. The
 * constructor fixes the frame in place, hides its title bar and routes its close action to
 * CloseFrameAction, which collapses that panel. Subclasses supply an optional primary and
 * secondary button, which createButtonPanel lays out on the right. createCloseButton and
 * createResetButton build standard buttons sized by getButtonSize.
 */
package ui.utils.swing.dock;

import com.jidesoft.docking.DefaultDockableHolder;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;

import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;

public abstract class DockableFrameBase extends DockableFrame {
    /**
     * Read by CloseFrameAction, which calls setExpanded(false) on it when the frame is closed.
     */
    LazyComponentPanel collapsePane;

    public DockableFrameBase(String label, LazyComponentPanel collapsePane) {
        super(label);

        // Runs before any other setup, so the frame refuses focus until it first gains focus;
        // FocusableRestorer then removes itself and makes the frame focusable.
        initFocusBehavior();

        this.collapsePane = collapsePane;
        final DefaultDockableHolder holder = new DefaultDockableHolder();
        // Each frame gets its own holder and docking manager rather than sharing one.
        setDockingManager(new DefaultDockingManager(holder, holder.getContentPane()));
        setPreferredSize(SwingUtils.scaleSize(new Dimension(250, 150)));
        setAutohidable(false);
        setMaximizable(false);
        setFloatable(false);
        // CloseFrameAction reads collapsePane only when it fires, and the assignment above has set
        // it by then.
        setCloseAction(new CloseFrameAction(this));
        setShowTitleBar(false);

        if (HLookAndFeel.isSyntheticaLNF()) {
            setBorder(SyntheticaBorders.createThickBorder());
        }
    }

    public LazyComponentPanel getCollapsePane() {
        return collapsePane;
    }

    private void initFocusBehavior() {
        // Not focusable until the first focus event arrives.
        setFocusable(false);
        addFocusListener(new FocusableRestorer(this));
    }

    /**
     * Builds a right-aligned, transparent row with 3 px gaps and 4 px above and below. A null from
     * either factory method just omits that button, and the primary button is added first so it
     * sits left of the secondary one.
     */
    protected JPanel createButtonPanel() {
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 3, 0));
        buttonPanel.setOpaque(false);
        buttonPanel.setBorder(SwingUtils.createEmptyBorder(4, 0, 4, 0));

        final ResourceButton primaryBtn = createPrimaryButton();
        if (primaryBtn != null) {
            buttonPanel.add(primaryBtn);
        }

        final ResourceButton secondaryBtn = createSecondaryButton();
        if (secondaryBtn != null) {
            buttonPanel.add(secondaryBtn);
        }

        return buttonPanel;
    }

    public void cleanup() {
        // Unregisters only when a shortcut manager exists, so calling cleanup without one does
        // nothing.
        if (HShortcutManager.hasShortcutManager()) {
            HShortcutManager.sharedInstance().unregisterShortcutForContainer(this);
        }
    }

    protected abstract ResourceButton createSecondaryButton();

    protected ResourceButton createCloseButton(Action closeAction) {
        final String toolTip = "Close";
        final ResourceButton closeButton = new ResourceButton(closeAction, RdiResource.DefaultOptionPane_CLOSE);
        closeButton.setIcon(HIcon.CLOSE_WORKSPACE.getSmallIcon());
        closeButton.setToolTipText(HToolTipUtils.generateDetailedToolTipText(toolTip, RdiResource.DefaultOptionPane_CLOSE));
        // Unlike the reset button, the close button calls setRequiresTcl(false).
        closeButton.setRequiresTcl(false);
        closeButton.setPreferredSize(getButtonSize());
        return closeButton;
    }

    protected abstract ResourceButton createPrimaryButton();

    protected ResourceButton createResetButton(Action resetAction) {
        final String toolTip = "Reset options to default values";
        ResourceButton resetButton = new ResourceButton(resetAction, RdiResource.DefaultOptionPane_RESET_OPTIONS_TO_DEFAULT_VALUES);
        resetButton.setToolTipText(HToolTipUtils.generateDetailedToolTipText(toolTip, RdiResource.DefaultOptionPane_RESET_OPTIONS_TO_DEFAULT_VALUES));
        resetButton.setIcon(HIcon.RELOAD.getSmallIcon());
        resetButton.setPreferredSize(getButtonSize());
        return resetButton;
    }

    public Dimension getButtonSize() {
        return SwingUtils.scaleSize(new Dimension(20, 20));
    }
}
