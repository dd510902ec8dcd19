/*
 * Static eFuse helpers for a lab device, each passing the device's native pointer to lthwdatai.
 * Family checks compare the native eFuse type id with the EfuseType ids. Register reads fill a
 * StringVector through its pointer and return null when the native call reports failure. The NKY
 * helpers call the native parser or key readers only for a non-null device, an existing file and a
 * name ending in .nky or .nkz. The remaining helpers left-pad fuse user values to a fixed width
 * and show joined error strings in an error dialog.
 */
package ui.data.labtools.hwconfig;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;

public class EfuseUtils {

  public static boolean isEfuseEnabled(LabDevice dev) {
    return lthwdatai.isEfuseEnabled(dev.getCPtr());
  }

  /**
   * True for both the plain 7 series and the Zynq 7 series types.
   */
  public static boolean isEf7Family(LabDevice dev) {
    int type = lthwdatai.getEfuseType(dev.getCPtr());
    return (EfuseType.ef7Series.getId() == type)
       || (EfuseType.ef7SeriesZynq.getId() == type);
  }

  public static boolean isEf7Series(LabDevice dev) {
    return EfuseType.ef7Series.getId() == lthwdatai.getEfuseType(dev.getCPtr());
  }

  public static boolean isEf7SeriesZynq(LabDevice dev) {
    return EfuseType.ef7SeriesZynq.getId() == lthwdatai.getEfuseType(dev.getCPtr());
  }

  public static boolean isEfUltrascale(LabDevice dev) {
    return EfuseType.efUltrascale.getId() == lthwdatai.getEfuseType(dev.getCPtr());
  }

  /**
   * Scans the enum for a matching id and falls back to efNone when none matches, so the result is
   * never null.
   */
  public static EfuseType getEfuseType(LabDevice dev) {
    EfuseType eFuseType = EfuseType.efNone;
    int type = lthwdatai.getEfuseType(dev.getCPtr());
    for ( EfuseType t : EfuseType.values() ) {
      if ( type == t.getId() ) {
        eFuseType = t;
        break;
      }
    }
    return eFuseType;
  }

  public static boolean isRegProgrammed(LabDevice dev, int regId) {
    return lthwdatai.isEfuseRegProgrammed(dev.getCPtr(), regId);
  }

  public static boolean isRegReadable(LabDevice dev, int regId) {
    return lthwdatai.isEfuseRegReadable(dev.getCPtr(), regId);
  }

  public static boolean isRegWriteable(LabDevice dev, int regId) {
    return lthwdatai.isEfuseRegWriteable(dev.getCPtr(), regId);
  }

  /**
   * The native call writes the values into sv; a false return discards them and gives null.
   */
  public static StringVector getAesKey(LabDevice dev) {
    StringVector sv = new StringVector();
    if ( lthwdatai.getEfuseReg(dev.getCPtr(), EFuseRegisterType.efRegAesKey.getId(), sv.getCPtr()) ) {
      return sv;
    } else {
      return null;
    }
  }

  /**
   * Null means the native read failed; on success the result comes from firstOrEmpty on the filled
   * vector.
   */
  public static String getEfuseReg(LabDevice dev, int regId) {
    StringVector sv = new StringVector();
    if ( lthwdatai.getEfuseReg(dev.getCPtr(), regId, sv.getCPtr()) ) {
      return sv.firstOrEmpty();
    } else {
      return null;
    }
  }

  /**
   * Left-pads the native result with zeros to FUSE_USER_LENGTH characters, so "1A3" becomes
   * "000001A3"; an empty result stays empty and a longer one is left unchanged.
   */
  public static String getFuseUser(LabDevice dev, String value) {
    String fuseValue = lthwdatai.getFuseUser(dev.getCPtr(), dev.getDeviceName(), value);
    StringBuilder sb = new StringBuilder(fuseValue);
    while ((sb.length() < FUSE_USER_LENGTH) && (sb.length() != 0)) {
      sb.insert(0, "0");
    }
    return sb.toString();
  }

  /**
   * Same padding as getFuseUser but to FUSE_USER128_LENGTH, so "FF" gains 30 leading zeros.
   */
  public static String getFuseUser128(LabDevice dev, String value) {
    String fuseValue = lthwdatai.getFuseUser128(dev.getCPtr(), dev.getDeviceName(), value);
    StringBuilder sb = new StringBuilder(fuseValue);
    while ((sb.length() < FUSE_USER128_LENGTH) && (sb.length() != 0)) {
      sb.insert(0, "0");
    }
    return sb.toString();
  }

