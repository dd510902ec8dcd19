/*
 * Menu action that passes its block to the owning bar's runAutomation, which opens the automation
 * dialog for that block.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.Block;

class BlockAutomationListener implements ActionListener
{
  final Block block;
  final ApplyAutomationBar owner;
  
  BlockAutomationListener(final ApplyAutomationBar owner, Block block)
  {
    this.owner = owner;
    this.block = block;
  }

  public void actionPerformed( ActionEvent e )
  {
    owner.runAutomation(block);
  }
}
