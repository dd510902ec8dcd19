/*
 * Static helpers that let UI code query two Selectable kinds, ExperimentItem2 and
 * ExperimentReportEntry, in one way for run, file, name and state, answering null, "" or false for
 * any other item. They also find run steps by flow-step id, build report-config command text,
 * format labels, and count or collect strategy entries. copyRunValues copies the options of a
 * run's report entries into a strategy, sending every write through the protected set*Value
 * methods at the end.
 */
package ui.data.experiment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import ui.data.Selectable;
import ui.data.common.AttrSpec;
import ui.data.common.Attr;
import ui.data.common.EnumRange;
import ui.data.common.OptGroup;
import ui.data.common.collections.StringIterator;
import ui.utils.HSystem;
import ui.utils.Strings;

public class ExperimentUtils2 {

    /**
     * This and OF_OBJECTS are matched case-insensitively by isMoreOptions and isOfObjects.
     */
    public static final String MORE_OPTIONS = "OPTIONS.MORE_OPTIONS";
    public static final String OF_OBJECTS = "OPTIONS.OF_OBJECTS";

    /**
     * With REPORT_CONFIG_SUFFIX this frames the run name in buildReportConfigCommand.
     */
    public static final String REPORT_CONFIG_PREFIX = "get_report_config -of_objects [get_runs ";
    public static final String REPORT_CONFIG_SUFFIX = "] ";

    private static final String REPORT = "report";

    /* ********************************************************************** */
    /*                               Basic                                    */
    /* ********************************************************************** */
    public static ExperimentRun getRun(Selectable item) {
        // The same two-type dispatch is repeated by the getters below; a null item fails both
        // instanceof tests and takes the fallback.
        if (item instanceof ExperimentItem2) {
            return ((ExperimentItem2)item).getRun();
        } else if (item instanceof ExperimentReportEntry) {
            return ((ExperimentReportEntry)item).getRun();
        }
        return null;
    }

    public static File getSelectableFile(Selectable item) {
        if (item instanceof ExperimentItem2) {
            return ((ExperimentItem2)item).getFile();
        } else if (item instanceof ExperimentReportEntry) {
            return ((ExperimentReportEntry)item).getFile();
        }
        return null;
    }

    public static String getSelectableName(Selectable item) {
        if (item instanceof ExperimentItem2) {
            return ((ExperimentItem2)item).getName();
        } else if (item instanceof ExperimentReportEntry) {
            return ((ExperimentReportEntry)item).getName();
        }
        return "";
    }

    /**
     * Nothing is editable while a long task runs; otherwise only a report entry that is not busy
     * is editable, and an ExperimentItem2 never is.
     */
    public static boolean isEditable(Selectable item) {
        if (HSystem.isLongTaskRunning())
            return false;
        if (item instanceof ExperimentReportEntry) {
            return !((ExperimentReportEntry)item).isBusy();
        }
        return false;
    }

    /**
     * A run item is ready when available; a report entry is ready as soon as it has a file,
     * whereas isUsable below requires its generated state.
     */
    public static boolean isReady(Selectable item) {
        if (item instanceof ExperimentItem2) {
            return ((ExperimentItem2)item).isAvailable();
        } else if (item instanceof ExperimentReportEntry) {
            return (((ExperimentReportEntry)item).getFile() != null);
        }
        return false;
    }

    public static boolean isUsable(Selectable item) {
        if (item instanceof ExperimentItem2) {
            return ((ExperimentItem2)item).isAvailable();
        } else if (item instanceof ExperimentReportEntry) {
            return ((ExperimentReportEntry)item).isStateGenerated();
        }
        return false;
    }

    /**
     * Text that Strings.isValid rejects gives false before the case-insensitive comparison.
     */
    public static boolean isMoreOptions(String txt) {
        if (Strings.isValid(txt)) {
            return txt.equalsIgnoreCase(MORE_OPTIONS);
        }
        return false;
    }

    public static boolean isOfObjects(String txt) {
        if (Strings.isValid(txt)) {
            return txt.equalsIgnoreCase(OF_OBJECTS);
        }
        return false;
    }

    /**
     * Checks whether the step that the entry belongs to is enabled in the entry's own run.
     */
    public static boolean isEnabledFor(ExperimentReportEntry entry) {
        if (entry == null)
            return false;
        return isParameterEnabled(entry.getRun(), entry.getAssociatedStepName());
    }

    /**
     * Scans the run's steps in order, and the first step whose flow-step id equals paramName
     * exactly (case-sensitive) decides; with no match the result is false.
     */
    public static boolean isParameterEnabled(ExperimentRun run, String paramName) {
        if (run == null || !Strings.isValid(paramName))
            return false;
        ExperimentRunStepIter iter = run.getStepIterator();
        while (iter.hasNext()) {
            ExperimentRunStep step = iter.nextRunStep();
            if (step.getFlowStep().getFlowStepId().equals(paramName)) {
                return step.isEnabled();
            }
        }
        return false;
    }

