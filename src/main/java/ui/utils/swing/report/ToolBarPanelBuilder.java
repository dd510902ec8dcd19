/*
 * Supplies the tool bar with a panel that stacks the given check boxes in one column, with a thin
 * separator between each pair. getComponent builds a new panel on every call. It reads the list
 * through the reference it was given, so later changes to that list appear in later panels.
 */
package ui.utils.swing.report;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import ui.dlg.common.GridPanel;
import ui.utils.ComponentProvider;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;

class ToolBarPanelBuilder implements ComponentProvider
{
    final ReportSectionPanel owner;
    final ArrayList<ResourceCheckBox> items;

    ToolBarPanelBuilder(ReportSectionPanel owner, ArrayList<ResourceCheckBox> actions)
    {
        this.owner = owner;
        items = actions;
    }

    @Override
    public JComponent getComponent()
    {
        GridPanel panel = new GridPanel(false, new Insets(2, 0, 0, 0));
        panel.setOpaque(false);
        // x stays 0 and y moves forward once per component. Three boxes therefore fill rows 0, 2
        // and 4, with separators in rows 1 and 3.
        int x = 0, y = 0;
        for (int i = 0; i < items.size(); i++)
        {
            ResourceCheckBox actionBox = items.get(i);
            panel.addComponent(x, y++, actionBox, true);
            // No separator follows the last box.
            if (i + 1 < items.size())
            {
                JSeparator sep1 = new JSeparator(SwingConstants.HORIZONTAL);
                sep1.setOpaque(true);
                sep1.setBackground(HColorUtils.getSyntheticaThinBorderColor());
                sep1.setPreferredSize(new Dimension(sep1.getPreferredSize().width, 1)); // just set basic height
                panel.addComponent(x, y++, sep1, true);
            }
        }
        return panel;
    }
}
