package ui.views.blockdesign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.data.Selectable;

/**
 * Hover handler for automation menu items: entering highlights the one component on the canvas,
 * and exiting clears the highlight.
 */
class HighlightMouseAdapter extends MouseAdapter
{
  final Selectable selectable;
  final ApplyAutomationBar owner;
  
  HighlightMouseAdapter(final ApplyAutomationBar owner, Selectable selectable)
  {
    this.owner = owner;
    this.selectable = selectable;
  }
  
  @Override
  public void mouseEntered( MouseEvent e )
  {
    java.util.ArrayList<Selectable> svList = new java.util.ArrayList<Selectable>();
    svList.add(selectable);
    owner.designView.highlightSelection(svList);
  }

  @Override
  public void mouseExited( MouseEvent e )
  {
    owner.designView.clearHighlight();
  }

  @Override
  public void mouseReleased( MouseEvent e )
  {
    // Release clears it too, so choosing an item leaves no highlight behind.
    owner.designView.clearHighlight();
  }
}
