/*
 * A modeless wizard dialog that gathers nets to debug and ILA core options, then creates the debug
 * cores as a long task when it is closed. The constructor reads the project's debug core manager,
 * decides floorplan mode from the device, loads the allowed parameter values and builds six pages.
 * Pages and actions reach back into its package-visible fields, such as the selection context, the
 * nets page, the value lists and the flags. The GUI is marked busy while the wizard is open, and
 * its query methods compare the selected gate-netlist nets with the marked debug nets and the
 * existing probes.
 */
package ui.dlg.clockdomain;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugCoreSpec;
import ui.data.chipscope.DebugCoreSpecIter;
import ui.data.chipscope.DebugCoreWizardMgr;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroupSpec;
import ui.data.common.collections.IntIterator;
import ui.data.device.Arch;
import ui.data.netlist.collections.NetIter;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.project.Design;
import ui.project.Project;
import ui.utils.BusyState;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.hardware.DebugView;
import ui.views.ViewContext2;

public class DebugWizard extends TimingWizardDialog {

   private static final int DEFAULT_LIMIT = 1000;

   private static final String UNDEFINED = "undefined";
   private static final String PARTIALLY_DEFINED = "partially defined";

   /**
    * These names are looked up among each core spec's visible attributes, and each one picks which
    * of the three value lists an attribute fills.
    */
   private static final String DATA_DEPTH_PARAM = "C_DATA_DEPTH";
   private static final String MEM_DATA_DEPTH_PARAM = "C_MEM_DATA_DEPTH";
   private static final String INPUT_PIPE_STAGES_PARAM = "C_INPUT_PIPE_STAGES";
   private static final String ADD_COMMAND = "add";

   ViewContext2 mainWindowContext;
   Project m_project;

   // Pages
   private DebugWizardIntroPage generalPage;
   ExistingNetsWizardPage sourcePage;
   ChooseNetsPage selectionPage;
   DebugNetsPage netPage;
   ProbeOptionsPage probeOptionsPage;
   DebugSummaryPage reviewPage;
   /** Where a clock domain is associated with each net to debug: the nets page. */
   AbstractDialogPage clockDomainPage;



   /**
    * A wizard-side wrapper around the project's debug core manager for the current netlist;
    * whether it has probes decides hasNewNets, hasAdditionalNets and hasUnaddedProbes.
    */
   DebugCoreWizardMgr debugNetlist;

   ArrayList unusedNets;


   /**
    * Integer values are filled only outside floorplan mode, so in that mode they stay empty.
    */
   ArrayList dataDepthValues;
   ArrayList pipeStageValues;

   /**
    * Mem data depth values, used in floorplan mode.
    */
   ArrayList memDataDepthValues;
   ResourceCheckBox autoExpandBox;
   /**
    * This is true only when the context has a floorplan whose device info is present and reports
    * isEverest. It makes loading use the mem data depth values and hides the pipe stage and
    * trigger controls on the probe options page.
    */
   boolean floorplanMode;
   /**
    * The nets to debug that still lack a clock domain; the nets page's tree keeps it each time its
    * rows are built.
    */
   Collection clockDomainNets;
   /** What the net list of the nets page is built from. */
   final DebugNetFlags netFlags = new DebugNetFlags(this);
   /** The clock domains of the nets to debug. */
   final ClockDomainFlags clockDomainFlags = new ClockDomainFlags(this);

   /**
    * The order of these steps matters: floorplanMode must be set before loadDebugParameters, which
    * chooses lists by it, and the lists are filled before buildPageList so the probe options page
    * can find them.
    */
   public DebugWizard(ViewContext2 mainWindowContext) {
      super(mainWindowContext.getTopLevelFrame(), ActionCommand.DEBUG_WIZARD.getShortName(true));
      this.mainWindowContext = mainWindowContext;
      this.m_project = mainWindowContext.getProject();
      DebugCoreMgr mgr = this.mainWindowContext.getProject().getDebugCoreMgr(this.mainWindowContext.getNetlist());
      PAFloorplan floorplan =  this.mainWindowContext.getFloorplan();
      this.floorplanMode = false;
      if ( floorplan != null) {
         Arch arch = floorplan.getDeviceInfoSafe();
         if (arch != null) {
            floorplanMode = arch.isEverest();
         }
      }
      this.debugNetlist = new DebugCoreWizardMgr(mgr);

      configureModality();
      loadDebugParameters();

      buildPageList();
      setAutoProcessEnterEvent(false);
   }

   /**
    * Marks the GUI busy except in robot running mode; onCancel and close undo this through
    * clearGuiBusy.
    */
   protected void configureModality() {
      this.setModalityType(Dialog.ModalityType.MODELESS);
      if (!HSystem.isRobotRunningMode()) {
         HSystem.setGuiBusy(true, BusyState.SET_UP_DEBUG_WIZARD);
      }
   }

   protected void clearGuiBusy() {
      HSystem.setGuiBusy(false);
   }
   
   @Override
   protected boolean checkBackgroundProgressBar() {
      return HSystem.isLongTaskReallyRunning() && super.checkBackgroundProgressBar();
   }

