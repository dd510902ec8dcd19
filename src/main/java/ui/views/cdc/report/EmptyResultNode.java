/*
 * Placeholder section shown as CDC Details when no path matched. The noPaths flag, which the tab
 * sets from show-all-waived, picks the message: true gives "No paths are Waived.", false gives
 * "All paths are Safely Timed."; the constructor clears and reloads the content once both fields
 * are assigned.
 */
package ui.views.cdc.report;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.resource.ResourceStrings;
import ui.views.BaseTab;

class EmptyResultNode extends ReportSectionPanel
{
    final boolean noPaths;
    final CdcPathResultTab cdcTab;
    EmptyResultNode(final CdcPathResultTab cdcTab, BaseTab bt, String label, boolean noPaths)
    {
        super(bt, label);
        this.cdcTab = cdcTab;
        this.noPaths = noPaths;
        // The base constructor built the section while noPaths was unbound (always "Safely Timed")
        removeAll();
        finishLoading();
    }
    @Override
    protected Component createContent()
    {
        HPanel panel = new HPanel(new GridBagLayout());
        panel.setOpaque(true);
        panel.setBackground(Color.white);
        panel.setBorder(SwingUtils.createLineBorder());

        String text;
        if (noPaths)
            text = "No paths are Waived.";
        else
            text = "All paths are Safely Timed.";
        // The same flag picks the resource key that goes with the chosen text.
        HStyledLabel summary = new HStyledLabel(text, noPaths?ResourceStrings.CDCPathResultTab_NO_PATHS_WAIVED:ResourceStrings.CDCPathResultTab_ALL_PATHS_SAFELY_TIMED);
        summary.setEnabled(false);
        panel.add(summary);
        return panel;

    }

}
