package ui.data.coregen.psconfig;

/*
 * A parameter entry with a name, a visibility flag and a size.
 * An empty flag text means visible.
 */
public class ParamEntry {
	
	String m_name;
	boolean visible;
	int m_size;
	
	/**
	 * toi must not be null. Any text other than "true", ignoring case, makes the entry hidden; an
	 * empty text makes it visible.
	 */
	public ParamEntry (String name, String toi) {
		m_name = name;
		m_size = 0;
		if(toi.isEmpty()){
			visible = true;
		}else{
			visible = Boolean.valueOf(toi);
		}	
	}

	public void setSize(String value){
		// Throws NumberFormatException on non-numeric text such as "" or "12px"; "12" sets 12.
		m_size = Integer.valueOf(value);
	}
	
	
	public  int getSize()
	{
		return m_size;
	}
	
	public String getName () {
		return m_name;
	}

	public boolean isVisible () {
		return visible;
	}
		
}
