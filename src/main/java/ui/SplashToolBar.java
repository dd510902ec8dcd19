/*
 * Toolbar holding the splash SVG viewer, with one Refresh button that reloads the SVG into that
 * viewer.
 */
package ui;

import javax.swing.JToolBar;

import ui.utils.svg.SvgCanvas;

class SplashToolBar extends JToolBar {
  final SvgCanvas svgViewer;
  final PlanAhead planAhead;

  SplashToolBar(PlanAhead planAhead, SvgCanvas svgViewer) {
    super();
    this.planAhead = planAhead;
    this.svgViewer = svgViewer;
    add(new RefreshSplashAction(this));
  }
}
