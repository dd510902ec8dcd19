/*
 * Warns about source files of the loaded component that fail the encryption header check, in two
 * titled sections, synthesis and simulation. On load each list first shows a "Loading..." entry;
 * then two SwingWorkers collect the file groups' names in the background. Both call back into
 * findUnencryptedFiles, which resolves each file name against the component root directory and
 * returns the names whose header check fails. SynthesisFileLoader then replaces the synthesis
 * list's contents and rebuilds synthesisPanel with a status message. The list and panel fields are
 * package-visible because the workers change them directly.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.border.CompoundBorder;

import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.BorderedPanel;
import ui.dlg.definition.base.FileEncryptionChecker;
import ui.dlg.ipwizard.IpWizardDialog;
import ui.resource.ResourceStrings2;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

/**
 *
 * Component Source Alert Panel<br>
 * <b>
 *      -- User Notification Panel WARNING --
 * </b>
 * <br>
 * <hr>
 * <br>
 * This class reports all the synthesis and simulation Source Files of this IP that are un-encrypted.<br>
 */
public class SourceEncryptionAlertPanel extends BorderedPanel
{
  public SourceEncryptionAlertPanel()
  {
    super();
    initComponents();
  }


  @Override
  public void onDataLoaded(IPComponentDefinition data)
  {
    // Null data starts no workers and leaves both lists unchanged.
    if(data == null)
      return;

    // All relative file names in the groups are resolved against this root directory.
    File compDir = new File(data.getRootDirectory());
    SwingWorker loader;

    //add default transient value
    DefaultListModel model = new DefaultListModel();
    // The placeholder stays visible until the worker's done step clears the model.
    model.addElement("Loading...");
    synthesisList.setModel(model);

    //load all synthesis elegible files
    loader = new SynthesisFileLoader(this,
        IpWizardDialog.collectRequiredParts(data), compDir, model);

    // A fresh model for the simulation list; the synthesis worker already holds its own reference
    // to the first model, so reusing the variable does not affect it.
    model = new DefaultListModel();
    model.addElement("Loading...");
    simulationList.setModel(model);

    //find all simulation related files
    SwingWorker loader2 = new SourceFileLoader(this,
        IpWizardDialog.collectAdditionalParts(data), compDir, model);

    //get it all done on background thread
    loader.execute();
    // execute returns at once; each worker delivers its result later in its own done step.
    loader2.execute();

  }

  //returns the names of the files within the group that the checker does not accept
  ArrayList findUnencryptedFiles(FileGroup files, File componentFolder ){
    // A null group yields an empty list rather than null, so callers can addAll the result without
    // checking.
    ArrayList list = new ArrayList();

    if(files == null)
      return list;

    FileEncryptionChecker checker = null;

    Iterable<File2> data = (Iterable<File2>) files.getAllFiles();
    File file;


    for(File2 f : data){
     // Each entry's name is taken as a path relative to componentFolder.
     file = new File(componentFolder, f.getName() );

     //skip files the checker accepts
     if(checker.hasExpectedHeader(file))
       continue;

       // The recorded name is the name as listed in the group, not the resolved path.
       list.add(f.getName());
    }

    return list;
  }

  


  /**
   * Stacks the two sections in grid rows 0 and 2, with row 1 as a 5-unit gap; each section holds a
   * scrollable single-selection list sized to four visible rows.
   */
  private void initComponents() {
    synthesisPanel = new HPanel();
    synthesisScrollPane = new JideScrollPane();
    synthesisList = new HList(ResourceStrings2.SourceEncryptionAlertPanel_SOURCE_ENCRYPTION_ALERT_SYNTHESIS_LIST);
    simulationPanel = new HPanel();
    simulationScrollPane = new JideScrollPane();
    simulationList = new HList(ResourceStrings2.SourceEncryptionAlertPanel_SOURCE_ENCRYPTION_ALERT_SIMULATION_LIST);

    //======== this ========
    setLayout(new GridBagLayout());
    ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
    ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 5, 0, 0};
    ((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
    ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

    //======== synthesisPanel ========
    {
      synthesisPanel.setBorder(new CompoundBorder(
        new TitledBorder2(" Synthesis Related Files "),
        new ScaledEmptyBorder(5,5,5,5)));
      synthesisPanel.setLayout(new BorderLayout());

      //---- synthesisList ----
      synthesisList.setVisibleRowCount(4);
      synthesisList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      synthesisScrollPane.setViewportView(synthesisList);
      synthesisPanel.add(synthesisScrollPane, BorderLayout.CENTER);
    }
    add(synthesisPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 0), 0, 0));

    //======== simulationPanel ========
    {
      simulationPanel.setBorder(new CompoundBorder(
        new TitledBorder2(" Simulation Related Files "),
        new ScaledEmptyBorder(5,5,5,5)));
      simulationPanel.setLayout(new BorderLayout());

      //---- simulationList ----
      simulationList.setVisibleRowCount(4);
      simulationList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      simulationScrollPane.setViewportView(simulationList);
      simulationPanel.add(simulationScrollPane, BorderLayout.CENTER);
    }
    add(simulationPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
      GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * synthesisPanel and synthesisScrollPane are removed and re-added by SynthesisFileLoader, so
   * they must stay fields reachable from the package.
   */
  JPanel synthesisPanel;
  JideScrollPane synthesisScrollPane;
  JList synthesisList;
  JPanel simulationPanel;
  JideScrollPane simulationScrollPane;
  JList simulationList;
}