   /**
    * Walks every core spec's parameter group and copies the discrete integer values of a matching
    * visible attribute into the list for its name. For example, if spec A offers C_DATA_DEPTH as a
    * non-discrete integer and spec B offers it as discrete 1024 and 2048, the list stays empty
    * after A and takes B's two values. A later spec C is then skipped.
    */
   private void loadDebugParameters() {
      memDataDepthValues = new ArrayList();
      dataDepthValues = new ArrayList();
      pipeStageValues = new ArrayList();
      ui.data.chipscope.DebugCoreSpecIter dcsi = mainWindowContext.getProject().getDebugCoreMgr(mainWindowContext.getNetlist()).createCoreSpecIter();
      while (dcsi.hasNext()) {
         DebugCoreSpec dcs = dcsi.nextSpec();
         if (dcs != null) {
            OptGroupSpec ogs = dcs.getParamSpec();
            if (ogs != null) {
               Iterator gis = Collections.singletonList(ogs).iterator();
                  while (gis.hasNext()) {
                     OptGroupSpec og = (OptGroupSpec) gis.next();
                     List as = og.getVisibleAttrSpecs();
                     Iterator ais = as.iterator();
                     while (ais.hasNext()) {
                        boolean loadDataDepth = false;
                        boolean loadPipeStages = false;
                        boolean loadMemDataDepth = false;
                        AttrSpec as2 = (AttrSpec) ais.next();
                        int attrType = as2.getAttrType();
                        String paramName = as2.getName();
                        // each value list is filled only once, from the first spec that offers it
                        if(floorplanMode && paramName.equals(MEM_DATA_DEPTH_PARAM) && (memDataDepthValues == null || 
                              (memDataDepthValues != null && memDataDepthValues.size() == 0))) {
                           loadMemDataDepth = true;                            
                        } else if(!floorplanMode && paramName.equals(DATA_DEPTH_PARAM) && (dataDepthValues == null || 
                              (dataDepthValues != null && dataDepthValues.size() == 0))) {
                           loadDataDepth = true;
                        } else if(!floorplanMode && paramName.equals(INPUT_PIPE_STAGES_PARAM) && (pipeStageValues == null || 
                              (pipeStageValues != null && pipeStageValues.size() == 0))) {
                           loadPipeStages = true;
                        } else {
                           // Any other name, or a list that is already filled, moves on to the
                           // next attribute.
                           continue;
                        }
                        if (attrType == Attr.INTEGER) {
                           if (as2.isDiscreteInt()) {
                              IntIterator dii = as2.createDiscreteIntRangeIter();
                              while (dii.hasNext()) {
                                 Integer vo = dii.next();
                                 if(loadMemDataDepth) {
                                    memDataDepthValues.add(vo);
                                    continue;
                                 }
                                 if(loadDataDepth) {
                                    dataDepthValues.add(vo);
                                    continue;
                                 }
                                 if(loadPipeStages) {
                                    pipeStageValues.add(vo);
                                 }
                              }

                           }
                        }
                     }
                  }
            }
         }
      }
   }

   public DebugCoreWizardMgr getDebugNetlist() {
      return debugNetlist;
   }

   /**
    * The order of these appends is the order of the wizard's pages. clockDomainPage is the same
    * object as netPage, so when NextPageAction jumps to the clock domain page it lands on the nets
    * page.
    */
   @Override
   protected void initPages(PageList pageList) {

      generalPage = new DebugWizardIntroPage(this);
      sourcePage = new ExistingNetsWizardPage(this);
      selectionPage = new ChooseNetsPage(this);
      netPage = new DebugNetsPage(this);
      clockDomainPage = netPage;
      probeOptionsPage = new ProbeOptionsPage(this);
      reviewPage = new DebugSummaryPage(this);

      pageList.append(generalPage);
      pageList.append(sourcePage);
      pageList.append(selectionPage);
      pageList.append(netPage);
      pageList.append(probeOptionsPage);
      pageList.append(reviewPage);
   }

   /**
    * Detaches the nets page from its tree's selection events, but only if the tree was built, then
    * ends the busy state.
    */
   @Override
   protected void onCancel() {
      super.onCancel();
      if (netPage.netTree != null) {
         netPage.netTree.getSelection().removeEventListener(netPage);
      }
      clearGuiBusy();
   }

   /**
    * Hides the dialog, detaches the nets page listener and clears the busy state, and only then
    * runs CreateDebugCoresTask as a long task inside a TaskDialog.
    */
   @Override
   public void close() {
      setVisible(false);
      if (netPage.netTree != null) {
         netPage.netTree.getSelection().removeEventListener(netPage);
      }
      clearGuiBusy();
      CreateDebugCoresTask ddat = new CreateDebugCoresTask(this);
      TaskDialog td = new TaskDialog(this, ddat);
      td.startLongTask();
   }

   /**
    * Going back from the existing nets, choose nets or debug nets page makes the intro page apply
    * its preferred size again.
    */
   @Override
   protected void onBackClicked() {
      AbstractDialogPage page = getCurrentPage();
      if (page instanceof ExistingNetsWizardPage || page instanceof ChooseNetsPage || page instanceof DebugNetsPage) {
         if (generalPage != null) {
            generalPage.applyPreferredSize();
         }
      }
   }

