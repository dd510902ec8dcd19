/*
 * Extends JIDE's default docking manager so that the containers it builds are the application's
 * own subclasses (split containers, tabbed frame containers, floating containers and the internal
 * event manager), and so that frame lookups return DockableViewFrame. It also gives floating
 * windows the active frame's icon and sets a frame's title and icon before its docking state
 * toggles. Bulk helpers gather, dock or hide frames, and the static collect methods walk a
 * container tree recursively.
 */
package ui.views;

import com.jidesoft.docking.ContainerContainer;
import com.jidesoft.docking.ContainerContainerDivider;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DefaultDockingManager.InternalEventManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.FloatingContainer;
import com.jidesoft.docking.FrameContainer;
import com.jidesoft.docking.FrameFloatingContainer;
import com.jidesoft.docking.Workspace;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

import ui.icon.HIcon;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabTitleCellRenderer;

//		Docking manager that creates the application's own containers, floating containers and event manager
public class FrameDockingManager extends DefaultDockingManager {
	  public FrameDockingManager (RootPaneContainer root, Container drag) {
	    super (root, drag);
	  }
	  
	  /**
	   * New split containers copy the component orientation of the docked-frame container so that
	   * right-to-left layouts stay consistent.
	   */
	  public ContainerContainer createContainerContainer () {
	    ContainerContainer container = new CustomContainerContainer (this, this);
	    container.applyComponentOrientation (getDockedFrameContainer ().getComponentOrientation ());
	    return container;
	  }
	  
	  public FrameContainer createFrameContainer () {
	    // The tab list renderer is installed only under Synthetica; customizeFrameContainer runs
	    // after it on every new container.
	    FrameContainer container = new TabbedFrameContainer (this, this);
	    if (HLookAndFeel.isSyntheticaLNF ()) {
	    	container.setTabListCellRenderer (new TabTitleCellRenderer ());
	    }
	    customizeFrameContainer (container);
	    return container;
	  }
	  
	  @Override
	  public FloatingContainer createFloatingContainer (Window parent) {
	    FloatingContainer container = super.createFloatingContainer (parent);
	    {
	    	// The icon comes from whichever frame is active when the container is created; with no
	    	// active frame, or a container that is not a JFrame, the window icon is left
	    	// unchanged.
	    	DockableFrame frame = getDockableFrame (getActiveFrameKey ());
		    if (container instanceof JFrame && frame != null) {
		    	((JFrame)container).setIconImage (createWindowIcon (((JFrame)container), frame.getFrameIcon ()));
		    }
	    }
	    return container;
	  }
	  	
	  	/**
	  	 * Depth-first walk of a split container in child order: dividers are skipped, workspaces
	  	 * are added themselves, nested split containers recurse, tab containers contribute each
	  	 * tab's component, and bare dockable frames are added.
	  	 */
	  	static List collectFrames (ContainerContainer containerContainer) {
	  		List frames = new ArrayList ();
	  		for (int itemIndex = 0; itemIndex < containerContainer.getComponentCount (); ++itemIndex) {
	  			Component item = containerContainer.getComponent (itemIndex);
	  			if (! (item instanceof ContainerContainerDivider)) {
		  			{
		  				if (item instanceof Workspace) {
		  					frames.add (item);
		  				}
		  			}
		  			if (item instanceof ContainerContainer) {
		  				frames.addAll (collectFrames ((ContainerContainer)item));
		  			} else if (item instanceof FrameContainer) {
		  				frames.addAll (collectTabFrames ((FrameContainer)item));
		  			} else if (item instanceof DockableFrame) {
		  				frames.add (item);
		  			}
	  			}
	  		}
	  		return frames;
	  	}
	  	
	  	/**
	  	 * Adds the component of every tab in tab order, without checking its type.
	  	 */
	  	static List collectTabFrames (FrameContainer frameContainer) {
	  		List frames = new ArrayList ();
	  		for (int itemIndex = 0; itemIndex < frameContainer.getTabCount (); ++itemIndex) {
	  			Component item = frameContainer.getComponentAt (itemIndex);
	  			frames.add (item);
	  		}
	  		return frames;
	  	}
	  
