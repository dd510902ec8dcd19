/*
 * Panel that, after painting its children, dims its whole area except rounded spots around a list
 * of highlighted components and outlines those spots. highlightMatches fills the list through
 * FilterHost.searchComponents and a CollectingCallback; paint then finds where each component
 * shows, using its tab header when it sits in an unselected tab, and draws the overlay unless
 * suppressed.
 */
package ui.utils.filterpanel;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.utils.collection.couples.Quadruplet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;
import ui.utils.swing.tabs.TabbedPane;

public class HighlightPanel extends JPanel {

	/**
	 * Filled by CollectingCallback, which adds to it directly; getHighlightedComponents returns
	 * this same list.
	 */
	protected List components = new ArrayList();
	/**
	 * When true, paint skips the overlay while the list is kept.
	 */
	private boolean suppressed = false;

	public List getHighlightedComponents() {
		return components;
	}

	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	public boolean isSuppressed() {
		return suppressed;
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (!components.isEmpty() && !suppressed) {
			Area rectArea = new Area(new Rectangle(getSize()));
			Rectangle clip = g.getClipBounds();
			ArrayList rectArray = new ArrayList();
			for (Iterator iter = components.iterator(); iter.hasNext(); ) {
				Component component = (Component) iter.next();
				// Components inside a collapsed CollapsiblePanel are not highlighted.
				if (!isComponentVisible(component))
					continue;
				Component realComponent = findVisibleAncestor(component);
				Rectangle componentRect = new Rectangle();
				Quadruplet tabInfo = findTabInfo(realComponent);
				boolean inTabPane = ((Boolean)tabInfo.getObj1()).booleanValue();
				boolean isTabVisible = ((Boolean)tabInfo.getObj2()).booleanValue();
				// For a component in a tab that is not selected, the tab header's bounds are used,
				// so the highlight points at the tab to open.
				if (inTabPane && !isTabVisible) {
					Rectangle cellBounds = (Rectangle)tabInfo.getObj4();
					TabbedPane tabbedPane = (TabbedPane)tabInfo.getObj3();
					componentRect =
							SwingUtilities.convertRectangle(tabbedPane, cellBounds, this);
				} else {
					componentRect =
							SwingUtilities.convertRectangle(realComponent.getParent(),
															realComponent.getBounds(), this);
				}
				// Spots outside the clip are skipped, since drawing there has no effect on this
				// paint.
				if (clip == null || clip.intersects(componentRect)) {
					// The spot grows by 6 pixels left and right and 4 top and bottom, with 6-pixel
					// corner arcs: a component at (10, 20) of size 100 by 30 gets a spot at (4,
					// 16) of size 112 by 38.
					final int border = 6;
					final int htborder = 4;
					RoundRectangle2D round =
						new RoundRectangle2D.Float(componentRect.x - border,
													 componentRect.y - htborder,
													 componentRect.width + (2 * border),
													 componentRect.height + (2 * htborder),
													 6,
													 6);
					Area componentArea = new Area(round);
					// Each spot is cut out of the full-panel area, so only the remainder is
					// dimmed.
					rectArea.subtract(componentArea);
					rectArray.add(round);
				}
			}
			Path2D border = buildOutline(rectArray);
			Graphics2D g2 = (Graphics2D)g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_ON);
			// Half-transparent gray dims the remainder; an opaque lighter gray draws the outline.
			g2.setPaint(new Color(160, 160, 160, 128));
			g2.fill(rectArea);
			g2.setPaint(new Color(170, 170, 170));
			g2.draw(border);
			g2.dispose();
		}
	}

	/**
	 * Returns false only when SwingUtils finds a collapsible panel ancestor that is collapsed.
	 */
	private boolean isComponentVisible(Component comp) {
		CollapsiblePanel panel = SwingUtils.getCollapsiblePanelAncestor(comp);
		if (panel != null) {
			if (panel.isCollapsed())
				return false;
		}
		return true;
	}

	/**
	 * Each spot overlapping no other is added as its rounded rectangle, and each group of
	 * overlapping spots as one square rectangle bounding the group. If A and B overlap and C
	 * stands alone, the path holds C's rounded rectangle and the union of A's and B's bounds.
	 */
	private Path2D buildOutline(ArrayList rectArray) {
		Path2D rectPath = new Path2D.Float();
		ArrayList overlaps = new ArrayList();
		ArrayList overlappedRects = new ArrayList();
		for (int i = 0; i < rectArray.size(); i++) {
			// Every ordered pair is tested, so each overlap is seen twice; the sets ignore the
			// repeat.
			for (int j = 0; j < rectArray.size(); j++) {
				if (i == j) {
					; // Skip.
				} else {
					RoundRectangle2D rectangle1 = (RoundRectangle2D)rectArray.get(i);
					RoundRectangle2D rectangle2 = (RoundRectangle2D)rectArray.get(j);
					if (GeometryUtils.overlaps(rectangle1.getBounds(), rectangle2.getBounds())) {
						if (!overlappedRects.contains(rectangle1))
							overlappedRects.add(rectangle1);
						if (!overlappedRects.contains(rectangle2))
							overlappedRects.add(rectangle2);
						Set overlapSet = null;
						// The pair joins the last group already holding either rectangle, or
						// starts a new group.
						for (Iterator iter = overlaps.iterator(); iter.hasNext(); ) {
							Set tSet = (Set)iter.next();
							if (tSet.contains(rectangle1) || tSet.contains(rectangle2))
								overlapSet = tSet;
						}
						if (overlapSet == null) {
							overlapSet = new HashSet();
							overlapSet.add(rectangle1);
							overlapSet.add(rectangle2);
							overlaps.add(overlapSet);
						} else {
							overlapSet.add(rectangle1);
							overlapSet.add(rectangle2);
						}
					}
				}
			}
		}
		for (int i = 0; i < rectArray.size(); i++) {
			if (!overlappedRects.contains(rectArray.get(i))) {
				RoundRectangle2D next = (RoundRectangle2D)rectArray.get(i);
				rectPath.append(next, false);
			}
		}
		for (Iterator iter = overlaps.iterator(); iter.hasNext(); ) {
			Set overlapSet = (Set)iter.next();
			Rectangle area = null;
			for (Iterator iter2 = overlapSet.iterator(); iter2.hasNext(); ) {
				if (area == null)
					area = ((RoundRectangle2D)iter2.next()).getBounds();
				else
					area = area.union(((RoundRectangle2D)iter2.next()).getBounds());
			}
			rectPath.append(area, false);
		}
		return rectPath;
	}

	/**
	 * Returns the in-tab flag, the tab-selected flag, the tabbed pane (the component itself when
	 * not in one) and the tab header bounds (an empty rectangle when not in one).
	 */
	private Quadruplet findTabInfo(Component component) {
		Quadruplet rVal = new Quadruplet(Boolean.FALSE, Boolean.FALSE, component, new Rectangle());
		if (component == null)
			return rVal;
		Container parentComp = component.getParent();
		// Climbs to the container whose parent is a TabbedPane, the tab's page; it reaches null
		// when no ancestor is a TabbedPane.
		while (parentComp != null && !TabbedPane.class.isInstance(parentComp.getParent())) {
			parentComp = parentComp.getParent();
		}
		if (parentComp != null) {
			rVal.setObj1(true);
			TabbedPane tabbedPane = (TabbedPane)parentComp.getParent();
			rVal.setObj3(tabbedPane);
			Container comp = parentComp;
			if (tabbedPane != null && comp != null) {
				if (tabbedPane.getSelectedComponent().equals(comp)) {
					rVal.setObj2(true);
				}
				// The header bounds come from the tabbed pane's UI in the tabbed pane's
				// coordinates, which paint converts into this panel's.
				int cellIndex = tabbedPane.findTabIndex(comp);
				rVal.setObj4(tabbedPane.getUI().getTabBounds(tabbedPane, cellIndex));
			}
		}
		return rVal;
	}

	/**
	 * Climbs past ancestors whose width and height are both zero, stopping at the first with a
	 * nonzero size or at the root.
	 */
	private Component findVisibleAncestor(Component comp) {
		Component realComponent = comp;
		Rectangle componentRect = realComponent.getBounds();
		while (realComponent.getParent() != null && componentRect.getWidth() == 0 && componentRect.getHeight() == 0) {
			realComponent = realComponent.getParent();
			componentRect = realComponent.getBounds();
		}
		return realComponent;
	}


	/**
	 * Replaces the list with the components matching filterField. No repaint is requested here, so
	 * the change shows on the next paint.
	 */
	public void highlightMatches(QuickFilterField filterField) {
		FilterCallback callback = new CollectingCallback(this);
		components.clear();
		FilterHost.searchComponents(this, callback, filterField);
	}

}
