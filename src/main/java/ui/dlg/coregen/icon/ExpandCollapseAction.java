/*
 * Shared by the dialog's expand and collapse toolbar buttons: the action command "expand_all"
 * calls expandAll, and any other command falls back to collapseAll.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExpandCollapseAction extends AbstractAction
{
  final InterfaceTreeDialog owner;
  public ExpandCollapseAction( InterfaceTreeDialog owner )
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
    if( "expand_all".equals( e.getActionCommand() ) )
    {
      owner.expandAll();
    }
    else
    {
      owner.collapseAll();
    }
  }

}
