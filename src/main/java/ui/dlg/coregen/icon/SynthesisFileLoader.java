/*
 * Background worker behind the synthesis section: doInBackground merges the unencrypted names from
 * every FileGroup in sources by calling the panel's findUnencryptedFiles. SwingWorker then runs
 * done on the event thread, which fills the list model and rebuilds the panel's synthesis section
 * around one of three messages.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultListModel;
import javax.swing.SwingWorker;

import ui.data.coregen.FileGroup;
import ui.icon.HIcon;
import ui.utils.HSystem;

class SynthesisFileLoader extends SwingWorker
{
  
  final ArrayList sources;
  final File folder;
  final DefaultListModel listModel;
  final SourceEncryptionAlertPanel panel;

  SynthesisFileLoader(SourceEncryptionAlertPanel panel, ArrayList sources, File folder, DefaultListModel listModel){
    super();
    this.panel = panel;
    this.sources = sources;
    this.folder = folder;
    this.listModel = listModel;
  }

  
  /**
   * Runs off the event thread; it reads files but never touches Swing components.
   */
  protected String[] computeUnencryptedNames(){
    ArrayList list = new ArrayList();

    for(Object o : sources)
      list.addAll(panel.findUnencryptedFiles((FileGroup) o, folder));

    return (String[])list.toArray(new String[list.size()]);
  }

  @Override
  protected void done(){
    try {
      // Clearing first removes the "Loading..." placeholder even if get() fails below.
      listModel.clear();
      // get() returns the array produced by doInBackground, and it wraps any exception thrown
      // there in an ExecutionException.
      String[] data = (String[])get();

      for(String fname : data)
        listModel.addElement(fname);

      //instruct GUI to redraw List Contents;
      panel.synthesisList.updateUI();

     //Reconfigure the panel; remove elements and
      //add appropiate version of UI message
      panel.synthesisPanel.removeAll();

      // The order of checks matters: with no groups the list is also empty, so the first branch
      // requires at least one group. For example, two groups whose files all pass give the green
      // message, and zero groups give "No synthesis files found."
      if(listModel.isEmpty() && sources.size() > 0){
        //All synthesis related files present are encrypted
        panel.synthesisScrollPane.setVisible(false);
        StyledLabel m = StyledLabelBuilder.createStyledLabel("All Synthesis Source files are Encrypted.");
        m.setIcon(HIcon.CHECKMARK_GREEN.getLargeIcon());
        panel.synthesisPanel.add(m, BorderLayout.CENTER);
      }else if(sources.size() == 0){
        //There are no synthesis related files in the component
        panel.synthesisScrollPane.setVisible(false);
        StyledLabel m = StyledLabelBuilder.createStyledLabel("No synthesis files found.");
        panel.synthesisPanel.add(m, BorderLayout.CENTER);
      }else{
        //List synthesis files that are unencrypted
        StyledLabel m = StyledLabelBuilder.createStyledLabel("The following Synthesis files are unencrypted.");
        m.setIcon(HIcon.WARNING.getIcon());
        panel.synthesisPanel.add(m, BorderLayout.NORTH);
        panel.synthesisScrollPane.setVisible(true);
        // The scroll pane must be added again because removeAll detached it from the panel.
        panel.synthesisPanel.add(panel.synthesisScrollPane, BorderLayout.CENTER);
      }

      //update the UI
      panel.updateUI();

    } catch (InterruptedException ex) {
      // Failures are only logged; the list stays empty and the panel keeps whatever layout it had
      // before removeAll.
      HSystem.debug(ex,true);
    } catch (ExecutionException ex) {
      HSystem.debug(ex,true);
    }
  }

  @Override
  protected Object doInBackground(){
    return computeUnencryptedNames();
  }
}
