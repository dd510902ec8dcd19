package ui.dlg.netprobes;

import java.awt.Component;
import java.awt.Dimension;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Dialog that asks for command line options. The text field is created in createActionContent and
 * read back through getOptionsField.
 */
public class OptDesignOptionsDialog extends AbstractInfoDialog
{
   /**
    * Create an instance of the "Optimize design options" dialog which lets users
    * specify command line options for opt_design
    * @param owner dialog's parent component
    * @param helpLocation help context name
    */
   @SuppressWarnings("nls")
   public OptDesignOptionsDialog(Component owner, String helpLocation)
   {
      super(owner, helpLocation);
      init();
   } 

   /**
    * Resource describing the command line options field.
    * @return the options resource
    */
   @SuppressWarnings("nls")
   protected HResource             getTitleResource()
   { 
      String title = "Specify command line options for opt_design";
      return PAResourceKey2.OptDesignDialog_SPECIFY_COMMAND_LINE_OPTIONS_FOR_OPT_DESIGN; 
   }

   /**
    * Access the command line options field
    * @return the options text field
    */
   public ResourceTextField getOptionsField()
   {
      // Returns null until createActionContent has built the field.
      return optionsField;
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   protected String getInfoText()
   {
       return "Run design optimization with the specified options."; 
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected HResource getInfoResource()
   {
       return PAResourceKey2.OptDesignDialog_RUN_DESIGN_OPTIMIZATION_WITH_SPECIFIED; 
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   @SuppressWarnings("nls")
   protected Component createActionContent()
   {
      GridPanel  optionsPanel = new GridPanel();
      
      // Field sits in grid cell (0, 0) with the label "Options:" and starts empty. Its resource
      // comes from getTitleResource.
      optionsField = optionsPanel.createTextField(0, 0, "Options:","", getTitleResource(), 
                                                  true, true);
      // Only the width is fixed, at 200 pixels. The height is kept from the field's own preferred
      // size, so the row height does not change.
      Dimension  preferred = new Dimension(200, optionsField.getPreferredSize().height);
      optionsField.setPreferredSize(preferred); 
      
      return optionsPanel;
   }
   
   /** Text field holding the command line options */
   private ResourceTextField optionsField;
}
