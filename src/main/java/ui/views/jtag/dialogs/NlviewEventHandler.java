/*
 * Mirrors Nlview schematic events into the application. On a selection notification it reads the
 * viewer's selection through the controller, resolves each entry into Selectable objects and
 * rewrites the shared SelectionModel, then makes the view resync and refresh its toolbar. The
 * Control key and right-button state recorded by processMouseEvent decide whether the model is
 * cleared or extended, so that call must come before the notification. Bind callbacks turn mouse
 * strokes into zoom commands. The remaining listener callbacks do nothing.
 */
package ui.views.jtag.dialogs;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewBindCallbackEvent;
import de.concept.nlview.NlviewEvent;
import de.concept.nlview.NlviewHierDownEvent;
import de.concept.nlview.NlviewListener;
import de.concept.nlview.NlviewMsgEvent;
import de.concept.nlview.NlviewPageNotifyEvent;
import de.concept.nlview.NlviewProgressNotifyEvent;
import de.concept.nlview.NlviewSelectionNotifyEvent;
import de.concept.nlview.NlviewViewportNotifyEvent;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.SelectionModel;

public class NlviewEventHandler implements NlviewListener  {
	private SvfTargetView document;
	private NlviewView view;
	private SelectionModel m_selection;
	/**
	 * Blocks nested calls while this handler is rewriting the model; the nested notification is
	 * dropped.
	 */
	private boolean inSelectionNotify=false;
	private NlviewController commands;
	private boolean rightButtonDown=false;
	private boolean controlDown;
	/**
	 * The view must already supply a session and a controller, and the selection model is fetched
	 * once here.
	 */
	public  NlviewEventHandler(NlviewView view) {
		this.document=view.getSession();
		this.view=view;
		this.m_selection=document.getSelection();
		commands=this.view.getCommands();
	}

	public void processMouseEvent(MouseEvent e) {
		controlDown = e.isControlDown();
		rightButtonDown = SwingUtilities.isRightMouseButton(e);
	}
	
	public	void pageNotify(NlviewPageNotifyEvent e) {
	}

	public void selectionNotify(NlviewSelectionNotifyEvent e) {
	  // forward the selection contained in a event to a SelectionModel;
		if (inSelectionNotify) return;
		inSelectionNotify=true;
		
		try {
			// The viewer reports its selection as one string, which split breaks into one item per
			// selected element.
			String s = commands.runCommand1("selection");
			NlviewArgList sel = new NlviewArgList();
			sel.split(s);
			int sz=sel.length();
		
			if (sz==0) {
				// A right click on empty space keeps the current model selection instead of
				// clearing it.
				if (!rightButtonDown) {
					m_selection.clearSelected(this);
				}
			} else if (sz>0) {
				m_selection.beginSelection();
				
				// The click-3 selection action is bound only when exactly one element is selected;
				// two or more bind an empty action.
				if (sz==1) {
					commands.commandLine("bind click-3 -action selection");
				} else {
					commands.commandLine("bind click-3 -action \"\"");
				}
				
				Selectable toKeep=null;
				// With Control held, model entries that the controller reports as search results
				// are removed and the old cursor is remembered; otherwise the model is emptied
				// before the new items are added.
				if (controlDown) {
					ArrayList<Selectable> toRemove=new ArrayList<Selectable>();
					toKeep=m_selection.getCursor();
					for (Selectable s1 : m_selection.getSelectables()) {
						if (commands.hasSearchResult(view.toNlviewArgs(s1))) {
							toRemove.add(s1);
						}
					}
					if (toRemove.size()>0) {
						m_selection.removeAndCollect(toRemove.iterator(), view);
					}
				} else {
					m_selection.clearSelected(this);
				}
				// The Control state applies to one notification only, so a later one with no new
				// mouse event replaces the selection.
				controlDown=false;
				
				ArrayList<Selectable> lsel=new ArrayList<Selectable>();
				for (int i = 0; i < sz; ++i) {
					view.resolveSelectionLine(sel.item(i), lsel);
				}
				if (lsel.size()>0) {
					m_selection.addAllFromIterator(lsel.iterator(),this);
				}
				
				// Moves the focus back to the earlier cursor if it is still selected.
				if (toKeep!=null && (m_selection.contains(toKeep))) {
					if (!toKeep.equals(m_selection.getCursor())) {
						m_selection.focus(toKeep);	
					}
				}
				
				m_selection.endSelection(this);
			}
			// Reset before the view refreshes; when split throws, the handler below resets it.
			inSelectionNotify=false;
			
			view.syncSelection();
			view.updateToolbar();
		} catch (NlviewArgListException ex) { 
			inSelectionNotify=false;
		}
	}

	public	void hierarchyUp(NlviewEvent e) {
	}

	public	void hierarchyDown(NlviewHierDownEvent e) {
	}

	public	void bindCallback(NlviewBindCallbackEvent e) {
		int x1=e.getDownX();
		int y1=e.getDownY();
		int x2=e.getUpX();
		int y2=e.getUpY();
		// A north-east stroke zooms out and a south-west stroke zooms in, by steps computed from
		// the drag's down and up points. A north-west stroke fits the view, and a south-east
		// stroke changes nothing.
		if ((e.getType()).equalsIgnoreCase("stroke-ne-1")) {
			commands.zoomOutBy(commands.computeZoomSteps(x1,y1,x2,y2));
		} else if ((e.getType()).equalsIgnoreCase("stroke-sw-1")) {                    
			commands.zoomInBy(commands.computeZoomSteps(x1,y1,x2,y2));
		} else if ((e.getType()).equalsIgnoreCase("stroke-nw-1")) {                    
			commands.zoomFit();
		} else if ((e.getType()).equalsIgnoreCase("stroke-se-1")) {
			
		}
		// Every stroke callback ends by binding the zoom strokes again and refreshing the device
		// chain panel's toolbar.
		commands.bindZoomStrokes();
		document.getDeviceChainPanel().updateToolbar();
	}
	public	void progressNotify(NlviewProgressNotifyEvent e) {
	}

	public	void viewportNotify(NlviewViewportNotifyEvent e) {
	}
	public	void messageOutput(NlviewMsgEvent e) { } 
}
