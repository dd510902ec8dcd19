/*
 * Runs native property reads and writes for accessor objects against a fixed base context built
 * from one design, making that context the engine's current project, design and diagram whenever
 * the global state differs. Each public operation method is synchronized and brackets its native
 * calls with enterContext and exitContext: enterContext stores either the base context or the
 * state it replaced in activeContext, and exitContext switches back if needed and clears it.
 * Writes and context switches are refused with TclCommandRunningException while a Tcl command is
 * executing. A generic write to certain hardware object classes is followed by a Tcl commit
 * command.
 */
package ui.data;

import java.io.File;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.cmd.HwCommands;
import ui.data.chipscope.ProbeVector;
import ui.data.common.Attr;
import ui.data.common.AttrMap;
import ui.data.common.AttrSpec;
import ui.data.common.AttrSpecKVIter;
import ui.data.common.ProjectSettings;
import ui.data.common.TclAnyAccessor;
import ui.data.drc.ViolationSpec;
import ui.data.experiment.ExperimentRun;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.HardwareVioVector;
import ui.data.model.EngineMgr;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RsbMgr;
import ui.data.rsb.rsbenginei;
import ui.frmwork.prjcmdsi;
import ui.frmwork.property;
import ui.frmwork.rsbcmdi;
import ui.frmwork.sdccmdsi;
import ui.frmwork.validation.NameValidator;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;

public class TclPropertyGuard {
   /**
    * Context derived from the constructor's design; fixed for the guard's lifetime and the target
    * of every switch made on entry.
    */
   private PropertyContext baseContext;
   /**
    * Non-null only between enterContext and exitContext; holds what exitContext must restore, or
    * the base context itself when no switch was made.
    */
   private PropertyContext activeContext;

   public TclPropertyGuard(Design baseDesign) {
      this.baseContext = createContext(baseDesign);
      this.activeContext = null;
   }
   public synchronized boolean
   isPropertySet (TclAnyAccessor accessor, String key)
      throws TclCommandRunningException
   {
      boolean result;
      enterContext();
      // The native call works on the accessor's pointer, so it must run after enterContext has
      // made the base context current.
      result = property.isValueSet(accessor.getSelf().getCPtr(), key);
      exitContext();
      return(result);
   }
   public synchronized Attr
   getPropertyValue (TclAnyAccessor accessor, String key)
      throws TclCommandRunningException
   {
      Attr attr;
      enterContext();
      long attrSpecHandle = property.getAttrSpec(accessor.getSelf().getCPtr(), key);
      // A zero handle means the key has no spec; the attribute then becomes an empty STRING value
      // and no native read is made.
      AttrSpec attrSpec = (attrSpecHandle != 0 ? new AttrSpec(attrSpecHandle) : null);
      attr = (attrSpec != null ? new Attr (attrSpec.getAttrType()) : null);
      if (attr != null) {
         int status = property.getAttr(accessor.getSelf().getCPtr(), key, attr.getCPtr());
         // When getAttr returns status 0 and the spec defines a default, that default is written
         // into the attribute.
         if (status == 0 && attrSpec.hasDefault())
            Attr.assignValue(attr, attrSpec.getDefaultValue());
      } else {
         attr = new Attr(Attr.STRING);
      }

      // XCU parts are shown under their display name.
      if (ui.data.DeviceListFilter.isDeviceFilterActive() && key != null && key.toLowerCase().equals("part")) {
         if (ui.data.DeviceListFilter.isXcuDevice(attr.getValue())) {
            attr.setStringVal(ui.data.DeviceListFilter.getDisplayName(attr.getValue()));
         }
      }

      exitContext();
      return (attr);
   }
   public synchronized AttrSpec getPropertySpec(TclAnyAccessor accessor, String key)
         throws TclCommandRunningException {
      AttrSpec attrSpec = null;
      enterContext();
      long attrSpecHandle = property.getAttrSpec(accessor.getSelf().getCPtr(), key);
      attrSpec = (attrSpecHandle != 0 ? new AttrSpec(attrSpecHandle) : null);
      exitContext();
      return (attrSpec);
   }
   public synchronized AttrSpecKVIter
   getSpecIterator (TclAnyAccessor accessor)
      throws TclCommandRunningException
   {
      long iter;
      enterContext();
      // The native iterator is created while the context is current and only wrapped after
      // restoring the previous one.
      iter = property.createSpecIter(accessor.getSelf().getCPtr());
      exitContext();
      return (new AttrSpecKVIter(iter));
   }
   public synchronized AttrSpecKVIter getSpecIteratorForClass(String _class)
      throws TclCommandRunningException
   {
      long iter;
      enterContext();
      // Iterates specs by class name, so no accessor pointer is involved, yet the call still runs
      // inside the base context.
      iter = property.createSpecIterFromClass(_class);
      exitContext();
      return (new AttrSpecKVIter(iter));
   }
   public synchronized AttrMap getAllProperties (TclAnyAccessor accessor)
      throws TclCommandRunningException
   {
      AttrMap attrs;
      enterContext();
      attrs = new AttrMap();
      // The native call fills the freshly created map in place through its pointer.
      property.getAttrs(accessor.getSelf().getCPtr(), attrs.getCPtr());
      exitContext();
      return (attrs);
   }
   public synchronized void setProperty(TclAnyAccessor accessor, String key, Object value)
      throws TclCommandRunningException
   {
      // Checked before enterContext, so a refused write never switches context.
      if (HSystem.isCommandRunning())
         throw new TclCommandRunningException();

      enterContext();

      // The finally block restores context even if the native write or a Tcl command throws.
      try {
         long attrSpecHandle = property.getAttrSpec(accessor.getSelf().getCPtr(), key);
         AttrSpec attrSpec = (attrSpecHandle != 0? new AttrSpec(attrSpecHandle) : null);

         // Violation checks are set through a Tcl set_property command instead of the native
         // property call, and skip the hardware commit.
         if (accessor instanceof ViolationSpec) {
            setPropertyViaDrc(accessor, key, value);
         } else
         if (ProjectSettings.isHandleUtilityFiles() &&
             accessor instanceof ExperimentRun &&
             attrSpec.isProjectFile() &&
             value != null) {
            setPropertyViaTcl(accessor, key, value);
         } else {
            // Without a spec the value is stored as a string; with one, the current value is read
            // first so the typed attribute starts from it before assignValue applies the new
            // value.
            Attr attr = (attrSpec != null ? new Attr(attrSpec.getAttrType()) : new Attr(Attr.STRING));
            if (attrSpec != null) {
               property.getAttr(accessor.getSelf().getCPtr(), key, attr.getCPtr());
            }
            Attr.assignValue(attr, value);
            property.setProperty(accessor.getSelf().getCPtr(), key, attr.getCPtr());
            // Runs inside the same entered context, after the native set has been made.
            commitHardwareChanges(accessor);
         }
      }
      finally {
         exitContext();
      }
   }

