/*
 * A hash set of highlighted items that all share one fixed color.
 */
package ui.data;

import java.awt.Color;
import java.util.HashSet;

public class ColorGroup extends HashSet
{
	private Color m_color;
	
	public ColorGroup (Color color)
	{
		super(32);
		m_color = color;
	}
	
	public Color getColor()
	{
		return m_color;
	}
}
