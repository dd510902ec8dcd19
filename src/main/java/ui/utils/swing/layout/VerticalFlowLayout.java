/*
 * Lays out a container's visible components top to bottom in columns, starting a new column to the
 * right when the next component would overflow the available height. layoutContainer adds up each
 * column's height and width and passes every finished column to placeColumn. placeColumn shifts
 * the column by the alignment and centers each component horizontally. The size calculations use
 * the gap and alignment fields of this class.
 */
package ui.utils.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class VerticalFlowLayout extends FlowLayout {
	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;

	/**
	 * These are kept here rather than in FlowLayout, and the overriding getters and setters read
	 * and write these fields.
	 */
	private int alignment;
	/**
	 * When true, every visible component is stretched to the full usable width during layout.
	 */
	private boolean fill = true;
	private int hgap;
	private int vgap;

	private final static int V_GAP = 0;
	private final static int H_GAP = 0;

	public VerticalFlowLayout() {
		this(TOP, H_GAP, V_GAP, true);
	}
	
	public VerticalFlowLayout(boolean fl) {
		this(TOP, H_GAP, V_GAP, fl);
	}

	public VerticalFlowLayout(int alignment) {
		this(alignment, H_GAP, V_GAP, true);
	}
	
	public VerticalFlowLayout(int alignment, boolean fl) {
		this(alignment, H_GAP, V_GAP, fl);
	}

	public VerticalFlowLayout(int hgap, int vgap) {
		this(TOP, hgap, vgap, true);
	}

	public VerticalFlowLayout(int alignment, int hgap, int vgap) {
		this(alignment, hgap, vgap, true);
	}

	public VerticalFlowLayout(int alignment, int hgap, int vgap, boolean fl) {
		this.alignment = alignment;
		this.hgap = hgap;
		this.vgap = vgap;
		fill = fl;
	}

	public void setFill(boolean fl) {
		fill = fl;
	}

	public void setAlignment(int alignment) {
		if (alignment < 0 || alignment > BOTTOM)
			throw new IllegalArgumentException("Invalid VerticalFlowLayout Alignment");

		this.alignment = alignment;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setHgap(int hgap) {
		if (hgap < 0)
			throw new IllegalArgumentException("Invalid VerticalFlowLayout Hgap");

		this.hgap = hgap;
	}

	public int getHgap() {
		return hgap;
	}

	public void setVgap(int vgap) {
		if (vgap < 0)
			throw new IllegalArgumentException("Invalid VerticalFlowLayout Vgap");

		this.vgap = vgap;
	}

	public int getVgap() {
		return vgap;
	}

	/**
	 * No bookkeeping is needed, because each pass reads the components straight from the
	 * container.
	 */
	public void addLayoutComponent(String string, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Width is the widest visible preferred width. Height sums the preferred heights with vgap
	 * between them, and both then add the insets and two gaps. For example, components of 50x20
	 * and 80x30 with hgap 4, vgap 5 and no insets give 88x65.
	 */
	public Dimension preferredLayoutSize(Container target) {
		Dimension dim = new Dimension(0, 0);

		for (int i = 0; i < target.getComponentCount(); i++) {
			Component m = target.getComponent(i);

			if (m.isVisible()) {
				Dimension d = m.getPreferredSize();
				dim.width = Math.max(dim.width, d.width);

				if (i > 0) {
					dim.height += vgap;
				}

				dim.height += d.height;
			}
		}

		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right + hgap * 2;
		dim.height += insets.top + insets.bottom + vgap * 2;
		return dim;
	}

	public Dimension minimumLayoutSize(Container target) {
		Dimension dim = new Dimension(0, 0);

		for (int i = 0; i < target.getComponentCount(); i++) {
			Component m = target.getComponent(i);

			if (m.isVisible()) {
				Dimension d = m.getMinimumSize();
				dim.width = Math.max(dim.width, d.width);

				if (i > 0) {
					dim.height += vgap;
				}

				dim.height += d.height;
			}
		}

		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right + hgap * 2;
		dim.height += insets.top + insets.bottom + vgap * 2;
		return dim;
	}

	private void placeColumn(Container target, int x, int y, int width, int height,
			int rowStart, int rowEnd) {
		// Shift the column down by the free height according to the alignment,
		// then center each visible component horizontally in the column.
		if (alignment == MIDDLE) {
			// Half of the spare height goes above the column; for example, 40 spare pixels shift
			// it down by 20.
			y += height / 2;
		}

		if (alignment == BOTTOM) {
			y += height;
		}

		for (int i = rowStart; i < rowEnd; i++) {
			Component m = target.getComponent(i);
			Dimension d = m.getSize();

			if (m.isVisible()) {
				int ax = x + (width - d.width) / 2;
				m.setLocation(x + (width - d.width) / 2, y);
				// Locations use each component's current size, so setSize must already have run in
				// layoutContainer.
				y += vgap + d.height;
			}
		}
	}

	public void layoutContainer(Container target) {
		Insets insets = target.getInsets();
		// Usable height and width leave out the insets and a gap on each side.
		int maxheight = target.getSize().height
				- (insets.top + insets.bottom + vgap * 2);
		int maxwidth = target.getSize().width
				- (insets.left + insets.right + hgap * 2);
		int nmembers = target.getComponentCount();
		int x = insets.left + hgap;
		int y = 0;
		int colw = 0;
		int start = 0;

		for (int i = 0; i < nmembers; i++) {
			Component m = target.getComponent(i);

			if (m.isVisible()) {
				Dimension d = m.getPreferredSize();

				if (fill) {
					m.setSize(maxwidth, d.height);
					d.width = maxwidth;
				} else {
					m.setSize(d.width, d.height);
				}

				// Start a new column once the current one exceeds the available height
				if (y > 0 && y + vgap + d.height > maxheight) {
					placeColumn(target, x, insets.top + vgap, colw, maxheight - y,
							start, i);
					y = d.height;
					x += hgap + colw;
					colw = d.width;
					start = i;
				} else {
					if (y > 0) {
						y += vgap;
					}

					y += d.height;
					colw = Math.max(colw, d.width);
				}
			}
		}
		// The last, unfinished column is placed after the loop and covers the components from
		// start to the end.
		placeColumn(target, x, insets.top + vgap, colw, maxheight - y, start,
				nmembers);
	}
}
