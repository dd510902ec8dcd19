/*
 * Drives the NEXT button of LoadProjectFilesPage from its two file choosers. Before a selection it
 * fires 3301 only when the project text contains ".prj" and the constraints text contains ".xdc",
 * else 3302. After a selection it records a match in the page's filesReady flag and fires from
 * that flag instead.
 */
package ui.dlg.bank;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class ProjectFilesFlagListener implements SelectionListener {
  final LoadProjectFilesPage owner;

  ProjectFilesFlagListener(LoadProjectFilesPage page) {
    this.owner = page;
  }

  @Override
  public void onBeforeSelect(SelectionPanel selectionPanel) {
    boolean hasPrjAndXdc = true;
    if ((!this.owner.prjChooser.getResolvedText().contains(".prj")) || (!this.owner.ucfChooser.getResolvedText().contains(".xdc"))) {
      hasPrjAndXdc = false;
    }
    this.owner.fireButtonEvent(hasPrjAndXdc ? 3301 : 3302, "NEXT");
  }

  @Override
  public void onAfterSelect(SelectionPanel selectionPanel) {
    // only ever raises the page's flag; it is not cleared here
    if ((this.owner.prjChooser.getResolvedText().contains(".prj")) && (this.owner.ucfChooser.getResolvedText().contains(".xdc")))
      this.owner.filesReady = true;
    // Because the flag persists, a later mismatched selection still fires 3301.
    this.owner.fireButtonEvent(this.owner.filesReady ? 3301 : 3302, "NEXT");
  }
}
