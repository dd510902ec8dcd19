/*
 * Renders an SVG diagram in a Batik canvas and turns clicks on its shapes into notifications that
 * name a target. After the document is parsed, the canvas starts its load dispatch, and
 * initDocument then updateCheckIcons run on the canvas's update queue, where the DOM is changed.
 * initDocument shows one of two layers depending on the device and attaches a click listener and
 * an "animateColor" copy to every rect and polygon. It also clones a hidden "checkIcon" for each
 * rect tagged "peripheral". refreshDiagram later re-evaluates which check icons show and queues a
 * repaint, and clicks reach onElementClicked, which maps the element's tag to a target name.
 */
package ui.data.coregen.clockconfig;

import java.awt.BorderLayout;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.SVGLoadEventDispatcherAdapter;
import org.apache.batik.swing.svg.SVGLoadEventDispatcherEvent;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.svg.SVGDocument;

import ui.PlanAhead;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.CoreContext;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.SVGUtils;

class SvgDiagramPanel extends PeripheralStateModel
{
   public static final long serialVersionUID = 2L;

   JSVGCanvas svgCanvas; // this is the canvas we render svg to

   public SvgDiagramPanel( HACGCJModel model, String address, String title )
   {
      super( model, address, title );

      try
      {
         // If loading fails, svgCanvas can stay null, and the add call below then throws.
         loadSvg( address );
      }
      catch ( FileNotFoundException e )
      {
         HSystem.out( e.getMessage( ) );
      }

      setLayout( new BorderLayout( ) );

      add( this.svgCanvas, BorderLayout.CENTER );
      setVisible( true );
   }

   private void loadSvg( String address ) throws FileNotFoundException
   {
      URI svgURI = null;

      try
      {
         svgURI = SVGUtils.getSvgUri( address );
      }
      catch ( FileNotFoundException e )
      {
         HSystem.out( e.getMessage( ) );
      }
      catch ( URISyntaxException e )
      {
         HSystem.out( e.getMessage( ) );
      }

      // Batik's SAX factory is given the XML parser class name that Batik has configured.
      String parser = XMLResourceDescriptor.getXMLParserClassName( );
      SAXSVGDocumentFactory f = new SAXSVGDocumentFactory( parser );

      try
      {
         final SVGDocument doc = (SVGDocument)f.createDocument( svgURI.toString( ) );

         svgCanvas = new JSVGCanvas( );
         // ALWAYS_DYNAMIC keeps the document live, so DOM event listeners fire and later attribute
         // changes are re-rendered through the update manager.
         svgCanvas.setDocumentState( JSVGCanvas.ALWAYS_DYNAMIC );
         // Registered before setSVGDocument so the load dispatch cannot be missed; the setup is
         // queued on the update runnable queue because Batik expects changes to a dynamic document
         // to run there.
         svgCanvas.addSVGLoadEventDispatcherListener( new SVGLoadEventDispatcherAdapter( )
         {
            public void svgLoadEventDispatchStarted( SVGLoadEventDispatcherEvent e )
            {
               svgCanvas.getUpdateManager( ).getUpdateRunnableQueue( ).invokeLater( new Runnable( )
               {
                  public void run( )
                  {
                     initDocument( doc );
                     updateCheckIcons( );
                  }
               } );
            }
         } );
         svgCanvas.setSVGDocument( doc );

         // Set only when parsing succeeds; refreshDiagram queues this task.
         repaintTask = new RepaintTask( this );
      }
      catch ( IOException e )
      {
         HSystem.out( e.getMessage( ) );
      }
   }

