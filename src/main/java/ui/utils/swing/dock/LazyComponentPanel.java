package ui.utils.swing.dock;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;

/**
 * A {@link JComponent} holding a split pane with a lazily created options component and a
 * placeholder component. The options component can be expanded (shown) or collapsed (hidden).
 *
 * @see #createOptionsComponent()
 * @see #createPlaceholderComponent()
 */
public class LazyComponentPanel extends JComponent {

    private JideSplitPane splitPane;

    private Component placeholder;

    private Component options;

    /*
        Scratch sizes used when refreshing the layout.
      */
    Dimension paneSize      = new Dimension();
    Dimension dividerSize   = new Dimension();
    Dimension containerSize = new Dimension();

    /*
        Remembered width of the options pane; negative until first computed.
    */
    private int     dividerPosition = -99;
    private boolean expanded;

    /**
     * Set by cleanup(). Once true, setExpanded returns at once.
     */
    private boolean m_isDead;


    /**
     * When true, the placeholder is pane 0 and options is pane 1. Otherwise options is at index 0.
     */
    private boolean placeholderFirst = false;

    public LazyComponentPanel() {
        this(HLookAndFeel.isSyntheticaLNF());
    }

    private LazyComponentPanel(boolean placeholderFirst) {
        this.placeholderFirst = placeholderFirst;
    }

    /**
     * Builds the panes; each subclass calls it once the fields its createOptionsComponent and
     * createPlaceholderComponent read are bound. The options component is built here and then
     * removed by setExpanded(false).
     */
    protected void initPanes() {
        if (this.placeholderFirst) {
            getSplitPane().addPane(getPlaceholderComponent());
            getSplitPane().addPane(getOptionsComponent());
        } else {
            getSplitPane().addPane(getOptionsComponent());
            getSplitPane().addPane(getPlaceholderComponent());
        }
        setLayout(new BorderLayout());
        this.add(getSplitPane());
        setExpanded(false);
    }

    /**
     * Sets whether the options panel is expanded (visible) or hidden. The default state
     * is collapsed.
     *
     * @param value true to show the options panel, false to hide.
     */
    public void setExpanded(boolean value) {
        if (m_isDead) {
            return;
        }
        // Focus moves to the parent before the options pane may be removed.
        if (getParent() != null) {
            getParent().requestFocusInWindow();
        }

        // Before-listeners run ahead of any layout change, so they still see the old state.
        this.fireBeforeExpansionChange(value);

        /*
          Before collapsing, remember the pane width if it changed by more than a few pixels.
        */
        if (!value && isOptionsVisible()) {
            // Example: stored 250 and width 252 give a delta of 2, so 250 is kept. A width of 260
            // gives a delta of 10 and is stored.
            final int paneWidth = getSplitPane().getPaneAt(placeholderFirst ? 1 : 0).getWidth();
            final int paneDelta = (dividerPosition > paneWidth) ? dividerPosition - paneWidth : paneWidth - dividerPosition;

            if (paneDelta > 3) {
                dividerPosition = paneWidth;
            }
        }

        // Runs while expanded still holds the old value. It adds options temporarily if absent and
        // removes it again afterwards.
        refreshLayout(paneSize, dividerSize, containerSize);

        this.expanded = value;
        // Expanding puts options back where the constructor placed it: at the end when
        // placeholderFirst, otherwise at index 0.
        if (!this.expanded) {
            getSplitPane().removePane(getOptionsComponent());
        } else {
            if (placeholderFirst) {
                getSplitPane().addPane(getOptionsComponent());
            } else {
                getSplitPane().insertPane(getOptionsComponent(), 0);
            }
        }

        // Validation happens before listeners are told, so they see the new layout.
        this.validate();

        this.fireExpansionChange(this.expanded);

        repaint();
    }

    /**
     * The state last set with setExpanded; collapsed at first.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns true if the options panel is visible or false if the options panel is collapsed or
     * not shown.
     */
    public boolean isOptionsVisible() {
        // The parent is validated first so that isValid reflects the current layout. A component
        // with no parent stays invalid and counts as hidden.
        if (!getOptionsComponent().isValid() && getOptionsComponent().getParent() != null) {
            getOptionsComponent().getParent().validate();
        }

        return (getOptionsComponent().isValid() && getOptionsComponent().isVisible());
    }

    /**
     * Returns the options component, creating it on first use.
     */
    public Component getOptionsComponent() {
        // Created once, on the first call. Later calls return the same instance.
        if (options == null) {
            options = createOptionsComponent();
        }

        return options;
    }

    /**
     * Invoked to get the placeholder component.
     */
    public Component getPlaceholderComponent() {
        if (placeholder == null) {
            placeholder = createPlaceholderComponent();
        }

        return placeholder;
    }

    /**
     * Adds the specified listener that is notified when the component is collapsed / expanded.
     *
     * @param listener The {@link ViewportEvents}
     */
    public void addCollapseListener(ViewportEvents listener) {
        this.listenerList.add(ViewportEvents.class, listener);
    }

