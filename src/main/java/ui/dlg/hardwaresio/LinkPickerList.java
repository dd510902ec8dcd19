package ui.dlg.hardwaresio;

import java.awt.Dimension;
import java.util.List;

import ui.utils.jide.ProbeList;
import ui.utils.swing.SwingUtils;

/**
* List shown in the link picker dialog, with a fixed preferred size.
*/
class LinkPickerList extends ProbeList {
  LinkPickerList(LinkPickerDialog dialog, List listData) {
    super(listData);
    this.dialog = dialog;
  }

  @Override
  public Dimension getPreferredSize() {
    // The size is scaled to the display at each call, starting from a base of 400 by 250.
    return new Dimension(SwingUtils.scaleSize(400,250));
  }
  
  final LinkPickerDialog dialog;
}
