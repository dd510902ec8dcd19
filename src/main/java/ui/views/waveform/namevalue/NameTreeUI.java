/*
 * Tree UI for the name tree. installDefaults replaces the expand and collapse icons with grayscale
 * copies, except in application timeline views or SDX mode. createNodeDimensions supplies
 * NameNodeDimensions, so row heights come from the name nodes. No vertical legs are painted, and
 * horizontal legs appear only on non-leaf rows.
 */
package ui.views.waveform.namevalue;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.TreePath;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.SVGUtils;
import ui.utils.swing.tree.BasicTreeUIBase;

/**
 * This class is responsible for drawing the Nodes and horizontal lines of the Name tree
 *
 */
class NameTreeUI extends BasicTreeUIBase {

	/**
	 * Read by NameNodeDimensions through owner to look up the name node for each row.
	 */
	final WaveformNameTree nameTree;

	NameTreeUI(WaveformNameTree tree) {
		nameTree = tree;
	}

	/**
	 * This function installs the UI Defaults for the Name and Value Tree.
	 */
	@Override
	protected void installDefaults() {
		super.installDefaults();
		if (null != nameTree.waveformView && nameTree.waveformView.isApplicationTimelineView() ||
				HSystem.isSDXMode())
			return; //no gray scale icons
  	
		// The icons come from those set by super.installDefaults, so that call must run first.
		Image grayscaleIcon = SVGUtils.toGrayscale(HIcon.asImage(getExpandedIcon()));
		ImageIcon okIcon = new ImageIcon(grayscaleIcon);
    
		grayscaleIcon = SVGUtils.toGrayscale(HIcon.asImage(getCollapsedIcon()));
		ImageIcon cancelIcon = new ImageIcon(grayscaleIcon);
		setExpandedIcon(okIcon);
		setCollapsedIcon(cancelIcon);
	}

	@Override
	protected AbstractLayoutCache.NodeDimensions createNodeDimensions() {
		return new NameNodeDimensions(this);
	}

	@Override
	protected void paintVerticalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, TreePath path) {
	}

	@Override
	protected void paintHorizontalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, 
			TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {

		// Leaf rows get no horizontal leg.
		if (isLeaf) return;
		super.paintHorizontalPartOfLeg(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);

	}


}
