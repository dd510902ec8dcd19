/*
 * Wraps a native report config, reading its names, file paths, enabled flag, generation state and
 * options through the xperimenti binding on the stored pointer. The run is either given by the
 * caller or, with the one-argument constructor, looked up natively at construction, and getRun()
 * repeats that lookup while the field is null. Generation state is an int compared against four
 * constants read from the binding when the class loads, and isOutputAvailable() uses them to
 * decide whether getFile() may return a File. getOptionsString() walks the option specs and joins
 * those whose values differ from their defaults.
 */
package ui.data.experiment;

import java.io.File;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.OptGroup;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.utils.Strings;

/**
 ****************************************************************************************
 * An entry in ExperimentReportList, or report entry within an ExperimentRun
 * object. Wraps a native report config with its options.
 ****************************************************************************************
 */
public class ExperimentReportEntry extends ui.data.common.NativeObject implements Selectable, TclAnyAccessor
{
   // Run report generation state.
   public static final int stateNotGenerated = xperimenti.get_ExpReportConfig_RGS_NOT_GENERATED();
   /**
    * These values are read from the binding at class load, so state tests go through these fields,
    * as isStateGenerated() and the other isState methods do.
    */
   public static final int stateGenerated = xperimenti.get_ExpReportConfig_RGS_GENERATED();
   public static final int stateStale = xperimenti.get_ExpReportConfig_RGS_STALE();
   public static final int stateFailed = xperimenti.get_ExpReportConfig_RGS_FAILED();

   /**
    * May be null, either because it was passed that way or because the native lookup in the
    * one-argument constructor found no run.
    */
   private ExperimentRun run;

   public ExperimentReportEntry(long iCPtr)
   {
      super(iCPtr);
      run = getAssociatedRun();
   }

   public ExperimentReportEntry(long iCPtr, ExperimentRun iRun)
   {
      super(iCPtr);
      run = iRun;
   }

   /**
    * Name of the report config.
    */
   public String getConfigName()
   {
      return xperimenti.ExpReportConfig_getName(m_cPtr);
   }

   @Override
   public String getName()
   {
      // Returns the display name, not the config name that getConfigName() gives.
      return getDisplayName();
   }

   public String getSpecName()
   {
      return xperimenti.ExpReportConfig_getSpecName(m_cPtr);
   }

   public String getDisplayName()
   {
      return xperimenti.ExpReportConfig_getDisplayName(m_cPtr);
   }

   public String getDefaultDisplayName()
   {
      return xperimenti.ExpReportConfig_getDefaultDisplayName(m_cPtr);
   }

   public String getSpecDisplayName()
   {
      return xperimenti.ExpReportConfig_getSpecDisplayName(m_cPtr);
   }

   public String getFullSpecName()
   {
      // With spec display name Timing and spec name timing_summary, the result is "Timing
      // (timing_summary)". A spec name that fails Strings.isValid leaves only the display name.
      StringBuilder str = new StringBuilder().append(getSpecDisplayName());
      String specName = getSpecName();

      if (Strings.isValid(specName)) {
         str.append(" (").append(specName).append(")");
      }
      return str.toString();
   }

   public ExperimentRun getRun()
   {
      if (run == null) {
         // The looked-up run is not stored, so every call made while the field is null goes to
         // native code and builds a new wrapper.
         return getAssociatedRun();
      }
      return run;
   }

   public String getReportFile()
   {
      return xperimenti.ExpReportConfig_getReportFile(m_cPtr);
   }

   /**
    * File name with full path.
    */
   public String getReportFullPath()
   {
      return xperimenti.ExpReportConfig_getReportFullPath(m_cPtr);
   }

   /**
    * Java File object for report file, which may be null
    */
   public File getFile()
   {

      // Only the generated and stale states count as having output. The path must also pass
      // Strings.isValid and exist on disk; otherwise the result is null.
      if (isOutputAvailable()) {
         String fpath = getReportFullPath();
         if (Strings.isValid(fpath)) {
            File f = new File(fpath);
            if (f.exists()) {
               return f;
            }
         }
      }
      return null;
   }