    /**
     * Same scan as isParameterEnabled, but it returns the first matching step itself, or null.
     */
    public static ExperimentRunStep findParameter(ExperimentRun run, String paramName) {
        if (run == null || !Strings.isValid(paramName))
            return null;
        ExperimentRunStepIter iter = run.getStepIterator();
        while (iter.hasNext()) {
            ExperimentRunStep step = iter.nextRunStep();
            if (step.getFlowStep().getFlowStepId().equals(paramName)) {
                return step;
            }
        }
        return null;
    }

    /**
     * Only a report entry whose generation is still required can be run; every other item gives
     * false.
     */
    public static boolean canRunSelectable(Selectable item, boolean allSelectedAreRuns) {
        if (item instanceof ExperimentReportEntry) {
            return ((ExperimentReportEntry)item).isGenerationRequired();
        }
        return false;
    }

    /* ********************************************************************** */
    /*                             Command stuff                              */
    /* ********************************************************************** */
    public static String buildReportConfigCommand(ExperimentRun run, String paramName) {
        String command = "";
        if (run != null && Strings.isValid(paramName)) {
            command += REPORT_CONFIG_PREFIX;
            command += run.getName();
            command += REPORT_CONFIG_SUFFIX;
            command += "{";
            command += paramName;
            command += "}";
        }
        return command;
    }

    /**
     * The name is computed natively from the run's handle, the step name and the spec name; any
     * missing input gives null.
     */
    public static String createReportName(ExperimentRun run, String paramName, ExpReportSpec spec) {
        if (run != null && Strings.isValid(paramName) && spec != null) {
            return xperimenti.createReportName(run.getCPtr(), paramName, spec.getSpecName());
        }
        return null;
    }

    /* ********************************************************************** */
    /*                            Utilities                                   */
    /* ********************************************************************** */
    public static String withParenthetical(String paren, String str) {
        if (Strings.isValid(paren) && Strings.isValid(str)) {
            return String.format("%s (%s)", str, paren);
        }
        return str;
    }

    /**
     * Changes the label in place and returns it: text from the first '(' onward is wrapped in gray
     * HTML. "Timing (default)" becomes "<html>Timing <font color=gray>(default)</font></html>". A
     * '(' at index 0, a missing ')' or a ')' before the '(' leaves the text as is.
     */
    public static JLabel grayOutSuffix(JLabel label) {
        String txt = label.getText();
        int idxST = txt.indexOf('(');
        int idxED = txt.indexOf(')');
        if (idxST > 0 && idxED > 0 && idxED > idxST) {
            String preTxt = txt.substring(0, idxST);
            String postTxt = txt.substring(idxST);
            String label2 = "<html>%s<font color=gray>%s</font></html>";
            label.setText(String.format(label2, preTxt, postTxt));
        }
        return label;
    }