    /**
     * Removes the specified listener from receiving events.
     *
     * @param listener The {@link ViewportEvents}
     */
    public void removeCollapseListener(ViewportEvents listener) {
        this.listenerList.remove(ViewportEvents.class, listener);
    }

    /**
     * Notifies listeners prior to the options panel changing its expanded (visible) flag.
     */
    public void fireBeforeExpansionChange(boolean newExpandedState) {
        // EventListenerList stores (class, listener) pairs. Walking from the end notifies the most
        // recently added listener first.
        Object[] listeners = this.listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ViewportEvents.class) {
                if (newExpandedState) {
                    ((ViewportEvents) listeners[i + 1]).onBeforeExpand();
                } else {
                    ((ViewportEvents) listeners[i + 1]).onBeforeCollapse();
                }
            }
        }
    }


    /**
     * Notifies listeners whenever the options panel changes its expanded (visible) flag.
     */
    public void fireExpansionChange(boolean newExpandedState) {
        Object[] listeners = this.listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ViewportEvents.class) {
                if (newExpandedState) {
                    ((ViewportEvents) listeners[i + 1]).onExpanded();
                } else {
                    ((ViewportEvents) listeners[i + 1]).onCollapsed();
                }
            }
        }
    }

    private JideSplitPane getSplitPane() {
        if (splitPane == null) {
            splitPane = new ThemedSplitPane();
            splitPane.setShowGripper(true);
        }
        return splitPane;
    }


    /**
     * Invoked to create the placeholder panel.
     */
    protected Component createPlaceholderComponent() {
        return new PlaceholderPanel(this);
    }

    /**
     * Invoked to create the options component on first use.
     */
    protected Component createOptionsComponent() {
        return new OptionsFrame(this, "Options", this);
    }

    /**
     * Returns true if the place holder is firstly added to the split pane, otherwise
     * returns false.
     */
    public boolean isPlaceholderFirst() {
        return placeholderFirst;
    }

    // A compact panel asks its options component for its narrow width.
    private boolean compact = false;

    public boolean isCompact() {
        return compact;
    }

    /**
     * dividerPosition is fixed on the first call where the split pane has a width. Until then it
     * stays negative and is returned as is. With options on the right, the result counts from the
     * left: 600 - 250 - 6 = 344.
     */
    private int computeDividerPosition() {
        if (dividerPosition < 0) {
            if (getSplitPane().getWidth() > 0)
                dividerPosition = getOptionsComponent().isValid() ? getOptionsComponent().getSize().width : getOptionsComponent().getPreferredSize().width; // not valid, so use preferred width
        }
        if (!placeholderFirst) {
            return dividerPosition;
        } else {
            return getSplitPane().getWidth() - dividerPosition - getSplitPane().getDividerSize();
        }
    }

    private void refreshLayout(Dimension rcPane, Dimension rcBar, Dimension rcContainer) {
        // True when options already sits in its slot in the split pane.
        final boolean isVisible = getOptionsComponent().equals(getSplitPane().getPaneAt(placeholderFirst == true ? 1 : 0));

        if (!isVisible) {
            if (placeholderFirst) {
                getSplitPane().addPane(getOptionsComponent());
            } else {
                getSplitPane().insertPane(getOptionsComponent(), 0);
            }
        }

        // The divider is set again after doLayout below, since the layout can move it.
        getSplitPane().setDividerLocation(0, computeDividerPosition());

        rcContainer.setSize(getSize());

        // When the placeholder leads, rcPane keeps the size stored by an earlier call.
        if (!placeholderFirst) {
            rcPane.setSize(computeDividerPosition(), rcContainer.height);
        }
        rcBar.setSize(getSplitPane().getDividerAt(0).getSize());

        // Example: container 800, pane 250 and divider 6 give a width of 1056.
        final Dimension visibleSize = new Dimension(rcContainer.width + rcPane.width + rcBar.width, rcContainer.height);

        getSplitPane().setBounds(0, 0, visibleSize.width, visibleSize.height);
        getSplitPane().doLayout();
        getSplitPane().setDividerLocation(0, computeDividerPosition());
        getSplitPane().validate();

        // force memory buffered repainting.
        final int width  = getSplitPane().getWidth() > 0 ? getSplitPane().getWidth() : 1;
        final int height = getSplitPane().getHeight() > 0 ? getSplitPane().getHeight() : 1;

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g = image.createGraphics();
        getSplitPane().paint(g);
        g.dispose();

        // Options is removed only if this method added it, so the pane set ends as it was found.
        if (!isVisible) {
            getSplitPane().removePane(getOptionsComponent());
        }
    }

    /**
     * Marks this panel as disposed; later expansion changes are ignored.
     */
    public void cleanup() {
        m_isDead = true;
    }
}
