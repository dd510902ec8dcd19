/*
 * Describes a tab by its name, title text and resource.
 */
package ui.views;

import ui.frmwork.resource.HResource;

public interface TabInfo
{
	String getName();
	String getTabTitle();
	HResource getResource();
}
