package ui.data.device.hddm;

/**
 * Read-only view of an HDDMSiteInfo shared by the message and its builder. Only the optional
 * fields have has-methods. For those, an unset field reads as its default: 0 for the numbers and
 * false for getTestOrReserved. Use the has-method to tell an explicit 0 from an absent value.
 * Repeated fields have no has-method; when absent they read as an empty list, never null. The
 * indexed getters throw IndexOutOfBoundsException outside 0 to count minus 1. uint64 values are
 * held in Java long, so a value at or above 2^63 reads as negative; print or compare it with
 * Long.toUnsignedString or Long.compareUnsigned. uint32 values are held in int in the same way.
 * Field numbers do not follow declaration order: site_wire_instance_cptrs is field 12 but is
 * declared third.
 */
public interface SiteInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>optional uint64 site_cptr = 1;</code>
   */
  boolean hasSiteCptr();
  /**
   * <code>optional uint64 site_cptr = 1;</code>
   */
  long getSiteCptr();

  /**
   * <code>optional uint64 site_type_cptr = 2;</code>
   */
  boolean hasSiteTypeCptr();
  /**
   * <code>optional uint64 site_type_cptr = 2;</code>
   */
  long getSiteTypeCptr();

  /**
   * <code>repeated uint64 site_wire_instance_cptrs = 12 [packed = true];</code>
   */
  java.util.List<Long> getSiteWireInstanceCptrsList();
  /**
   * <code>repeated uint64 site_wire_instance_cptrs = 12 [packed = true];</code>
   */
  int getSiteWireInstanceCptrsCount();
  /**
   * <code>repeated uint64 site_wire_instance_cptrs = 12 [packed = true];</code>
   */
  long getSiteWireInstanceCptrs(int index);

  /**
   * <code>repeated uint64 site_type_net_instance_cptrs = 3 [packed = true];</code>
   */
  java.util.List<Long> getSiteTypeNetInstanceCptrsList();
  /**
   * <code>repeated uint64 site_type_net_instance_cptrs = 3 [packed = true];</code>
   */
  int getSiteTypeNetInstanceCptrsCount();
  /**
   * <code>repeated uint64 site_type_net_instance_cptrs = 3 [packed = true];</code>
   */
  long getSiteTypeNetInstanceCptrs(int index);

  /**
   * <code>repeated uint64 site_pin_cptrs = 4 [packed = true];</code>
   */
  java.util.List<Long> getSitePinCptrsList();
  /**
   * <code>repeated uint64 site_pin_cptrs = 4 [packed = true];</code>
   */
  int getSitePinCptrsCount();
  /**
   * <code>repeated uint64 site_pin_cptrs = 4 [packed = true];</code>
   */
  long getSitePinCptrs(int index);

  /**
   * <code>repeated .HDDMBelInfo bel_info = 5;</code>
   */
  java.util.List<BelInfo> 
      getBelInfoList();
  /**
   * <code>repeated .HDDMBelInfo bel_info = 5;</code>
   */
  BelInfo getBelInfo(int index);
  /**
   * <code>repeated .HDDMBelInfo bel_info = 5;</code>
   */
  int getBelInfoCount();
  /**
   * <code>repeated .HDDMBelInfo bel_info = 5;</code>
   */
  java.util.List<? extends BelInfoOrBuilder> 
      getBelInfoOrBuilderList();
  /**
   * <code>repeated .HDDMBelInfo bel_info = 5;</code>
   */
  BelInfoOrBuilder getBelInfoOrBuilder(
      int index);

  /**
   * <code>repeated .HDDMBelInfo rbel_info = 6;</code>
   */
  java.util.List<BelInfo> 
      getRbelInfoList();
  /**
   * <code>repeated .HDDMBelInfo rbel_info = 6;</code>
   */
  BelInfo getRbelInfo(int index);
  /**
   * <code>repeated .HDDMBelInfo rbel_info = 6;</code>
   */
  int getRbelInfoCount();
  /**
   * <code>repeated .HDDMBelInfo rbel_info = 6;</code>
   */
  java.util.List<? extends BelInfoOrBuilder> 
      getRbelInfoOrBuilderList();
  /**
   * <code>repeated .HDDMBelInfo rbel_info = 6;</code>
   */
  BelInfoOrBuilder getRbelInfoOrBuilder(
      int index);

  /**
   * <code>optional uint32 tile_tag = 7;</code>
   */
  boolean hasTileTag();
  /**
   * <code>optional uint32 tile_tag = 7;</code>
   */
  int getTileTag();

  /**
   * <code>optional uint32 site_tag = 8;</code>
   */
  boolean hasSiteTag();
  /**
   * <code>optional uint32 site_tag = 8;</code>
   */
  int getSiteTag();

  /**
   * <code>repeated uint32 site_type_net_tags = 9 [packed = true];</code>
   */
  java.util.List<Integer> getSiteTypeNetTagsList();
  /**
   * <code>repeated uint32 site_type_net_tags = 9 [packed = true];</code>
   */
  int getSiteTypeNetTagsCount();
  /**
   * <code>repeated uint32 site_type_net_tags = 9 [packed = true];</code>
   */
  int getSiteTypeNetTags(int index);

  /**
   * <code>repeated uint32 site_wire_tags = 13 [packed = true];</code>
   */
  java.util.List<Integer> getSiteWireTagsList();
  /**
   * <code>repeated uint32 site_wire_tags = 13 [packed = true];</code>
   */
  int getSiteWireTagsCount();
  /**
   * <code>repeated uint32 site_wire_tags = 13 [packed = true];</code>
   */
  int getSiteWireTags(int index);

  /**
   * <code>repeated uint32 site_pin_tags = 10 [packed = true];</code>
   */
  java.util.List<Integer> getSitePinTagsList();
  /**
   * <code>repeated uint32 site_pin_tags = 10 [packed = true];</code>
   */
  int getSitePinTagsCount();
  /**
   * <code>repeated uint32 site_pin_tags = 10 [packed = true];</code>
   */
  int getSitePinTags(int index);

  /**
   * <code>optional bool test_or_reserved = 14 [default = false];</code>
   */
  boolean hasTestOrReserved();
  /**
   * <code>optional bool test_or_reserved = 14 [default = false];</code>
   */
  boolean getTestOrReserved();

  /**
   * <code>optional uint64 tile_cptr = 11;</code>
   */
  boolean hasTileCptr();
  /**
   * <code>optional uint64 tile_cptr = 11;</code>
   */
  long getTileCptr();
}
