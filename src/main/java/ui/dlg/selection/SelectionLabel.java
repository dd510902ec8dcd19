/*
 * Label placed inside each SelectionPanel that keeps no object of its own. getText, getBorder and
 * getSelectable ask the owning panel on every call, and getIcon asks the window for the panel's
 * current object, so a new object in the panel shows on the next repaint. It installs a
 * SelectionLabelUI, which paints the selected, hover and pressed backgrounds. It also holds the
 * SelectionModel that the panel's mouse listeners read and write.
 */
package ui.dlg.selection;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;

/**
 * Label to use in selection panel for PAP objects.
 */
class SelectionLabel extends HLabel {
    private ViewContext2 window;

    private SelectionModel m_selection;

    protected Border activeBorder;

    protected Border inactiveBorder;

    /**
     * The field initializer runs before the constructor body and gives this label to
     * SelectionLabelUI, which casts and keeps it. updateUI reinstalls this same instance, so a
     * look-and-feel update never replaces it.
     */
    private ComponentUI labelUI = SelectionLabelUI.createUI(this);
    
    final SelectionPanel panel;

    public SelectionLabel(SelectionPanel panel, ViewContext2 window, String auxID, SelectionModel selection, Selectable initialObject) {
        super(auxID, (HResource) null);
        this.panel = panel;
        
        setUI(labelUI);
        
        this.window = window;
        m_selection = selection;
        // getIcon is overridden to ask the window, so the icon it returns does not come from this
        // value.
        setIcon(HIcon.FLOORPLAN.getSmallIcon());
        setRecordable(true);

        setOpaque(true);
        // The active border is a dark gray line with 1 pixel of padding top and bottom, 5 on the
        // left and 9 on the right. The inactive border is a lighter gray line with no padding.
        activeBorder = BorderFactory.createCompoundBorder(SwingUtils
                .createLineBorder(new Color(100, 100, 100)), SwingUtils
                .createEmptyBorder(1, 5, 1, 9));
        setBorder(activeBorder);
        
        inactiveBorder = SwingUtils.createLineBorder(new Color(160, 160, 160));
        
        setFocusable(false);

        // Set tooltip text for resource
        HToolTipUtils.setToolTipText(this, "Click to select",
                null, ResourceStrings2.SelectableLabel_CLICK_TO_SELECT);
    }

    public void updateUI() {
        setUI(labelUI);
        invalidate();
    }

    public Icon getIcon() {
        return window.getIconForObject(getSelectable(), true);
    }

    public String getText() {
        // When no object is set the text is a single space, and the panel's getLabelText is not
        // called.
        return getSelectable() != null ? panel.getLabelText() : " ";
    }

    public Border getBorder() {
        // The border is chosen on every call: active while the panel holds an object, inactive
        // otherwise.
        return (getSelectable() != null) ? activeBorder : inactiveBorder;
    }

    public SelectionModel getSelection() {
        return m_selection;
    }

    /**
     * PanelMousePressListener calls this after each selection change, passing the model it read
     * from getSelection.
     */
    public void setSelection(SelectionModel sel) {
        m_selection = sel;
    }
    
    public Selectable getSelectable() {
        return panel.getSelectable();
    }
}
