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
      // The base constructor built its own text field; the layout is built again on the page's field
      removeAll();
      layoutComponents(normalizePath(dialogId, projectCentric), shouldExist, label);
   }

   /*
   override createTextField to return the text field of the location chooser
   */
   @Override
   protected ResourceTextField createTextField(HResource res)
   {
      if (page == null) return super.createTextField(res); // unbound while the base constructor runs
      return page.cacheLocationField.getInnerField();
   }
   
   final IpCacheDialog page;
}
