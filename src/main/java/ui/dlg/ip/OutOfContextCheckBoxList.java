/*
 * Check-box list of source files in which a check box is enabled only when that file's design is
 * not locked. This keeps locked designs from being toggled in the dialog.
 */
package ui.dlg.ip;

import javax.swing.DefaultListModel;

import ui.data.design.Design;
import ui.data.design.SourceFile;
import ui.frmwork.resource.HResource;
import ui.utils.jide.checkbox.ResourceCheckBoxList;

class OutOfContextCheckBoxList extends ResourceCheckBoxList {
  final OutOfContextDialog owner;

  OutOfContextCheckBoxList(OutOfContextDialog owner, DefaultListModel listModel, HResource hres) {
    super(listModel, hres);
    this.owner = owner;
  }

  public boolean isCheckBoxEnabled(int index) {
    Object s = getModel().getElementAt(index);
    SourceFile sf = (SourceFile) s;
    Design design = sf.getDesign();
    return !design.isLocked();
  }
  
}
