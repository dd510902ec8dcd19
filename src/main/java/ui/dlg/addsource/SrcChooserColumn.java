/*
 * Defines the chooser table's columns in order, each pairing its header text with the class of its
 * cell values; Icon has an empty header.
 */
package ui.dlg.addsource;

import javax.swing.Icon;

public enum SrcChooserColumn {
	Icon ("", Icon.class), 
	Index ("Index", String.class),
	Name ("Name", String.class), 
	File ("File", String.class), 
	Location ("Location", Object.class),
	Library ("Library", String.class),
	TopModule ("Top", Boolean.class), 
	Purpose ("HDL Source For", String.class);

	private String name;
	public String getName() { return name;	}
	private Class type;
	public Class getType() { return type; }

	SrcChooserColumn(String name, Class type) { 
		this.name = name; 
		this.type = type;
	}
}
