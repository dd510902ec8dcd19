/*
 * Locates layout entries inside a part's zipped xgd file, preferring an entry named after the
 * file's base name and falling back to a generic entry name, and lists every part of every family.
 */
package ui.data.device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.utils.file.HFileUtils;

public class DeviceFileNames {
  public static final String FLOORPLAN_NAME       = "floorplan";
  public static final String DETAIL_NAME          = "detail";

  public static boolean hasDesignFile(File deviceFile) {
    if (deviceFile == null) {
      return false;
    }
    String entryName = getEntryName(deviceFile, true);
    if (entryName == null) {
      return false;
    }
    return HFileUtils.containsZipEntry(deviceFile, entryName);
  }

  /**
   * Reads only the first element, so an empty list throws IndexOutOfBoundsException and a non-File
   * element throws ClassCastException.
   */
  public static boolean hasDesignFileInList(ArrayList deviceFileList) {
    File deviceFile = (File) deviceFileList.get(0);
    return hasDesignFile(deviceFile);
  }

  /**
   * With base name b and true, it looks for entry b_detail with the xgd extension; when the zip
   * lacks it, the generic detail name is returned without checking that it exists.
   */
  public static String getEntryName(File deviceFile, boolean isDesignFloorplan) {
    if (deviceFile == null) {
      return null;
    }
    String baseName = HFileUtils.getNameWithoutExtension(HFileUtils.getNameWithoutExtension(deviceFile));
    String entryName;
    if (isDesignFloorplan){
      entryName = HFileUtils.appendExtension(baseName + "_" + DETAIL_NAME, "xgd");
    }
    else{
      entryName = HFileUtils.appendExtension(baseName + "_" + FLOORPLAN_NAME, "xgd");
    }
    if (HFileUtils.containsZipEntry(deviceFile, entryName)) {
      return entryName;
    } else if (isDesignFloorplan){
      return HFileUtils.appendExtension(DETAIL_NAME, "xgd");
    } else {
      return HFileUtils.appendExtension(FLOORPLAN_NAME, "xgd");
    }
  }

  public static String getEntryName(boolean isDesignFloorplan, DeviceModel deviceModel) {
    return getEntryName(deviceModel.getDeviceOracle().getXgdFile(), isDesignFloorplan);
  }

  /**
   * Parts are appended family by family in name order, and a part listed under more than one
   * family is not deduplicated.
   */
  public static List getAllDevices() {
    ArrayList deviceList = new ArrayList();
    DeviceInfo[] groups = DeviceInfo.values();

    for (DeviceInfo group : groups) {
      deviceList.addAll(group.getParts());
    }
    return deviceList;
  }

  public static String getCommonDataLocation(String s) {
    return part.DeviceInfo_getCommonDataLocation(s);
  }
}
