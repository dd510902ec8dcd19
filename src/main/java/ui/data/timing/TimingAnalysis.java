package ui.data.timing;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.common.NativeObject;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.dlg.report2.TimingCorner;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

/**
 * Static helpers. Most return null, false or -1 when the floorplan is null.
 */
public class TimingAnalysis
{
   /**
    * Return the UI timing parameters to use when updating timing prior to a timing query.
    *
    * @return The UI parameters to use, or null if the design is not timing-driven or
    *         no floorplan is given
    */
   public static TimingReport2 getUIUpdateTimingParams(Floorplan fp)
   {
      // Returns null both for non-timing-driven projects and for a null floorplan.
      if (ProjectSettings.isNonTimingDriven() || fp == null)
         return null;
      else
      {
         long cPtr = timingi.StaUtil_getUIUpdateTimingParams(fp.getCPtr());
         
         return new TimingReport2(cPtr);
      }
   }
   
   /**
    * Always returns false.
    */
   public static boolean isMultiCornerUnsupported()
   {
      return false;
   }
   
   public static boolean isMultiCornerAllowed(Floorplan fp)
   {
      return fp != null && timingi.StaUtil_multiCornerAllowed(fp.getCPtr());
   }
   
   public static boolean isMultiCornerEnabled(Floorplan fp)
   {
      return fp != null && timingi.StaUtil_multiCornerEnabled(fp.getCPtr());
   }
   
   public static TimingCorner getCornerDelayType(Floorplan fp, String corner)
   {
      if (fp != null)
         return TimingCorner.fromId(timingi.StaUtil_getCornerDelayType(fp.getCPtr(), corner));
      else
         return null;
   }
   
   public static int getCornerDelayTypeId(Floorplan fp, String corner)
   {
      // -1 means no floorplan. Otherwise the native delay type id is returned unchanged.
      return (fp != null) ? timingi.StaUtil_getCornerDelayType(fp.getCPtr(), corner) : -1;
   }
   
   public static boolean isCrprEnabled(Floorplan fp)
   {
      return fp != null && timingi.StaUtil_crprEnabled(fp.getCPtr());
   }
   
   /**
    *  Warn the user if there are no timing constraints loaded and give the
    *  opportunity to cancel.
    * 
    * @param parent  Parent GUI component for dialog
    * @param itemName  Name of the operation shown in the prompt
    * @return true to run the query; false to cancel
    */
   public static boolean confirmTimingConstraints(Floorplan fp, Component parent, String itemName)
   {
      // fp must not be null. The prompt is skipped while a Tcl file is being sourced, so a script
      // never blocks on a dialog.
      if (fp.getFloorplanApi().hasTimingConstraints() == false
       && HSystem.isSourcingTclFile() == false) // Not sourcing a Tcl script
      {
         String msg = "No timing constraints have been loaded for this design. Run "+itemName+" anyway?";
         int option = MessageDialogs.showTypedOptionDialog(parent, msg, "No Timing Constraints",
                                                           JOptionPane.YES_NO_OPTION);
         
         // Closing the dialog cancels, the same as choosing No.
         if (option == JOptionPane.NO_OPTION || option == JOptionPane.CLOSED_OPTION)
            return false;
      }

      return true;
   }

   public static int getClockNames(Floorplan fp, boolean propagated, StringVector names)
   {
      // Uses the static getCPtr with fp, and native code writes into names.
      return timingi.StaUtil_getClockNames(NativeObject.getCPtr(fp), propagated, names.getCPtr());
   }

   public static ClockInfo getClockInformation(Floorplan fp)
   {
      // fp must not be null here.
      return new ClockInfo(timingi.StaUtil_getClockInformation(fp.getCPtr()));
   }
   
   public static Signal getSignalFor(Netlist nl, TerminalObject to)
   {
      return (nl != null && to != null) ? nl.getSigTree().getSignalOf(to) : null;
   }
   
   public static StringVector getCheckTimingTypes()
   {
      return new StringVector(timingi.StaUtil_getCheckTimingTypes(),false);
   }
   
   public static StringVector getDefaultCheckTimingTypes()
   {
      return new StringVector(timingi.StaUtil_getDefaultCheckTimingTypes(),false);
   }
   
   public static boolean isCheckTimingTypeEnabled(String checkType)
   {
      return timingi.StaUtil_isCheckTimingTypeEnabled(checkType);
   }
   
   public static String getTimingProtobuf(String msgType)
   {
      return timingi.StaUtil_getTimingProtobuf(msgType, "");
   }
   
   public static void openTimingSummaryRpt(Floorplan fp, String filePath, TaskStatus status)
   {
      File file = new File(filePath);
      
      // Nothing is opened for non-timing-driven projects. The report name is the file name with
      // ".rpx" removed, so "summary.rpx" gives "summary".
      if (ProjectSettings.isNonTimingDriven() == false)
         timingi.StaUtil_openTimingSummaryRptPB(fp.getCPtr(), filePath, file.getName().replace(".rpx",""), "", status.getCPtr());
   }
}
