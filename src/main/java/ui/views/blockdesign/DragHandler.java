/*
 * Lets a component that is already selected on the block canvas be dragged out of the nlview
 * component as a Swing copy operation, with an EmptyTransferable as the payload.
 */
package ui.views.blockdesign;

import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.Selectable;
import ui.data.model.Component2;

/**
 * Drag-n-Drop support.
 */
class DragHandler extends TransferHandler
{
  final BlockCanvas view;
  
  DragHandler(BlockCanvas view)
  {
    this.view=view;
  }
  
  /**
   * Starting drag.
   * 
   * @param event Mouse event on the canvas.
   */
  public void startDrag(MouseEvent event, Component2 component)
  {
    // Holding Shift, or pressing on an unselected component, starts no drag.
    if (! event.isShiftDown() &&
        view.designWindow.getSelection().isSelected((Selectable) component)) {
      exportAsDrag(view.nlview, event, TransferHandler.COPY);
    }
  }
  
  /**
   * Export this component.
   */
  @Override
  protected Transferable createTransferable(JComponent component)
  {
    return new EmptyTransferable(this);
  }
  
  /**
   * Copy supported.
   */
  @Override
  public int getSourceActions(JComponent component)
  {
    // Copy is the only action offered, which matches the COPY requested in startDrag.
    return TransferHandler.COPY;
  }
}
