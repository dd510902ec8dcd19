/*
 * Lets the user resize or move an OverviewPanel with the mouse. A press stores the hit
 * ResizeBorder zone in the target's dragState and the press point in dragOrigin. Each drag turns
 * the offset from dragOrigin into new bounds, and a release clears dragOrigin so later drags are
 * ignored. The listener and the panel share draggable, highlighted, dragState, dragOrigin and
 * resized on the target.
 */
package ui.utils.swing.panel;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import ui.utils.swing.border.ResizeBorder;

/**
 * Mouse handler that resizes or moves an OverviewPanel by dragging its ResizeBorder. Every handler
 * does nothing while draggable is false.
 */
class ResizeMouseListener extends MouseInputAdapter
{
	final OverviewPanel target;

	ResizeMouseListener(OverviewPanel target)
	{
		this.target = target;
	}
	
	@Override
	public void mouseMoved(MouseEvent me)
	{
		// if we're not in resize we don't care
		if(!target.draggable) 
            return;
        
        // update the cursor according to the resize border position
        if (target.highlighted || (target.hasFocus())) {
	        ResizeBorder resizeBorder = (ResizeBorder) target.getBorder();
	        int direction = resizeBorder.getCursorType(me);
	        target.setCursor(Cursor.getPredefinedCursor(direction));
        }
	}
	
	@Override
	public void mouseExited(MouseEvent me)
	{
		if(!target.draggable)
			return;
		
		target.setCursor(Cursor.getDefaultCursor());
	}
	
	@Override
	public void mousePressed(MouseEvent me)
	{
		if(!target.draggable) 
            return;
        
        ResizeBorder resizeBorder = (ResizeBorder) target.getBorder();
		
		// Fixed at press time, so the resize direction cannot change during a drag even if the
		// pointer leaves that border zone.
		target.dragState = resizeBorder.getCursorType(me);
		target.dragOrigin = me.getPoint();
		
		target.requestFocus();
		target.repaint();
	}
	
	@Override
	public void mouseDragged(MouseEvent me)
	{
		if(!target.draggable) 
            return;
        
        if (target.dragOrigin != null)
		{
			int x = target.getX();
			int y = target.getY();
			int width = target.getWidth();
			int height = target.getHeight();
			
			int deltaX = me.getX() - target.dragOrigin.x;
			int deltaY = me.getY() - target.dragOrigin.y;
			
			switch(target.dragState)
			{
				// When the top or left edge moves, the panel moves under the pointer, so the
				// grabbed point keeps its panel coordinates and dragOrigin is left alone. Example:
				// height 200 and deltaY 30 give y + 30 and height 170. Any step that would make a
				// side shorter than 50 is skipped whole.
				case Cursor.N_RESIZE_CURSOR:
					if(height - deltaY >= 50)
					{
						target.setConstrainedBounds(x, y + deltaY, width, height - deltaY);
						
						target.resize();
					}
					break;
				case Cursor.S_RESIZE_CURSOR:
				    if (height + deltaY >= 50)
					{
						target.setConstrainedBounds(x, y, width, height + deltaY);
						
						// The bottom edge grows without moving the panel, so the origin moves to
						// the pointer and the next delta counts from here. If the step was skipped
						// at the 50 limit, the origin stays and the delta keeps growing.
						target.dragOrigin = me.getPoint();
						
						// we must redraw the tab content
						target.resize();
					}
				    break;
				case Cursor.W_RESIZE_CURSOR:
					if (width - deltaX >= 50)
					{
						target.setConstrainedBounds(x + deltaX, y, width - deltaX, height);
						
						target.resize();
					}
					break;
				case Cursor.E_RESIZE_CURSOR:
					if(width + deltaX >= 50)
					{
						target.setConstrainedBounds(x, y, width + deltaX, height);
						
						target.dragOrigin = me.getPoint();
						
						// we must redraw the tab content
						target.resize();
					}
					break;
				case Cursor.NW_RESIZE_CURSOR:
					if((width - deltaX >= 50) && (height - deltaY >= 50))
					{
						target.setConstrainedBounds(x + deltaX, y + deltaY, width - deltaX, height - deltaY);
						
						target.resize();
					}
					break;
				case Cursor.NE_RESIZE_CURSOR:
					if((width + deltaX >= 50) && (height - deltaY >= 50))
					{
						target.setConstrainedBounds(x, y + deltaY, width + deltaX, height - deltaY);
						
						// Only x is renewed: the right edge grows in place, while the moving top
						// edge keeps the y origin valid. SW below mirrors this.
						target.dragOrigin = new Point(me.getX(), target.dragOrigin.y);
						
						// we must redraw the tab content
						target.resize();
					}
					break;
				case Cursor.SW_RESIZE_CURSOR:
					if((width - deltaX >= 50) && (height + deltaY >= 50))
					{
						target.setConstrainedBounds(x + deltaX, y, width - deltaX, height + deltaY);
						
						target.dragOrigin = new Point(target.dragOrigin.x, me.getY());
						
						// we must redraw the tab content
						target.resize();
					}
					break;
				case Cursor.SE_RESIZE_CURSOR:
					if((width + deltaX >= 50) && (height + deltaY >= 50))
					{
						target.setConstrainedBounds(x, y, width + deltaX, height + deltaY);
						
						target.dragOrigin = me.getPoint();
						
						// we must redraw the tab content
						target.resize();
					}
					break;
				// translate keeps width and height, and the panel moves with the pointer, so
				// dragOrigin stays unchanged.
				case Cursor.MOVE_CURSOR:
					Rectangle prim = target.getBounds();
					prim.translate(deltaX, deltaY);
					target.setBoundsFromRect(prim);
					
					target.resize();
					
					break;
			}
			
			target.resized = true;
			
			target.setCursor(Cursor.getPredefinedCursor(target.dragState));
		}
	}
	
	@Override
	public void mouseReleased(MouseEvent me)
	{
		if(!target.draggable) 
            return;
        
        // With no origin, mouseDragged does nothing until the next press.
        target.dragOrigin = null;
	}
}
