package ui.data.device.hddm;

/**
 * Read-only view of an HDDMArcInfo. All fields are optional and read 0 when unset, so check the
 * has-method before trusting a 0. Tags are uint32 held in int, and pointers are uint64 held in
 * long, so large values read as negative.
 */
public interface ArcInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>optional uint32 tile_tag = 1;</code>
   */
  boolean hasTileTag();
  /**
   * <code>optional uint32 tile_tag = 1;</code>
   */
  int getTileTag();

  /**
   * <code>optional uint32 tile_type_tag = 6;</code>
   */
  boolean hasTileTypeTag();
  /**
   * <code>optional uint32 tile_type_tag = 6;</code>
   */
  int getTileTypeTag();

  /**
   * <code>optional uint32 arc_tag = 2;</code>
   */
  boolean hasArcTag();
  /**
   * <code>optional uint32 arc_tag = 2;</code>
   */
  int getArcTag();

  /**
   * <code>optional uint64 arc_instance_cptr = 3;</code>
   */
  boolean hasArcInstanceCptr();
  /**
   * <code>optional uint64 arc_instance_cptr = 3;</code>
   */
  long getArcInstanceCptr();

  /**
   * <code>optional uint64 tile_cptr = 4;</code>
   */
  boolean hasTileCptr();
  /**
   * <code>optional uint64 tile_cptr = 4;</code>
   */
  long getTileCptr();

  /**
   * <code>optional uint64 tile_type_cptr = 5;</code>
   */
  boolean hasTileTypeCptr();
  /**
   * <code>optional uint64 tile_type_cptr = 5;</code>
   */
  long getTileTypeCptr();
}
