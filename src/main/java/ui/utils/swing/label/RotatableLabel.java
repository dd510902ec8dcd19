/*
 * JIDE label bound to an HResource, which supplies the tooltip and, when no name is set, the
 * component name; setLabelFor links it to supported resource-holding fields. Unlike HLabel, it has
 * no showTooltip flag. The description is compared with the label text in setResource, and
 * setToolTipText passes any text straight to HToolTipUtils.processToolTipText.
 */
package ui.utils.swing.label;

import com.jidesoft.swing.JideLabel;

import java.awt.Component;

import javax.swing.Icon;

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

public class RotatableLabel extends JideLabel implements ResourceHolder {

    private HResource m_resource;

    public RotatableLabel(HResource resource) {
        initResource(resource);
    }

    public RotatableLabel(String text, HResource resource) {
        super(text);
        // Constructors that take text pass it to the superclass before initResource, so
        // setResource compares the description with that text.
        initResource(resource);
    }

    public RotatableLabel(Icon icon, int horizontalAlignment, HResource resource) {
        super(icon, horizontalAlignment);
        initResource(resource);
    }

    public RotatableLabel(Icon icon, HResource resource) {
        super(icon);
        initResource(resource);
    }

    public RotatableLabel(String text, int horizontalAlignment, HResource resource) {
        super(text, horizontalAlignment);
        initResource(resource);
    }

    public RotatableLabel(String text, Icon icon, int horizontalAlignment, HResource resource) {
        super(text, icon, horizontalAlignment);
        initResource(resource);
    }


    private void initResource(HResource resource) {
        setResource(resource);
    }

    public void setText(String text, HResource resource) {
        setText(text);
        if (resource != null) {
            setResource(resource);
        }
    }

    @Override
    public void setToolTipText(String text) {
        // This is not gated, so a direct call always replaces the tooltip, even when the text
        // matches the label.
        super.setToolTipText(HToolTipUtils.processToolTipText(text));
    }

    @Override
    public void setLabelFor(Component c) {
        super.setLabelFor(c);
        // The target must be a ResourceHolder of one of the listed types, and the label must have
        // valid text; otherwise only the standard Swing link is made.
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
        // Passing the current resource again returns early and changes nothing.
        if (resource == m_resource) {
            return;
        }
        this.m_resource = resource;
        if (resource != null) {
            // The tooltip is set for a valid resource only when the helper finds its description
            // different from the label text, the locale is Simplified Chinese or Japanese, or the
            // label has no text; otherwise the previous tooltip remains.
            if (Strings.isValid(resource) &&
                    (DateLocaleHelper.isSimplifiedChineseOrJapanese() || getText() == null || !Strings.equalsIgnoreCaseTrailingSpacesHTMLTagsPunctuations(resource.getDescription(), getText()))) {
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
            String key = "HJideLabel addNotify: " + m_resource.getEnumName();
            // Logged once per enum name under this class's own prefix in the shared history list,
            // and only in robot running mode.
            if (!HSTRUtils.ms_historyList.contains(key)) {
                HSystem.log(key, Boolean.FALSE, Boolean.TRUE);
                HSTRUtils.ms_historyList.add(key);
            }
        }
    }

}
