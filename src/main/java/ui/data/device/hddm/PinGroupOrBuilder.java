package ui.data.device.hddm;

/**
 * Three packed int32 lists, each empty when absent. As int32, any negative value still takes 10
 * bytes on the wire even when packed. The shown code does not tie the lengths of the lists
 * together.
 */
public interface PinGroupOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>repeated int32 pin_grp_id = 1 [packed = true];</code>
   */
  java.util.List<Integer> getPinGrpIdList();
  /**
   * <code>repeated int32 pin_grp_id = 1 [packed = true];</code>
   */
  int getPinGrpIdCount();
  /**
   * <code>repeated int32 pin_grp_id = 1 [packed = true];</code>
   */
  int getPinGrpId(int index);

  /**
   * <code>repeated int32 site_type_id = 2 [packed = true];</code>
   */
  java.util.List<Integer> getSiteTypeIdList();
  /**
   * <code>repeated int32 site_type_id = 2 [packed = true];</code>
   */
  int getSiteTypeIdCount();
  /**
   * <code>repeated int32 site_type_id = 2 [packed = true];</code>
   */
  int getSiteTypeId(int index);

  /**
   * <code>repeated int32 pin_def_id = 3 [packed = true];</code>
   */
  java.util.List<Integer> getPinDefIdList();
  /**
   * <code>repeated int32 pin_def_id = 3 [packed = true];</code>
   */
  int getPinDefIdCount();
  /**
   * <code>repeated int32 pin_def_id = 3 [packed = true];</code>
   */
  int getPinDefId(int index);
}
