/*
 * Declares the static native entry points of the device architecture layer. Every long argument or
 * result is a native handle, and member-style calls take the receiver's handle first. The families
 * are handle iterators, growable vectors, DeviceModel queries, HAR helpers, and the SiteGridType
 * constants with their name conversions. Each new_ or createIter entry has a matching delete_
 * entry. Calling any of them before the native library is loaded throws UnsatisfiedLinkError.
 */
package ui.data.device;

public class archi {
  /**
   * Clock region iterator: used as a hasNext and next pair on the iterator handle, next returning
   * each element as a handle; delete_ClockRegionIter releases the iterator handle.
   */
  public final static native long ClockRegionIter_next(long jarg1);
  public final static native boolean ClockRegionIter_hasNext(long jarg1);
  public final static native void delete_ClockRegionIter(long jarg1);
  /**
   * Clock region vector family: new_ returns a vector handle, push_back appends an element handle
   * to it, size and clear query and reset it, and createIter returns a handle for the vector
   * iterator calls that follow. delete_ClockRegionVector frees the vector.
   */
  public final static native long new_ClockRegionVector();
  public final static native void delete_ClockRegionVector(long jarg1);
  public final static native void ClockRegionVector_push_back(long jarg1, long jarg2);
  public final static native int ClockRegionVector_size(long jarg1);
  public final static native void ClockRegionVector_clear(long jarg1);
  public final static native long ClockRegionVector_createIter(long jarg1);
  /**
   * Same hasNext and next pattern as the plain iterator, but over a handle from
   * ClockRegionVector_createIter, freed by its own delete_ call.
   */
  public final static native long ClockRegionVectorIter_next(long jarg1);
  public final static native boolean ClockRegionVectorIter_hasNext(long jarg1);
  public final static native void delete_ClockRegionVectorIter(long jarg1);
  /**
   * The iterator, vector and vector iterator shapes repeat for IOB handles, with one delete_ entry
   * for each created handle.
   */
  public final static native long IOBIter_next(long jarg1);
  public final static native boolean IOBIter_hasNext(long jarg1);
  public final static native void delete_IOBIter(long jarg1);
  public final static native long new_IOBVector();
  public final static native void delete_IOBVector(long jarg1);
  public final static native void IOBVector_push_back(long jarg1, long jarg2);
  public final static native int IOBVector_size(long jarg1);
  public final static native void IOBVector_clear(long jarg1);
  public final static native long IOBVector_createIter(long jarg1);
  public final static native long IOBVectorIter_next(long jarg1);
  public final static native boolean IOBVectorIter_hasNext(long jarg1);
  public final static native void delete_IOBVectorIter(long jarg1);
  /**
   * DeviceModel calls take the model handle first. setActive takes a flag, getTile is addressed by
   * two ints, and getNumRows and getNumColumns return int counts.
   */
  public final static native boolean DeviceModel_isLoaded(long jarg1);
  public final static native void DeviceModel_setActive(long jarg1, boolean jarg2);
  public final static native long DeviceModel_getTile(long jarg1, int jarg2, int jarg3);
  public final static native long DeviceModel_getDevice(long jarg1);
  public final static native int DeviceModel_getNumRows(long jarg1);
  public final static native int DeviceModel_getNumColumns(long jarg1);
  public final static native long DeviceModel_getPblockRegion(long jarg1);

