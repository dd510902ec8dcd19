/*
 * Draws one straight link between two diagram blocks, from a right-hand port of the source to a
 * left-hand port of the target, with optional text centered above and below it. Each text comes
 * either from a fixed string or, when a Parameter label is set, from that parameter's current
 * value, read again on every paint.
 */
package ui.data.coregen.constraints;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class Connection {
	/**
	 * from and to stay null here, so connect or connectIndexed must run before paint, which
	 * dereferences both.
	 */
	Connection(){
		this.fromIndex = 0;
		this.toIndex = 0;
	}

	Connection(DiagramBlock sourceBlock, DiagramBlock targetBlock) {
		this.connect(sourceBlock, targetBlock);
	}

	DiagramBlock from;
	DiagramBlock to;
	int fromIndex;
	int toIndex;

	Parameter startLabel;
	Parameter endLabel;
	String startText = "";
	String endText = "";
	Color startLabelColor;
	Color endLabelColor;

	/**
	 * Resets both port indexes to 0, so each end uses its block's first port.
	 */
	public void connect(DiagramBlock from, DiagramBlock to) {
		this.from = from;
		this.to = to;
		this.fromIndex = 0;
		this.toIndex = 0;
	}

	public void connectIndexed(DiagramBlock from, int fromIndex, DiagramBlock to, int toIndex) {
		this.from = from;
		this.to = to;
		this.toIndex = toIndex;
		this.fromIndex = fromIndex;
	}

	public void setStartText(String text) {
		this.startText = text;
	}

	public void setEndText(String text) {
		this.endText = text;
	}

	public void setStartLabel(Parameter param) {
		this.startLabel = param;
	}

	public void setEndLabel(Parameter param) {
		this.endLabel = param;
	}

	public void paint(Graphics2D g2D) {
		Line2D conn = new Line2D.Double(from.getRightPort(this.fromIndex), to.getLeftPort(this.toIndex));
		// Example: ports at x 30 and 300 give an xDelta of 270, so a 50-pixel-wide text starts at
		// 30+110=140, centered on x 165. Both texts align to the start point's y, not to the
		// line's midpoint.
		int xDelta = (int)(conn.getX2() - conn.getX1());

		// paint start annotations
		if (startLabel != null) {  // allow labels to float and support dynamic values.
			// Writing into startText means the fixed text is replaced by the label's last value.
			startText = startLabel.getValue();
		}
		if (startText.isEmpty() == false) {
			g2D.setColor(Color.BLUE);
			int strOffset = g2D.getFontMetrics().stringWidth(startText); // get offset for text centering
			g2D.drawString(startText, (int)conn.getX1()+(xDelta-strOffset)/2, (int)conn.getY1()-2); // paint start annotation above line
		}

		// paint end annotations
		if (endLabel != null) {
			endText = endLabel.getValue();
		}
		if (endText.isEmpty() == false) {
			g2D.setColor(Color.BLUE);
			int strOffset = g2D.getFontMetrics().stringWidth(endText); // get offset for text centering
			g2D.drawString(endText, (int)conn.getX1()+(xDelta-strOffset)/2, (int)conn.getY1()+g2D.getFontMetrics().getHeight()); // paint end annotation below line
		}

		// paint connecting line;
		g2D.setColor(Color.BLACK);
		g2D.draw(conn);
	}	
}
