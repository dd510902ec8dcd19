/*
 * Wizard page for combinational input and output delays on paths that no sequential element
 * captures. createWizardContent loads the page's constraint category and builds the
 * CombinationalConstraintsPanel that the later methods rely on. On advancing, tryAdvance pushes
 * each port's delays into the ConstraintsWizard. Then, if the model holds an enabled non-clock
 * constraint and the panel validates, it applies the clock constraints together with one
 * worst-case delay per comment2 group. setupWizardButtons points Next at the clock group page.
 */
package ui.dlg.constraints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SimpleClock;
import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.io.constraint.PortConstraint;
import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.wizard.TimingWizardDialog;

/**
 * This page of the Timing Constraints Wizard allows
 * the user to enter combinational delays (Input/Output).
 */
class CombinationalDelaysPage extends DialogCallback
{
  /**
   * The page title for the wizard.
   */
  private static final String TITLE = "Combinational Delays";

  /**
   * The page description for the wizard.
   */
  private static final String DESCRIPTION = "Combinational constraints cover paths that traverse the FPGA without being captured by any sequential elements. A virtual clock defines the reference board clock, and input/output delays describe external delays on combinational paths.";

  /**
   * The UI panel that allows the user to configure the combinational delays.
   */
  private CombinationalConstraintsPanel constraintsPanel; 
 
  /**
   * Wizard context, also passed to the superclass; it supplies the constraint model, the
   * ConstraintsWizard, the navigation buttons and the next-page routing.
   */
  final DialogContext wizard;
 
  /**
   * 
   * Constructor for {@link CombinationalDelaysPage} class.
   * 
   * @param wizard     - object which represents the wizard dialog
   */
  public CombinationalDelaysPage(DialogContext wizard)
  {
    super( wizard, TITLE, DESCRIPTION,
      PaResourceKeysTtoZ.TimingConstraintsWizard_COMBINATIONAL_CONSTRAINTS_COVER_PATHS);

    this.wizard = wizard;
    // Registers the three SDC commands this page works with in the inherited constraintTypes list.
    super.constraintTypes.add(SdcCommand.SET_INPUT_DELAY);
    super.constraintTypes.add(SdcCommand.SET_OUTPUT_DELAY);
    super.constraintTypes.add(SdcCommand.CREATE_CLOCK);
  }
  
  /* (non-Javadoc)
   * @see DialogCallback#getPathType()
   */
  @Override
  public ConstraintCategory getConstraintCategory()
  {
    return ConstraintCategory.COMBINATIONAL_PATHS;
  }
  
  /**
   * checks for input and output delays with the same comment2 value and
   * selects the worst one after that
   *       
   * @param constraints
   */
  protected ArrayList selectWorstDelays(ArrayList constraints)
  {
    // Groups delay constraints by comment2 and keeps, per group, the smallest MIN and the largest
    // MAX delay, separately for inputs and outputs, so each group yields at most four constraints.
    // comments2 records groups in first-seen order, and the result follows that order, each group
    // emitted as input min, input max, output min, output max. Items that are not ConstraintBase
    // are skipped entirely. Other command types and other modes still record their comment2 but
    // add nothing.
    ArrayList result = new ArrayList();
    ArrayList comments2 = new ArrayList();
    
    HashMap inputMins = new HashMap();
    HashMap inputMaxs = new HashMap();
    
    HashMap outputMins = new HashMap();
    HashMap outputMaxs = new HashMap();
    
    for (Iterator iter = constraints.iterator(); iter.hasNext();)
    {
      Constraint c = (Constraint)iter.next();
      
      if (!(c instanceof ConstraintBase))
      {
        continue;
      }
       
      ConstraintBase cb = (ConstraintBase)c;
       
      String comment2 = cb.getComment2();
      
      if (!comments2.contains(comment2))
      {
        comments2.add(comment2);
      }
      
      MinMaxMode mode = cb.getMode();
      if (cb.getType().equals(SdcCommand.SET_INPUT_DELAY))
      {
        if (mode.equals(MinMaxMode.MIN))
        {
          keepWorstDelay(inputMins, cb, mode);
        }
        else if (mode.equals(MinMaxMode.MAX))
        {
          keepWorstDelay(inputMaxs, cb, mode);
        }
      }
      else if (cb.getType().equals(SdcCommand.SET_OUTPUT_DELAY))
      {
        if (mode.equals(MinMaxMode.MIN))
        {
          keepWorstDelay(outputMins, cb, mode);
        }
        else if (mode.equals(MinMaxMode.MAX))
        {
          keepWorstDelay(outputMaxs, cb, mode);
        }
      }
    }
    
    // Example: group "g" with input MIN delays 0.5 and 0.2 and input MAX delays 1.0 and 1.4
    // contributes the 0.2 and 1.4 constraints, in that order.
    for (Iterator iter = comments2.iterator(); iter.hasNext();)
    {
      String comment2 = (String)iter.next();
      
      if (inputMins.containsKey(comment2))
      {
        result.add(inputMins.get(comment2));
      }
      
      if (inputMaxs.containsKey(comment2))
      {
        result.add(inputMaxs.get(comment2));
      }
      
      if (outputMins.containsKey(comment2))
      {
        result.add(outputMins.get(comment2));
      }
      
      if (outputMaxs.containsKey(comment2))
      {
        result.add(outputMaxs.get(comment2));
      }
    }
    
    return result;
  }
  
