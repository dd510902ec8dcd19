/*
 * Click listener for the Report Timing menu item. It keeps the path builder and title captured
 * when the popup was built and passes them to the panel's reportTiming.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.PathMenuBuilder;

 class ReportTimingListener2 implements ActionListener {

   final PathMenuBuilder timingPaths;
   final String reportTitle;
   final PathTreeTablePanel owner;
   ReportTimingListener2(PathTreeTablePanel o, PathMenuBuilder p, String t) {
      owner = o;
      timingPaths = p;
      reportTitle = t;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      owner.reportTiming(timingPaths, reportTitle);
   }
}
