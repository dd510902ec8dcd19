/*
 * Action handler that asks the owning board tree panel to disconnect a fixed collection of items,
 * but only after the view's writability and progress checks both pass.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

class ApplyCollectionListener3 implements ActionListener {
  final BoardTreePanel owner;
  final Collection items;
  ApplyCollectionListener3(BoardTreePanel owner, Collection items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Casting requires the owner's view to be a BlockDesignWindow; otherwise this throws.
    if (!((BlockDesignWindow) owner.view).checkDesignWritable())
      return;
    if (owner.view.checkBackgroundProgressBar())
      return;

    owner.disconnectItems(items);
  }
}
