/*
 * Swing action that, when fired, opens a LaunchRunsDialog for the stored view context and item
 * list.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

import ui.dlg.launch.LaunchRunsDialog;
import ui.views.ViewContext2;

class ShowDetailsAction2 extends AbstractAction
{
  final ViewContext2 parent;
  final ArrayList items;
  final GadgetBase owner;

  ShowDetailsAction2( GadgetBase parent,
      ViewContext2 context, ArrayList items )
  {
    super();
    this.owner = parent;
    this.parent = context;
    this.items = items;
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
    // A new dialog is built on each invocation and shown at once.
    LaunchRunsDialog dlg = new LaunchRunsDialog( parent, items );
    dlg.showDialog();
  }

}
