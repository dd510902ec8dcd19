package ui.data;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.ProjectSettings;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceLookup;
import ui.data.device.collections.DeviceIter;
import ui.data.device.collections.DeviceVector;
import ui.project.Project;
import ui.utils.HSystem;

/**
 * Hides XCU devices from device lists and shows XCU part names
 * under a generic display name while filtering is active.
 */
public class DeviceListFilter
{
   /**
    * @return true when XCU devices should be hidden from UI selection lists.
    */
   public static boolean
   isDeviceFilterActive()
   {
      // Filtering is off in standalone lab tools mode or when the test setting asks to show XCU
      // devices.
      if (HSystem.isLabtoolsStandaloneMode() || ProjectSettings.isTestContainsShowXcu()) {
         return false;
      }
      return true;
   }

   // ---------------------------------------------------------------------
   /**
    * @param part - object representing the requested device/part
    * @return true if part refers to xcu
    */
   public static boolean
   isXcuDevice(Object part)
   {
      boolean isXCU = false;
      DeviceInfo2 xcu_info = findDevice(part);
      if (xcu_info!=null) {
         String part_name = xcu_info.getName();
         // Matching is a case-insensitive substring check on the resolved device name.
         isXCU = part_name.toLowerCase().contains("xcu");
      }
      return isXCU;
   }



   /**
    * Filter device list.  Filter out xcu devices from the list
    * @param devices the input list
    * @return a list with xcu excluded.
    */
   public static List
   filterXcuDevices(List devices)
   {
      if (isDeviceFilterActive()) {
         // Copies the list so the caller's list is never modified; with the filter off the same
         // list is returned.
         List v = new ArrayList(devices);
         v.removeIf(DeviceListFilter::isXcuDevice);
         return v;
      }
      return devices;
   }

   public static DeviceVector filterXcuDeviceSet(DeviceVector lst) {
      if (isDeviceFilterActive()) {
         // Builds a new vector with the same filter; with the filter off the input is returned as
         // is.
         DeviceVector v = new DeviceVector();
         DeviceIter it = lst.createIter();
         while (it.hasNext()) {
            DeviceInfo2 devi = it.nextDevice();
            if (!isXcuDevice(devi)) {
               v.pushBack(devi);
            }
         }
         return v;
      }

      return lst;
   }


   /**
    * Returns the name to show for a list element; XCU parts get a generic name.
    *
    * @param obj the list element (String or DeviceInfo2)
    * @return display string
    */
   public static String
   getDisplayName(Object obj)
   {
      if (isDeviceFilterActive()) {
         String name = null;
         if (obj instanceof DeviceInfo2) {
            name = ((DeviceInfo2)obj).getName();
         } else if (obj instanceof String) {
            name = obj.toString();
         }
         // Unlike isXcuDevice, this checks the raw string and does not resolve board parts.
         if (name != null && name.toLowerCase().contains("xcu")) {
            return "Acceleration Platform Board";
         }
      }
      // Non-XCU values, and all values with the filter off, fall back to toString, or null for
      // null input.
      return obj != null ? obj.toString() : null;
   }

   // ---------------------------------------------------------------------

   /**
    * Finds first DeviceInfo associated with input.  Input can be a DeviceInfo2, part name or board part
    * @param obj input Can be DeviceInfo2, part name or board part
    * @return DeviceInfo2
    */
   private static DeviceInfo2 findDevice(Object obj) {
      // A null project is passed through to BoardPart.getBoardParts.
      return resolveDevice(obj, null);
   }

   private static DeviceInfo2 resolveDevice(Object obj, Project project) {
      DeviceInfo2 info = null;
      if (obj instanceof DeviceInfo2) {
         info = (DeviceInfo2) obj;
      } else if (obj instanceof BoardPart) {
         BoardPart part = (BoardPart) obj;
         info = part.getPart();
      } else if (obj instanceof String) {
         info = DeviceLookup.getPart(obj.toString());
         if (info == null) {
            // Try board parts
            final List bplist = BoardPart.getBoardParts(project);

            // The loop stops at the first board part whose name or display name matches.
            for (int i=0;i<bplist.size() && info==null;i++) {
               BoardPart bp = (BoardPart)bplist.get(i);
               if (bp.getName().equals(obj) ||
                   bp.getDisplayName().equals(obj)) {
                  info = bp.getPart();
               }
            }
         }
      }
      return info;
   }

   /**
    * Find BoardPart related to input.  Input can be BoardPart, DeviceInfo or part name
    * @param obj Board part/DeviceInfo/part name
    * @return BoardPart related to input, else null
    */
   private static BoardPart findBoardPart(Object obj) {
      return resolveBoardPart(obj, null);
   }

   private static BoardPart resolveBoardPart(Object obj, Project project) {
      BoardPart part = null;

      if (obj instanceof BoardPart) {
         part = (BoardPart) obj;
      } else if (obj instanceof DeviceInfo2) {
         final List bplist = BoardPart.getBoardParts(project);
         for (int i=0;i<bplist.size() && part==null;i++) {
            BoardPart bp = (BoardPart)bplist.get(i);
            if (bp.getPart().equals(obj)) {
               part = bp;
            }
         }
      } else if (obj instanceof String) {
         final DeviceInfo2 info = DeviceLookup.getPart(obj.toString());
         if (info != null) {
            // A name that resolves to a device is matched through that device's board part.
            part = resolveBoardPart(info, project);
         } else {
            final List bplist = BoardPart.getBoardParts(project);
            for (int i=0;i<bplist.size() && part==null;i++) {
               BoardPart bp = (BoardPart)bplist.get(i);
               if (bp.getName().equals(obj) ||
                   bp.getDisplayName().equals(obj)) {
                  part = bp;
               }
            }
         }
      }
      return part;
   }

   private DeviceListFilter() { /* no instances */ }
}
