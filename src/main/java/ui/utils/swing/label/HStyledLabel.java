/*
 * Styled-label counterpart of HLabel. An HResource supplies the tooltip and, when no name is set,
 * the component name, and setLabelFor passes this label to supported resource-holding fields.
 * Tooltips stay off until setShowTooltip(true). Unlike HLabel, it does not register with
 * HSTRUtils, its setText does not update the name, and setResource reapplies even an unchanged
 * resource.
 */
package ui.utils.swing.label;

import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.UIManager;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextField;

public class HStyledLabel extends StyledLabel implements ResourceHolder {

    private HResource m_resource;

    /**
     * False by default, so the tooltip applied by the constructor's setResource call is cleared.
     */
    private boolean showTooltip = Boolean.FALSE;

    public HStyledLabel(HResource resource) {
        initResource(resource);
    }

    public HStyledLabel(Icon image, HResource resource) {
        super(image);
        initResource(resource);
    }

    public HStyledLabel(Icon image, int horizontalAlignment, HResource resource) {
        super(image, horizontalAlignment);
        initResource(resource);
    }

    public HStyledLabel(String text, HResource resource) {
        super(text);
        initResource(resource);
    }

    public HStyledLabel(String text, Icon image, HResource resource) {
        super(text, image, LEFT);
        initResource(resource);
    }

    public HStyledLabel(String text, int horizontalAlignment, HResource resource) {
        super(text, horizontalAlignment);
        initResource(resource);
    }

    public HStyledLabel(String text, Icon image, int horizontalAlignment, HResource resource) {
        super(text, image, horizontalAlignment);
        initResource(resource);
    }


    private void initResource(HResource resource) {
        setResource(resource);
        // Uses the same UIManager gap key as HLabel, so both label types space icon and text
        // alike.
        setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));
    }

    public void setText(String text, HResource resource) {
        setText(text);
        if (resource != null) {
            setResource(resource);
        }
    }

    @Override
    public void setText(String text) {
        // Only delegates; the name is not derived from the text here, so when none is set it comes
        // from the resource's enum name.
        super.setText(text);
    }

    public void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
        setToolTipText(m_resource != null ? m_resource.getDescription() : null);
    }

    public boolean isShowTooltip() {
        return showTooltip;
    }

    @Override
    public void setToolTipText(String text) {
        if (showTooltip) {
            if (Strings.isValid(text)) {
                // Skips a tooltip that begins with the label text, ignoring case, and leaves the
                // current tooltip as it is. With label text "Name", the tooltip "Name of the file"
                // causes no change, while "Full path" would be shown.
                if (DateLocaleHelper.isSimplifiedChineseOrJapanese() || getText() == null || !text.toLowerCase().startsWith(getText().toLowerCase())) {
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
        // Only ResourceHolder targets of the six listed types are linked back, and only when this
        // label has valid text.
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

    @Override
    public void setResource(HResource resource) {
        // There is no identity check, so every call reapplies the description through
        // setToolTipText. A null resource is stored without touching the tooltip or the name.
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
    public void addNotify() {
        super.addNotify();
        if (m_resource != null
                && HSystem.isRobotRunningMode()) {
            String key = "HStyleLabel addNotify: " + m_resource.getEnumName();
            // Uses its own key prefix, so a resource already logged by HLabel is still logged once
            // for this class.
            if (!HSTRUtils.ms_historyList.contains(key)) {
                HSystem.log(key, Boolean.FALSE, Boolean.TRUE);
                HSTRUtils.ms_historyList.add(key);
            }
        }
    }
}