  /**
   * keeps the worst delay associated with a comment2 value
   * @param inputHashMap
   * @param cb
   * @param mode
   */
  protected void keepWorstDelay(HashMap inputHashMap, ConstraintBase cb, MinMaxMode mode)
  {
    String comment2 = cb.getComment2();
    Float value = cb.getValue();
    
    // A stored MIN is replaced only by a strictly smaller value and a stored MAX only by a
    // strictly larger one, so on a tie the first constraint seen stays. Example: stored MAX 1.0 is
    // replaced by 1.4 but not by another 1.0.
    if (inputHashMap.containsKey(comment2))
    {
      Float inputVal = ((ConstraintBase)inputHashMap.get(comment2)).getValue();
      
      if ( (mode.equals(MinMaxMode.MIN) && inputVal > value) ||
           (mode.equals(MinMaxMode.MAX) && inputVal < value) )
      {
        inputHashMap.put(comment2, cb);
      }
    }
    else
    {
      inputHashMap.put(comment2, cb);
    }
  }
  
  /* (non-Javadoc)
   * @see DialogCallback#applyConstraints()
   */
  @Override
  protected void tryAdvance()
  {
    // While a long task runs nothing is pushed or applied and the buttons are left as they are.
    if( isLongTaskRunning())
    {
      return;
    }

    // The port constraints go to the ConstraintsWizard before the model is scanned and anything is
    // applied.
    processSelection( getSelectedConstraints());

    // Work out if we have any worst case path candidates
    ArrayList constraints = wizard.getConstraintModel().getConstraints();
    boolean hasWorstCandidates = false;

    for( Iterator iter = constraints.iterator(); iter.hasNext(); )
    {
      Constraint constraint = (Constraint)iter.next();

      // A candidate is any enabled BaseConstraint that is not a SimpleClock; finding one ends the
      // scan.
      if ( constraint instanceof BaseConstraint &&
          !(constraint instanceof SimpleClock) &&
          (((BaseConstraint)constraint).isEnabled()))
      {
        hasWorstCandidates = true;
        break;
      }
    }
    
    if ( hasWorstCandidates == false )
    {
      // With no enabled candidate the page's constraints are cleared instead of applied.
      clearConstraints();
    }
    else
    {
      if( checkAll( false))
      {
        setNextEnabled( true);

        // The applied list is the clock constraints taken from the model followed by the worst
        // delays. If validation fails, Finish is disabled and nothing is applied.
        ArrayList ret = DialogContext.filterClockConstraints( constraints);
        ArrayList worstCandidates = selectWorstDelays(constraints);
        
        ret.addAll(worstCandidates);
        
        applySelection( ret, true);
      }
      else
      {
        setFinishEnabled( false);
      }
    }
  }
  
