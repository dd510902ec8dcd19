/*
 * Writes the persist check box state back to BITSTREAM.CONFIG.PERSIST on the design whenever the
 * box changes.
 */
package ui.views.packagetable;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.project.Design;
import ui.utils.Strings;

class PersistItemListener implements ItemListener {
  PersistItemListener(ModeSelectionPanel panel, BitstreamConfigDialog owner, Design design) {
    super();
    this.panel = panel;
    this.owner = owner;
    this.design = design;
  }

  /**
   * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  @Override
  public void itemStateChanged(ItemEvent e) {
    String persist = (String) (panel.owner.getAttrType(design, "BITSTREAM.CONFIG.PERSIST")).getValue();
    boolean selected = (Strings.isValid(persist) && !persist.equalsIgnoreCase("NO"));

    // Writes only when the stored value disagrees with the box, and then writes the opposite of
    // the stored state: an unchecked box after YES writes NO, and a checked box after NO writes
    // YES.
    if (selected != panel.owner.persistCheckBox.isSelected()) {
      panel.owner.setProperty(design, "BITSTREAM.CONFIG.PERSIST", (selected ? "NO" : "YES"));
    }
  }

  //
  // Fields
  //
  final ModeSelectionPanel panel;
  final BitstreamConfigDialog owner;
  final Design design;
}