   /**
    * Only a File value on an ExperimentRun produces a command. For example, key K, file /w/a.tcl
    * and run r1 give set_property K [get_files {/w/a.tcl} -of [get_fileset utils_1]] [get_runs
    * r1].
    */
   private void setPropertyViaTcl(TclAnyAccessor accessor, String key, Object value) {
      if (accessor instanceof ExperimentRun && value instanceof File) {
         ExperimentRun run = (ExperimentRun) accessor;

         String cmd = "set_property " + key + " [get_files {" + HFileUtils.getCanonicalPath((File)value) + "} -of [get_fileset utils_1]] " +
                      "[get_runs " +  run.getName() + "]";
         CommandsProcessor.sharedInstance().execTclCommand(cmd);
      }
   }

   private void setPropertyViaDrc(TclAnyAccessor accessor, String key, Object value) {
      if (accessor instanceof ViolationSpec) {
         ViolationSpec violation = (ViolationSpec) accessor;

         // The value passes through NameValidator.brace while the check name is inserted as is;
         // isSelected chooses between get_drc_checks and get_methodology_checks.
         String cmd = "set_property " + key + " " +
                      NameValidator.brace(value.toString()) + " " +
                      "[" + (violation.isSelected() ? "get_drc_checks " : "get_methodology_checks ") + violation.getName() + "]";
         CommandsProcessor.sharedInstance().execTclCommand(cmd);
      }
   }