   /**
    * "layer1" is shown and "layer2" hidden unless the current project's device is one of the three
    * listed below; with no open project, the default applies. The result is 0 in every case.
    */
   public int applyLayerVisibility( Document svgDoc, boolean wait )
   {
      int device_id = 0;

      Project project = PlanAhead.sharedInstance( ).getCurrentProject( );
      if ( project != null )
      {
         CoreContext context = new CoreContext( project.getPart( ) );

         String devicename = context.getDevice( );

         // Example: a device of "XC7Z012S" matches regardless of case and sets device_id to 1,
         // which shows layer2; any other device keeps layer1.
         if ( devicename.compareToIgnoreCase("xc7Z007s") == 0 || devicename.compareToIgnoreCase("xc7Z012s") == 0 ||
                 devicename.compareToIgnoreCase("xc7Z014s") == 0 )
         {
            device_id = 1;
         }
      }

      // Both layer elements must exist in the SVG, because their styles are set without a null
      // check.
      Element layer1 = svgDoc.getElementById( "layer1" );
      Element layer2 = svgDoc.getElementById( "layer2" );

      String layer1Style = "display:inline";
      String layer2Style = "display:none";

      if ( device_id == 0 )
      {
         layer1Style = "display:inline";
         layer2Style = "display:none";
      }
      else
      {
         layer1Style = "display:none";
         layer2Style = "display:inline";
      }

      // we can now set the CSS style to apply in the corresponding svg element
      layer1.setAttributeNS( null, "style", layer1Style );
      layer2.setAttributeNS( null, "style", layer2Style );
      return 0;
   }

   private void initDocument( Document svgDoc )
   {
      // Normalizing merges adjacent text nodes before the DOM is walked.
      svgDoc.getDocumentElement( ).normalize( );

      applyLayerVisibility( svgDoc, false );

      NodeList rects = svgDoc.getElementsByTagName( "rect" );
      NodeList polys = svgDoc.getElementsByTagName( "polygon" );

      // Rects and polygons get the same click handling; the element's tag attribute later decides
      // what a click means.
      attachClickHandlers( rects );
      attachClickHandlers( polys );
      // Icons are added only after the handler pass, so the cloned icons themselves get no click
      // listener.
      addCheckIcons( );
   }

   private void attachClickHandlers( NodeList rects )
   {
      Document doc = (Document)svgCanvas.getSVGDocument( );
      Element animateColor = doc.getElementById( "animateColor" );

      for ( int i = 0 ; i < rects.getLength( ) ; ++i )
      {
         Element rec = (Element)rects.item( i );

         EventTarget eventTarget = (EventTarget)rec;
         // Each shape gets its own listener instance, registered for the bubbling phase.
         eventTarget.addEventListener( "click", new SvgClickListener( this ), false );
         // Each shape receives its own deep copy of the "animateColor" element, which must exist
         // in the document.
         rec.appendChild( animateColor.cloneNode( true ) );
      }
   }

   /**
    * Update status of Check Icon for all peripherals.
    */

   public void updateCheckIcons( )
   {
      if ( svgCanvas.getSVGDocument( ) == null )
      {
         return;
      }

      Document svgDoc = (Document)svgCanvas.getSVGDocument( );
      NodeList rects = svgCanvas.getSVGDocument( ).getElementsByTagName( "rect" );

      for ( int i = 0 ; i < rects.getLength( ) ; ++i )
      {
         Element rect = (Element)rects.item( i );

         // Only peripheral rects have an icon, found by the id "Check_" plus the rect's id, as set
         // in addCheckIcon; this relies on addCheckIcons having run first, which the load-time
         // order ensures.
         if ( rect.getAttribute( "tag" ).equals( "peripheral" ) )
         {
            Element check = svgDoc.getElementById( "Check_" +
                            rect.getAttribute( "id" ) );

            // keep the first style entry and replace the display setting
            String style = check.getAttribute( "style" );
            String styles[] = style.split( ";" );
            String newStyle = null;

            if ( isPeripheralEnabled( rect.getAttribute( "id" ) ) )
            {
               // Example: a style of "fill:red;display:none" becomes "fill:red;display:inline"
               // when the peripheral is enabled.
               newStyle = styles[0] + ";" + "display:inline";
            }
            else
            {
               newStyle = styles[0] + ";" + "display:none";
            }

            check.setAttributeNS( null, "style", newStyle );
         }
      }
   }

   public void refreshDiagram( )
   {
      // The update manager is present only after rendering has started; before that, the update
      // and repaint are skipped and the icons are updated once the document is initialised.
      if ( svgCanvas.getUpdateManager( ) != null &&
            svgCanvas.getUpdateManager( ).getUpdateRunnableQueue( ) != null )
      {
         // The two runnables run in queue order, so the icons are updated before the repaint.
         svgCanvas.getUpdateManager( ).getUpdateRunnableQueue( ).invokeLater( new Runnable( )
         {
            public void run( )
            {
               updateCheckIcons( );
            }
         } );
         svgCanvas.getUpdateManager( ).getUpdateRunnableQueue( ).invokeLater( repaintTask );
      }
   }

