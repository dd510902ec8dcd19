package ui.utils.swing.layout;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import ui.utils.swing.layout.transition.AnimatableLayout;
import ui.utils.swing.layout.transition.Animation;

/**
 * AnimatedCardLayout - extension of CardLayout that keeps track of the card
 * names of the components assigned to it and can animate card switching
 * through an Animation, with a configurable duration.
 * 
 */
public class AnimatedCardLayout extends CardLayout implements AnimatableLayout {
	
	// Animator
	protected Animation animator = null;

	// Duration of the animation
	protected int animationDuration = 1300;

	// Used for intermediary component holding current and pending components of animation
	private Component animationOverlay = null;
	
	// If an animation is on progress...
	private boolean animating = false;
	
	// Used for holding current pending component during animation
	private Component pendingComponent = null;
	
	// Cards added with "addLayoutComponent()", with their names.
	protected ArrayList cardEntries = new ArrayList();
	
	/**
	 * Default, non-animated card layout.
	 */
	public AnimatedCardLayout() {
		super();
	}
	
	/**
	 * Constructor with the given animator.
	 *  
	 * @param animator
	 */
	public AnimatedCardLayout(Animation animator) {
		super();
		this.animator = animator;
	}
	
	/**
	 * Constructor with the given animator and gaps.
	 *  
	 * @param animator
	 */
	public AnimatedCardLayout(Animation animator, int hgap, int vgap) {
		super(hgap, vgap);
		this.animator = animator;
	}
	
	// ------------------ Card management ------------------------------------
	
	/**
	 * Adds the specified component to the layout, using the specified (card) <code>name</code> key.
	 * 
	 * @param name String
	 * @param comp Component
	 */	
	public void addLayoutComponent(String name, Component comp) {
		// Init. card (for animation processing)
		CardEntry entry = new CardEntry(name, comp);
		// An entry with an equal key, as defined by CardEntry equality, is reused and takes the
		// new component instead of adding a second entry.
		int index = cardEntries.indexOf(entry);

		if (index == -1) {
			cardEntries.add(entry);
		} else {  // name exists in list already, replace component
			entry = (CardEntry)cardEntries.get(index);
			entry.comp = comp;
		}
		// Call super implementation
		super.addLayoutComponent(name, comp);
	}
	
	/**
	 * Removes the specified component from the layout.
	 * 
	 * @param comp Component
	 */
	public void removeLayoutComponent(Component comp) {
		// Remove from our component/card list
		for(int i = 0; i < cardEntries.size(); i++) {
			CardEntry entry = (CardEntry)cardEntries.get(i);			
			// The index is not adjusted after a removal, so the entry after a removed one is not
			// checked.
			if (entry.comp == comp) {
				cardEntries.remove(i);
			}
		}		
		
		// Call super implementation
		super.removeLayoutComponent(comp);
	}	

	// ------------------ Perform animation ------------------------------------
	
	/**
	 * Flips to the first component/card in the specified layout container.
	 * 
	 * @param parent Container
	 */	
	public void first(Container parent) {
		synchronized (parent.getTreeLock()) {
			// Fails on an empty container, since index 0 is read with no size check.
			animateToComponent(parent, parent.getComponent(0), false);
		}
	}
	
	/**
	 * Flips to the next component/card in the specified layout container. If the currently
	 * visible component is the last component, then the first component in the layout is shown.
	 * 
	 * @param parent Container
	 */	
	public void next(Container parent) {
		synchronized (parent.getTreeLock()) {
			int ncomponents = parent.getComponentCount();
			if (ncomponents == 0) {
				return;
			}
			// Wraps to the first card; when nothing is visible the index is -1 plus one, which
			// selects card 0.
			Component next = parent.getComponent((getVisibleIndex(parent) + 1) % ncomponents);
			animateToComponent(parent, next, true);
		}
	}

	/**
	 * Flips to the previous component/card in the specified layout container. If the
	 * currently visible component is the first component, then the last component in the layout is shown.
	 * 
	 * @param parent Container
	 */	
	public void previous(Container parent) {
		synchronized (parent.getTreeLock()) {
			int ncomponents = parent.getComponentCount();
			if (ncomponents == 0) {
				return;
			}
			int index = getVisibleIndex(parent);
			// Wraps to the last card when the first card, or no card, is visible.
			Component previous = parent.getComponent(index > 0 ? index - 1: ncomponents - 1);
			animateToComponent(parent, previous, false);
		}
	}
	
	/**
	 * Flips to the last component/card in the specified layout container. The last component is
	 * determined by the order in which components were added to the container.
	 * 
	 * @param parent Container
	 */	
	public void last(Container parent) {
		synchronized (parent.getTreeLock()) {
			int ncomponents = parent.getComponentCount();
			if (ncomponents == 0) {
				return;
			}
			Component comp = parent.getComponent(ncomponents - 1);
			animateToComponent(parent, comp, true);
		}
	}