   private void commitHardwareChanges(TclAnyAccessor accessor)
      throws TclCommandRunningException {

      // Nested reads clear activeContext on exit, so the caller's context is put back afterwards.
      PropertyContext outerContext = this.activeContext;
      // Both reads enter and exit context again, which is why the caller's context is saved just
      // above.
      String propClass = getPropertyValue(accessor, "class").getValue().toString();
      String property_class = (propClass != null ? propClass.toString(): null);

      Object objNm = getPropertyValue(accessor, "name").getValue();
      // Without this, the final exitContext in setProperty would find activeContext null and throw
      // NoContextToPopException.
      this.activeContext = outerContext;
      String obj_name = (objNm != null ? objNm.toString(): null);

      String obj = "";

      // Each SIO class maps to its plural query, e.g. class hw_sio_gt with name G gives
      // commit_hw_sio [get_hw_sio_gts G]; the name is inserted unquoted.
      if ("hw_sio_ibert".equals(property_class)) {
         obj = "[get_hw_sio_iberts " + obj_name + "] ";
      } else if ("hw_sio_gt".equals(property_class)) {
         obj = "[get_hw_sio_gts " + obj_name + "] ";
      } else if ("hw_sio_gtgroup".equals(property_class)) {
         obj = "[get_hw_sio_gtgroups " + obj_name + "] ";
      } else if ("hw_sio_common".equals(property_class)) {
          obj = "[get_hw_sio_commons " + obj_name + "] ";
      } else if ("hw_sio_tx".equals(property_class)) {
          obj = "[get_hw_sio_txs " + obj_name + "] ";
      } else if ("hw_sio_rx".equals(property_class)) {
          obj = "[get_hw_sio_rxs " + obj_name + "] ";
      } else if ("hw_sio_pll".equals(property_class)) {
          obj = "[get_hw_sio_plls " + obj_name + "] ";
      } else if ("hw_sio_link".equals(property_class)) {
         obj = "[get_hw_sio_links " + obj_name + "] ";
      } else if ("hw_sio_linkgroup".equals(property_class)) {
         obj = "[get_hw_sio_linkgroups " + obj_name + "] ";
      } 

      if (obj.length() > 0)   {
         String cmd = "commit_hw_sio " + obj;
         CommandsProcessor.sharedInstance().execTclCommand(cmd);
         // Clearing obj keeps the sysmon and HBM checks below, which test the same variable, from
         // reissuing this object under another commit command.
         obj = "";
      }
      
      // A class string matches at most one of the three groups, so at most one commit command is
      // issued for it.
      if ("hw_sysmon".equals(property_class)) {
         obj = "[get_hw_sysmons " + obj_name + "] ";
      } 

      if (obj.length() > 0) {
         String cmd = "commit_hw_sysmon " + obj;
         CommandsProcessor.sharedInstance().execTclCommand(cmd);
         obj = "";
      }
      
      if ("hw_hbm".equals(property_class)) {
         obj = "[get_hw_hbm " + obj_name + "] ";
      } 
      
      if (obj.length() > 0) {
         String cmd = "commit_hw_hbm " + obj;

         CommandsProcessor.sharedInstance().execTclCommand(cmd);
         obj = "";
      }
      
      // Independent of the class checks: a VIO output field is committed through HwCommands with a
      // one-probe vector and an empty VIO vector.
      if (accessor instanceof LabToolsField) {

         LabToolsField field = (LabToolsField) accessor;

         if (field.isVioOutput()) {
            ProbeVector probev = new ProbeVector();
            HardwareVioVector vioo = new HardwareVioVector();
            probev.add(field);
            HwCommands.commitOutputs(vioo, probev);
         }
      }
   }

   /**
    * Runs the native reset unless the key's spec says it is not resettable, in which case nothing
    * happens; keys without a spec are always reset.
    */
   public synchronized void resetProperty(TclAnyAccessor accessor, String key)
      throws TclCommandRunningException
   {
      if (HSystem.isCommandRunning())
         throw new TclCommandRunningException();
      enterContext();
      try {
         long attrSpecHandle = property.getAttrSpec(accessor.getSelf().getCPtr(), key);
         AttrSpec attrSpec = (attrSpecHandle != 0 ? new AttrSpec(attrSpecHandle) : null);
         if (attrSpec == null || attrSpec.isResettable()) {
            property.resetAttr(accessor.getSelf().getCPtr(), key);
         }
      }
      finally {
         exitContext();
      }
   }

////////////////////////////////////////////////////////////////////////
// Context Management
////////////////////////////////////////////////////////////////////////

   private static PropertyContext createContext (Design design)
   {
      // The project comes from the design, and the engine handle from its diagram source when it
      // has one.
      PropertyContext context = new PropertyContext();
      context.m_design = design;
      context.m_project = (context.m_design != null ?
                              context.m_design.getProject() :
                              null);
      RsbDiagramTree diagram = (context.m_design != null && context.m_design.hasDiagram() ?
                                    context.m_design.getDesignSource() :
                                    null);
      context.engineHandle = (diagram != null ?
                                 diagram.getCPtr() :
                                 0);
      // The design is dropped for diagram-backed or empty designs, so such contexts are matched by
      // project and handle alone; a design whose diagram has handle 42 yields (project, null, 42).
      if (context.m_design != null && (context.engineHandle != 0 || context.m_design.isEmpty()))
         context.m_design = null;
      return (context);
   }

