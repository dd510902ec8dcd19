/*
 * General settings page for a MicroBlaze core: area optimization (a check box when there are
 * exactly two implementations, a combo box otherwise), debug, caches, exceptions, MMU and discrete
 * ports. Debug, caches, MMU and area send action commands to actionPerformed, which turns them
 * into parameter pairs and applies them to the model. onModelAdded pulls the parameter values back
 * into these controls with the listener detached and enables or disables the area and MMU choices
 * according to dependent parameters. Exceptions and discrete ports are bound to their parameters
 * through CheckBoxEditor, and onModelRemoved sets the tooltips.
 */
package ui.data.coregen.microblaze.general;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.common.collections.StringVector;
import ui.data.coregen.editor.CheckBoxEditor;
import ui.data.coregen.editor.ComboBoxPanel;
import ui.data.coregen.editor.ComboOption;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.editor.TextWrapUtil;
import ui.data.coregen.editor.WidgetHolderPanel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.collection.couples.Pair;

public class MicroBlazeGeneralPanel extends CustomWidgetPanel implements ActionListener, ParamWidgetHost {
   private ComboBoxPanel areaOptimizeCombo;
   private WidgetHolderPanel areaOptimizeCheck;
   private WidgetHolderPanel debugCheck;
   private WidgetHolderPanel cacheCheck;
   private WidgetHolderPanel mmuCheck;
   /**
    * Holds the command being applied; it goes back to "" after applyPairs, and onModelAdded checks
    * it to leave the cache box alone if it runs while a cache command is in progress.
    */
   private String lastCommand = "";
   /**
    * Choices of C_AREA_OPTIMIZED; their count decides between check box and combo everywhere in
    * this class.
    */
   private StringVector implementations;
   /**
    * Choice pairs used to fill the combo at first; onModelAdded later rebuilds the combo from
    * implementations.
    */
   private StringPairVector areaParam;

   public MicroBlazeGeneralPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
      super(model, widget);
      this.setLayout(new MigLayout());
      // Registered so model updates reach onModelAdded and onModelRemoved.
      model.addListener((ModelListener)this);
      this.implementations = new StringVector();
      model.getCustomizer().getComponent().getUserParam("C_AREA_OPTIMIZED").getChoicesListInto(this.implementations);
      this.areaParam = new StringPairVector();
      this.findHacgcParam("C_AREA_OPTIMIZED", false).getXMLParam().getChoicesList(this.areaParam);
      // Two implementations are shown as a check box, more as a combo box
      if(this.implementations.size() == 2) {
         this.areaOptimizeCheck = new WidgetHolderPanel(PaResourceKeys.Microblaze_Wizard_General_Settings_SELECT_IMPLEMENTATION_TO_OPTIMIZE_AREA);
         this.areaOptimizeCheck.buildLayout(true);
         this.areaOptimizeCheck.getWidget().setText("Select implementation to optimize area (with lower instruction throughput)", PaResourceKeys.Microblaze_Wizard_General_Settings_SELECT_IMPLEMENTATION_TO_OPTIMIZE_AREA);
         this.areaOptimizeCheck.getWidget().setActionCommand("m_g_area_optimized");
         this.areaOptimizeCheck.getWidget().addActionListener(this);
      } else {
         this.areaOptimizeCombo = new ComboBoxPanel(PaResourceKeys.Microblaze_Wizard_General_Settings_SELECT_IMPLEMENTATION_TO_OPTIMIZE_AREA);
         this.areaOptimizeCombo.populate(true, this.areaParam, "Select implementation optimization");
         this.areaOptimizeCombo.getCombo().setActionCommand("m_g_area_optimized");
         this.areaOptimizeCombo.getCombo().addActionListener(this);
      }

