/*
 * Builds preset object-picker dialogs for entering SDC timing constraints. Each static factory
 * fixes which design object types may be chosen, which type is shown first, whether one or many
 * objects may be picked, and the title and help texts. Most factories return an SdcObjectsDialog,
 * while the clock-only pickers return a ClockConstraintDialog instead. Several factories then
 * reach into the new dialog's ObjectSelection to limit port or pin direction, or to set a filter
 * expression. Many factories also write the shared static HResourceUtils.ms_tipUseCaption just
 * before building, so that field holds whatever the most recent such factory wrote.
 */
package ui.sdc;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.data.timing.constraint.PinDirection;
import ui.dlg.find.ObjectType;
import ui.dlg.report2.DirectionAwareWidget;
import ui.dlg.report2.ObjectQueryPanel;
import ui.dlg.report2.ObjectSelection;
import ui.dlg.report2.ObjectSelector;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.views.ViewContext2;

/**
 * An ObjectSelector that adds no behaviour of its own beyond construction; each instance differs
 * only in the argument set chosen by the static factories below.
 */
public class SdcObjectsDialog extends ObjectSelector {

    /**
     * Passes every argument unchanged to ObjectSelector. In the factories shown, viewTypes is a
     * raw ArrayList of ObjectType values and defaultType is always one of those values. hasEither
     * is always true. startPointsOf, endPointsOf and throughPoints pass null for both
     * theDefaultText and theDefaultResource.
     */
    public SdcObjectsDialog(ViewContext2 viewContext, List viewTypes,
            ObjectType defaultType, boolean singleSelection,
            String theDialogTitle, Component theParent, HResource theSDCSummary,
            String theDefaultText, HResource theDefaultResource,
            boolean hasEither) {
        super(viewContext, viewTypes, defaultType, singleSelection,
                theDialogTitle, theParent, theSDCSummary, theDefaultText, theDefaultResource, hasEither);
    }
      
    /**
     * Does nothing beyond the superclass cleanup.
     */
    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    /**
     * Offers ports, instance pins and nets, shows PORT first and allows several objects to be
     * picked. Unlike most factories here, it does not write HResourceUtils.ms_tipUseCaption, so
     * the caption left by an earlier factory call stays in place.
     */
    public static SdcObjectsDialog clockSource(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
        objects.add(ObjectType.INSTANCE_PIN);
        objects.add(ObjectType.NET);
        
        String dialogText = "Specify the ports, pins, or nets which are the source of the specified clock";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_PORTS_PINS_OR_NETS;
        String dialogTitle = "Specify Clock Source Objects";
        
        // The dialog must exist before its ObjectSelection can be fetched, so the direction limits
        // below can only be applied after construction.
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.PORT, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_CLOCK_SOURCE_OBJECTS, dialogText, resource, true);
        
        // Limit ports to inputs only
        ObjectSelection s = dialog.getDialog();
        // Direction is set in two places: on the ObjectSelection for the PORT type, and below on
        // the port editor itself when that editor is direction aware. An editor that is not a
        // DirectionAwareWidget gets only the selection-level setting.
        s.setDirection(ObjectType.PORT, PinDirection.IN);
        
        ObjectQueryPanel  q = s.getEditor(ObjectType.PORT);
        // A null editor fails both tests, so an absent PORT editor is skipped without error.
        if ((q != null) && (q instanceof DirectionAwareWidget)) {
            ((DirectionAwareWidget) q).setDirection(PinDirection.IN);
        }
        
