package ui.views;

import java.awt.Component;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.views.waveform.WaveformView;

/**
 * Shows the add-probes popup for waveform views that belong to the owning tab.
 */
class AddProbesEventListener implements FrameworkEventListener
  {
  /**
   * Every tab's listener receives each shared waveform event, so this owner filters out the rest.
   */
  final PlanAheadTab2 owner ;
  
  /**
   * @param debugTab the owning program and debug tab
   */
  AddProbesEventListener(PlanAheadTab2 debugTab)
    {
    owner = debugTab ;
    }

  @Override
  public void handleEvent(FrameworkEvent event)
    {
    int type = event.getType() ;
    
    // 402: request to show the add-probes popup
    if (type == 402)
      {
      // Events of this type must carry a WaveformView as object and a Component as source.
      WaveformView waveView =  (WaveformView) event.getObject() ;
      // Views belonging to another tab are ignored so only one popup opens.
      if ( waveView.getBaseTab() != owner) return ;
      
      owner.showAddProbesPopup((Component) event.getSource(), waveView);                  
      }
    
    }
  
  }// end of class AddProbesEventListener
