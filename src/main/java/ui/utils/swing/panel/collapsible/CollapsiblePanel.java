package ui.utils.swing.panel.collapsible;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.LayoutMetrics;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

/**
 * A simple collapsible component. The expand/collapse state can be changed programmatically using the
 * <code>setCollapsed</code> method, and can be observed using the
 * <code>EXPANDED_STATE_PROPERTY</code>.
 */
public class CollapsiblePanel extends HPanel {

    /** Property name constant for the expanded state. */
    public static final String EXPANDED_STATE_PROPERTY = "expandedState";

    /** Do not indent the content, keep aligned with the header. */
    private static final int NO_INDENT = 0;

    /**
     * exp is the content panel. Its visibility is the only record of expanded versus collapsed.
     */
    private final String m_title;
    private final HResource m_resource;
    private final JPanel exp;
    private final boolean indentContent;
    private boolean rollover;
    private HLabel iconLabel;
    private HLabel titleLabel;

    /**
     * Creates a new <code>CollapsiblePanel</code> with the specified title and content.
     *
     * @param title     the displayed title
     * @param component the content component that is displayed when expanded
     * @param resource  resource
     */
    public CollapsiblePanel(String title, Component component, HResource resource) {
        // Content is indented by default.
        this(title, component, true, resource);
    }

    /**
     * Creates a new <code>CollapsiblePanel</code> with the specified title and content.
     *
     * @param title         the displayed title
     * @param component     the content component that is displayed when expanded
     * @param indentContent if true, the content will be indented
     * @param resource      resource
     */
    public CollapsiblePanel(String title, Component component, boolean indentContent, HResource resource) {
        super(new BorderLayout());
        this.m_title = title;
        m_resource = resource;
        this.indentContent = indentContent;
        setOpaque(false);

        // The header must be created first, because it assigns iconLabel and titleLabel, which the
        // later rollover and icon updates need.
        add(createHeader(), BorderLayout.NORTH);
        exp = createContentPanel(component);
        add(exp, BorderLayout.CENTER);
    }

    /**
     * Creates the header panel with the expander and the title label.
     *
     * @return the header panel
     */
    private JPanel createHeader() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        iconLabel = createExpanderLabel();
        panel.add(iconLabel, BorderLayout.WEST);
        titleLabel = new HLabel(m_title, m_resource);
        titleLabel.setRecordable(true);

        titleLabel.setBorder(SwingUtils.createEmptyBorder(1, 3, 1, 1));
        if (HLookAndFeel.isSyntheticaLNF()) {

            Font font = titleLabel.getFont();
            // change titleLabel font to bold for synthetica
            if (HSystem.isSDXMode()) {
                // In SDX mode the bold title is also made one point smaller.
                titleLabel.setFont(font.deriveFont(Font.BOLD, font.getSize() - 1));
            } else {
                titleLabel.setFont(font.deriveFont(Font.BOLD));
            }
        }
        panel.add(titleLabel, BorderLayout.CENTER);
        // Each header part gets its own listener instance. A release on the title, icon or empty
        // header area toggles the panel.
        titleLabel.addMouseListener(createMouseListener());
        panel.addMouseListener(createMouseListener());

