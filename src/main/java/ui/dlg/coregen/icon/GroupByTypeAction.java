/*
 * Copies the group-by-type toggle's selected state into the dialog, then rebuilds the rows and
 * enables or disables the expand and collapse buttons to match.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

class GroupByTypeAction extends AbstractAction
{
  final InterfaceTreeDialog owner;
  GroupByTypeAction( InterfaceTreeDialog owner )
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
    AbstractButton button = owner.m_toolBar.getButton( "groupbytype" );
    if( button != null )
    {
      owner.groupByType = button.isSelected();
      owner.refreshRows();
      owner.updateToolBar();
    }
  }
}
