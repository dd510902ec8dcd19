/*
 * List editor for file extensions. Its add button opens ExtensionDialog and appends the entered
 * text to the dialog's extensionsList. The add label is a fixed string, and the add description is
 * a resource key.
 */
package ui.dlg.ipsettings;

import java.awt.Component;

import ui.dlg.common.ListEditorPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;

/**
 * A list editor panel for IP extensions.
 */
class ExtensionListPanel extends ListEditorPanel
{
   ExtensionListPanel(IpCacheDialog page, Component client, String helpTopic, HResource addButton, boolean allowEdit, boolean allowDelete)
   {
      super(client, helpTopic, addButton, allowEdit, allowDelete);
      this.page = page;
   }
   
   @Override
   protected HResource getAddDescription()
   {
      final String ADD_EXTENSION = "Add Extension";
      return PAResourceKey2.ProjectSettingsIPPage_ADD_EXTENSION;
   }
   
   @Override
   protected String getAddLabel()
   {
      final String ADD_EXTENSION = "Add Extension";
      return ADD_EXTENSION;
   }

   @Override
   protected void add()
   {
      // The dialog is shown with the page's editor as parent, and its text is then read. A cancel
      // leaves the text empty, and any value that Strings.isValid rejects is dropped instead of
      // added.
      ExtensionDialog dlg = new ExtensionDialog(page.editor);
      dlg.showDialog();
      String rule = dlg.getExtension();
      if (Strings.isValid(rule))
         page.extensionsList.addValue(rule);
   }
   
   final IpCacheDialog page;
}
