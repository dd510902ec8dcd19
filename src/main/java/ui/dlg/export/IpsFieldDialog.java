/*
 * Selection field for choosing which project IPs to export. Choosing opens an IpSelectionDialog
 * loaded with every IP in the project's file sets, with those already named in the field's text
 * preselected. After OK, the chosen names become a get_ips Tcl expression for the field. The owner
 * dialog uses the same helpers to fill the field with all IPs at the start.
 */
package ui.dlg.export;

import java.awt.Dialog;
import java.util.ArrayList;

import ui.data.design.FileSetIterator;
import ui.data.design.SourceFile;
import ui.data.design.DesignIterator;
import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.ProbeList;

class IpsFieldDialog extends SelectionPanel {
  IpSelectionDialog ipSelectionDialog;
  
  final ExportSimulationDialog owner;
  
  public IpsFieldDialog(ExportSimulationDialog owner, Dialog parent, HResource resource,
      boolean useHbox) {
    super(parent, resource, useHbox);
    this.owner = owner;
  }
  
  @Override
  protected boolean isSelectionChanged() {
    Object[] allIps = collectProjectIps();
    ProbeList availIps = new ProbeList(allIps,true);
    availIps.setFindResultsText("Project IPs"); 
    availIps.setSelectedNamesText("IPs to export");
    // Preselects each IP whose name occurs anywhere in the current text. An empty field starts
    // with nothing selected.
    if (!owner.ipsField.getText().isEmpty()) {
      String exportedIps = owner.ipsField.getText();
      for (int i=0; i<allIps.length; i++) {
        if (exportedIps.contains(allIps[i].toString())) {
          availIps.getModel().addSelectionInterval(i, i);
        }
      }
    }
    else {
      availIps.getModel().clearSelection();
    }
    ipSelectionDialog = new IpSelectionDialog(owner, owner, availIps);
    ipSelectionDialog.showDialog();
    // Only OK counts as a changed selection.
    return ipSelectionDialog.isOK(); 
  }
  
  @Override
  protected String getItemText() {
    // Null until the selection dialog has been opened once.
    String selectedIps = null;
    if (ipSelectionDialog != null) {
      Object[] selectedIpsArray = ipSelectionDialog.getSelectedValues();
      return buildGetIpsCommand(selectedIpsArray);
    }
    return selectedIps;
  }
  
  final Object[] collectProjectIps() {
    // Walks every file of every file set and keeps IP base names in that order, without removing
    // duplicates.
    ArrayList allIps = new ArrayList();
    FileSetIterator dit = owner.m_project.getDesignMgr().getFileSets();
    while (dit.hasNext()) {
      DesignIterator sit = dit.nextFileSet().fileIterator();
      while (sit.hasNext()) {
        SourceFile src = sit.nextSrcFile();
        if (src.getFileType().isIp()) {
          allIps.add(src.getBaseName());
        }
      }
    }
    return allIps.toArray(); 
  }
  
  String buildGetIpsCommand(Object[] selectedIpsArray) {
    // Example: {"a", "b"} gives [get_ips {a b}]. An empty array gives an empty string, which
    // buildCommand treats as no IP filter.
    if (selectedIpsArray.length > 0) {
      StringBuffer buffer = new StringBuffer("[get_ips {");
      for (int i=0; i<selectedIpsArray.length; i++) {
        buffer.append(selectedIpsArray[i].toString());
        if (i!= selectedIpsArray.length - 1) {
          buffer.append(" ");
        }
      }
      buffer.append("}]");
      return buffer.toString();
    }
    return "";
  }
}