   private void addCheckIcons( )
   {
      // if the document has not been yet loaded don't add the icons
      if ( svgCanvas.getSVGDocument( ) == null )
      {
         return;
      }

      NodeList rects = svgCanvas.getSVGDocument( ).getElementsByTagName( "rect" );

      for ( int i = 0 ; i < rects.getLength( ) ; ++i )
      {
         Element rect = (Element)rects.item( i );

         // find only the peripheral nodes, display check icons only on them
         if ( rect.getAttribute( "tag" ).equals( "peripheral" ) )
         {
            addCheckIcon( rect );
         }
      }
   }

   private void addCheckIcon( Element rect )
   {
      // The rect's position attributes must be plain numbers, because Double.valueOf throws on
      // anything else; for example, x=100, width=80, y=50 and height=40 put the icon at (160, 80).
      double width = Double.valueOf( rect.getAttribute( "width" ) );
      double height = Double.valueOf( rect.getAttribute( "height" ) );

      // place the icon near the bottom right corner of the rectangle
      double checkCornerX = Double.valueOf( rect.getAttribute( "x" ) ) + width -
                            20.0;

      double checkCornerY = Double.valueOf( rect.getAttribute( "y" ) ) + (height * 3) / 4;

      Document doc = (Document)svgCanvas.getSVGDocument( );
      // Each peripheral gets a deep copy of the template "checkIcon" element, which must exist in
      // the document.
      Element check = (Element)doc.getElementById( "checkIcon" ).cloneNode( true );

      // place it in its position
      check.setAttributeNS( null, "x", Double.toString( checkCornerX ) );
      check.setAttributeNS( null, "y", Double.toString( checkCornerY ) );

      // give it an id for further manipulation
      check.setAttribute( "id", "Check_" +
                          rect.getAttribute( "id" ) );

      // change the style property
      String style = check.getAttribute( "style" );
      String styles[] = style.split( ";" );
      // Icons start hidden; updateCheckIcons later shows the ones whose peripheral is enabled.
      String newStyle = styles[0] + ";" + "display:none";
      check.setAttributeNS( null, "style", newStyle );

      // Appending to the root element paints the icon after, and so above, the shapes that come
      // before it in the document.
      doc.getDocumentElement( ).appendChild( check );
   }

   final void onElementClicked( Element element )
   {
      if ( element == null )
      {
         return;
      }

      // Each recognised tag maps to one target name, which is passed to notifyListeners together
      // with an id; tags not listed here notify nothing.
      String tag = element.getAttribute( "tag" );

      if ( tag.compareTo( "DDR" ) == 0 )
      {
         notifyListeners( "DDR Configuration", element.getAttribute( "id" ) );
      }

      if ( tag.compareTo( "clkGen" ) == 0 )
      {
         notifyListeners( "Clock Configuration", element.getAttribute( "id" ) );
      }

      if ( tag.compareTo( "peripheral" ) == 0 )
      {
         notifyListeners( "MIO Configuration", element.getAttribute( "id" ) );
      }

      if ( tag.compareTo( "coreConfig" ) == 0 )
      {
         // For "coreConfig" the id comes from the parent element, not from the element that was
         // clicked.
         Element interConnect = (Element)element.getParentNode( );

         if ( interConnect != null )
         {
            notifyListeners( "PS-PL Configuration", interConnect.getAttribute( "id" ) );
         }
      }

      if ( tag.compareTo( "SMC" ) == 0 )
      {
         notifyListeners( "SMC Timing Calculation", element.getAttribute( "id" ) );

      }

      if ( tag.compareTo( "mio" ) == 0 )
      {
         notifyListeners( "Peripheral I/O Pins", element.getAttribute( "id" ) );

      }

      if ( tag.compareTo( "GIC" ) == 0 )
      {
         notifyListeners( "Interrupts", element.getAttribute( "id" ) );

      }
   }

   /**
    * Set once parsing succeeds; refreshDiagram queues it after the icon update.
    */
   Runnable repaintTask;
}
