/*
 * DOM event listener that takes the clicked element from the event target. It hands the element to
 * onElementClicked on the Swing event dispatch thread, so listener notification does not run on
 * the thread that dispatched the DOM event.
 */
package ui.data.coregen.clockconfig;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

class SvgClickListener implements EventListener
{
   SvgClickListener( SvgDiagramPanel svgDiagramPanel )
   {
     this.svgDiagramPanel = svgDiagramPanel;
   }
   public void handleEvent( Event evt )
   {
     final Element element = (Element)evt.getTarget( );

     SwingUtilities.invokeLater( new Runnable( )
     {
        public void run( )
        {
           svgDiagramPanel.onElementClicked( element );
        }
     } );
   }

   final SvgDiagramPanel svgDiagramPanel;
}
