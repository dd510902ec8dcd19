/*
 * Supplies mouse-driven text for the probes tree, and always returns null, so it contributes no
 * text.
 */
package ui.views.hardware;

import java.awt.event.MouseEvent;

import ui.utils.swing.tree.MouseTextProvider;

 class ProbesTooltipProvider implements MouseTextProvider {

  final ProbesView owner;

  ProbesTooltipProvider(ProbesView view) {
    owner = view;
  }

  @Override
  public String getMouseText(MouseEvent mouseEvent) {
    return null;
  }

}
