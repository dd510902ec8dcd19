package ui.views.mathengine;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.graphical.ViewInteractionTool;
import ui.utils.Captioned;
import ui.utils.InteractionMode;

/**
 * Mouse tool for the Math Engine view; the active tab's interaction mode decides what a left press
 * starts.
 */
public class MathEngineMouseHandler extends ViewInteractionTool
{
	private MathEngineView2	m_viewContext;	// Reference to the active view
	private Point	pressPoint;	// Where the last plain left press happened

	public MathEngineMouseHandler(MathEngineView2 viewContext)
	{
		super(viewContext);
		
		m_viewContext = viewContext;
	}

	// Handle mouse button presses
	public void mousePressed(MouseEvent event)
	{		
		super.mousePressed(event);
		
		if(SwingUtilities.isLeftMouseButton(event))
		{
			Captioned mode = view.getActiveBaseTab().getMode();

			// Kept for every left press so drag handling later knows where the gesture began.
			dragStartEvent = event;
			
			// In zoom-area mode a left press opens a zoom rectangle; in select-area mode it starts
			// panning.
			if(mode == InteractionMode.ZOOM_AREA_MODE)
			{
				startSelection(event);
			}
			else if(mode == InteractionMode.SELECT_AREA_MODE)
			{	
				startPanning(event);			
			}
			else
			{	
				pressPoint = new Point(event.getX(),event.getY());
			}
		}
	}

	// Handle mouse button releases
	public void mouseReleased(MouseEvent event)
	{
		// Mode 4 releases only run the base handling and skip selection and hover refresh.
		if (getMode() == 4)
		{
			super.mouseReleased(event);
		}
		else
		{
			super.mouseReleased(event);
	
			if(SwingUtilities.isLeftMouseButton(event))
			{
				MathEngineView2 viewContext = (MathEngineView2)this.view;
							
				// Double clicks are left to the base class; only single-click releases finish a
				// drag or select.
				if(!(event.getClickCount() == 2))
				{
					switch(mode)
					{
						case 1: // Zoom box
							finishZoomBox(event);
							break;
						case 2: // Select objects within rectangle now in progress
							selectWithinRect(event);
							break;
						case 3: // Finish drawing in progress
							finishGesture(event);
							break;
							
						default:
							// A click with no drag in progress selects the object under the cursor
							// and resets the mode to 0.
							if(mode==0)
							{
								viewContext.selectObject(event);
								
								setMode(0);
							}
	
							break;
					}
					// Refresh hover feedback after the release
					mouseMoved(event);
				}
			}
		}
	}

	// Handle mouse dragging
	public void mouseDragged(MouseEvent event)
	{
		super.mouseDragged(event);

		// Drag mode 4 stops after the base handling, with no status update or autoscroll.
		if (mode == 4)
			return;

		view.updateStatusInfo(event); // Display cursor pos in status
		
		if(SwingUtilities.isLeftMouseButton(event))
		{
			// Any nonzero drag mode counts as an active drag for the autoscroll check below.
			boolean freeHandDraw = mode!=0;
			
			switch(mode)
			{
				case 1: // Zoom box drag in progress
					updateSelection(event);
					break;
				case 2: // Select objects within rectangle now in progress
					dragSelection(event);
					break;
				case 3: // Draw in progress
					updateRubberBand(event);
					break;
				default:
					// With no drag mode yet, dragging begins a multi-select.
					if(!freeHandDraw) 
						startMultiSelect(event);
					break;
			}
			
			// Autoscroll while a drag mode is active
			if (freeHandDraw && !isResizable(event))
			{
				edgeAutoScroll(event);
			}			
		}		
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde)
	{
		// Every incoming drag is refused, so the drop handlers below never see an accepted drag.
		dtde.rejectDrag();	// Can't drag onto the Math Engine view
	}
	
	public void dragOver(DropTargetDragEvent event)
	{
		super.dragOver(event);
	}

	public void dragExit(DropTargetEvent event)
	{
		super.dragExit(event);
	}

	public void drop(DropTargetDropEvent event)
	{
		super.drop(event);
	}

	@Override public void selectWithinRect(MouseEvent e)
	{
		super.selectWithinRect(e);
	}
}
