/*
 * Plain tree node that ParamXmlReader fills in: a tree root or row holding its name, optional
 * enable text, column entries keyed by Integer id, and child rows in document order.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;
import java.util.Vector;

public class ParamNode  {
	public String m_name;
	public String m_type;
	public String enable;
	public String defaultValue;
	public String description;
	public ParamNode parent;
	public HashMap columns;
	public Vector children;
	
	public ParamNode(ParamNode parent_) {
		parent = parent_;
		m_type = null;
		enable = null;
		description = null;
		defaultValue = null;
		columns = new HashMap();
		children = new Vector();		
	}
	
}
