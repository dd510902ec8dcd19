/*
 * Before and after each selection, checks that the page's project chooser text contains ".prj" and
 * the constraints chooser text contains ".xdc". It fires NEXT with event 3301 when both hold, and
 * 3302 otherwise.
 */
package ui.dlg.bank;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class PrjXdcCheckListener implements SelectionListener {
  final LoadProjectFilesPage owner;

  PrjXdcCheckListener(LoadProjectFilesPage page) {
    this.owner = page;
  }

  @Override
  public void onBeforeSelect(SelectionPanel selectionPanel) {
    boolean hasPrjAndXdc =  true;
    // contains is a substring test, so "a.prj.old" also counts as a project file.
    if ((!this.owner.prjChooser.getResolvedText().contains(".prj")) || (!this.owner.ucfChooser.getResolvedText().contains(".xdc"))) {
      hasPrjAndXdc = false;
    }
    this.owner.fireButtonEvent(hasPrjAndXdc ? 3301 : 3302, "NEXT");
  }

  @Override
  public void onAfterSelect(SelectionPanel selectionPanel)
  {
    boolean hasPrjAndXdc = true;
    if ((!this.owner.prjChooser.getResolvedText().contains(".prj")) || (!this.owner.ucfChooser.getResolvedText().contains(".xdc"))) {
      hasPrjAndXdc = false;
    }
    this.owner.fireButtonEvent(hasPrjAndXdc ? 3301 : 3302, "NEXT");
  }
}
