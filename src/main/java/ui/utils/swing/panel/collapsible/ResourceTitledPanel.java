/*
 * Extends the SwingX titled panel with title styling chosen by look and feel and SDX mode,
 * optional preferred width and height overrides, an optional spacer left of the title, and a link
 * to an HResource. Every constructor runs _init, which calls the overridable applyTitleStyle. When
 * description tooltips are enabled, _init also adds a TitleTooltipListener that reads m_resource
 * and tooltipShown from this panel. The resource also names the component and drives robot-mode
 * logging in addNotify.
 */
package ui.utils.swing.panel.collapsible;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTitledPanel;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

public class ResourceTitledPanel extends JXTitledPanel implements ResourceHolder {

    /**
     * Subtracted from the spacer width that TitleSpacerPanel computes, so a larger value moves the
     * title left.
     */
    public int titleOffset = 15;

    /**
     * -1 means no override, and getPreferredSize keeps the superclass value for that dimension.
     */
    private int preferredWidth = -1;
    private int preferredHeight = -1;

    private JPanel decorationPanel = null;

    /**
     * Package-private so TitleTooltipListener can read it; while it is null, that listener shows
     * nothing.
     */
    HResource m_resource;
    /**
     * Set by TitleTooltipListener when it shows the description and cleared when it hides it.
     */
    boolean tooltipShown;
    private boolean sdxTitleFontAdjusted = false;

    public ResourceTitledPanel(String title) {
        this(title, false);
    }

    public ResourceTitledPanel(String title, boolean bordered) {
        super(title);
        _init(bordered, false);
    }

    public ResourceTitledPanel(String title, boolean bordered, boolean system25MacBoldTitledPane) {
        super(title);
        _init(bordered, system25MacBoldTitledPane);
    }

    /**
     * The resource argument is stored through setResource.
     */
    public ResourceTitledPanel(String title, JComponent component, boolean b, HResource resource) {
        // The resource is set after _init, so an unnamed panel takes its name from the resource's
        // enum name.
        super(title, component);
        _init(b, false);
        setResource(resource);
    }

    public ResourceTitledPanel(String title, JComponent component, boolean bordered, boolean system25MacBoldTitledPane) {
        super(title, component);
        _init(bordered, system25MacBoldTitledPane);
    }

    public ResourceTitledPanel(String title, JComponent component) {
        this(title, component, true);
    }

    public ResourceTitledPanel(String title, JComponent component, boolean bordered) {
        super(title, component);
        _init(bordered, false);
    }

    public ResourceTitledPanel(String title, JComponent component, LayoutManager layout, boolean system25MacBoldTitledPane) {
        super(title, component);
        this.getContentContainer().setLayout(layout);
        _init(system25MacBoldTitledPane, false);
    }

    /**
     * Turns decoration (TitleSpacerPanel) before the title text on or off.
     *
     * @param value if true, decoration is set, false removes it.
     */
    public void setDecorationEnabled(boolean value) {
        // Enabling again while a spacer exists keeps that spacer; disabling drops it, so the next
        // enable builds a new one.
        if (!value) {
            setLeftDecoration(null);
            decorationPanel = null;
        } else if (decorationPanel == null) {
            decorationPanel = new TitleSpacerPanel(this);
            decorationPanel.setOpaque(false);
            setLeftDecoration(decorationPanel);
        }
    }

    public String getText() {
        return getTitle();
    }

    private void _init(boolean bordered, boolean system25MacBoldTitledPane) {
        applyTitleStyle(bordered, system25MacBoldTitledPane);

        if (DateLocaleHelper.isDescriptionTooltipEnabled()) {
            this.addMouseMotionListener(new TitleTooltipListener(this));
        }
    }

    protected void applyTitleStyle(boolean bordered, boolean system25MacBoldTitledPane) {
        setTitlePainter(HLookAndFeel.isSyntheticaLNF() ? HColorUtils.createGrayPainter() : HColorUtils.createGrayGradientPainter());
        setTitleForeground(HColorUtils.getLabelForeground());

        // Bold under Synthetica or in SDX mode; otherwise bold only when system25MacBoldTitledPane
        // is true.
        int fontStyle = (HLookAndFeel.isSyntheticaLNF() || HSystem.isSDXMode()) ? Font.BOLD : (system25MacBoldTitledPane ? Font.BOLD : Font.PLAIN);
        Font font = getTitleFont();

        // In SDX mode the size drops by one here, and the first addNotify adds one back in bold.
        // So a 12-point font goes to 11 and then returns to 12.
        if (HSystem.isSDXMode()) {
            setTitleFont(font.deriveFont(fontStyle, font.getSize() - 1));
        } else {
            setTitleFont(font.deriveFont(fontStyle));
        }

        // Under Synthetica no border is set, even when bordered is true.
        if (!bordered || HLookAndFeel.isSyntheticaLNF())
            setBorder(null);
        else
            setBorder(SwingUtils.createLineBorder());
    }

    public void setPreferredWidth(int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public void setPreferredHeight(int preferredHeight) {
        this.preferredHeight = preferredHeight;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Example: with preferredWidth 300 and no height set, the result is 300 wide and as tall
        // as the superclass asks.
        if (preferredWidth != -1)
            d.width = preferredWidth;
        if (preferredHeight != -1)
            d.height = preferredHeight;
        return d;
    }

    @Override
    public void setToolTipText(String text) {
        text = HToolTipUtils.processToolTipText(text);
        super.setToolTipText(text);
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void setResource(HResource resource) {
        m_resource = resource;
        // An existing valid name wins, and a null resource leaves the name unchanged.
        if (m_resource != null && !Strings.isValid(getName())) {
            setName(m_resource.getEnumName());
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Fallback name used when neither a caller nor setResource has set a valid one.
        if (!Strings.isValid(getName())) {
            setName(SwingUtils.getSimpleClassName(this, 3));
        }
        if (m_resource != null && HSystem.isRobotRunningMode()) {
            String logStr = "HTitledPanel addNotify: " + m_resource.getEnumName();
            // The shared history list lets each distinct message be logged only once, however
            // often panels for the same resource are added.
            if (!HSTRUtils.ms_historyList.contains(logStr)) {
                HSystem.log(logStr, false, true);
                HSTRUtils.ms_historyList.add(logStr);
            }
        }

        // Deferred until after the add. The extra point is added to the title font size only on
        // the first addNotify, so removing and re-adding the panel keeps the title size.
        if (HSystem.isSDXMode() && !sdxTitleFontAdjusted) {
            // Set before queuing, so a second addNotify before the task runs does not queue
            // another size change.
            sdxTitleFontAdjusted = true;
            SwingUtilities.invokeLater(() -> {
                int titleFontSize = getTitleFont().getSize();
                setTitleFont(getTitleFont().deriveFont(Font.BOLD, titleFontSize + 1));
            });
        }
    }
}
