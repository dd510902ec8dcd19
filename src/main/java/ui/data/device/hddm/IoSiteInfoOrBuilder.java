package ui.data.device.hddm;

/**
 * Read-only view of an IOSiteInfo. It has no scalar fields and so no has-methods; every absent
 * list reads as empty. The four uint64 lists are not declared packed, but a parser still accepts
 * either encoding. The accessors getIoBel* and getUnbondedBel* serve the fields io_bel_cptr and
 * unbonded_bel_cptr. Their elements are IoBelInfo messages, not numbers. Values at or above 2^63
 * in the uint64 lists read as negative longs.
 */
public interface IoSiteInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>repeated uint64 io_cptr = 1;</code>
   */
  java.util.List<Long> getIoCptrList();
  /**
   * <code>repeated uint64 io_cptr = 1;</code>
   */
  int getIoCptrCount();
  /**
   * <code>repeated uint64 io_cptr = 1;</code>
   */
  long getIoCptr(int index);

  /**
   * <code>repeated uint64 unbonded_cptr = 2;</code>
   */
  java.util.List<Long> getUnbondedCptrList();
  /**
   * <code>repeated uint64 unbonded_cptr = 2;</code>
   */
  int getUnbondedCptrCount();
  /**
   * <code>repeated uint64 unbonded_cptr = 2;</code>
   */
  long getUnbondedCptr(int index);

  /**
   * <code>repeated uint64 clock_capable_cptr = 3;</code>
   */
  java.util.List<Long> getClockCapableCptrList();
  /**
   * <code>repeated uint64 clock_capable_cptr = 3;</code>
   */
  int getClockCapableCptrCount();
  /**
   * <code>repeated uint64 clock_capable_cptr = 3;</code>
   */
  long getClockCapableCptr(int index);

  /**
   * <code>repeated uint64 global_clock_cptr = 4;</code>
   */
  java.util.List<Long> getGlobalClockCptrList();
  /**
   * <code>repeated uint64 global_clock_cptr = 4;</code>
   */
  int getGlobalClockCptrCount();
  /**
   * <code>repeated uint64 global_clock_cptr = 4;</code>
   */
  long getGlobalClockCptr(int index);

  /**
   * <code>repeated .IOBelInfo io_bel_cptr = 5;</code>
   */
  java.util.List<IoBelInfo> 
      getIoBelList();
  /**
   * <code>repeated .IOBelInfo io_bel_cptr = 5;</code>
   */
  IoBelInfo getIoBel(int index);
  /**
   * <code>repeated .IOBelInfo io_bel_cptr = 5;</code>
   */
  int getIoBelCount();
  /**
   * <code>repeated .IOBelInfo io_bel_cptr = 5;</code>
   */
  java.util.List<? extends IoBelInfoOrBuilder> 
      getIoBelOrBuilderList();
  /**
   * <code>repeated .IOBelInfo io_bel_cptr = 5;</code>
   */
  IoBelInfoOrBuilder getIoBelOrBuilder(
      int index);

  /**
   * <code>repeated .IOBelInfo unbonded_bel_cptr = 6;</code>
   */
  java.util.List<IoBelInfo> 
      getUnbondedBelList();
  /**
   * <code>repeated .IOBelInfo unbonded_bel_cptr = 6;</code>
   */
  IoBelInfo getUnbondedBel(int index);
  /**
   * <code>repeated .IOBelInfo unbonded_bel_cptr = 6;</code>
   */
  int getUnbondedBelCount();
  /**
   * <code>repeated .IOBelInfo unbonded_bel_cptr = 6;</code>
   */
  java.util.List<? extends IoBelInfoOrBuilder> 
      getUnbondedBelOrBuilderList();
  /**
   * <code>repeated .IOBelInfo unbonded_bel_cptr = 6;</code>
   */
  IoBelInfoOrBuilder getUnbondedBelOrBuilder(
      int index);
}