   /**
    * Returns true at the first selected item that is a NET in the gate netlist; the cast to
    * Element2 happens only after the kind check.
    */
   private boolean hasSelectedNet() {
      Iterator it = mainWindowContext.getSelection().iterator();
      while (it.hasNext()) {
         Selectable selection = (Selectable) it.next();
         if (selection.getKind() == ObjectType.NET) {
            if(((Element2)selection).isGateNetlist()) {
               return true;
            }
         }
      }
      return false;
   }
   /**
    * Uses the same filter as hasSelectedNet and collects every match into a new list, in the
    * selection's iteration order.
    */
   final ArrayList getSelectedNets() {
      ArrayList al = new ArrayList();
      Iterator it = mainWindowContext.getSelection().iterator();
      while(it.hasNext()) {
         Selectable selection = (Selectable) it.next();
         if (selection.getKind() == ObjectType.NET) {
            if(((Element2)selection).isGateNetlist()) {
               al.add(selection);
            }
         }
      }
      return al;
   }

   /**
    * Refreshes the choose-nets page text first. Without marked nets the result is false, and with
    * marked nets any unadded probes make it true at once. For example, with 3 debug nets in the
    * netlist and 4 selected gate nets, the count alone gives true; with 2 selected nets that are
    * both marked it gives false; if one of those 2 is unmarked it gives true.
    */
   final boolean hasPendingNetChanges() {
      selectionPage.updatePageText();
      
      DebugCoreMgr mgr = mainWindowContext.getProject().getDebugCoreMgr(mainWindowContext.getNetlist());
      NetIter markedNets = mgr.createMarkedNetIter();
      boolean hasExisting = markedNets != null && markedNets.hasNext();
      boolean hasSelected = hasSelectedNet();
      if(hasUnaddedProbes() && hasExisting) {
         return true;
      }

      if(hasExisting && hasSelected) {
         int markedNetCount = mainWindowContext.getNetlist().getDebugNets().size();
         // Represents only selected nets that are a gate netlist 
         ArrayList selectedNets = getSelectedNets();

         if (markedNetCount < selectedNets.size()) {
            // added a net
            return true;
         } else {
            NetIter ni = mgr.createMarkedNetIter();
            HashSet mset = new HashSet();
            while (ni.hasNext()) {
               mset.add(ni.nextNet());
            }
            Iterator i = selectedNets.iterator();
            while (i.hasNext()) {
               Object o = i.next();
               if (mset.contains(o)) {
               } else {
                  return true;
               }               
            }
         }         
      } else {
         return false;
      }
      return false;      
   }
   
   /**
    * Returns false when there are no probes; otherwise it returns true if any probe is neither a
    * marked net nor a selected gate net. For example, with probes a and b, marked net a and
    * selected net b, the result is false, but with probes a and c it is true.
    */
   final boolean hasUnaddedProbes() {
      if(!getDebugNetlist().hasProbes()) {
         return false;
      } else {
         NetIter ni = mainWindowContext.getProject().getDebugCoreMgr(mainWindowContext.getNetlist()).createMarkedNetIter();
         HashSet mset = new HashSet();
         // If the iterator is null, only the selected nets go into the set.
         while (ni != null && ni.hasNext()) {
            mset.add(ni.nextNet());
         }
         mset.addAll(getSelectedNets());
         Iterator i = getDebugNetlist().getProbeList().iterator();
         while (i.hasNext()) {
            Object o = i.next();
            if (mset.contains(o)) {
            } else {
               return true;
            }               
         }
      }
      return false;      

   }
   
   final int getSelectedNetCount() {
      return getSelectedNets().size();

   }

   /**
    * No debug nets are set up yet, and the selection or the unassigned debug nets offer nets to
    * start with.
    */
   final boolean hasNewNets() {
      // If probes already exist, the answer is decided before the selection is scanned.
      if (getDebugNetlist().hasProbes()) {
         return false;
      }
      return getSelectedNetCount() > 0 || mainWindowContext.getNetlist().getUnassignedDebugNets().size() > 0;
   }

   /**
    * Debug nets are set up already; nets chosen now are added to them.
    */
   final boolean hasAdditionalNets() {
      return getDebugNetlist().hasProbes();
   }

   /**
    * Once the cores are made, the debug view's selection-dependent state (its toolbar) follows the
    * new cores.
    */
   void updateDebugViewSelectionMode() {
      DebugView debugView = mainWindowContext.getDebugView();
      if (debugView != null) {
         debugView.updateToolbar();
      }
   }

   /**
    * Filters against the context's design, or against the project's active design when the context
    * has none, and returns the nets that NonDebuggableNetsDialog.filterNets keeps.
    */
   public Collection resolveProbes(final Collection probeNets) {
      Design targetDesign = (null == mainWindowContext.getDesign()) ? m_project.getActiveDesign() :
         mainWindowContext.getDesign();

      return NonDebuggableNetsDialog.filterNets(m_project, targetDesign, probeNets);
   }

}