   public String getAssociatedStepName()
   {
      return xperimenti.ExpReportConfig_getAssociatedStepName(m_cPtr);
   }

   public boolean isEnabled()
   {
      return xperimenti.ExpReportConfig_isEnabled(m_cPtr);
   }

   public boolean canEnableReport()
   {
      return xperimenti.ExpReportConfig_canEnableReport(m_cPtr);
   }

   public ExperimentRun getAssociatedRun()
   {
      long cptr = xperimenti.ExpReportConfig_getAssociatedRun(m_cPtr);

      if (cptr != 0) {
         return new ExperimentRun(cptr);
      }
      return null;
   }

   public boolean isStale()
   {
      return xperimenti.ExpReportConfig_isStale(m_cPtr);
   }

   public boolean isGenerationRequired()
   {
      return xperimenti.ExpReportConfig_isGenerationRequired(m_cPtr);
   }

   /**
    * True while the report is being generated.
    */
   public boolean isBusy()
   {
      return xperimenti.ExpReportConfig_isBusy(m_cPtr);
   }

   /**
    * Current report generation state.
    */
   public int getState()
   {
      return xperimenti.ExpReportConfig_getState(m_cPtr);
   }

   /**
    * Report generation status, as shown in the report tree.
    */
   public String getStatus()
   {
      return xperimenti.ExpReportConfig_getStatus(m_cPtr);
   }

   public boolean isStateGenerated()
   {
      return getState() == stateGenerated;
   }

   public boolean isStateStale()
   {
      return getState() == stateStale;
   }

   public boolean isStateFailed()
   {
      return getState() == stateFailed;
   }

   public boolean isOutputAvailable()
   {
      // Stale counts as available along with generated; the not-generated and failed states do
      // not.
      return (isStateGenerated() || isStateStale());
   }

   public boolean isStaticReport()
   {
      return xperimenti.ExpReportConfig_isStaticReport(m_cPtr);
   }

   /**
    * True when generate_reports can be run on this report.
    */
   public boolean isReportable()
   {
      return xperimenti.ExpReportConfig_isReportable(m_cPtr);
   }

   public OptGroup getOptions()
   {
      long cptr = xperimenti.ExpReportConfig_getOptions(m_cPtr);

      if (cptr != 0) {
         return new OptGroup(cptr);
      }
      return null;
   }

   public boolean isFileOption(AttrSpec attr)
   {
      // Options named file, rpx or pb count as file options, and formatOption() leaves them out of
      // the options string.
      switch (attr.getName()) {
         case "file":
         case "rpx":
         case "pb":
            return true;
         default:
            return false;
      }
   }

