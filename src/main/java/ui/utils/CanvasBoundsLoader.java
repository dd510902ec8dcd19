/*
 * Resizes a Batik SVG canvas to the bounds that SVGUtils.getCanvasBounds reports, once the canvas
 * finishes loading its document.
 */
package ui.utils;

import java.awt.Rectangle;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.SVGDocumentLoaderAdapter;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;

class CanvasBoundsLoader extends SVGDocumentLoaderAdapter {
  final JSVGCanvas canvas;

  CanvasBoundsLoader(JSVGCanvas c) {
    canvas = c;
  }

  @Override
  public void documentLoadingCompleted(SVGDocumentLoaderEvent e) {
    // Unregistering first makes the resize one-shot, so later document loads on the same canvas
    // leave its bounds alone.
    canvas.removeSVGDocumentLoaderListener(this);
    Rectangle r = SVGUtils.getCanvasBounds(canvas).getBounds();
    canvas.setBounds(r);
  }
}
