/*
 * Static helpers that forward constraint export and schematic display requests to the native
 * command bindings writecmdi and selectioni, passing each data object as the pointer returned by
 * getCPtr. Pblock exports first copy the given list into a PhyBlockVector, while instance exports
 * pass one HierInstance pointer. Floorplan exports and schematic display first make the given
 * design current through SdcCommands, because the native calls take no design argument. Both
 * selection helpers collect pins into an ElementVector and end in showSchematicWithOptions.
 */
package ui.cmd;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import ui.sdc.SdcCommands;
import ui.data.HierInstance;
import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.PhyBlockVector;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.ahier.ElementVector;
import ui.data.timing.TimingPath;
import ui.frmwork.selectioni;
import ui.frmwork.writecmdi;
import ui.project.Project;
import ui.project.Design;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;

public class ConstraintCommands {
    /**
     * Selector values for exportPblockOrInstance; KIND_NONE, or any value other than the two
     * below, makes it write nothing.
     */
    public static final int KIND_NONE = 0;
    public static final int KIND_PBLOCK = 1;
    public static final int KIND_INSTANCE = 2;
    
    /**
     * Only the object matching kind is read: pblocks for KIND_PBLOCK, instance for KIND_INSTANCE,
     * so the other may be null. When both writeUcf and writeEdf are set, both writers receive the
     * same filename.
     */
    public static void exportPblockOrInstance(Floorplan floorplan, int kind, String filename, ArrayList<PhyBlock> pblocks,
                                              HierInstance instance, boolean writeUcf, boolean writeEdf,
                                              boolean addProhibits, boolean flatNames) {
        if (kind == KIND_PBLOCK) {
            // The native writers take a single pointer to a whole collection, so the Java list is
            // copied into a native-backed vector first.
            PhyBlockVector pblockVector = new PhyBlockVector();
            for (Iterator<PhyBlock> iter = pblocks.iterator(); iter.hasNext();) {
                PhyBlock pb = iter.next();
                pblockVector.add(pb);
            }
            if (writeUcf) {
                // The flag is inverted here: the writer receives true when addProhibits is false.
                writecmdi.WriteHelper_exportPblocksToUcf(filename, !addProhibits, pblockVector.getCPtr(), flatNames);
            }
            if (writeEdf) {
                writecmdi.WriteHelper_exportPblocksToNetlist(filename, pblockVector.getCPtr(), flatNames);
            }
        } else if (kind == KIND_INSTANCE) {
            if (writeUcf) {
                writecmdi.WriteHelper_exportInstanceToUcf(filename, !addProhibits, instance.getCPtr());
            }
            if (writeEdf) {
                writecmdi.WriteHelper_exportInstanceToNetlist(filename, instance.getCPtr());
            }
        }
    }
    
    public static void exportFloorplanToUcf(Project project, Design design,
                                            File dir, boolean includeHierarchy, boolean includeDebuggingComments) {
        // The writer takes only a directory and flags, so the design must be made current first or
        // the export would use whatever design was current before.
        SdcCommands.setCurrentDesignContext(design);
        writecmdi.WriteHelper_exportFloorplanToUcf(HFileUtils.getAbsolutePath(dir), includeHierarchy, includeDebuggingComments);
    }
    
    public static void exportFloorplanToXdc(Project project, Design design,
                                            File dir, boolean includeEDF, boolean includeDebuggingComments) {
        SdcCommands.setCurrentDesignContext(design);
        writecmdi.WriteHelper_exportFloorplanToXdc(HFileUtils.getAbsolutePath(dir), includeEDF, includeDebuggingComments);
    }
    
    public static void exportRpToUcf(Floorplan floorplan, HierInstance rp,
                                     String filename, boolean writeUcf, boolean writeEdf,
                                     boolean flatNames) {
        writecmdi.WriteHelper_exportRPToUcf(filename, rp.getCPtr());
    }
    
    public static void showSchematic(Design design, String displayName, ElementVector pins) {
        // Default flags: no top-level pins, no ideal delays, no critical paths, highlighting on.
        showSchematicWithOptions(design, displayName, false, false, false, true, pins);
    }
    
    public static void showSchematicWithOptions(Design design, String displayName, boolean topLevelPins, boolean useIdealDelays, boolean useCriticalPaths, boolean highlightInSchematic,
                                                ElementVector pins) {
        SdcCommands.setCurrentDesignContext(design);
        selectioni.HTCShowSchematicCommands_showSchematic(displayName, topLevelPins, useIdealDelays, useCriticalPaths,
                                               highlightInSchematic, pins.getCPtr());
    }
    
    /**
     * Every selected item is cast to TimingPath, so the selection must hold only timing paths.
     * Both objects of each Pair are appended to the caller's elements vector with no duplicate
     * check, and the vector is not cleared first.
     */
    public static void showSchematicForSelection(Design design, String displayName, ArrayList<Selectable> selection,
                                                 ElementVector elements) {
        for (Iterator<Selectable> i = selection.iterator(); i.hasNext();) {
            Selectable sel = i.next();
            TimingPath tp = (TimingPath) sel;
            ArrayList<Pair> path = tp.getAllElements();
            for (Iterator<Pair> pathIt = path.iterator(); pathIt.hasNext();) {
                Pair pair = pathIt.next();
                elements.add((Element2) pair.getObj1());
                elements.add((Element2) pair.getObj2());
            }
        }
        // With an empty selection, or paths with no elements, no schematic is opened.
        if (elements.size() > 0) {
            showSchematic(design, displayName, elements);
        }
    }
    
    public static void showSchematicForList(Design design, ArrayList<Element2> pins) {
        SdcCommands.setCurrentDesignContext(design);
        ElementVector pinVector = new ElementVector();
        for (Iterator<Element2> i = pins.iterator(); i.hasNext();) {
            Element2 pin = i.next();
            pinVector.add(pin);
        }
        // Flags for a plain pin list: top-level pins and critical paths on, highlighting off, and
        // an empty display name.
        showSchematicWithOptions(design, "", true, false, true, false, pinVector);
    }
    
}