   private static PropertyContext newContext (Project project,
                                              Design design,
                                              long engineHandle)
   {
      // Plain field assignment with no derivation, used for snapshots of global state.
      PropertyContext context = new PropertyContext();
      context.m_project = project;
      context.m_design = design;
      context.engineHandle = engineHandle;
      return (context);
   }

   private PropertyContext currentContext()
   {
      PropertyContext current;
      // Snapshot of global state: the current project, its active design and the current design of
      // its block-design engine, each null or 0 when absent.
      Project project = PlanAhead.sharedInstance().getCurrentProject();
      Design design = (project != null? project.getActiveDesign() : null);
      // The manager is kept only when both it and its engine manager exist, so the native query
      // below is reached only with an engine manager in hand.
      RsbMgr rsbMgr = ((project != null && project.getBdMgr() != null ?
                           project.getBdMgr().getEngineMgr() : null) != null ?
                           project.getBdMgr() : null);
      EngineMgr engineMgr = (rsbMgr != null ?
                                 rsbMgr.getEngineMgr() :
                                 null);
      long design_engine = (engineMgr != null ? rsbenginei.RSBEngineMgr_getCurrentDesign(engineMgr.getCPtr()) : 0);

      current = newContext(project, design, design_engine);
      return (current);
   }

   private boolean needsContextSwitch(PropertyContext desired, PropertyContext current)
   {
      Project desiredProject = desired.getProject();

      // Null or zero fields in the desired context accept any current value; a null desired
      // project means no switch at all.
      if (desiredProject == null)
         return (false);
      Project currentProject = current.getProject();
      // The project must match exactly; a null current project differs from any desired one.
      if (!desiredProject.equals(currentProject))
         return (true);

      Design desiredDesign = desired.getDesign();
      Design currentDesign = current.getDesign();
      if (desiredDesign != null && !desiredDesign.equals(currentDesign))
         return (true);
      long desiredHandle = desired.getEngineHandle();
      long currentHandle = current.getEngineHandle();
      // For example, desired (P, null, 5) against current (P, D, 7) switches because of the
      // handle, while desired (P, null, 0) against the same does not.
      if (desiredHandle != 0 && (desiredHandle != currentHandle))
         return (true);
      return (false);
   }

   private PropertyContext switchContext(PropertyContext newContext)
      throws TclCommandRunningException {
      PropertyContext oldContext;

      // The first check only logs; the second refuses before any engine state changes.
      HSystem.yak("TclPropertyGuard needs to update engine state");

      if (HSystem.isCommandRunning()) {
         HSystem.yak("but cannot because a Tcl command is executing");
      }

      if (HSystem.isCommandRunning())
         throw (new TclCommandRunningException());
      // The state before switching is returned so that exitContext can switch back to it.
      oldContext = currentContext();
      // Evaluated only when assertions are enabled.
      assert(needsContextSwitch(newContext, oldContext));

      Project project = (newContext != null ? newContext.getProject() : null);
      // The project is always set, with 0 when the context has none, whereas the design and engine
      // are set only when present.
      prjcmdsi.ProjectCmds_setCurrentProject((project != null ?
                                           project.getCPtr() :
                                           0), false);

      Design design = (newContext != null ?
                                   newContext.getDesign() :
                                   null);
      long designHandle = (design != null ? design.getCPtr() : 0);
      // Empty designs are not made current, matching createContext, which drops them.
      if (designHandle != 0 && !design.isEmpty())
         sdccmdsi.SDCCommands_setCurrDesign(designHandle, false);
      long engineHandle = (newContext != null ?
                              newContext.getEngineHandle() :
                              0);

      if (engineHandle != 0) {
         rsbcmdi.HRSBTcCommands_currentDesign(engineHandle, false);
      }

      return (oldContext);
   }

   private void enterContext()
      throws TclCommandRunningException
   {
      // Nested calls, such as the reads in commitHardwareChanges, find activeContext already set;
      // it is discarded here, and that method puts it back afterwards.
      if (this.activeContext != null) {
         this.activeContext = null;
      }

   // Perform any required context switch(es).
      if (!needsContextSwitch(this.baseContext, currentContext()))
         this.activeContext = this.baseContext;
      else
         this.activeContext = switchContext(this.baseContext);
   }

   private void exitContext()
      throws TclCommandRunningException
   {
      // Exiting without a matching enter, or twice, raises NoContextToPopException.
      if (this.activeContext == null)
         throw (new NoContextToPopException());

      // When no switch was made on entry this compares against the base context, so a switch back
      // happens only if the operation itself changed the global state.
      if (needsContextSwitch(this.activeContext, currentContext()))
         switchContext(this.activeContext);

      // Clearing marks the enter and exit pair as complete.
      this.activeContext = null;
   }
};
