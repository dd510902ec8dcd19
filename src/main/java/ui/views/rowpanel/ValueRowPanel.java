/*
 * Row list whose rows are FromTargetSpecifier objects built from the shared context, listeners and
 * wrapped component; the filtered and containRegex arguments become editable and showAuxiliary in
 * RowListPanel.
 */
package ui.views.rowpanel;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;

import ui.views.ViewContext2;
import ui.views.target.specifier.FromTargetSpecifier;
import ui.views.target.specifier.TargetSpecifier;

public class ValueRowPanel extends RowListPanel
{
  public ValueRowPanel(ViewContext2 viewContext, boolean filtered, boolean containRegex, Component wrapped, DocumentListener dl, ItemListener il)
  {
    super(viewContext, filtered, containRegex, wrapped, dl, il);
  }


  @Override
  protected TargetSpecifier createRow(int row)
  {
    // The index argument is not passed on; RowListPanel sets each row's index after insertion.
    return new FromTargetSpecifier(context, editable, wrappedComponent, documentListener, itemListener);
  }


}