        return panel;
    }

    /**
     * Creates the content panel with the specified content component.
     *
     * @param component the content component displayed when expanded
     * @return the content panel
     */
    private JPanel createContentPanel(Component component) {
        JPanel panel = new JPanel(new BorderLayout(0, 0));
        panel.setOpaque(false);

        // With indentation the left inset is LayoutMetrics.DEFAULT_INDENT. Without it the content
        // lines up with the header.
        int indentation = indentContent ? NO_INDENT + LayoutMetrics.DEFAULT_INDENT : NO_INDENT;

        Color borderColor = HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getSyntheticaTitledBorderColor() : HColorUtils.DEFAULT_BORDER_COLOR;
        // The outer compound border gives a 1-pixel top line, inset 3 on the left and 2 on the
        // right, between header and content. The inner empty border pads the content.
        panel.setBorder(//create compound border which forms line between label title panel an the content panel
                BorderFactory.createCompoundBorder(
                        BorderFactory.createCompoundBorder(
                                SwingUtils.createEmptyBorder(0, 3, 0, 2),
                                SwingUtils.createMatteBorder(1, 0, 0, 0, borderColor)),
                        SwingUtils.createEmptyBorder(3, indentation, 3, 3))
        );
        panel.add(component, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Fired when the panel is made viewable.
     */
    @Override
    public void addNotify() {
        super.addNotify();

        // The font adjustment below only applies in SDX mode.
        if (!HSystem.isSDXMode()) {
            return;
        }

        // The change is deferred to the event queue, so it runs after this add completes. It keeps
        // the current size and forces bold.
        SwingUtilities.invokeLater(() -> {
            if (titleLabel == null) {
                return;
            }
            int fontSize = titleLabel.getFont().getSize();
            titleLabel.setFont(SyntheticaBorders.deriveFont(titleLabel.getFont(), Font.BOLD, fontSize));
            titleLabel.revalidate();
            titleLabel.repaint();
        });
    }

    /**
     * Creates the expand/collapse icon label.
     *
     * @return the expander label
     */
    private HLabel createExpanderLabel() {
        HLabel label = new HLabel(getExpandedIcon(), m_resource);
        label.setRecordable(true);
        label.addMouseListener(createMouseListener());
        return label;
    }

    /**
     * Creates the mouse listener to handle expand/collapse events.
     *
     * @return a new {@link MouseAdapter}
     */
    private MouseAdapter createMouseListener() {
        return new HeaderMouseListener(this);
    }

    final void updateRollover(boolean rollover) {
        this.rollover = rollover;
        // The hand cursor and hyperlink colour signal that the header is clickable. On exit the
        // title goes back to black.
        setCursor(rollover ? SwingUtils.HAND_CURSOR : Cursor.getDefaultCursor());
        Color color = rollover ? HColorUtils.getHyperlinkRolloverColor() : Color.black;
        titleLabel.setForeground(color);
        // The icon is refreshed so the rollover variant matches the current expanded state.
        updateIcon(!isCollapsed());
        repaint();
    }


    /**
     * Toggle the expand/collapse state.
     */
    protected void toggle() {
        // The panel starts expanded, because the content panel is visible by default and the
        // initial icon is the expanded one.
        setExpanded(!exp.isVisible());
    }

    /**
     * Expands or collapses the content, depending on the state specified.
     *
     * @param expanded if true, expands the content, else collapsed it
     */
    private void setExpanded(boolean expanded) {
        exp.setVisible(expanded);
        updateIcon(expanded);
        // The old value is always the opposite of the new value. A listener is therefore notified
        // on every call, even when the state did not change.
        firePropertyChange(EXPANDED_STATE_PROPERTY, !expanded, expanded);
    }

    /**
     * Updates the displayed label icon.
     *
     * @param expanded true if the content is visible (expanded)
     */
    private void updateIcon(boolean expanded) {
        Icon icon = expanded ?
                rollover ? getExpandedRolloverIcon() : getExpandedIcon() :
                rollover ? getCollapsedRolloverIcon() : getCollapsedIcon();
        iconLabel.setIcon(icon);
        // Only invalidate is called here. The callers' repaint or layout pass applies the icon's
        // size change.
        iconLabel.invalidate();
    }

    /**
     * Returns <code>true</code> if the content is hidden, <code>false</code> otherwise.
     *
     * @return <code>true</code> if the content is hidden, <code>false</code> otherwise
     */
    public boolean isCollapsed() {
        return !exp.isVisible();
    }

    /**
     * Sets the collapsed/expanded state of the pane.
     *
     * @param collapsed if true, the content is hidden; otherwise the content is visible (expanded)
     */
    public void setCollapsed(boolean collapsed) {
        setExpanded(!collapsed);
    }

    /**
     * Returns the icon showed in the header when the panel is expanded.
     *
     * @return the expanded icon
     */
    public Icon getExpandedIcon() {
        return HIcon.TREE_EXPANDER_OPEN.getIcon();
    }

    /**
     * Returns the icon showed in the header when the panel is collapsed.
     *
     * @return the collapsed icon
     */
    public Icon getCollapsedIcon() {
        return HIcon.TREE_EXPANDER_CLOSED.getIcon();
    }

    /**
     * Returns the icon showed in the header when the panel is expanded and the mouse is over the header.
     *
     * @return the expanded icon when the mouse is over the header
     */
    public Icon getExpandedRolloverIcon() {
        return HIcon.TREE_EXPANDER_OPEN_ROLLOVER.getIcon();
    }

    /**
     * Returns the icon showed in the header when the panel is collapsed and the mouse is over the header.
     *
     * @return the collapsed icon when the mouse is over the header
     */
    public Icon getCollapsedRolloverIcon() {
        return HIcon.TREE_EXPANDER_CLOSED_ROLLOVER.getIcon();
    }

    public JPanel getContentPanel() {
        return exp;
    }
}
