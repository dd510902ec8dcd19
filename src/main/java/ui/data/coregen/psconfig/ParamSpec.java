/*
 * Parameter description parsed from a definition string of the form name:value;flag. The name,
 * value and an enabled flag defaulting to "1" are split out. Alongside them it keeps a display
 * name, a type and a list of unique child names.
 */
package ui.data.coregen.psconfig;

import java.util.Vector;

public class ParamSpec {
	String m_name;
	String value;
	String sourceName;
	String enabledFlag;
	String m_type;
	String m_displayName; //human readable name shown in the ui
	
	Vector children;
		
	public ParamSpec(String def) {
		
		// Example: for "clk : 100;0" the name is "clk", the value " 100" keeps its leading space,
		// and the flag is "0", so isEnabled returns false.
		String[] args = def.split(":");
		m_name = args[0].trim();
		value = "";
		enabledFlag = "1";

		if(args.length > 1) {
			String[] vschunks = args[1].split(";");
			value = vschunks[0];
			if(vschunks.length > 1)
				enabledFlag = vschunks[1];
		}
		
		children = new Vector();
	
		sourceName = "";
		m_type = "";
		m_displayName = m_name;
		// m_name already holds only the text before the first colon, so in this call parseName
		// finds no second part and sourceName stays "".
		parseName(m_name);
	}
	
	public void parseName(String name) {
		String[] names = name.split(":");
		
		if(names.length > 0) {
			m_name = names[0];

			// if name component is present then we have a source.
			if(names.length == 2) {
				sourceName = names[1];
			}
		}		
	}
	
	public void setType(String type) {
		m_type = type;
	}
	
	public void setDisplayName(String dname) {
		m_displayName = dname;
	}
	
	public String getType() {
		return m_type;
	}
	
	public boolean isEnabled() {
		// Only the exact string "1" counts; "true" or " 1" read as disabled.
		return enabledFlag.equals("1");
	}
	
	public void addChild(String name ) {
		// Duplicate names are detected with equals and are added only once.
		if(!children.contains(name)) {
			children.add(name);
		}
	}
	
	public void removeChild(String name) {
		children.remove(name);
	}
	
	public String getSourceName() {
		return sourceName;
	}
	
	public Vector getChildren() {
		return children;
	}
	
	public String getDisplayName() {
		return m_displayName;
	}
	
	public String getName() {
		return m_name;		
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String v) {
		value = v;
	}
}
