/*
 * Label bound to an HResource. The resource supplies the tooltip and, when no name is set, the
 * component name, and setLabelFor hands this label to supported resource-holding fields. Tooltips
 * stay off until setShowTooltip(true), and even then setToolTipText skips text that matches the
 * label. Each instance registers with HSTRUtils. When the label is recordable, a press stored by
 * StrLabelMouseListener feeds getRobotCommand, and in robot running mode addNotify logs each
 * resource's enum name once.
 */
package ui.utils.swing.label;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextField;

public class HLabel extends JLabel implements ResourceHolder, STRComponent {

    private HResource m_resource;

    /**
     * Starts false, so the tooltip applied by the constructor's setResource call is cleared until
     * setShowTooltip(true) is called.
     */
    private boolean showTooltip = Boolean.FALSE;
    public MouseEvent m_lastStrMouseEvent;
    /**
     * Checked by StrLabelMouseListener; while it is false, presses are ignored and
     * m_lastStrMouseEvent is not updated.
     */
    boolean recordable = Boolean.FALSE;

    public HLabel(String text, Icon icon, HResource resource) {
        super(text, icon, SwingConstants.LEADING);
        setResource(resource);
        init();
    }

    public HLabel(String text, Icon icon, int horizontalAlignment, HResource resource) {
        super(text, icon, horizontalAlignment);
        setResource(resource);
        init();
    }

    public HLabel(String text, int horizontalAlignment, HResource resource) {
        this(text, null, horizontalAlignment, resource);
    }

    public HLabel(String text, HResource resource) {
        this(text, null, SwingConstants.LEADING, resource);
    }

    public HLabel(Icon icon, int horizontalAlignment, HResource resource) {
        this(null, icon, horizontalAlignment, resource);
    }

    public HLabel(Icon icon, HResource resource) {
        this(null, icon, SwingConstants.CENTER, resource);
    }

    public HLabel(HResource resource) {
        this("", null, SwingConstants.LEADING, resource);
    }

    private void init() {
        HSTRUtils.registerComponent(this);
        // UIManager.getInt returns 0 when the key holds no Integer, which leaves no gap between
        // icon and text.
        setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));

        if (HLookAndFeel.isSyntheticaLNF()) {
            setForeground(HColorUtils.getLabelForeground());
        }
    }

    public void setText(String text, HResource resource) {
        setText(text);
        if (resource != null) {
            setResource(resource);
        }
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // The text becomes the component name only while no valid name exists, so the first valid
        // name set by setText or setResource is kept.
        if (!Strings.isValid(getName())) {
            setName(text);
        }
    }

    public void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
        // Reapplies the resource description so that toggling the flag takes effect at once; with
        // no resource, the tooltip is cleared.
        setToolTipText(m_resource != null ? m_resource.getDescription() : null);
    }

    public boolean isShowTooltip() {
        return showTooltip;
    }

    @Override
    public void setToolTipText(String text) {
        if (showTooltip) {
            if (Strings.isValid(text)) {
                // If the helper finds a valid text equal to the label text, the current tooltip is
                // left unchanged. In Simplified Chinese or Japanese locales, or when the label has
                // no text, a valid text is always applied.
                if (DateLocaleHelper.isSimplifiedChineseOrJapanese() || getText() == null || !Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(text, getText())) {
                    super.setToolTipText(HToolTipUtils.processToolTipText(text));
                }
            } else {
                super.setToolTipText(null);
            }
        } else {
            super.setToolTipText(null);
        }
    }

    @Override
    public void setLabelFor(Component c) {
        super.setLabelFor(c);
        // Only ResourceHolder targets of the six listed types receive this label, and only when
        // the label has valid text; any other target gets just the plain Swing link.
        if (c instanceof ResourceHolder
                && Strings.isValid(getText())) {
            if (c instanceof ResourceTextField) {
                ((ResourceTextField) c).setSharedComponent(this);
            } else if (c instanceof OverlayTextField2) {
                ((OverlayTextField2) c).setSharedComponent(this);
            } else if (c instanceof FormattedField) {
                ((FormattedField) c).setSharedComponent(this);
            } else if (c instanceof HComboBox) {
                ((HComboBox) c).setSharedComponent(this);
            } else if (c instanceof HSpinner) {
                ((HSpinner) c).setSharedComponent(this);
            } else if (c instanceof ResourceToggleButton) {
                ((ResourceToggleButton) c).setSharedComponent(this);
            }
        }
    }

    public void setRecordable(boolean recordable) {
        this.recordable = recordable;
    }

    @Override
    public void setResource(HResource resource) {
        // Passing the same reference again returns early, so the tooltip is not reapplied. A null
        // resource is stored without clearing the tooltip or the name.
        if (resource == m_resource) {
            return;
        }
        this.m_resource = resource;
        if (resource != null) {
            if (Strings.isValid(resource)) {
                setToolTipText(resource.getDescription());
            }
            if (!Strings.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void initSTRComponentListener(Runnable runnable) {
        addMouseListener(new StrLabelMouseListener(this, runnable));
    }

    @Override
    public String getRobotCommand() {
        return HRobotUtils.generateSelectLabelCommand(this, m_lastStrMouseEvent);
    }

    @Override
    public Color getForeground() {
        return super.getForeground();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (m_resource != null
                && HSystem.isRobotRunningMode()) {
            String key = "HLabel addNotify: " + m_resource.getEnumName();
            // The shared history list is keyed by class prefix and enum name, so each resource is
            // logged once across all HLabel instances.
            if (!HSTRUtils.ms_historyList.contains(key)) {
                HSystem.log(key, Boolean.FALSE, Boolean.TRUE);
                HSTRUtils.ms_historyList.add(key);
            }
        }
    }
}
