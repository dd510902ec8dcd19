/*
 * Submenu with Left, Middle and Right check items that choose how a table elides cell text. The
 * constructor selects the item named by the stored preference, using the default key unless one is
 * given. Clicking an item stores its text under that key and applies the matching elide style to
 * the table.
 */
package ui.utils.jide.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SubMenu;
import ui.frmwork.Preferences;
import ui.resource.ResourceIds;
import ui.utils.Strings;

public class ElideSettingMenu extends SubMenu implements ActionListener
{
	private ResourceCheckBoxMenuItem leftItem, middleItem, rightItem;
	private Preferences preferenceStore = Preferences.getInstance();
	/**
	 * This key is used when the constructor receives a null key, so every table built that way
	 * shares one setting.
	 */
	private String preferenceKey = "GenericHTableElidePreference";

	final ExtendedTable table;
	
	public ElideSettingMenu(ExtendedTable table)
	{
		this(table, null);
	}
	
	public ElideSettingMenu(ExtendedTable table, String preferenceKey)
	{
		super("Elide Setting", ResourceIds.HTable_SET_ELIDING_FOR_TABLE_CELLS);

		this.table = table;
		
		String label = "Set eliding for the table cells";
		
		if(preferenceKey != null)
		{
			this.preferenceKey = preferenceKey;
		}
		
		leftItem = new ResourceCheckBoxMenuItem("Left", 		false, ResourceIds.HTable_LEFT );  leftItem.setRequiresTcl(false);
		middleItem = new ResourceCheckBoxMenuItem("Middle", 	false, ResourceIds.HTable_MIDDLE );  middleItem.setRequiresTcl(false);
		rightItem = new ResourceCheckBoxMenuItem("Right", 	false, ResourceIds.HTable_RIGHT ); rightItem.setRequiresTcl(false);
		
		add(leftItem);
		add(middleItem);
		add(rightItem);
		addActionListener(this);
		leftItem.addActionListener(this);
		middleItem.addActionListener(this);
		rightItem.addActionListener(this);
		
		
		// A missing or unrecognised stored value falls through to Middle, so exactly one item
		// starts selected.
		switch (preferenceStore.getPreference(this.preferenceKey, "Middle"))
		{
			case "Left": leftItem.setSelected(true);break;
			case "Right" : rightItem.setSelected(true); break;
			case "Middle": default : middleItem.setSelected(true); break;
		}
		
		
	}

	@Override
	public void actionPerformed(ActionEvent incoming)
	{
		// The clicked item's text is what gets stored, and the constructor's switch reads it back;
		// a text other than Left or Right restores as Middle.
		String type = ((ResourceCheckBoxMenuItem)incoming.getSource()).getText();
		preferenceStore.setPreference(preferenceKey,  type);
		table.setElideStyle(Strings.getElideStyle(type));
	}

}
