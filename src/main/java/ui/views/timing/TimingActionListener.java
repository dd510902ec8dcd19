/*
 * Action listener for a path link. Each click builds a description from the analysis type and path
 * name, then forwards it to the TimingPanelOwner with the stored clock name, path name and flag.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.timing.sdc.PathType;

class TimingActionListener implements ActionListener {
  
  final PathType analysisType;
  final String pathName;
  final TimingPanelOwner listener;
  final String clockName;
  final boolean clockFlag;
  
  TimingActionListener(PathType analysisType, String pathName,
    TimingPanelOwner listener, String clockName, boolean clockFlag) {
    this.analysisType = analysisType;
    this.pathName = pathName;
    this.listener = listener;
    this.clockName = clockName;
    this.clockFlag = clockFlag;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    // SETUP with path p gives "Setup p". Other types leave the prefix empty, which gives " p".
    String pathDesc = "";
    switch (analysisType) {
      case SETUP:
        pathDesc = "Setup";
        break;
      case HOLD:
        pathDesc = "Hold";
        break;
      case CSL:
        pathDesc = "Pulse Width";
        break;
      default:
        break;
    }
    pathDesc += " " + pathName;
    listener.onReport(pathDesc, clockName, pathName, clockFlag);
  }
}
