package ui.dlg.ipsettings;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Shares the page's existing location text field instead of building its own, so both controls
 * edit the same text.
 */
class CacheLocationChooser extends FileChooserField
{
   CacheLocationChooser(IpCacheDialog page, Component dialog, String helpTopic, String dialogId, boolean projectCentric, HResource label, boolean shouldExist)
   {
      super(dialog, helpTopic, dialogId, projectCentric, label, shouldExist);
      this.page = page;
      // The base constructor left the layout to this one, which builds it once on the page's field
      layoutComponents(normalizePath(dialogId, projectCentric), shouldExist, label);
   }

   @Override
   protected void layoutComponents(String initialText, boolean editable, HResource resource)
   {
      if (page != null) super.layoutComponents(initialText, editable, resource); // unbound while the base constructor runs
   }

   /*
   override createTextField to return the text field of the location chooser
   */
   @Override
   protected ResourceTextField createTextField(HResource res)
   {
      return page.cacheLocationField.getInnerField();
   }
   
   final IpCacheDialog page;
}
