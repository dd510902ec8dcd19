package ui.data.coregen.psconfig;

/**
 * Plain holder for a parameter's title, description and type.
 */
public class ParamInfo {
	public String m_title;
	public String description;
	/** The tree name that the page built for this entry shows. */
	public String abs;
	public String m_type;
}
