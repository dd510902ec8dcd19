/*
 * Draws each entry of a GtListPanel list with the icon that the owning dialog's plan view gives
 * for it. For DeviceRef and LinkSubgroup entries, it appends the core label and group name of
 * their LabtoolPlot in parentheses and grays that part.
 */
package ui.dlg.hardwaresio;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.data.Selectable;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.utils.swing.SwingUtils;

/**
 * Renders the GtBase objects to the list as items
 */
class GtCellRenderer extends StyledListCellRenderer
{
  final GtListPanel panel;

  GtCellRenderer(GtListPanel panel)
  {
    super();
    this.panel = panel;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // The superclass call sets the default text first, so getText below returns the entry's base
    // label for formatLinkLabel to extend.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    Selectable sel = (Selectable)value;
    setIcon(panel.dialog.planView.getIconForObject(sel,false));
    LabtoolPlot gt = null ;
    if (value instanceof DeviceRef)
      gt = ((DeviceRef)value).getGt();
    else if (value instanceof LinkSubgroup)
      gt = ((LinkSubgroup)value).getGroupTest();
    if (gt != null)
    {
      setText(GtSelectionHandler.formatLinkLabel(getText(),gt));
      SwingUtils.setTextInParensGray(this);
    }
    return this;
  }
}
