/*
 * Adds no behavior: it is built with a null task listener and otherwise acts as
 * PowerAnalysisHandler.
 */
package ui.views.commands;

import ui.views.ViewContext2;

/**
 * The power estimation command of a project tab; see PowerAnalysisHandler.
 */
public class PowerEstimationHandler extends PowerAnalysisHandler {

   public PowerEstimationHandler(ViewContext2 viewContext) {
      super(viewContext);
   }
}
