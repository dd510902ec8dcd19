/*
 * Status label that drops invalid text while the owner's messageShowing flag is set, so a clear
 * cannot blank a transient message; at other times all text passes through.
 */
package ui.utils.jide;

import com.jidesoft.status.LabelStatusBarItem;

import ui.utils.Strings;

class StatusTextItem extends LabelStatusBarItem
{
	final AppStatusBar owner;
	
	
	StatusTextItem(AppStatusBar owner, String key)
	{
		super(key);
		this.owner = owner;
	}
	
	@Override
	public void setText(String text)
	{
		if(!owner.messageShowing || Strings.isValid(text))
		{
			super.setText(text);
		}
	}
}
