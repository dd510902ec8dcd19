package ui.data.coregen.a.a.axisports;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.coregen.editor.BasePanel;
import ui.data.coregen.editor.CustomizerPanel;
import ui.utils.swing.panel.HPanel;

/**
 * Fills in the Output page of the customizer panel.
 */
class OutputPanelInit implements Runnable {
    /**
     * Returns without adding a table if the panel is not a CustomizerPanel or has no Output page,
     * so the outputs table then stays null.
     */
    public void run() {
        if ((panel == null) || !(panel instanceof CustomizerPanel))
            return;

        final CustomizerPanel cPan = (CustomizerPanel) panel;
        final BasePanel outputPanel = cPan.findByName("Output");
        if(outputPanel == null)
            return;

        // success - we have the Output panel in outputPanel var;
        final HPanel axisOutTablePanel = owner.createOutputsPanel();
        // The table sits in a scroll pane so a long port list scrolls instead of stretching the
        // page.
        final JScrollPane sp = new JScrollPane(axisOutTablePanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // make the scroll pane appear more like a panel and less like a scrolled window ...
        sp.setBorder(null);

        // Added to the Output page's center position.
        outputPanel.add(sp, BorderLayout.CENTER);
    }

    final JPanel panel; final AxisPortsPanel owner; OutputPanelInit(AxisPortsPanel owner, JPanel panel) { this.owner = owner; this.panel = panel; }
}