        return dialog;
    }
    
    /**
     * Single-selection picker over ports and instance pins that shows INSTANCE_PIN first.
     */
    public static SdcObjectsDialog masterPin(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
        objects.add(ObjectType.INSTANCE_PIN);
        
        String dialogText = "Specify the master pin from which the generated clock waveform is to be derived";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_MASTER_PIN;
        // Written before the constructor runs, so the constructor would already see this text if
        // it read the field. Here the caption is the full dialogText.
        HResourceUtils.ms_tipUseCaption = dialogText;
        String dialogTitle = "Specify Master Pin";
        
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.INSTANCE_PIN, true, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_MASTER_PIN, dialogText, resource, true);
        return dialog;
    }
    
    /**
     * Returns a ClockConstraintDialog rather than an SdcObjectsDialog, so no object-type list is
     * built. It passes true as the third argument, as delayClock does, while the other clock
     * pickers pass false.
     */
    public static ClockConstraintDialog masterClock(ViewContext2 viewContext, 
            Component parent) {

        
        String dialogText = "Specify the master clock to be used for this generated clock if multiple clocks fan into the master pin";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_MASTER_CLOCK_TOBE_USED;
        HResourceUtils.ms_tipUseCaption = dialogText;
        String dialogTitle = "Specify Master Clock";
                
        ClockConstraintDialog dialog = new ClockConstraintDialog(true, viewContext, true, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_MASTER_CLOCK, dialogText, resource, true);
        return dialog;
    }
    
    /**
     * Offers the same three types as clockSource but shows INSTANCE_PIN first and leaves port
     * direction unrestricted.
     */
    public static SdcObjectsDialog generatedClockSource(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
        objects.add(ObjectType.INSTANCE_PIN);
        objects.add(ObjectType.NET);
        
        String dialogText = "Specify the pin or port objects to which the generated clock should be assigned";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_PIN_OR_PORT_OBJECTS;
        // The caption here is a short phrase, not the full dialogText.
        HResourceUtils.ms_tipUseCaption = "Specify generated clock source objects";
        String dialogTitle = "Specify Generated Clock Source Objects";
                
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.INSTANCE_PIN, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_GENERATED_CLOCK_SOURCE_OBJECTS, dialogText, resource, true);
        return dialog;
    }
    
    /**
     * Clock-only picker that passes false as the third ClockConstraintDialog argument. Its caption
     * is a short phrase rather than the dialogText.
     */
    public static ClockConstraintDialog relativeClocks(ViewContext2 viewContext, 
            Component parent) {
        
        String dialogText = "Specify a list of clocks associated with the latency assigned to the specified objects";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_LIST_OF_CLOCKS_ASSOCIATED;
        HResourceUtils.ms_tipUseCaption = "Specify relative clocks";
        String dialogTitle = "Specify Relative Clocks";
                
        // Uses the same flags as the inter-clock and clock-sense clock pickers; only the texts and
        // resource constants differ.
        ClockConstraintDialog dialog = new ClockConstraintDialog(true, viewContext, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_RELATIVE_CLOCKS, dialogText, resource, true);
        return dialog;
    }
    
    /**
     * CLOCK comes first in the list, but INSTANCE_PIN is the type shown first, and many objects
     * may be chosen.
     */
    public static SdcObjectsDialog clockLatency(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.CLOCK);
        objects.add(ObjectType.PORT);
        objects.add(ObjectType.INSTANCE_PIN);
        
        String dialogText = "Specify the clock, port, or pin objects on which to apply the latency";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_CLOCK_PORT_OR_PIN_OBJECTS;
        HResourceUtils.ms_tipUseCaption = "Choose clock latency objects";
        String dialogTitle = "Specify Clock Latency Objects";
                
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.INSTANCE_PIN, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_CLOCK_LATENCY_OBJECTS, dialogText, resource, true);
        return dialog;
    }   

    /**
     * Uses the same types, first type and selection mode as clockLatency; only the texts and the
     * summary resource differ.
     */
    public static SdcObjectsDialog simpleClockUncertainty(ViewContext2 viewContext, 
            Component parent) {

        ArrayList objects = new ArrayList();
        objects.add(ObjectType.CLOCK);
        objects.add(ObjectType.PORT);
        objects.add(ObjectType.INSTANCE_PIN);
        
        String dialogText = "Specify a list of clocks, ports, or pins for simple uncertainty";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_LIST_OF_CLOCKS_PORTS;
        // The caption is identical to dialogText.
        HResourceUtils.ms_tipUseCaption = "Specify a list of clocks, ports, or pins for simple uncertainty";
        String dialogTitle = "Specify Simple Clock Uncertainty Objects";
                
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.INSTANCE_PIN, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_SIMPLE_CLOCK_UNCERTAINTY_OBJECTS, dialogText, resource, true);
        return dialog;
    }
    
    /**
     * Paired with interClockUncertaintyDestination, and the two differ only in texts. The same
     * ResourceStrings2 constant is passed as both the summary and the default resource.
     */
    public static ClockConstraintDialog interClockUncertaintySource(ViewContext2 viewContext, 
            Component parent) {
        
        String dialogText = "Specify source clocks for inter-clock uncertainty";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_SOURCE_CLOCKS_FOR_INTER_CLOCK;
        HResourceUtils.ms_tipUseCaption = "Specify source clocks for inter-clock uncertainty";
        String dialogTitle = "Specify Inter-Clock Uncertainty Source Clocks";
                
        ClockConstraintDialog dialog = new ClockConstraintDialog(true, viewContext, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_SOURCE_CLOCKS_FOR_INTER_CLOCK, dialogText, resource, true);
        return dialog;
    }
    /**
     * Mirror of interClockUncertaintySource for the destination side, built with the same flags
     * and the same reuse of one constant for summary and default resource.
     */
    public static ClockConstraintDialog interClockUncertaintyDestination(ViewContext2 viewContext, 
            Component parent) {

        String dialogText = "Specify destination clocks for inter-clock uncertainty";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_DESTINATION_CLOCKS_FOR_INTER_CLOCK;
        HResourceUtils.ms_tipUseCaption = "Specify destination clocks for inter-clock uncertainty";
        String dialogTitle = "Specify Inter-Clock Uncertainty Destination Clocks";
                
        ClockConstraintDialog dialog = new ClockConstraintDialog(true, viewContext, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_DESTINATION_CLOCKS_FOR_INTER_CLOCK, dialogText, resource, true);
        return dialog;
    }
    
    /**
     * Clock-only picker with multiple selection, whose caption repeats dialogText word for word.
     */
    public static ClockConstraintDialog clockSenseSourceClocks(ViewContext2 viewContext, 
            Component parent) {
        
        String dialogText = "Specify a list of clocks on which to apply the clock sense for the specified pins and ports";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_LIST_OF_CLOCKS_ON;
        HResourceUtils.ms_tipUseCaption = "Specify a list of clocks on which to apply the clock sense for the specified pins and ports";
        String dialogTitle = "Specify Clock Sense Source Clocks";
                
        ClockConstraintDialog dialog = new ClockConstraintDialog(true, viewContext, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_CLOCK_SENSE_SOURCE_CLOCKS, dialogText, resource, true);
        return dialog;
    }
    
    /**
     * Offers ports and pins with INSTANCE_PIN shown first, and allows many objects; the summary
     * constant differs from the dialogText resource.
     */
    public static SdcObjectsDialog clockSenseObjects(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
        objects.add(ObjectType.INSTANCE_PIN);
                
        String dialogText = "Specify a list of ports and pins to propagate the clock sense to";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_LIST_OF_PORTS_AND_PINS;
        HResourceUtils.ms_tipUseCaption = "Specify a list of ports and pins to propagate the clock sense to";
        String dialogTitle = "Specify Clock Sense Objects";
                
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.INSTANCE_PIN, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_CLOCK_SENSE_OBJECTS, dialogText, resource, true);
        return dialog;
    }
    
    /**
     * Takes the summary from the caller's title rather than a fixed constant and hard-codes the
     * window title "Specify Clock". It leaves the shared caption untouched, so the previous
     * factory's caption remains.
     */
    public static ClockConstraintDialog delayClock(ViewContext2 viewContext, 
            Component parent, HResource title) {

        String dialogText = "Specify the clock that the delay is relative to";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_CLOCK_THAT_DELAY;
        
        ClockConstraintDialog dialog = new ClockConstraintDialog(true, viewContext, true, "Specify Clock", parent, title, dialogText, resource, true);
        return dialog;
    }
        
    /**
     * Single pin or port, with the summary supplied by the caller. INSTANCE_PIN is listed before
     * PORT, the reverse of the other factories.
     */
    public static SdcObjectsDialog referencePin(ViewContext2 viewContext, 
            Component parent, HResource title) {

        ArrayList objects = new ArrayList();
        objects.add(ObjectType.INSTANCE_PIN);
        objects.add(ObjectType.PORT);
        
        String dialogText = "Specify the pin the delay is relative to";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_PIN_DELAY_RELATIVE;
        
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.INSTANCE_PIN, true, "Specify Reference Pin", parent, title, dialogText, resource, true);
        
        // Restrict device pins to leafs only
        ObjectSelection s = dialog.getDialog();
        // The filter goes to whichever editor is selected right after construction, not to an
        // editor looked up by type. If the superclass opens on defaultType, that is the
        // INSTANCE_PIN editor. A null editor is skipped.
        ObjectQueryPanel  q = s.getSelectedEditor();
        if (q != null) {
            q.setFilterExpression("is_leaf==true");
        }
        return dialog;
    }
    
    /**
     * Only PORT is offered, yet the given direction is applied to both INSTANCE_PIN and PORT, on
     * the selection and on their editors. For example, passing PinDirection.OUT limits ports to
     * outputs. The summary comes from the caller's title, and the caption is not written.
     */
    public static SdcObjectsDialog delayObjects(PinDirection direction, ViewContext2 viewContext, 
            Component parent, HResource title) {

        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
        
        String dialogText = "Specify the list of ports to which the delay value will be assigned";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_LIST_OF_PORTS;
        
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.PORT, false, "Specify Delay Objects", parent, title, dialogText, resource, true);

        // Limit pins and ports to the given direction
        ObjectSelection s = dialog.getDialog();
        s.setDirection(ObjectType.INSTANCE_PIN, direction);
        s.setDirection(ObjectType.PORT, direction);
        
        // Each editor lookup is guarded by the same null and instanceof check, so a step does
        // nothing when that editor is absent or not direction aware.
        ObjectQueryPanel  q = s.getEditor(ObjectType.INSTANCE_PIN);
        if ((q != null) && (q instanceof DirectionAwareWidget)) {
            ((DirectionAwareWidget) q).setDirection(direction);
        }
        // q is reused for the PORT lookup; the INSTANCE_PIN result has no further use.
        q = s.getEditor(ObjectType.PORT);
        if ((q != null) && (q instanceof DirectionAwareWidget)) {
            ((DirectionAwareWidget) q).setDirection(direction);
        }        
        return dialog;
    }


    /**
     * Single-selection output-port picker for an external delay. Ports are limited to OUT on the
     * selection and, when the editor allows it, on the editor too.
     */
    public static SdcObjectsDialog outputPort(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
        
        String dialogText = "Specify the output port for the external delay";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_OUTPUT_PORT_FOR_EXTERNAL;
        HResourceUtils.ms_tipUseCaption = "Specify the output port for the external delay";
        String dialogTitle = "Specify Output Port";
        
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.PORT, true, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_OUTPUT_PORT, dialogText, resource, true);

        // Limit ports to outputs only
        ObjectSelection s = dialog.getDialog();
        s.setDirection(ObjectType.PORT, PinDirection.OUT);
        
        ObjectQueryPanel  q = s.getEditor(ObjectType.PORT);
        if ((q != null) && (q instanceof DirectionAwareWidget)) {
            ((DirectionAwareWidget) q).setDirection(PinDirection.OUT);
        }
        
        return dialog;
    }

    /**
     * Mirror of outputPort that uses PinDirection.IN throughout; only the direction, texts and
     * resource constants differ.
     */
    public static SdcObjectsDialog inputPort(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
        
        String dialogText = "Specify the input port for the external delay";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_INPUT_PORT_FOR_EXTERNAL;
        HResourceUtils.ms_tipUseCaption = "Specify the input port for the external delay";
        String dialogTitle = "Specify Input Port";
        
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.PORT, true, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_INPUT_PORT, dialogText, resource, true);

        // Limit ports to inputs only
        ObjectSelection s = dialog.getDialog();
        s.setDirection(ObjectType.PORT, PinDirection.IN);
        
        ObjectQueryPanel  q = s.getEditor(ObjectType.PORT);
        if ((q != null) && (q instanceof DirectionAwareWidget)) {
            ((DirectionAwareWidget) q).setDirection(PinDirection.IN);
        }
        
        return dialog;
    }
    
    /**
     * TIMING_CELL is the default tab, and several objects may be picked.
     */
    public static SdcObjectsDialog disableTimingArcObjects(ViewContext2 viewContext, 
            Component parent) {

        ArrayList objects = new ArrayList();
        objects.add(ObjectType.TIMING_CELL);
        objects.add(ObjectType.INSTANCE_PIN);
        objects.add(ObjectType.PORT);
        
        String dialogText = "Specify the objects on which to disable timing arcs";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_OBJECTS_ON_WHICH_TO_DISABLE;
        HResourceUtils.ms_tipUseCaption = "Specify the objects on which to disable timing arcs";
        String dialogTitle = "Specify Cells, Pins or Ports";
                
        // Many objects may be chosen from cells, pins and ports, and the window title names them
        // in list order.
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.TIMING_CELL, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_CELLS_PINS_OR_PORTS, dialogText, resource, true);
        return dialog;
    }
    
   /**
    * Offers cells, clocks, pins and ports with INSTANCE_PIN shown first and delegates to
    * startPointsOf, which callers may also use directly with their own type list and first type.
    */
   public static SdcObjectsDialog startPoints(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.TIMING_CELL);
        objects.add(ObjectType.CLOCK);
        objects.add(ObjectType.INSTANCE_PIN);
        objects.add(ObjectType.PORT);
        
        return startPointsOf(viewContext, parent, objects, ObjectType.INSTANCE_PIN);
    }

        /**
         * Writes the caption, then builds a multi-selection dialog with null default text and null
         * default resource, so only the title and the summary constant describe it. The caller's
         * list is handed on as viewTypes as is.
         */
        public static SdcObjectsDialog startPointsOf(ViewContext2 viewContext, 
            Component parent, ArrayList objects, ObjectType defaultType) {
        
        HResourceUtils.ms_tipUseCaption = "Specify the objects that timing paths start from";
        return new SdcObjectsDialog(viewContext, objects, defaultType, false, "Specify Start Points", parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_START_POINTS, null, null, true);
    }
 
   /**
    * Same four types and first type as startPoints, routed through endPointsOf.
    */
   public static SdcObjectsDialog endPoints(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.TIMING_CELL);
        objects.add(ObjectType.CLOCK);
        objects.add(ObjectType.INSTANCE_PIN);
        objects.add(ObjectType.PORT);
        
        return endPointsOf(viewContext, parent, objects, ObjectType.INSTANCE_PIN);
    }

        /**
         * Same shape as startPointsOf but with end-point texts; callers choose the types and the
         * first type.
         */
        public static SdcObjectsDialog endPointsOf(ViewContext2 viewContext, 
            Component parent, ArrayList objects, ObjectType defaultType) {
        
        HResourceUtils.ms_tipUseCaption = "Specify the objects that timing paths stop at";
        return new SdcObjectsDialog(viewContext, objects, defaultType, false, "Specify End Points", parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_END_POINTS, null, null, true);
    }
        
   /**
    * Through points allow cells, nets and pins, not ports or clocks, and show NET first. There is
    * no ...Of variant, so this list is fixed.
    */
   public static SdcObjectsDialog throughPoints(ViewContext2 viewContext, 
            Component parent) {
        
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.TIMING_CELL);
        objects.add(ObjectType.NET);
        objects.add(ObjectType.INSTANCE_PIN);
        
        HResourceUtils.ms_tipUseCaption = "Specify the objects that timing paths go through";
        return new SdcObjectsDialog(viewContext, objects, ObjectType.NET, false, "Specify Through Points", parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_THROUGH_POINTS, null, null, true);
    }
    
   /**
    * Multi-select port picker for a datasheet group, limited to output ports on the selection and,
    * when possible, on the editor.
    */
   public static SdcObjectsDialog datasheetGroupPorts(ViewContext2 viewContext, 
            Component parent) {
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
        
        String dialogText = "Specify  a list of ports for a datasheet group.";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_LIST_OF_PORTS_FOR_DATASHEET;
        HResourceUtils.ms_tipUseCaption = "Specify a list of ports for a datasheet group.";
        String dialogTitle = "Specify Datasheet Group Ports";
        
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.PORT, false, dialogTitle, parent, ResourceStrings2.SdcGetObjectsPanel_SPECIFY_DATASHEET_GROUP_PORTS, dialogText, resource, true);
        
        // Limit ports to outputs only
        ObjectSelection s = dialog.getDialog();
        s.setDirection(ObjectType.PORT, PinDirection.OUT);
        
        ObjectQueryPanel  q = s.getEditor(ObjectType.PORT);
        if ((q != null) && (q instanceof DirectionAwareWidget)) {
            ((DirectionAwareWidget) q).setDirection(PinDirection.OUT);
        }    
        return dialog;
    }
    
    /**
     * Single-port version of datasheetGroupPorts, also limited to outputs. It passes one
     * ResourceStrings2 constant as both the summary and the default resource, where
     * datasheetGroupPorts uses a separate summary constant.
     */
    public static SdcObjectsDialog datasheetReferencePort(ViewContext2 viewContext, 
            Component parent) {
        ArrayList objects = new ArrayList();
        objects.add(ObjectType.PORT);
                
        String dialogText = "Specify the reference port for a datasheet group.";
        ResourceStrings2 resource = ResourceStrings2.SdcGetObjectsPanel_SPECIFY_REFERENCE_PORT_FOR_DATASHEET;
        HResourceUtils.ms_tipUseCaption = "Specify the reference port for a datasheet group.";
        String dialogTitle = "Specify a Datasheet Group Reference Port";
        
        SdcObjectsDialog dialog = new SdcObjectsDialog(viewContext, objects, ObjectType.PORT, 
                true, dialogTitle, parent, resource, dialogText, resource, true);
        
        // Limit ports to outputs only
        ObjectSelection s = dialog.getDialog();
        s.setDirection(ObjectType.PORT, PinDirection.OUT);
        
        ObjectQueryPanel  q = s.getEditor(ObjectType.PORT);
        if ((q != null) && (q instanceof DirectionAwareWidget)) {
            ((DirectionAwareWidget) q).setDirection(PinDirection.OUT);
        }    
        return dialog;
    }
    
}
