/*
 * Holds a tagged group of labels built from a LabelGroup message and draws them in order at one
 * shared origin. Each label gets the group's tag as its object code, so every label in a group
 * looks up its pin name on the same bel or site. Drawing stops at the first label that reports
 * failure, and that result is passed back to the caller.
 */
package ui.data.xgd.db.text.element;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.proto.Label2;
import ui.data.xgd.proto.LabelGroup;

final public class LabelGroupPrim extends XgdPrimitive
{
	/************************************************************
	 *  Variables
	 ***********************************************************/
    
	private final int tag;
	/**
	 * One entry per label in the message, in message order, which is also the drawing order.
	 */
	private final LabelPrim[] elements;
	
	/************************************************************
	 *  Constructor
	 ***********************************************************/
    
	public LabelGroupPrim(final LabelGroup labelGroup)
	{
        final int numElements;
        
		tag = labelGroup.getTag();
		numElements = labelGroup.getLabelCount();
		
		elements = new LabelPrim[numElements];
		
		for(int n=0; n<numElements; ++n)
        {
            final Label2 label;
            label = labelGroup.getLabel(n);
			elements[n] = new LabelPrim(label);
        }
	}
	
	@Override
	public final boolean draw(final Xgd cxt, final XgdDrawing drawing, final int originX, final int originY)
	{
		// The plain draw path never draws aggressively, so any label whose fitted font is below
		// size 4 ends the group.
		return drawElements(cxt, originX, originY, false);
	}
	
	public final boolean drawAll(final Xgd cxt, final int originX, final int originY, final boolean aggressive)
	{
		// Lets the caller choose aggressive drawing, which keeps very small fitted fonts instead
		// of failing.
		return drawElements(cxt, originX, originY, aggressive);
	}
	
	private boolean drawElements(final Xgd cxt, final int originX, final int originY, final boolean aggressive)
	{
        final int numElements;
		numElements = elements.length;
		
		for(int i=0; i<numElements; ++i)
		{
			// Labels after a failing one are not attempted, so a group is either fully drawn or
			// cut short at the first failure.
			if(!elements[i].draw(cxt, tag, originX, originY, aggressive))
                return false;
		}
        
        return true;
	}

	/************************************************************
	 *  Miscellaneous
	 ***********************************************************/
	
	@Override
	public int getTag() { return tag; }
}
