/*
 * Narrow gutter panel beside the source editor that draws bookmark, breakpoint,
 * triggered-breakpoint and hover-overlay icons for the editor's visible lines. Painting reads the
 * owner's line state (bookmarkLines, highlightLines, breakpointLine, hoverLine, overlayIcon) and
 * maps view lines to model lines through the editor. Clicks are passed to the owner by
 * GutterClickListener.
 */
package ui.views.codeview;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.DashedBorder;

public class TabWindow extends JPanel {
	private final Image breakpointImage;
	private final Image breakpointActiveImage;
	private final Image breakableImage;
	private final Image breakpointTriggeredImage;
	final SourceFile owner;

	public TabWindow(SourceFile sourceFile) {
		this.owner = sourceFile;
		this.breakpointImage = HIcon.BREAKPOINT
				.getSmallImage();
		this.breakpointActiveImage = HIcon.BREAKPOINT_ACTIVE
				.getSmallImage();
		this.breakableImage = HIcon.BREAKABLE
				.getSmallImage();
		this.breakpointTriggeredImage = HIcon.BREAKPOINT_TRIGGERED
				.getSmallImage();
		initUi();
	}

	private void initUi() {
		this.setBorder(new DashedBorder(0, 0, 0, 1));
		this.addMouseListener(new GutterClickListener(this));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Nothing is drawn when there are no bookmarks and no breakpoint line; a value of -1 means
		// no breakpoint.
		if ((this.owner.bookmarkLines == null || this.owner.bookmarkLines.isEmpty())
				&& this.owner.breakpointLine == -1) {
			return;
		}

		// The breakpoint image's size is used to lay out every icon.
		int imageWidth = this.breakpointImage.getWidth(null);
		int imageHeight = this.breakpointImage.getHeight(null);
		// x is the outer column, one scaled pixel from the right edge; x2 is an inner column to
		// its left with a two-pixel gap. For example, a 30-pixel panel with 12-pixel icons at
		// scale 1 gives x = 17 and x2 = 3.
		int x = this.getWidth() - imageWidth
				- SwingUtils.scaleSize(1f);
		int x2 = x - imageWidth - SwingUtils.scaleSize(2f);
		// Bottom-aligns each icon within its line: a line height of 16 and an icon height of 12
		// put the icon 4 pixels down.
		int yOffset = this.owner.editor.getLineHeight() - imageHeight;

		// Only view lines from the first visible line up to, but not including, first plus the
		// visible count are drawn.
		int startLine = this.owner.getEditor().getFirstLine();
		int endLine = startLine
				+ this.owner.getEditor().getVisibleLines();
		// The loop below iterates view lines; these results are not used
		this.owner.editor.viewToModelLine(startLine);
		this.owner.editor.viewToModelLine(endLine);

		// Icons appear only on bookmarked lines, because the breakpoint and hover checks below sit
		// inside the bookmark check.
		if (this.owner.bookmarkLines != null) {
			for (int viewLine = startLine; viewLine < endLine; viewLine++) {
				int modelLine = this.owner.editor
						.viewToModelLine(viewLine);
				// bookmarkLines holds model line numbers, so each view line is converted before
				// the lookup.
				if (this.owner.bookmarkLines.indexOf(Integer.valueOf(modelLine)) != -1) {
					int y = this.owner.editor.lineToY(viewLine - 1);
					g.drawImage(this.breakableImage, x2, y + yOffset, this);

					// A bookmarked line that is also in highlightLines is overdrawn in column x2
					// with the breakpoint icon, using the active variant when breakpointLine
					// equals this view line.
					if (this.owner.highlightLines != null
							&& this.owner.highlightLines
									.indexOf(Integer.valueOf(modelLine)) != -1) {
						if (this.owner.breakpointLine == viewLine) {
							g.drawImage(this.breakpointActiveImage, x2, y
									+ yOffset, this);
						} else {
							g.drawImage(this.breakpointImage, x2, y + yOffset,
									this);
						}
					}

					// The triggered icon goes in the outer column x, and its y is taken from
					// breakpointLine rather than from the loop line.
					if (this.owner.breakpointLine != -1
							&& this.owner.breakpointLine == modelLine) {
						y = this.owner.editor
								.lineToY(this.owner.breakpointLine - 1);
						g.drawImage(this.breakpointTriggeredImage, x, y
								+ yOffset, this);
					}

					// The hover overlay, also in column x, is drawn only when a hover line is set,
					// an overlay icon exists and the hover line is the current view line.
					if (this.owner.hoverLine != -1
							&& this.owner.overlayIcon != null
							&& this.owner.hoverLine == viewLine) {
						y = this.owner.editor.lineToY(this.owner.hoverLine - 1);
						g.drawImage(this.owner.overlayIcon.getSmallImage(), x, y
								+ yOffset, this);
					}
				}
			}
		}
	}

	/**
	 * Keeps the superclass's preferred height but fixes the width at 30 pixels, scaled for the
	 * display.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.width = SwingUtils.scaleSize(30f);
		return size;
	}
}
