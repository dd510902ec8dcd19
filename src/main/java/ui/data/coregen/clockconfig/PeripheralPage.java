/*
 * Titled panel that builds its ConflictTreePanel lazily, the first time the panel is made visible,
 * and adds it as the panel's content.
 */
package ui.data.coregen.clockconfig;

import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;

public class PeripheralPage extends TitledConfigPanel
{
   JPanel headerPanel;
   JPanel contentPanel;

   private static final String VIEW_ID = "_mio_browser_view";
   private ConflictTreePanel browserView = null;

   ResourceButton2 panelHolder = null;

   HACGCJModel model;
   
   public PeripheralPage( HACGCJModel model, String helpText )
   {
      super( helpText );
      this.model = model;

      // Resets the static radio group shared by MioItem instances.
      MioItem.radioGroup = null;
   }

   private void createLayout( )
   {
      // create UI elements
      initComponents( );
      addComponent( browserView );
   }

   @Override
   public void setVisible( boolean visible )
   {
      setCursor( SwingUtils.WAIT_CURSOR );
      // The view is built at most once, and hiding the panel before its first show builds nothing;
      // the wait cursor is shown while it is built.
      if( this.browserView == null && visible )
      {
         this.browserView = new ConflictTreePanel( this, model );

         createLayout( );
      }
      setCursor( SwingUtils.DEFAULT_CURSOR );
      super.setVisible( visible );
   }
}