    /**
     * Sums the report specs over every flow step of a Strategy; nextSpec is called only to
     * advance. Any other item, null included, counts 0.
     */
    public static int countEntries(ExperimentItem item) {
        if (item instanceof Strategy) {
            int count = 0;
            Strategy strat = (Strategy)item;
            StringIterator iter = strat.createFlowStepIter();
            while (iter.hasNext()) {
                String key = iter.next();
                ExpReportSpecIterator entries = strat.createSpecIter(key);
                while (entries.hasNext()) {
                    entries.nextSpec();
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Step keys come from the default report strategy of strat's flow, not from strat's own specs,
     * so the list follows that key order; keys with no step in the flow are skipped.
     */
    public static ArrayList collectItems(Strategy strat) {
        ExperimentFlow flow = strat.getFlow();
        StringIterator iter = ExperimentManager.getInstance().getDefaultReportStrategy(flow).createFlowStepIter();
        ArrayList items = new ArrayList();
        while (iter.hasNext()) {
            String key = iter.next();
            if (Strings.isValid(key)) {
                ExpFlowStep step = flow.getFlowStepById(key);
                if (step != null) {
                    items.add(step);
                }
            }
        }
        return items;
    }

    /**
     * Only the two support flags of each flow are compared; a null strategy gives false.
     */
    public static boolean haveSameKey(Strategy strat0, Strategy strat1) {
        if (strat0 == null || strat1 == null)
            return false;
        // False as soon as either the synthesis flags or the implementation flags differ, so two
        // strategies match only when both agree.
        if (strat1.getFlow().supportsSynthesis() != strat0.getFlow().supportsSynthesis()) {
            return false;
        }
        if (strat1.getFlow().supportsImplementation() != strat0.getFlow().supportsImplementation()) {
            return false;
        }
        return true;
    }

    // Copies the option values of every idle report entry of the run into the matching step of the strategy.
    public static void copyRunValues(ExperimentRun run, Strategy strat) {
        if (run == null || strat == null)
            return;

        Collection<ExperimentReportEntry> entries = run.getEntries();
        for (ExperimentReportEntry entry : entries) {
            // Busy entries are skipped so their options are not read mid-update.
            if (entry.isBusy())
                continue;
            String specName = entry.getSpecName();
            // The spec is fetched by name from the shared ExpReportSpecMgr and given the entry's
            // display name before it is added to the strategy.
            ExpReportSpec spec = ExpReportSpecMgr.getInstance().getReportSpec(specName);
            spec.setDisplayName(entry.getDisplayName(), false);

            // Adds the spec under the entry's step in the strategy, then takes that new entry's
            // options as the copy target.
            OptGroup dstOpts = strat.addSpec(entry.getAssociatedStepName(), spec).getOptions(false);
            OptGroup srcOpts = entry.getOptions();

            if (dstOpts == null || srcOpts == null)
                continue;
            List srcSpecs = srcOpts.getAttrSpecs();
            if (srcSpecs == null || srcSpecs.isEmpty())
                continue;
            // Specs are paired by position: the i-th destination spec takes the i-th source spec,
            // so the source list needs at least as many specs as the destination or get throws
            // IndexOutOfBoundsException.
            int idx = 0;
            List destSpecs = dstOpts.getAttrSpecs();
            for (Iterator iter = destSpecs.iterator(); iter.hasNext();) {
                AttrSpec dstAttrSpec = (AttrSpec)iter.next();
                // idx advances before any skip, so skipped pairs keep the positions aligned.
                AttrSpec srcAttrSpec = (AttrSpec)srcSpecs.get(idx++);
                // A pair is left alone when either side is a file option, the target is hidden, it
                // is a string list, or the two types differ.
                if (entry.isFileOption(dstAttrSpec) || entry.isFileOption(srcAttrSpec))
                    continue;
                if (! dstAttrSpec.isVisible())
                    continue;
                int attrType = dstAttrSpec.getAttrType();
                if (attrType == Attr.STRING_LIST)
                    continue;
                if (attrType != srcAttrSpec.getAttrType())
                    continue;

                // Each branch below writes only when the source value differs from the current
                // target value.
                if (attrType == Attr.BOOLEAN) {
                    boolean sVal = srcOpts.getBoolVal(srcAttrSpec);
                    if (sVal != dstOpts.getBoolVal(dstAttrSpec)) {
                        setBooleanValue(dstOpts, dstAttrSpec, sVal);
                    }
                } else if (attrType == Attr.FILE) {
                    String sVal = srcOpts.getFileVal(srcAttrSpec);
                    // A null source file value counts as "", so clearing a file compares and
                    // writes as an empty string.
                    if (sVal == null)
                        sVal = "";
                    if (!sVal.equals(dstOpts.getFileVal(dstAttrSpec))) {
                        setFileValue(dstOpts, dstAttrSpec, sVal);
                    }
                } else if (attrType == Attr.STRING) {
                    String sVal = srcOpts.getStrVal(srcAttrSpec);
                    if (!sVal.equals(dstOpts.getStrVal(dstAttrSpec))) {
                        setStringValue(dstOpts, dstAttrSpec, sVal);
                    }
                } else if (attrType == Attr.ENUM) {
                    EnumRange dstRange = dstOpts.getEnumVal(dstAttrSpec);
                    EnumRange srcRange = srcOpts.getEnumVal(srcAttrSpec);
                    if (dstRange != null && srcRange != null) {
                        // Enums are compared by id, but written by the source's value string.
                        if (dstRange.getId() != srcRange.getId()) {
                            setEnumValue(dstOpts, dstAttrSpec, srcRange.getVal());
                        }
                    }
                } else if (attrType == Attr.INTEGER) {
                    int sVal = srcOpts.getIntVal(srcAttrSpec);
                    if (sVal != dstOpts.getIntVal(dstAttrSpec)) {
                        setIntValue(dstOpts, dstAttrSpec, sVal);
                    }
                } else if (attrType == Attr.DOUBLE) {
                    double sVal = srcOpts.getDoubleVal(srcAttrSpec);
                    if (sVal != dstOpts.getDoubleVal(dstAttrSpec)) {
                        setDoubleValue(dstOpts, dstAttrSpec, sVal);
                    }
                }
            }
        }
    }

    /**
     * Each setter forwards to the matching OptGroup setter; copyRunValues calls them only for
     * values that changed.
     */
    protected static void setBooleanValue(OptGroup dstOpts, AttrSpec spec, boolean sVal) {
        dstOpts.setBoolVal(spec, sVal);
    }

    protected static void setIntValue(OptGroup dstOpts, AttrSpec spec, int sVal) {
        dstOpts.setIntVal(spec, sVal);
    }

    protected static void setDoubleValue(OptGroup dstOpts, AttrSpec spec, double sVal) {
        dstOpts.setDoubleVal(spec, sVal);
    }

    protected static void setEnumValue(OptGroup dstOpts, AttrSpec spec, String sVal) {
        dstOpts.setEnumVal(spec, sVal);
    }

    protected static void setStringValue(OptGroup dstOpts, AttrSpec spec, String sVal) {
        dstOpts.setStrVal(spec, sVal);
    }

    protected static void setFileValue(OptGroup dstOpts, AttrSpec spec, String sVal) {
        dstOpts.setFileVal(spec, sVal);
    }
}
