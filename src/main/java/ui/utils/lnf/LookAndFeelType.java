/*
 * Selectable look and feels. Each carries an identifier, which is either a look and feel class
 * name or a plain constant, and a caption shown as its text.
 */
package ui.utils.lnf;

import com.incors.plaf.alloy.AlloyLookAndFeel;

import javax.swing.plaf.metal.MetalLookAndFeel;

public enum LookAndFeelType
{
	OFFICE_2003             ("OFFICE_2003",                       "Office 2003"),
	SYNTHETICA              (CustomPlainLookAndFeel.class.getName(),           "Synthetica"),
	ECLIPSE                 ("ECLIPSE",                 "Eclipse"),
	VSNET                   ("VSNET",                   "Visual Studio"),
	/**
	 * Evaluated when the enum initialises, so HLookAndFeel.getLafClass() must work by then.
	 */
	WINDOWS                 (HLookAndFeel.getLafClass().getName(),                  "Windows"),
	ALLOY                   (AlloyLookAndFeel.class.getName(),                  "Alloy"),
	METAL                   (MetalLookAndFeel.class.getName(),                  "Metal");

	private String m_name;
	private String m_caption;

	private LookAndFeelType(String pName, String pCaption)
	{
		m_name     = pName;
		m_caption  = pCaption;
	}

	public String getCaption()
	{
		return m_caption;
	}

	public String getName()
	{
		return m_name;
	}

	/**
	 * Renderers that call toString, such as the default list and combo renderers, show the
	 * caption.
	 */
	@Override
	public String toString()
	{
		return getCaption();
	}
}