  public static boolean getFusePrePgmCheckMsg(LabDevice dev, int checks, int pgmFlags, StringVector msgVec) {
    return lthwdatai.getFusePrePgmCheckMsg(dev.getCPtr(), checks, pgmFlags, msgVec.getCPtr());
  }

  public static boolean getEfuseRegDetails(LabDevice dev, int regId, EfuseRegDetailsVector vec) {
    return lthwdatai.getEfuseRegDetails(dev.getCPtr(), regId, vec.getCPtr());
  }

  public static boolean getNkyFile(LabDevice dev, StringVector out) {
    return lthwdatai.getNkyFile(dev.getCPtr(), out.getCPtr());
  }

  /**
   * When errors is null, a local vector receives the native messages and the caller cannot read
   * them; if any precondition fails, the method returns false without calling the native parser.
   */
  public static boolean parseNky(LabDevice dev, String nkyFile, StringVector errors) {
    if ((dev != null) && HFileUtils.exists(nkyFile) && isNkyFile(nkyFile)) {
      if (errors == null) {
        errors = new StringVector();
      }
      return lthwdatai.parseNky(dev.getCPtr(), dev.getPart(), nkyFile, "device", errors.getCPtr());
    } else {
      return false;
    }
  }

  public static StringVector getAesKeys(LabDevice dev, String nkyFile) {
    if ((dev != null) && HFileUtils.exists(nkyFile) && isNkyFile(nkyFile)) {
      long aesKeys = lthwdatai.getAESKeys(dev.getCPtr(), dev.getPart(), nkyFile);
      if (aesKeys != 0) {
        return new StringVector(aesKeys);
      }
    }
    return null;
  }

  public static StringVector getObfuscatedKeys(LabDevice dev, String nkyFile) {
    if ((dev != null) && HFileUtils.exists(nkyFile) && isNkyFile(nkyFile)) {
      long keys = lthwdatai.getObfuscatedKeys(dev.getCPtr(), dev.getPart(), nkyFile);
      if (keys != 0) {
        return new StringVector(keys);
      }
    }
    return null;
  }

  public static boolean areKeysValid(StringVector keys) {
    return lthwdatai.areKeysValid(keys.getCPtr());
  }

  /**
   * Returns an empty string rather than null when the device, file or name check fails.
   */
  public static String getRsaKey(LabDevice dev, String nkyFile) {
    if ((dev != null) && HFileUtils.exists(nkyFile) && isNkyFile(nkyFile)) {
      return lthwdatai.getRSAKey(dev.getCPtr(), dev.getPart(), nkyFile);
    }
    return "";
  }

  public static String getCurrentEfuseExportFile(LabDevice dev) {
    return lthwdatai.getCurrentEfuseExportFile(dev.getCPtr());
  }

  public static void showInvalidKeysError(Component parent, StringVector errors) {
    showError("The nky file contains invalid keys", parent, errors);
  }

  public static void showInvalidNkyError(Component parent, StringVector errors) {
    showError("Invalid nky file", parent, errors);
  }

  /**
   * Appends a space after each error, so ["a", "b"] gives "a b "; with no errors, the message
   * passed to the dialog is null.
   */
  public static void showError(String msg, Component parent, StringVector errors) {
    String errorStr = null;
    for(String str : (java.util.List<String>) errors.toList()) {
      if ( errorStr == null ) {
        errorStr = str + " ";
      } else {
        errorStr += str + " ";
      }
    }
    MessageDialogs.showTypedMessage(parent, errorStr, msg, JOptionPane.ERROR_MESSAGE);
  }

  /**
   * The suffix check is case-sensitive, so FILE.NKY is rejected.
   */
  public static boolean isNkyFile(String file) {
    return Strings.isValid(file)
            && (file.endsWith(".nky") || file.endsWith(".nkz"));
  }

  /**
   * Widths in characters that getFuseUser and getFuseUser128 pad to.
   */
  private static final int FUSE_USER_LENGTH = 8;
  private static final int FUSE_USER128_LENGTH = 32;
}
