package ui.data.device.hddm;

/**
 * Four packed int32 lists, each empty when absent. The shown code does not require them to have
 * equal lengths. Each indexed getter checks bounds against its own list only, so check every count
 * before reading the same index across lists.
 */
public interface PinSitePairOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>repeated int32 src_pin_grp_id = 1 [packed = true];</code>
   */
  java.util.List<Integer> getSrcPinGrpIdList();
  /**
   * <code>repeated int32 src_pin_grp_id = 1 [packed = true];</code>
   */
  int getSrcPinGrpIdCount();
  /**
   * <code>repeated int32 src_pin_grp_id = 1 [packed = true];</code>
   */
  int getSrcPinGrpId(int index);

  /**
   * <code>repeated int32 sink_pin_grp_id = 2 [packed = true];</code>
   */
  java.util.List<Integer> getSinkPinGrpIdList();
  /**
   * <code>repeated int32 sink_pin_grp_id = 2 [packed = true];</code>
   */
  int getSinkPinGrpIdCount();
  /**
   * <code>repeated int32 sink_pin_grp_id = 2 [packed = true];</code>
   */
  int getSinkPinGrpId(int index);

  /**
   * <code>repeated int32 src_site_index = 3 [packed = true];</code>
   */
  java.util.List<Integer> getSrcSiteIndexList();
  /**
   * <code>repeated int32 src_site_index = 3 [packed = true];</code>
   */
  int getSrcSiteIndexCount();
  /**
   * <code>repeated int32 src_site_index = 3 [packed = true];</code>
   */
  int getSrcSiteIndex(int index);

  /**
   * <code>repeated int32 sink_site_index = 4 [packed = true];</code>
   */
  java.util.List<Integer> getSinkSiteIndexList();
  /**
   * <code>repeated int32 sink_site_index = 4 [packed = true];</code>
   */
  int getSinkSiteIndexCount();
  /**
   * <code>repeated int32 sink_site_index = 4 [packed = true];</code>
   */
  int getSinkSiteIndex(int index);
}
