/*
 * Native calls on an IO bank info object, which new_IOBankInfo creates from one address and
 * delete_IOBankInfo releases. Pin counts come back as long numbers, not addresses. The void
 * getters take a third address, a native object the call writes its result into.
 */
package ui.data.device;

/**
 * Native entry points used by the ui.data.device package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class iopli {

  public final static native long IOBankInfo_getAssignedUserPinCount(long jarg1, long jarg2);

  public final static native long IOBankInfo_getAvailableUserPinCount(long jarg1, long jarg2);

  /**
   * The third address receives the result. The caller must keep that object alive for the duration
   * of the call.
   */
  public final static native void IOBankInfo_getIOStdsUsed(long jarg1, long jarg2, long jarg3);

  public final static native long IOBankInfo_getProhibitedUserPinCount(long jarg1, long jarg2);

  public final static native void IOBankInfo_getSpecialSites(long jarg1, long jarg2, long jarg3);

  public final static native long IOBankInfo_getTotalUserPinCount(long jarg1, long jarg2);

  public final static native void IOBankInfo_getVccoUsed(long jarg1, long jarg2, long jarg3);

  public final static native void IOBankInfo_getVrefUsed(long jarg1, long jarg2, long jarg3);

  /**
   * A standalone check on three addresses that needs no IOBankInfo.
   */
  public final static native boolean IOPlacerUtil_isDirectionCompat(long jarg1, long jarg2, long jarg3);

  public final static native void delete_IOBankInfo(long jarg1);

  public final static native long new_IOBankInfo(long jarg1);
}