	protected FrameFloatingContainer createFrameFloatingContainer (InternalEventManager eventManager) {
		return new FloatingFrameContainer (this, this, eventManager);
	}
	
	/**
	 * The cast throws ClassCastException when the frame under key is not a DockableViewFrame; a
	 * null result passes through the cast unchanged.
	 */
	public DockableViewFrame getDockableFrame(String key) {
		return (DockableViewFrame) super.getFrame(key);
	}

	@Override
	public void toggleState(String frameKey, boolean ignoreListener) {
		//tab icon & title:
		iconTitle:
		{
			// Adjusts the active frame, which need not be the one named by frameKey, before the
			// base class toggles the docking state.
			DockableViewFrame frame = getDockableFrame(getActiveFrameKey());
			if (frame != null) {
				String title = frame.getTabTitle();
				// A floated frame takes its tab title and, under Synthetica, loses its frame icon;
				// a docked frame takes its tab title and gets the LOGO16 icon when it has none.
				if (frame.isFloated()) {
					if (title != null && !title.equals(frame.getTitle())) {
						frame.setTitle(title);
					}
					if (HLookAndFeel.isSyntheticaLNF()) {
						frame.setFrameIcon(null);
					}
				} else {
					if (title != null && !title.equals(frame.getTitle())) {
						frame.setTitle(title);
					}
					if (frame.getFrameIcon() == null) {
						frame.setFrameIcon(HIcon.LOGO16.getIcon());
					}
				}
			}
		}	// iconTitle:
		super.toggleState(frameKey, ignoreListener);
	}
	
	private Image createWindowIcon(JFrame jFrame, Icon icon) {
		BufferedImage image = null;
		if (icon != null) {
			// The image matches the icon's own size, so a 16 by 16 icon gives a 16 by 16 ARGB
			// image; a null icon yields a null image.
			image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			icon.paintIcon(jFrame, g, 0, 0);
			g.dispose();
		}
		return image;
	}
	
	/**
	 * Each call builds a new DockingEventManager; nothing is cached.
	 */
	protected InternalEventManager getInternalEventManager () {
		return new DockingEventManager (this);
	}
	
	/**
	 * Names whose lookup returns null are skipped, so the result can be shorter than the name
	 * list; order follows getAllFrameNames.
	 */
	public ArrayList getAllDockableFrames () {
		List allFrameNames = getAllFrameNames ();
		ArrayList retval = new ArrayList (allFrameNames.size ());
		
		for (String frameKey: (List<String>)allFrameNames) {
			DockableViewFrame frame = getDockableFrame (frameKey);
			if (frame != null) {
				retval.add (frame);
			}
		}
		
		return retval;
	}
	
	/**
	 * Each floated frame is toggled through its own floating action, passing a synthetic non-null
	 * ActionEvent.
	 */
	public void dockFloatingFrames () {
		for (String frameKey: (List<String>)getAllFrameNames ()) {
			DockableFrame frame = getDockableFrame (frameKey);
			if (frame.isFloated ()) {
				frame.getFloatingAction ()
				.actionPerformed (
					new ActionEvent (this, ActionEvent.ACTION_PERFORMED, "Floating")
				);
			}
		}
	}
	
	/**
	 * Hides, by key, each frame that shouldHide accepts.
	 */
	public void hideEmptyFrames () {
		for (String frameKey: (List<String>)getAllFrameNames ()) {
			DockableFrame frame = getDockableFrame (frameKey);
			{
				if (shouldHide (frame)) {
					hideFrame (frameKey);
				}
			}
		}
	}
	
	/**
	 * A frame counts as empty when its content pane has no children, or when any direct child is a
	 * BaseView whose forceHide returns true; deeper descendants are not inspected.
	 */
	private boolean shouldHide (DockableFrame frame) {
		if (frame.getContentPane ().getComponentCount () == 0) {
			return true;
		}
		for (Component c: frame.getContentPane ().getComponents ()) {
			if (c instanceof BaseView) {
				BaseView baseView = (BaseView)c;
				if (baseView.forceHide ()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * getDockableFrame must keep calling super.getFrame, or this override would recurse without
	 * end.
	 */
	@Override
	public DockableFrame getFrame (String key) {
		return getDockableFrame (key);
	}
	
}	// public class FrameDockingManager extends DefaultDockingManager