      this.debugCheck = new WidgetHolderPanel(PaResourceKeys.Microblaze_Wizard_General_Settings_ENABLE_MICROBLAZE_DEBUG_MODULE_INTERFACE);
      this.debugCheck.buildLayout(true);
      this.debugCheck.getWidget().setText("Enable MicroBlaze Debug Module Interface", PaResourceKeys.Microblaze_Wizard_General_Settings_ENABLE_MICROBLAZE_DEBUG_MODULE_INTERFACE);
      this.debugCheck.getWidget().setActionCommand("m_g_debug_enabled");
      this.debugCheck.getWidget().addActionListener(this);
      this.cacheCheck = new WidgetHolderPanel(PaResourceKeys.Microblaze_Wizard_General_Settings_USE_INSTRUCTION_AND_DATA_CACHES);
      this.cacheCheck.buildLayout(true);
      this.cacheCheck.getWidget().setText("Use Instruction and Data Caches", PaResourceKeys.Microblaze_Wizard_General_Settings_USE_INSTRUCTION_AND_DATA_CACHES);
      this.cacheCheck.getWidget().setActionCommand("m_g_use_caches");
      this.cacheCheck.getWidget().addActionListener(this);
      String paramName = "G_USE_EXCEPTIONS";
      String paramLabel = "use exceptions";
      HACGCGuiParam param = this.findHacgcParam(paramName, false);
      // Exceptions and discrete ports are edited through CheckBoxEditor bound to their parameters,
      // not through actionPerformed.
      CheckBoxEditor exceptionsEditor = new CheckBoxEditor(model, param, PaResourceKeys.Microblaze_Wizard_General_Settings_USE_EXCEPTIONS);
      this.mmuCheck = new WidgetHolderPanel(PaResourceKeys.Microblaze_Wizard_General_Settings_USE_MEMORY_MANAGEMENT);
      this.mmuCheck.buildLayout(true);
      this.mmuCheck.getWidget().setText("Use Memory Management", PaResourceKeys.Microblaze_Wizard_General_Settings_USE_MEMORY_MANAGEMENT);
      this.mmuCheck.getWidget().setActionCommand("m_g_mmu_enabled");
      this.mmuCheck.getWidget().addActionListener(this);
      paramName = "C_ENABLE_DISCRETE_PORTS";
      paramLabel = "enable discrete ports";
      param = this.findHacgcParam(paramName, false);
      CheckBoxEditor discretePortsEditor = new CheckBoxEditor(model, param, PaResourceKeys.Microblaze_Wizard_General_Settings_ENABLE_DISCRETE_PORTS);
      // Same size test as above, so the widget that was built is the one added.
      if(this.implementations.size() == 2) {
         this.add(this.areaOptimizeCheck, "wrap");
      } else {
         this.add(this.areaOptimizeCombo, "wrap");
      }

      this.add(this.debugCheck, "wrap");
      this.add(this.cacheCheck, "wrap");
      this.add(exceptionsEditor, "wrap");
      this.add(this.mmuCheck, "wrap");
      this.add(discretePortsEditor);
      // Brings the controls in line with the model and sets the tooltips before the panel is
      // shown.
      this.onModelAdded(model);
      this.onModelRemoved(model);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.lastCommand = event.getActionCommand();
      StringPairVector pairs = new StringPairVector();
      StringPair pair;
      if(event.getActionCommand() == "m_g_area_optimized") {
         pair = new StringPair();
         pair.setFirst("C_AREA_OPTIMIZED");
         if(this.implementations.size() == 2) {
            if(this.areaOptimizeCheck.getWidget().isSelected()) {
               pair.setSecond("1");
            } else {
               pair.setSecond("0");
            }

            pairs.add(pair);
         } else {
            // In the combo case the written value is the first string of the selected option,
            // which onModelAdded sets to the parameter value.
            pair.setSecond(((ComboOption)this.areaOptimizeCombo.getCombo().getSelectedItem()).getParamItem().getFirst());
         }

         pairs.add(pair);
      } else if(event.getActionCommand() == "m_g_debug_enabled") {
         pair = new StringPair();
         pair.setFirst("C_DEBUG_ENABLED");
         if(this.debugCheck.getWidget().isSelected()) {
            pair.setSecond("1");
         } else {
            pair.setSecond("0");
         }

         pairs.add(pair);
      } else {
         StringPair dcachePair;
         if(event.getActionCommand() == "m_g_use_caches") {
            pair = new StringPair();
            pair.setFirst("C_USE_ICACHE");
            // Both caches take the single check box value, written as "1" or "0".
            pair.setSecond(this.cacheCheck.getWidget().isSelected() ? "1" : "0");
            pairs.add(pair);
            dcachePair = new StringPair();
            dcachePair.setFirst("C_USE_DCACHE");
            dcachePair.setSecond(this.cacheCheck.getWidget().isSelected() ? "1" : "0");
            pairs.add(dcachePair);
         } else if(event.getActionCommand() == "m_g_mmu_enabled") {
            pair = new StringPair();
            pair.setFirst("C_USE_MMU");
            if(this.mmuCheck.getWidget().isSelected()) {
               // Turning the MMU on writes "3", turning it off writes "0".
               pair.setSecond("3");
            } else {
               pair.setSecond("0");
            }

            pairs.add(pair);
         }
      }

