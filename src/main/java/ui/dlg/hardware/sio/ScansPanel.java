/*
 * Panel that shows a list of scan strings in a ScansTable inside a scroll pane. setScans rebuilds
 * the content from scratch on each call. hasScans and countRows report on whichever table is
 * current. scanName is read by the model for the name column.
 */
package ui.dlg.hardware.sio;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.resource.PAResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

public class ScansPanel extends HPanel
{
    private ExtendedTable table = null;
    private ScansTableModel scansModel = null;
    private JPanel contentPanel = null;
    String scanName = "";

    public ScansPanel()
    {
        setLayout(new BorderLayout());
    }

    public void setScans(ArrayList scanList)
    {
        // The previous content is torn down first, so a null or empty list leaves the panel blank,
        // hasScans false and countRows 0.
        if (contentPanel != null)
        {
            contentPanel.removeAll();
            remove(contentPanel);
            contentPanel = null;
            scansModel = null;
            table = null;
        }

        if (scanList == null || scanList.isEmpty())
            return;
        contentPanel = new HPanel(new BorderLayout());
        // The model gets this panel to read scanName each time a name cell is requested, so a
        // later setScanName shows up on the next request.
        scansModel = new ScansTableModel(this, scanList);
        table = new ScansTable(scansModel, PAResource.SioScanTablePanel_SCANS_TABLE);
        HScrollPane scrollPane = new HScrollPane(table);
        if (HLookAndFeel.isSyntheticaLNF())
            scrollPane.setBorder(SwingUtils.createEmptyBorder());
        contentPanel.add(scrollPane, BorderLayout.CENTER);

        add(contentPanel, BorderLayout.CENTER);
    }

    public boolean hasScans()
    {
        return table != null && !table.isEmpty();
    }

    public int countRows()
    {
        return table != null ? table.getRowCount() : 0;
    }

    public void setScanName(String name)
    {
        scanName = name;
    }
}