  public final static native boolean DeviceModel_usesIntentCodes(long jarg1);
  public final static native int DeviceModel_getTileArea(long jarg1);
  /**
   * getPhysicalRectangle, createBelElementIter, the gridded site coordinates and getSiteAlias take
   * a second handle besides the model; getSite is addressed by three ints.
   */
  public final static native long DeviceModel_getPhysicalRectangle(long jarg1, long jarg2);
  public final static native long DeviceModel_createBelElementIter(long jarg1, long jarg2);
  public final static native long DeviceModel_getSite(long jarg1, int jarg2, int jarg3, int jarg4);
  public final static native int DeviceModel_getGriddedSiteX(long jarg1, long jarg2);
  public final static native int DeviceModel_getGriddedSiteY(long jarg1, long jarg2);
  public final static native String DeviceModel_getSiteAlias(long jarg1, long jarg2);
  /**
   * getSiteGridType maps an int on the model, while HARLocation_getSiteGridType reads the type
   * from a location handle; both return the int codes listed below.
   */
  public final static native int DeviceModel_getSiteGridType(long jarg1, int jarg2);
  public final static native long DeviceModel_getSitemap(long jarg1);
  /**
   * Placements are read as a count call paired with an indexed getter that takes the same two
   * handles plus an int; isSecondaryPlacement tests one handle directly.
   */
  public final static native int DeviceModel_getNumSecondaryPlacements(long jarg1, long jarg2);
  public final static native long DeviceModel_getSecondaryPlacement(long jarg1, long jarg2, int jarg3);
  public final static native int DeviceModel_getNumPrimaryPlacements(long jarg1, long jarg2);
  public final static native long DeviceModel_getPrimaryPlacement(long jarg1, long jarg2, int jarg3);
  public final static native boolean DeviceModel_isSecondaryPlacement(long jarg1, long jarg2);
  /**
   * HAR helpers exchange handles only: the SLR helper takes three handles and returns one, the two
   * equal calls compare a pair of handles, and HARRange_assign takes two handles and returns a
   * handle.
   */
  public final static native long HARUtils_getSlrAssociatedWithClockRegions2(long jarg1, long jarg2, long jarg3);
  public final static native int HARLocation_getSiteGridType(long jarg1);
  public final static native boolean HARLocation_equal(long jarg1, long jarg2);
  public final static native long HARRange_assign(long jarg1, long jarg2);
  public final static native boolean HARRange_equal(long jarg1, long jarg2);
  /**
   * Each getter returns the int that the native side uses for one SiteGridType. The values are
   * known only at run time, so compare against these results rather than against literals.
   */
  public final static native int get_SiteGridType_GRID_SLICE();
  public final static native int get_SiteGridType_GRID_BSCAN();
  public final static native int get_SiteGridType_GRID_BUFDS();
  public final static native int get_SiteGridType_GRID_BUFGCTRL();
  public final static native int get_SiteGridType_GRID_BUFGMUX();
  public final static native int get_SiteGridType_GRID_BUFH();
  public final static native int get_SiteGridType_GRID_BUFHCE();
  public final static native int get_SiteGridType_GRID_BUFIO();
  public final static native int get_SiteGridType_GRID_BUFIO2();
  public final static native int get_SiteGridType_GRID_BUFIO2FB();
  public final static native int get_SiteGridType_GRID_BUFIODQS();
  public final static native int get_SiteGridType_GRID_BUFO();
  public final static native int get_SiteGridType_GRID_BUFMRCE();
  public final static native int get_SiteGridType_GRID_BUFPLL();
  public final static native int get_SiteGridType_GRID_BUFPLL_MCB();
  public final static native int get_SiteGridType_GRID_BUFR();
  public final static native int get_SiteGridType_GRID_CAPTURE();
  public final static native int get_SiteGridType_GRID_CFG_IO_ACCESS();
  public final static native int get_SiteGridType_GRID_CRC32();
  public final static native int get_SiteGridType_GRID_CRC64();
  public final static native int get_SiteGridType_GRID_DCI();
  public final static native int get_SiteGridType_GRID_DCIRESET();
  public final static native int get_SiteGridType_GRID_DCM();
  public final static native int get_SiteGridType_GRID_DCM_ADV();
  public final static native int get_SiteGridType_GRID_DNA_PORT();
  public final static native int get_SiteGridType_GRID_DPM();
  public final static native int get_SiteGridType_GRID_DSP48();
  public final static native int get_SiteGridType_GRID_DSP48A();
  public final static native int get_SiteGridType_GRID_EFUSE_USR();
  public final static native int get_SiteGridType_GRID_EMAC();
  public final static native int get_SiteGridType_GRID_FIFO16();
  public final static native int get_SiteGridType_GRID_GT11();
  public final static native int get_SiteGridType_GRID_GT11CLK();
  public final static native int get_SiteGridType_GRID_GTHE1_QUAD();
  public final static native int get_SiteGridType_GRID_GTPA1_DUAL();
  public final static native int get_SiteGridType_GRID_GTP_DUAL();
  public final static native int get_SiteGridType_GRID_GTXE1();
  public final static native int get_SiteGridType_GRID_GTX_DUAL();
  public final static native int get_SiteGridType_GRID_IBUFDS_GTE2();
  public final static native int get_SiteGridType_GRID_IBUFDS_GTHE1();
  public final static native int get_SiteGridType_GRID_IBUFDS_GTXE1();
  public final static native int get_SiteGridType_GRID_ICAP();
  public final static native int get_SiteGridType_GRID_IDELAYCTRL();
  public final static native int get_SiteGridType_GRID_ILOGIC();
  public final static native int get_SiteGridType_GRID_IOB();
  public final static native int get_SiteGridType_GRID_IODELAY();
  public final static native int get_SiteGridType_GRID_IPAD();
  public final static native int get_SiteGridType_GRID_MCB();
  public final static native int get_SiteGridType_GRID_MMCM_ADV();
  public final static native int get_SiteGridType_GRID_MONITOR();
  public final static native int get_SiteGridType_GRID_MULT18X18();
  public final static native int get_SiteGridType_GRID_OCT_CAL();
  public final static native int get_SiteGridType_GRID_OLOGIC();
  public final static native int get_SiteGridType_GRID_OPAD();
  public final static native int get_SiteGridType_GRID_PCIE();
  public final static native int get_SiteGridType_GRID_PCIE3();
  public final static native int get_SiteGridType_GRID_PCILOGIC();
  public final static native int get_SiteGridType_GRID_PLL_ADV();
  public final static native int get_SiteGridType_GRID_PMCD();
  public final static native int get_SiteGridType_GRID_PMV();
  public final static native int get_SiteGridType_GRID_PMVBRAM();
  public final static native int get_SiteGridType_GRID_PMVIOB();
  public final static native int get_SiteGridType_GRID_PPC405_ADV();
  public final static native int get_SiteGridType_GRID_PPC440();
  public final static native int get_SiteGridType_GRID_PPR_FRAME();
  public final static native int get_SiteGridType_GRID_RAMB16();
  public final static native int get_SiteGridType_GRID_RAMB18();
  public final static native int get_SiteGridType_GRID_RAMB36();
  public final static native int get_SiteGridType_GRID_RAMB8();
  public final static native int get_SiteGridType_GRID_STARTUP();
  public final static native int get_SiteGridType_GRID_SYSMON();
  public final static native int get_SiteGridType_GRID_TEMAC();
  public final static native int get_SiteGridType_GRID_TIEOFF();
  public final static native int get_SiteGridType_GRID_USR_ACCESS();
  public final static native int get_SiteGridType_GRID_UNKNOWN();
  /**
   * Returns the int code for the clock region grid type, in the same form as the codes above.
   */
  public final static native int get_SiteGridType_GRID_CLOCKREGION();
  /**
   * Turns a SiteGridType int into its name; SiteGridType_getTypeJustForJava goes the other way,
   * from a name string back to the int.
   */
  public final static native String SiteGridType_getName(int jarg1);
  public final static native int SiteGridType_getTypeJustForJava(String jarg1);
}
