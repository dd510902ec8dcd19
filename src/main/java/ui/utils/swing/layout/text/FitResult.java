/*
 * Carries a fit's outcome: chosen font, drawing origin, and the index of the largest fitting size
 * step, or -1.
 */
package ui.utils.swing.layout.text;

import java.awt.Font;

public class FitResult{
public Font font;
	public float scale;
	public int gap;
	public int originX;
	public int originY;
	public int m_idx = -1;
	public FitResult(){}
	public FitResult(Font ft, float scale, int gap, int x, int y){
		this.font = ft;
		this.scale = scale;
		this.gap = gap;
		this.originX = x;
		this.originY = y;
	}
}
