/*
 * Lists the Alloy themes the look and feel can use, pairing a display name with a theme instance
 * built once when the enum loads, and finds a theme by that name.
 */
package ui.utils.lnf;

import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.bedouin.BedouinTheme;

public enum AlloyTheme
{
	DEFAULT("Bedoiun", new BedouinTheme());

	private DefaultAlloyTheme m_theme;
	private String            m_name;

	private AlloyTheme(String pName, DefaultAlloyTheme pTheme)
	{
		m_theme = pTheme;
		m_name  = pName;
	}

	public String getName()
	{
		return m_name;
	}

	public DefaultAlloyTheme getTheme()
	{
		return m_theme;
	}

	/**
	 * Exact, case-sensitive match; null when no name matches.
	 */
	public static AlloyTheme fromName(String pName)
	{
		for (AlloyTheme alloyTheme : AlloyTheme.values())
		{
			if (alloyTheme.getName().equals(pName))
			{
				return alloyTheme;
			}
		}

		return null;
	}
}
