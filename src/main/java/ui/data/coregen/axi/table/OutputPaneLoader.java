/*
 * Runnable queued by InterfacesPanel that, on the event thread, looks up the customizer's "Output"
 * page and adds the outputs table to its centre inside a scroll pane.
 */
package ui.data.coregen.axi.table;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.coregen.editor.BasePanel;
import ui.data.coregen.editor.CustomizerPanel;
import ui.utils.swing.panel.HPanel;

class OutputPaneLoader implements Runnable {
   final JPanel panel;
   final InterfacesPanel owner;

   OutputPaneLoader(InterfacesPanel owner, JPanel panel) {
      this.owner = owner;
      this.panel = panel;
   }

   @Override
   public void run() {
      // If the panel is not a CustomizerPanel or has no Output page, the outputs table is never
      // built and stays null.
      if(this.panel != null && this.panel instanceof CustomizerPanel) {
         CustomizerPanel customizerPanel = (CustomizerPanel)this.panel;
         BasePanel outputPage = customizerPanel.findByName("Output");
         if(outputPage != null) {
            HPanel outputsPanel = this.owner.buildOutputsTable();
            JScrollPane scrollPane = new JScrollPane(outputsPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            // The border is removed so the scroll pane adds no frame of its own.
            scrollPane.setBorder(null);
            outputPage.add(scrollPane, "Center");
         }
      }

   }
}
