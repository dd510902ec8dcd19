/*
 * Describes a command by its names, key, resource, caption, description and help text, its icons
 * in three sizes plus an icon spec, and its owning action group.
 */
package ui.frmwork;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;

public interface Command {
   String getFullName();

   String getShortName(boolean qualified);

   String getKey();

   HResource getResource();

   String getDescription();

   String getCaption();

   String getHelpText();

   Icon getSmallIcon();

   HIcon getIconSpec();

   Icon getMediumIcon();

   Icon getLargeIcon();

   ActionGroup getCommandSet();
}
