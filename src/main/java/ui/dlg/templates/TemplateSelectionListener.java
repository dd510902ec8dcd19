/*
 * On each tree selection change, previews the chosen template, or clears the preview for folders
 * and non-template nodes. It then passes the dialog's current template, possibly null, to the
 * owning tab and refreshes the GUI.
 */
package ui.dlg.templates;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.data.rtl.RtlNode;
import ui.data.rtl.RtlNodeType;
import ui.data.rtl.RtlTemplate;
import ui.utils.HSystem;

  class TemplateSelectionListener implements TreeSelectionListener {

    final TemplateDialog dialog;

    TemplateSelectionListener( TemplateDialog dialog )
    {
      this.dialog = dialog;
    }

    public void valueChanged(TreeSelectionEvent ev) {
      RtlNode n = dialog.getSelectedTemplate();
      if (n != null && n.getNodeType() != RtlNodeType.FOLDER)
        dialog.showTemplate((RtlTemplate) n);
      else
        dialog.clearPreview();

      // Reads selectedTemplate after showTemplate or clearPreview has set it, so the tab gets the
      // value that matches the preview.
      dialog.m_planAheadTab.setRtlTemplate(dialog.selectedTemplate);

      HSystem.updateGui();
    }
}
