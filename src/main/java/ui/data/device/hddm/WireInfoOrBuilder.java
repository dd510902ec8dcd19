package ui.data.device.hddm;

/**
 * Read-only view of an HDDMWireInfo. Every field is optional and reads 0 when unset, so test the
 * has-method before treating 0 as a real tag or pointer. The uint32 tags fit in int and the uint64
 * pointers in long, both read as signed.
 */
public interface WireInfoOrBuilder extends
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
   * <code>optional uint32 wire_tag = 2;</code>
   */
  boolean hasWireTag();
  /**
   * <code>optional uint32 wire_tag = 2;</code>
   */
  int getWireTag();

  /**
   * <code>optional uint64 wire_instance_cptr = 3;</code>
   */
  boolean hasWireInstanceCptr();
  /**
   * <code>optional uint64 wire_instance_cptr = 3;</code>
   */
  long getWireInstanceCptr();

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
