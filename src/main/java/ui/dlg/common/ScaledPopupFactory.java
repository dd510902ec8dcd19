/*
 * Color combo box whose popup is enlarged before it is shown.
 */
package ui.dlg.common;

import com.jidesoft.combobox.PopupPanel;

import java.awt.Dimension;

import ui.utils.jide.wizard.ColorComboBox2;
import ui.utils.swing.SwingUtils;

class ScaledPopupFactory extends ColorComboBox2
{
    final GridPanel gridPanel;

    ScaledPopupFactory(GridPanel gridPanel)
    {
        super();
        this.gridPanel = gridPanel;
    }

    @Override
    public PopupPanel createPopupComponent()
    {
        PopupPanel panel = super.createPopupComponent();
        Dimension panelSize = panel.getPreferredSize();
        final double PANEL_WIDTH_FACTOR = 1.1;
        // For example, a preferred height of 100 becomes 120, and the width becomes round(120 ×
        // 1.1) = 132. SwingUtils.scaleSize is then applied to both.
        panelSize.height = (int) Math.round(panelSize.height * 1.2);
        // The width is derived from the already scaled height
        panelSize.width = (int) Math.round(panelSize.height * PANEL_WIDTH_FACTOR);
        panel.setPreferredSize(SwingUtils.scaleSize(panelSize));
        return panel;
    }
}
