/*
 * Builds one row of the hardware dashboard for a debug core: an optional text label followed by a
 * select button named after the core. The button's popup is a CellNameContent that reads this
 * panel's cellName, and clicking it runs a CellSelectListener that looks up the core by this
 * panel's coreName, so both collaborators depend on the fields set in the constructor.
 */
package ui.views.hwdashboard;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

import org.jdesktop.swingx.HorizontalLayout;

import ui.resource.PAResourceEtoH;
import ui.utils.jide.button.SelectButton;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.PlainPanel;

class CellNamePanel extends PlainPanel
{

    String cellName = "";
    String coreName;
    final HardwareDashboard owner;

    CellNamePanel(HardwareDashboard owner, String label, String cellName, String coreName)
    {
        this.owner = owner;
        this.cellName = cellName;
        this.coreName = coreName;

        // The Synthetica look and feel gets a transparent box layout with bottom and right
        // padding; other looks use a plain horizontal layout.
        if (HLookAndFeel.isSyntheticaLNF())
        {
            setOpaque(false);
            setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            setBorder(SwingUtils.createEmptyBorder(0, 0, 10, 3));
        }
        else
        {
            setLayout(new HorizontalLayout());
        }

        // Every occurrence of the core name is stripped from the label, e.g. label "dev/hw_vio_1"
        // with core "hw_vio_1" shows "dev/"; when label and core name are equal, no text label is
        // added.
        if (!label.equals(coreName))
        {
            JLabel text = new JLabel(label.replace(coreName, ""));
            if (HLookAndFeel.isSyntheticaLNF())
            {
                text.setFont(text.getFont().deriveFont(Font.BOLD));
            }
            add(text);
        }

        String title = "Cell name for debug core";
        SelectButton bSelect = new SelectButton(coreName, PAResourceEtoH.HardwareDashboardView_CELL_NAME_FOR_DEBUG_CORE, new CellNameContent(this,
                owner, coreName));
        bSelect.addActionListener(new CellSelectListener(this, owner));
        add(bSelect);
    }

    /**
     * Changes only the stored name; nothing is repainted here.
     */
    public void setCellName(String cell)
    {
        this.cellName = cell;
    }

}