	/**
	 * Flips to the component/card that was added to the layout with the specified name, using
	 * <code>addLayoutComponent</code> (value of name = card name).
	 * 
	 * @param parent Container
	 * @param name String
	 */
	public void show(Container parent, String name) {
		synchronized (parent.getTreeLock()) {
			int index = indexOf(name);
			if (index != -1) {
				// The card-list index is used as the child index, which only works while both keep
				// the same order.
				Component comp = parent.getComponent(index);
				// Moving to the same or a later index animates forward, an earlier index backward.
				animateToComponent(parent, comp, (index >= getVisibleIndex(parent)));
			}
		}
	}

	/**
	 * Shows the named component/card, with or without animation.
	 * 
	 * @param parent Container
	 * @param name String
	 * @param animate boolean
	 */
	public void showCard(Container parent, String name, boolean animate) {
		if (animate) {
			show(parent, name);
		} else {
			// Falls back to plain CardLayout switching with no animation.
			super.show(parent, name);
		}
	}
    
	// --------------------- Animation processing -------------------------------------------------------
	
    /**
     * Called by the animation framework when animation is done so the AnimatedCardLayout shows 
     * the target (pending) component.
     * <p>
     * This method is meant to be called by the animator handling animation for this layout.
     */
	@Override
	public void onDone() {
		// Does nothing unless an overlay is present; it removes the overlay, then shows the
		// pending card by name.
		if (animationOverlay != null) {
			Container parent = animationOverlay.getParent();
			Component newComp = pendingComponent;
			
			animating = false;			
			pendingComponent = null;
			
			parent.remove(animationOverlay);
			animationOverlay = null;
		
			// Show destination card using super implementation.
			super.show(parent, getCardName(newComp));
		}
	}	    
	
	/**
	 * Indicates whether this layout manager is performing an animation or not.
	 */
	public synchronized boolean isAnimating() {
		return animating;
	}	
	
	private void animateToComponent(Container parent, Component newComp, boolean next) {		
		if (animating) {
			// nothing is done here while an animation is running
		}
		
		Component curComp = getVisibleComponent(parent);
		// While the overlay is the visible card, new switch requests are dropped.
		if (curComp == animationOverlay) {
			return;
		}
		String newCompName = getCardName(newComp);
		String curCompName = getCardName(curComp);
		
		// perform animation only if there is a animator, the current and new components are different and both exist.
		// Otherwise, just flip to the new component/card
		if ((animator != null) && (curComp != newComp) && (curComp != null) && (curCompName != null)) {				
			animating = true;
			pendingComponent = newComp;				

			animator.setDirection(next);
			animator.setDuration(animationDuration);
			animationOverlay = animator.start(curComp, pendingComponent, this);
			// The overlay joins the layout as a card under a reserved name, and onDone
			// removes it again.
			parent.add(animationOverlay, "__animation__");
			
			animationOverlay.setVisible(true);
			curComp.setVisible(false);
						
			parent.validate();			
		} else {
			super.show(parent, newCompName);
		}
	}
	
	// ------------------ Helper methods ---------------------------------------------------------------------------------------
	
	// Locates name in card list and returns position, returns -1 if not found
	private int indexOf(String name) {
		for (int i = 0; i < cardEntries.size(); i++) {
			CardEntry entry = (CardEntry)cardEntries.get(i);
			if (entry.name.equals(name)) {
				return i;
			}
		}
		return -1;
	}
	
	private String getCardName(Component component) {
		for (int i = 0; i < cardEntries.size(); i++) {
			CardEntry entry = (CardEntry)cardEntries.get(i);	
			if (entry.comp == component) {
				return entry.name;
			}
		}
		return null;
	}
	
	private Component getVisibleComponent(Container parent) {
		int ncomponents = parent.getComponentCount();
		
		for (int i = 0; i < ncomponents; i++) {
			Component comp = parent.getComponent(i);
			if (comp.isVisible()) {
				return comp;
			}
		}
		return null;
	}
	
	private int getVisibleIndex(Container parent) {
		int ncomponents = parent.getComponentCount();
		
		for (int i = 0; i < ncomponents; i++) {
			Component comp = parent.getComponent(i);
			if (comp.isVisible()) {
				return i;
			}
		}
		return -1;
	}	
	
	// ----------------- Getters & Setters ------------------------------------------------------------------------------
	
	/**
	 * @return animator
	 */
	public Animation getAnimator() {
		return animator;
	}
    
	/**
	 * @param animator
	 */
	public void setAnimator(Animation animator) {
		this.animator = animator;
	}        

	public void setAnimationDuration(int duration) {
		// Enforce a minimum duration of 300
		if (duration < 300) duration = 300;
		this.animationDuration = duration;
	}

}
