package ui.dlg.layout;

/**
 * The interface implemented by GUI components that may update in runtime.
 *
 */
public interface GuiRefreshable
{
   /**Update the component*/
   void update();

   /**Update the component's tooltip*/
   void updateTooltip();
}
