/*
 * Builds the customizer tabs once it runs on the Swing event thread. It looks up the MIPage, QoS2
 * and Connectivity pages by name, fills each one that exists, and then calls onModelAdded so data
 * loads into the new panels. A panel that is not a CustomizerPanel makes the run a no-op.
 * onModelAdded needs miTable and the QoS and connectivity panels, so all three pages must be
 * found.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.coregen.editor.BasePanel;
import ui.data.coregen.editor.CustomizerPanel;

class TabSetup implements Runnable {
    final JPanel panel;
    final AxiNocPanel owner;

    TabSetup(AxiNocPanel owner, JPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public void run() {
        if (this.panel != null && this.panel instanceof CustomizerPanel) {
            CustomizerPanel customizerPanel = (CustomizerPanel) this.panel;
            BasePanel page = customizerPanel.findByName("MIPage");
            if (page != null) {
                owner.miTable = new OutputsPanel(this.owner);
                page.add(new JScrollPane(owner.miTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), "Center");
            }

            page = customizerPanel.findByName("QoS2");
            if (page != null) {
                this.owner.buildQosPanel(page);
            }

            page = customizerPanel.findByName("Connectivity");
            if (page != null) {
                this.owner.buildConnectivityPanel(page);
            }

            this.owner.onModelAdded(this.owner.model);
        }

    }
}
