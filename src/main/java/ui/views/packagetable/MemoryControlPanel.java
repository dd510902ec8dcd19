/*
 * Plain panel that keeps a reference to its owning package pins view.
 */
package ui.views.packagetable;

import javax.swing.JPanel;

class MemoryControlPanel extends JPanel {
  final PackagePinsView owner;

  MemoryControlPanel(PackagePinsView owner) {
    this.owner = owner;
  }
}
