package ui.dlg.hardwaresio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LinkSubgroup;

/**
 * Listens to the selection state change in the GtListPanels
 */
class GtSelectionListener implements ListSelectionListener
{
  final GtListPanel panel;

  GtSelectionListener(GtListPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void valueChanged(ListSelectionEvent event)
  {
    // if the panel holds TX GTs
    if (panel.tx)
    {
      // set the selected TX GT
      // NewLinksPanel holds the TX subgroup in its Rx-named field, and passes it to NewLinkRow as txGt.
      panel.dialog.linksTable.setSelectedRxGt((LinkSubgroup)panel.list.getSelectedValue());
    }
    else
      // set the selected RX GT
      panel.dialog.linksTable.setSelectedTxGt((DeviceRef)panel.list.getSelectedValue());

    // refresh button status
    panel.dialog.updateButtons();
  }
}
