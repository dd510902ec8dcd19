/*
 * Row list whose rows are ThroughTargetSpecifier objects that know their index. Each row registers
 * this panel as its listener, so the row's add and remove events reach handleEvent. The filtered
 * and containRegex arguments become editable and showAuxiliary in RowListPanel.
 */
package ui.views.rowpanel;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;

import ui.views.ViewContext2;
import ui.views.target.specifier.ThroughTargetSpecifier;
import ui.views.target.specifier.TargetSpecifier;

public class GroupRowPanel extends RowListPanel
{
  public GroupRowPanel(ViewContext2 viewContext, boolean filtered, boolean containRegex, Component wrapped, DocumentListener dl, ItemListener il)
  {
    super(viewContext, filtered, containRegex, wrapped, dl, il);
  }


  @Override
  protected TargetSpecifier createRow(int row)
  {
    ThroughTargetSpecifier result = new ThroughTargetSpecifier(context, editable, wrappedComponent, documentListener, itemListener, row);
    result.addEventListener(this);
    return result;
  }

}
