/*
 * Runnable that, unless the owning panel is updating its scroll bars, registers the canvas
 * listener for changes on the canvas's root graphics node and then refreshes the scroll bars.
 */
package ui.utils.svg;

import org.apache.batik.gvt.RootGraphicsNode;

class AttachListenerTask implements Runnable 
{
    final ZoomCanvasListener owner;

    AttachListenerTask( ZoomCanvasListener owner )
    {this.owner = owner;}
    
    @Override
    public void run()
    {
        if( !owner.owner.updatingScrollBars )
        {   
            RootGraphicsNode rootGN = (RootGraphicsNode)owner.owner.canvas.getGraphicsNode();
            rootGN.addTreeGraphicsNodeChangeListener(owner);
            owner.owner.updateScrollBars(); 
        }
    }    
}
