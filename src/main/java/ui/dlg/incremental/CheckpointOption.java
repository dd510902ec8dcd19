/*
 * Shows a label and a combo box that offer job counts from 1 up to the number of processors seen
 * when the panel is built, with a tooltip naming the host and that count. The chosen count is read
 * from and written to one of two preference keys, and the multipleRuns flag picks between them.
 * The flag is set by the constructor and can be changed later by setRunCount. So setRunCount must
 * be called before applyPreference or savePreference for either one to use the matching key. Item
 * listeners are passed through to the combo box, so callers see its selection changes.
 */
package ui.dlg.incremental;

import java.awt.FlowLayout;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.Preferences;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.combobox.HComboBox;

//-----------------------------------------------------------------------------
public class CheckpointOption extends JPanel
//-----------------------------------------------------------------------------
{
  private JLabel	      jobsLabel;
  private HComboBox	jobsCombo;

  /**
   * Chooses the preference key: true uses LAUNCH_NUM_JOBS_MULTIPLE_RUNS and false uses
   * LAUNCH_NUM_JOBS.
   */
  private boolean multipleRuns;
    
  //---------------------------------------------------------------------------
  public CheckpointOption ( boolean multipleRuns )
  //---------------------------------------------------------------------------
  {
    this.multipleRuns = multipleRuns;
    setLayout(new FlowLayout(FlowLayout.LEFT,2,0));
    String m1;
    String m2;
    String m3;
    // Sets the upper bound of the choices; for example, 8 processors give the items 1 through 8,
    // added as boxed Integers, which the later casts and lookups rely on.
    int max = Runtime.getRuntime().availableProcessors();
    m1 = PaResourceKeys.NumJobsChooser_SPECIFY_NUMBER_OF_CONCURRENT_JOBS+". \n";
    m2 = HSystem.getLocalHostName()+" " 
      + PaResourceKeys.NumJobsChooser_HAS+" " 
      + max+" " + PaResourceKeys.NumJobsChooser_AVAILABLE_PROCESSORS;
    // Both parts go into one tooltip, which the label and the combo box share.
    m3 = m1+m2;
    String tip = HTMLUtils.createHTMLString(m3);
    jobsCombo = new HComboBox(PaResourceKeys.NumJobsChooser_NUMBER_OF_JOBS);
    for (int i = 1; i <= max; i++)
      jobsCombo.addItem(i);
    jobsLabel = jobsCombo.getLabelForComboBox("Number of jobs:",JLabel.TRAILING,PaResourceKeys.NumJobsChooser_NUMBER_OF_JOBS);
    // Binding the label to the combo box makes the J mnemonic move focus to the combo box.
    jobsLabel.setLabelFor(jobsCombo);
    jobsLabel.setDisplayedMnemonic('J');
    add(jobsLabel);
    add(jobsCombo);
    jobsCombo.setToolTipText(tip);
    jobsLabel.setToolTipText(tip);
  }

  //---------------------------------------------------------------------------
  public void setRunCount ( int count )
  //---------------------------------------------------------------------------
  {
    // More than one run reads and writes the multiple-runs preference key.
    multipleRuns = count > 1;
  }

  //---------------------------------------------------------------------------
  private void setDefaultValue ( int def )
  //---------------------------------------------------------------------------
  {
    // Caps the default at the processor count; for example, a default of 16 on an 8-processor host
    // selects 8.
    Integer dv = Integer.valueOf(Math.min(Runtime.getRuntime().availableProcessors(),def));
    jobsCombo.setSelectedItem(dv);
  }

  //---------------------------------------------------------------------------
  public boolean selectNumJobs ( int num )
  //---------------------------------------------------------------------------
  {
    // A count outside the offered range, such as 0 or max+1, leaves the selection unchanged and
    // reports false.
    if (!jobsCombo.containsItem(Integer.valueOf(num)))
      {
        return false;
      }
    jobsCombo.setSelectedItem(Integer.valueOf(num));
    return true;
  }

  //---------------------------------------------------------------------------
  @Override
  public void setEnabled ( boolean en )
  //---------------------------------------------------------------------------
  {
    // Only the two children are switched; the panel's own enabled state is left as it was.
    jobsLabel.setEnabled(en);
    jobsCombo.setEnabled(en);
  }

  //---------------------------------------------------------------------------
  public Integer getSelectedNumJobs ()
  //---------------------------------------------------------------------------
  {
    // The cast holds because the constructor adds only Integer items.
    return (Integer) jobsCombo.getSelectedItem();
  }
    
  //---------------------------------------------------------------------------
  public void applyPreference ( int defaultJobs )
  //---------------------------------------------------------------------------
  {
    // Reads the saved count, falling back to defaultJobs when nothing is stored under the key.
    int savedValue = Preferences.getInstance().getPreference(multipleRuns ? "LAUNCH_NUM_JOBS_MULTIPLE_RUNS" : "LAUNCH_NUM_JOBS", defaultJobs);
    // A saved count the combo box doesn't offer, such as 12 saved on a host that now has 8
    // processors, is replaced by the capped default.
    if (jobsCombo.containsItem(savedValue))
      jobsCombo.setSelectedItem(savedValue);
    else
      setDefaultValue(defaultJobs);
  }

  //---------------------------------------------------------------------------
  public void savePreference ()
  //---------------------------------------------------------------------------
  {
    // Stores the current selection under the key that matches multipleRuns at the time of the
    // call.
    Preferences.getInstance().setPreference(multipleRuns ? "LAUNCH_NUM_JOBS_MULTIPLE_RUNS" : "LAUNCH_NUM_JOBS", getSelectedNumJobs().intValue());
  }

  //---------------------------------------------------------------------------
  public static int loadNumJobs ( boolean isMultipleRuns )
  //---------------------------------------------------------------------------
  {
      // Reads the count without a panel, defaulting to the processor count; the stored value is
      // returned as it is and is not capped.
      return Preferences.getInstance().getPreference(isMultipleRuns ? "LAUNCH_NUM_JOBS_MULTIPLE_RUNS" : "LAUNCH_NUM_JOBS", Runtime.getRuntime().availableProcessors());
  }
      
  //---------------------------------------------------------------------------
  public void addItemListener ( ItemListener il )
  //---------------------------------------------------------------------------
  {
    // Listeners are attached to the combo box, so their events come from it and not from this
    // panel.
    jobsCombo.addItemListener(il);
  }

  //---------------------------------------------------------------------------
  public void removeItemListener ( ItemListener il )
  //---------------------------------------------------------------------------
  {
    jobsCombo.removeItemListener(il);
  }
}
