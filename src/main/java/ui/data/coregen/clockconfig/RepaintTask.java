/*
 * Runnable that repaints the given panel's canvas; SvgDiagramPanel queues it after updating the
 * check icons.
 */
package ui.data.coregen.clockconfig;

class RepaintTask implements Runnable
{
   public RepaintTask( SvgDiagramPanel svgDiagramPanel )
   {
      this.svgDiagramPanel = svgDiagramPanel;
   }
   public void run()
   {
      this.svgDiagramPanel.svgCanvas.repaint( );
   }
   final SvgDiagramPanel svgDiagramPanel;
}