   /**
    * "name = value" for an option that differs from its default, else an empty
    * string.
    */
   private String formatOption(OptGroup optGroup, AttrSpec attr)
   {
      // File options are dropped before their type is examined, so even a changed file option
      // yields an empty string.
      if (isFileOption(attr)) {
         return "";
      }
      String result;
      int type = attr.getAttrType();
      StringBuilder str = new StringBuilder();

      // Each branch writes the option only when its current value differs from the attribute's
      // default. For example, a boolean option verbose with default false and value true gives
      // "verbose = true".
      if (type == Attr.BOOLEAN) {
         if (attr.getBoolDefault() != optGroup.getBoolVal(attr)) {
            str.append(attr.getName()).append(" = ");
            result = (optGroup.getBoolVal(attr) ? "true" : "false");
            str.append(result);
         } else {
            return "";
         }
      } else if (type == Attr.FILE) {
         result = optGroup.getFileVal(attr);
         // A value that fails Strings.isValid is treated like the default and omitted. compareTo
         // equal to zero means an exact, case-sensitive match with the default.
         if (!Strings.isValid(result) || (result.compareTo(attr.getFileDefault()) == 0)) {
            return "";
         } else {
            str.append(attr.getName()).append(" = ").append(result);
         }
      } else if (type == Attr.STRING) {
         result = optGroup.getStrVal(attr);
         if (!Strings.isValid(result) || (result.compareTo(attr.getStringDefault()) == 0)) {
            return "";
         } else {
            str.append(attr.getName()).append(" = ").append(result);
         }
      } else if (type == Attr.ENUM) {
         // A null enum range yields an empty string, as does a range value equal to the enum
         // default.
         EnumRange range = optGroup.getEnumVal(attr);

         if (range == null) {
            return "";
         }
         result = range.getVal();
         if (!Strings.isValid(result) || (result.compareTo(attr.getEnumDefault()) == 0)) {
            return "";
         } else {
            str.append(attr.getName()).append(" = ").append(result);
         }
      } else if (type == Attr.INTEGER) {
         int val = optGroup.getIntVal(attr);
         // Numbers are compared with ==, so a double of 0.5 against a default of 0.5 is omitted,
         // while 0.50001 gives "name = 0.50001".
         if (val == attr.getIntDefault()) {
            return "";
         } else {
            str.append(attr.getName()).append(" = ").append(val);
         }
      } else if (type == Attr.DOUBLE) {
         double val = optGroup.getDoubleVal(attr);
         if (val == attr.getDoubleDefault()) {
            return "";
         } else {
            str.append(attr.getName()).append(" = ").append(val);
         }
      } else {
         // Attribute types other than the six handled above produce no text.
         return "";
      }

      return str.toString();
   }

   public String getOptionsString()
   {
      OptGroup optGroup = getOptions();
      StringBuilder str = new StringBuilder();
      String option;

      // Each non-empty option is followed by "; ", so two changed options give "a = 1; b = x; "
      // with a trailing separator. A null option group, or one with no changed options, gives an
      // empty string.
      if (optGroup != null) {
         List<AttrSpec> itr = optGroup.getAttrSpecs();
         for (AttrSpec attr : itr) {
            option = formatOption(optGroup, attr);
            if (Strings.isValid(option)) {
               str.append(option).append("; ");
            }
         }
      }
      return str.toString();
   }

   public String getShortDescription()
   {
      return xperimenti.ExpReportConfig_getShortDesc(m_cPtr);
   }

   /**
    * List of stale reports options.
    */
   public ExpReportStaleOptionIterator createStaleOptionsIter()
   {
      long cPtr = xperimenti.ExpReportConfig_createStaleOptionsIter(m_cPtr);

      if (cPtr != 0) {
         // The iterator receives this entry and keeps it alongside the native iterator.
         return new ExpReportStaleOptionIterator(cPtr, this);
      }
      return null;
   }

   public void setEnabled(boolean isEnabled, boolean unusedFlag)
   {
      xperimenti.ExpReportConfig_setEnabled(m_cPtr, isEnabled, unusedFlag);
   }

   public String getPbFile()
   {
      // Both file getters use one native call keyed by extension, and the same pb and rpx names
      // are the ones isFileOption() excludes.
      return xperimenti.ExpReportConfig_getFileForExtension(m_cPtr, "pb");
   }

   public String getRpxFile()
   {
      return xperimenti.ExpReportConfig_getFileForExtension(m_cPtr, "rpx");
   }

   @Override
   public String formatName(Object container)
   {
      return getDisplayName();
   }

   @Override
   public ResourceItem getKind()
   {
      return ObjectType.EXP_REPORT_CONFIG;
   }

   @Override
   public String getTypeName()
   {
      return getKind().getName();
   }

   @Override
   public String getDescription2(boolean forTooltip)
   {
      return getTypeName();
   }

   @Override
   public TclAny getSelf()
   {
      final TclAny any = new TclAny();
      // Both the config pointer and the new TclAny's pointer are passed to the binding, and that
      // same TclAny is returned.
      xperimenti.getTclAnyForExpReportConfig(this.getCPtr(),any.getCPtr());
      return any;
   }
}