      // Every pair for the command is applied in one call; a command that matches no branch
      // applies an empty vector.
      this.getModel().applyPairs(pairs, true);
      this.lastCommand = "";
   }

   @Override
   public void onModelAdded(HACGCJModel model) {
      if(this.implementations.size() == 2) {
         // The listener is detached while the box is set from the model, so this update cannot
         // reach actionPerformed and be written back.
         this.areaOptimizeCheck.getWidget().removeActionListener(this);
         // Any value other than "0" counts as area optimized.
         Boolean areaOptimized = Boolean.valueOf(!this.getCustomWidget().getParamValue("C_AREA_OPTIMIZED").equals("0"));
         if(areaOptimized.booleanValue() != this.areaOptimizeCheck.getWidget().isSelected()) {
            this.areaOptimizeCheck.getWidget().setSelected(areaOptimized.booleanValue());
         }

         this.areaOptimizeCheck.getWidget().addActionListener(this);
      }

      String branchTargetCache = this.getCustomWidget().getParamValue("C_USE_BRANCH_TARGET_CACHE");
      String useIcache = this.getCustomWidget().getParamValue("C_USE_ICACHE");
      String icacheStreams = this.getCustomWidget().getParamValue("C_ICACHE_STREAMS");
      String icacheVictims = this.getCustomWidget().getParamValue("C_ICACHE_VICTIMS");
      String icacheDataWidth = this.getCustomWidget().getParamValue("C_ICACHE_DATA_WIDTH");
      String useDcache = this.getCustomWidget().getParamValue("C_USE_DCACHE");
      String dcacheVictims = this.getCustomWidget().getParamValue("C_DCACHE_VICTIMS");
      String dcacheDataWidth = this.getCustomWidget().getParamValue("C_DCACHE_DATA_WIDTH");
      String useMmu = this.getCustomWidget().getParamValue("C_USE_MMU");
      // ACE counts as unused unless C_INTERCONNECT is "3".
      Boolean noAce = Boolean.valueOf(!this.getCustomWidget().getParamValue("C_INTERCONNECT").equals("3"));
      Boolean noMmu = Boolean.valueOf(useMmu.equals("0"));
      Boolean noBranchTargetCache = Boolean.valueOf(branchTargetCache.equals("0"));
      // A cache feature counts as absent when its cache is off or the feature is "0"; e.g.
      // C_USE_ICACHE "0" with C_ICACHE_STREAMS "1" still counts as no streams.
      Boolean noIcacheStreams = Boolean.valueOf(useIcache.equals("0") || icacheStreams.equals("0"));
      Boolean noIcacheVictims = Boolean.valueOf(useIcache.equals("0") || icacheVictims.equals("0"));
      Boolean noIcacheDataWidth = Boolean.valueOf(useIcache.equals("0") || icacheDataWidth.equals("0"));
      Boolean noDcacheVictims = Boolean.valueOf(useDcache.equals("0") || dcacheVictims.equals("0"));
      Boolean noDcacheDataWidth = Boolean.valueOf(useDcache.equals("0") || dcacheDataWidth.equals("0"));
      // Area optimization is only available when none of the incompatible features is used
      Boolean areaAllowed = Boolean.valueOf(noAce.booleanValue() && noMmu.booleanValue() && noBranchTargetCache.booleanValue() && noIcacheStreams.booleanValue() && noIcacheVictims.booleanValue() && noIcacheDataWidth.booleanValue() && noDcacheVictims.booleanValue() && noDcacheDataWidth.booleanValue());
      if(this.implementations.size() == 2) {
         // Only greys the box out; its checked state is left to the sync above.
         this.areaOptimizeCheck.getWidget().setEnabled(areaAllowed.booleanValue());
      } else {
         // The combo is rebuilt with its listener detached, because removing, adding and selecting
         // items would otherwise fire actionPerformed.
         int index = 0;
         String areaValue = this.getCustomWidget().getParamValue("C_AREA_OPTIMIZED");
         ArrayList choices = FamilyEntryConverter.toPairs(this.implementations);
         this.areaOptimizeCombo.getCombo().removeActionListener(this);
         this.areaOptimizeCombo.getCombo().removeAllItems();

         for(Iterator iterator = choices.iterator(); iterator.hasNext(); ++index) {
            Pair choice = (Pair)iterator.next();
            // The choice at index 1 is dropped when area optimization is not allowed; with three
            // choices that leaves items 0 and 2.
            if(index != 1 || areaAllowed.booleanValue()) {
               StringPair item = new StringPair();
               // The pair's second element becomes the option's first string, the value
               // actionPerformed writes and that is compared with C_AREA_OPTIMIZED to pick the
               // selection.
               item.setFirst((String)choice.getSecond());
               item.setSecond((String)choice.getFirst());
               ComboOption option = new ComboOption(item);
               this.areaOptimizeCombo.getCombo().addItem(option);
               if(areaValue.equals(choice.getSecond())) {
                  this.areaOptimizeCombo.getCombo().setSelectedItem(option);
               }
            }
         }

         this.areaOptimizeCombo.getCombo().addActionListener(this);
      }

      this.debugCheck.getWidget().removeActionListener(this);
      Boolean debugEnabled = Boolean.valueOf(!this.getCustomWidget().getParamValue("C_DEBUG_ENABLED").equals("0"));
      if(debugEnabled.booleanValue() != this.debugCheck.getWidget().isSelected()) {
         this.debugCheck.getWidget().setSelected(debugEnabled.booleanValue());
      }

      this.debugCheck.getWidget().addActionListener(this);
      // Skipped while the cache command is being applied, so the box keeps the user's choice
      // instead of being reset from the parameters.
      if(!this.lastCommand.equals("m_g_use_caches")) {
         this.cacheCheck.getWidget().removeActionListener(this);
         // Checked when either cache is "1"; e.g. C_USE_ICACHE "1" with C_USE_DCACHE "0" gives a
         // checked box.
         Boolean cachesUsed = Boolean.valueOf(this.getCustomWidget().getParamValue("C_USE_ICACHE").equals("1") || this.getCustomWidget().getParamValue("C_USE_DCACHE").equals("1"));
         if(cachesUsed.booleanValue() != this.cacheCheck.getWidget().isSelected()) {
            this.cacheCheck.getWidget().setSelected(cachesUsed.booleanValue());
         }

         this.cacheCheck.getWidget().addActionListener(this);
      }

      this.mmuCheck.getWidget().removeActionListener(this);
      Boolean mmuUsed = Boolean.valueOf(!this.getCustomWidget().getParamValue("C_USE_MMU").equals("0"));
      if(mmuUsed.booleanValue() != this.mmuCheck.getWidget().isSelected()) {
         this.mmuCheck.getWidget().setSelected(mmuUsed.booleanValue());
      }

      this.mmuCheck.getWidget().addActionListener(this);
      // MMU is offered only when C_AREA_OPTIMIZED is not "1" and stack protection is "0"; a value
      // such as "2" for area still allows it.
      Boolean notAreaOptimized = Boolean.valueOf(!this.getCustomWidget().getParamValue("C_AREA_OPTIMIZED").equals("1"));
      String stackProtection = this.getCustomWidget().getParamValue("C_USE_STACK_PROTECTION");
      Boolean mmuAllowed = Boolean.valueOf(notAreaOptimized.booleanValue() && stackProtection.equals("0"));
      this.mmuCheck.getWidget().setEnabled(mmuAllowed.booleanValue());
   }

   @Override
   public void onModelRemoved(HACGCJModel model) {
      String description;
      // The tooltip goes on whichever area widget was built, using the same size test as the
      // constructor.
      if(this.implementations.size() == 2) {
         description = "Enable area optimized MicroBlaze. When this parameter is set, the implementation is selected to optimize area, in particular by reducing the pipeline from five stages to three. It is recommended to enable area optimization on architectures with limited resources, such as Artix or Spartan-7. However, if performance is critical, this parameter should not be set, since then some instructions will require additional clock cycles to execute.<br/><br/>Note that the Memory Management Unit (MMU), Branch Target Cache, Instruction Cache Streams, Instruction Cache Victims, Data Cache Victims, and AXI Coherency Extension (ACE) cannot be used together with area optimization.";
         this.areaOptimizeCheck.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this.areaOptimizeCheck, HResourceUtils.getDescription(PaResourceKeys.Microblaze_Wizard_General_Settings_ENABLE_AREA_OPTIMIZED_MICROBLAZE_WHEN)) + "</html>");
      } else {
         description = "Select MicroBlaze optimization: <ul><li> When set to PERFORMANCE, the implementation is selected to optimize computational performance, using a five-stage pipeline. <br/><br/> This setting is normally recommended, unless optimizing area or system frequency is critical. <br/><br/></li><li> When set to AREA, the implementation is selected to optimize area, using a three-stage pipeline with lower instruction throughput. <br/><br/> It is recommended to enable area optimization on architectures with limited resources, such as Artix. <br/><br/> Note that area optimization is not available together with Memory Management Unit (MMU), Branch Target Cache, Instruction Cache Streams and Victims, Data Cache Victims, or AXI Coherency Extension (ACE). <br/><br/></li><li> When set to FREQUENCY, the implementation is selected to optimize MicroBlaze frequency, using an eight-stage pipeline. <br/><br/> It is recommended to use this optimization to reach system frequency targets, particularly with cache-based external memory, MMU, and/or large LMB memory. </li></ul>";
         this.areaOptimizeCombo.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this.areaOptimizeCombo, HResourceUtils.getDescription(PaResourceKeys.Microblaze_Wizard_General_Settings_SELECT_MICROBLAZE_OPTIMIZATION)) + "</html>");
      }

      description = "Enable Debug to be able to download and debug programs using Contoso Microprocessor Debugger. Unless area resources are very critical, it is recommended to always leave debugging enabled.";
      // Each tooltip text comes from a resource key and is wrapped to the widget's width inside
      // html tags.
      this.debugCheck.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this.debugCheck, HResourceUtils.getDescription(PaResourceKeys.Microblaze_Wizard_General_Settings_ENABLE_DEBUG_TOBE_ABLE_TO_DOWNLOAD)) + "</html>");
      String cacheDescription = "Activating caches significantly improves performance when using external memory, even if small cache sizes must be selected to reduce resource usage.";
      this.cacheCheck.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this.cacheCheck, HResourceUtils.getDescription(PaResourceKeys.Microblaze_Wizard_General_Settings_ACTIVATING_CACHES_SIGNIFICANTLY_IMPROVES)) + "</html>");
      String mmuDescription = "Enable Memory Management if planning to use an operating system - such as Linux - with support for virtual memory or memory protection. <br/>  <br/>Note that when area optimized MicroBlaze or stack protection is enabled, the Memory Management Unit is not available.";
      this.mmuCheck.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this.mmuCheck, HResourceUtils.getDescription(PaResourceKeys.Microblaze_Wizard_General_Settings_ENABLE_MEMORY_MANAGEMENT_IF_PLANNING)) + "</html>");
   }

   @Override
   public void addTo(LayoutRow row, boolean flag1, boolean flag2, boolean flag3, String text1, String text2, String text3) {
   }
}
