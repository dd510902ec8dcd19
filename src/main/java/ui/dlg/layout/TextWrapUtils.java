/*
 * Turns a description into HTML-like text broken with "<br/>" so that no line is wider than a
 * pixel limit, measured with the font metrics of a component for a font from the UI defaults.
 * Words are packed greedily into rows, list tokens start their own rows and indent the width
 * check, and the rows are joined at the end. The range-label helpers make or refresh a min/max
 * label for parameters with a continuous range.
 */
package ui.dlg.layout;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import ui.frmwork.HCEDGuiParam;
import ui.frmwork.Parameter;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;

public class TextWrapUtils
{
	public static String wrapText(Component comp, String desc)
	{
		// The default limit is a fifth of the screen width.
		return wrapText(comp, SwingUtils.getScreenSize().width / 5, desc);
	}

	/**
	 * Wraps desc into lines of at most the given width in pixels.
	 */
	public static String wrapText(int pixels, String desc)
	{
		// A fresh JLabel serves only to supply font metrics.
		return wrapText(new JLabel(), pixels, desc);
	}

	private static String wrapText(Component comp, int pixels, String desc)
	{
		// Strips existing "<br>" tags and turns newlines into spaces; one pass turns each pair of
		// spaces into one, so words split on single spaces.
		desc = desc.replaceAll("<br>","");
		desc = desc.replaceAll("\n"," ");
		desc = desc.replaceAll("  "," ");
		// use the last font found in the UI defaults
		Font lFont = null;
		UIDefaults uiDefaults = UIManager.getDefaults();
		Enumeration e = uiDefaults.keys();
		while(e.hasMoreElements())
		{
			Object key = e.nextElement();
			Object value = uiDefaults.get(key);
			if( value != null && value instanceof Font)
			{
				lFont = UIManager.getFont(key);
			}
		}
		if (lFont == null)
		{
			lFont = new Font("Dialog", Font.PLAIN, 96);
		}
		FontMetrics fm = comp.getFontMetrics(lFont);
		List<String> topicParts = Arrays.asList(desc.split(" "));
		int tem = 0;
		int row = 0;
		List<String> vRows = new LinkedList<String>();
		// vRows.add(row, ...) inserts at index row, and the final loop reads only entries 0 to
		// row, in order.
		vRows.add(row,"");
		String thisTopicString = "";
		String displayText = "";
		String subText = "";
		int number = 0;
		int len = 0;
		boolean bulletListItem = false;
		int bulletPlus = 0;

		while (tem < topicParts.size())
		{
			// List markup is recognized only when "<ul><li>", "</li><li>" or "</li></ul>" stands
			// alone as a space-separated word.
			subText = topicParts.get(tem);
			boolean bullet = false;

			// Handle list items
			if (subText.compareTo("<ul><li>") == 0)
			{
				vRows.add(row,displayText + "<br/>");
				displayText = subText;
				bulletListItem = true;
				bullet = true;
				row++;
			}
			else if (subText.compareTo("</li><li>") == 0)
			{
				vRows.add(row,displayText + "</li>");
				displayText = "<li>";
				bullet = true;
				row++;
			}
			else if (subText.compareTo("</li></ul>") == 0)
			{
				vRows.add(row,displayText + subText);
				displayText = "";
				bulletListItem = false;
				bullet = true;
				row++;
			}

			bulletPlus = 0;
			// Inside a list, 40 pixels are added to each width check to allow for the bullet
			// indent.
			if (bulletListItem) bulletPlus = 40;

			// When displayText equals the token, as just after "<ul><li>", the token is measured
			// only once.
			if (!displayText.equals(subText))
			{
				number = bulletPlus + fm.stringWidth(displayText) + fm.stringWidth(subText);
			}
			else
			{
				number = bulletPlus + fm.stringWidth(displayText);
			}
			if (number < pixels)  // fits on the current line
			{
				if (!bullet)
				{
					// A word containing "<br/>" closes the current row together with that word.
					if (!subText.contains("<br/>"))
					{
						displayText += " " + subText;
					}
					else
					{
						vRows.add(row,displayText + subText);
						row++;
						displayText = "";
					}
				}
				tem++;
			}
			else                  //new line
			{
				// A single word wider than the limit is put on its own row and consumed; otherwise
				// tem is not advanced, so the word is tried again on the next, empty row.
				if (displayText.isEmpty())
				{
					//hack to break single word if it goes over the limit
					displayText = subText;
					tem++;
				}
				// A "<br/><br/>" token already breaks the line, so no extra "<br/>" is added.
				if (subText.compareTo("<br/><br/>") != 0) //no extra line break before a paragraph break
				{
					displayText += "<br/>";
				}
				vRows.add(row,displayText);
				row++;
				displayText = "";
			}
			// After the last word, the unfinished row is stored without advancing row, so the join
			// loop includes it.
			if (tem == topicParts.size())
			{
				vRows.add(row,displayText);
			}
		}

		thisTopicString = "";
		for (int rows = 0; rows <= row; rows++)
		{
			int tmp = fm.stringWidth(vRows.get(rows));

			thisTopicString += vRows.get(rows);

		}
		return thisTopicString;
	}

	public static HLabel createRangeLabel(Parameter p, HCEDGuiParam paramElement)
	{
		HLabel rangeLabel = null;
		// Returns null for any range type other than CONTINUOUS.
		if (p.getRangeType() == Parameter.CONTINUOUS)
		{
			rangeLabel = SwingUtils.createRangeLabel(p.getMinValue(), p.getMaxValue());
		}
		return rangeLabel;
	}

	public static void updateRangeLabel(Parameter p, HLabel lab)
	{
		// A null label is ignored, and only continuous ranges update the text.
		if (lab != null)
		{
			if (p.getRangeType() == Parameter.CONTINUOUS)
			{
				lab.setText(SwingUtils.createRangeString(p.getMinValue(),
					                                        p.getMaxValue()));
			}
		}
	}
}