  /**
   * @return  - the port constraints of the page
   */
  @Override
  protected ArrayList getSelectedConstraints()
  {
    return wizard.getConstraintModel().getPortConstraints();
  }

  /**
   * @param input2ports
   */
  @Override
  protected void processSelection(ArrayList input2ports)
  {
    // Each PortConstraint is addressed by its handle and bit index. Its dirty flag becomes the
    // combinational-path selection, and each missing delay is sent as -1; for example, a null min
    // port value gives setOutputMinDelay(handle, bit, -1). Other constraint types are skipped.
    processing = true;
    ConstraintsWizard cw = wizard.getConstraintsWizard();
    for (Iterator iter = input2ports.iterator(); iter.hasNext();)
    {
      Constraint c = (Constraint)iter.next();
      if (c instanceof PortConstraint)
      {
        long handle = ((PortConstraint)c).getHandle();
        int bit = ((PortConstraint)c).getIndex();
        cw.setCombinationalPathSelected( handle, bit, ((PortConstraint)c).isDirty());
        cw.setInputMinDelay( handle, bit, (((PortConstraint)c).getMinValue() == null) ? -1
            : ((PortConstraint)c).getMinValue().floatValue());
        cw.setInputMaxDelay( handle, bit, (((PortConstraint)c).getMaxValue() == null) ? -1
            : ((PortConstraint)c).getMaxValue().floatValue());
        cw.setOutputMinDelay( handle, bit, (((PortConstraint)c).getMinPortValue() == null) ? -1
            : ((PortConstraint)c).getMinPortValue().floatValue());
        cw.setOutputMaxDelay( handle, bit, (((PortConstraint)c).getMaxPortValue() == null) ? -1
            : ((PortConstraint)c).getMaxPortValue().floatValue());
      }
    }
  }
  
  /* (non-Javadoc)
   * @see DialogCallback#createWizardContent()
   */
  @Override
  public JComponent createWizardContent()
  {
    // The category is loaded before the panel is built. The panel created here is the one used by
    // reloadContent, checkAll, isEditing and getWizardPanel.
    loadCategory( getConstraintCategory(), false);
    GridPanel panel = new GridPanel( false, TimingWizardDialog.BUTTON_PANEL_INSETS);
    constraintsPanel = new CombinationalConstraintsPanel(wizard, this, getConstraintType(), wizard.viewContext);
    panel.add( constraintsPanel);

    return panel;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see DialogCallback#refreshPage()
   */
  @Override
  protected void reloadContent()
  {
    super.reloadContent();
    // Needs constraintsPanel from createWizardContent; after the superclass reload the panel is
    // pointed at the current constraint model.
    constraintsPanel.setDataSource(wizard.getConstraintModel());
  }
  
  /* (non-Javadoc)
   * @see DialogCallback#setupWizardButtons()
   */
  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    String msg = "Continue to the Physically Exclusive Clock Groups page";
    wizard.getNextButton().setToolTipText( PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_PHYSICALLY_EXCLUSIVE.getDescription());
    msg = "Return to the Output Delays page";
    wizard.getBackButton().setToolTipText( PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_OUTPUT_DELAYS_PAGE.getDescription());
    // Next leads to the clock group page.
    wizard.setNextPage( wizard.clockGroupPage);
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see DialogCallback#checkAll(boolean)
   */
  @Override
  public boolean checkAll(boolean checkactive)
  {
    // Before the panel exists, validation passes and isEditing reports false.
    return constraintsPanel == null || constraintsPanel.checkAll(checkactive);
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see DialogCallback#isEditing()
   */
  @Override
  protected boolean isEditing()
  {
    return constraintsPanel != null && constraintsPanel.isEditing();
  }
  
  @Override
  public ClockGroupPanelBase getWizardPanel()
  {
    return constraintsPanel;
  }

  /* (non-Javadoc)
   * @see DialogCallback#getPageId()
   */
  @Override
  public PageType getPageType()
  {
    return PageType.COMBINATIONAL_CONSTRAINTS;
  }
}
