/*
 * Supplies the popup content for a core's select button: a padded, transparent panel showing the
 * cell name held by the owning CellNamePanel, titled with the core name. Each getComponent call
 * reads cellName at that moment, so a name stored by setCellName appears in any panel built
 * afterwards.
 */
package ui.views.hwdashboard;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.swing.SwingUtils;

class CellNameContent implements DelayInfo
{

    final HardwareDashboard owner;
    final String coreName;
    final CellNamePanel cellPanel;

    CellNameContent(CellNamePanel cellPanel, HardwareDashboard owner, String coreName)
    {
        this.cellPanel = cellPanel;
        this.owner = owner;
        this.coreName = coreName;
    }

    @Override
    public Component getComponent()
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
        panel.add(new JLabel(this.cellPanel.cellName));
        return panel;
    }

    @Override
    public String getTitle()
    {
        return "Cell Name for " + this.coreName;
    }
}
