package ui.data.device.hddm;

public interface DeviceDataOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>repeated uint64 input_tile_cptrs = 1 [packed = true];</code>
   */
  java.util.List<Long> getInputTileCptrsList();
  /**
   * <code>repeated uint64 input_tile_cptrs = 1 [packed = true];</code>
   */
  int getInputTileCptrsCount();
  /**
   * <code>repeated uint64 input_tile_cptrs = 1 [packed = true];</code>
   */
  long getInputTileCptrs(int index);

  /**
   * <code>repeated uint64 output_tile_cptrs = 44 [packed = true];</code>
   */
  java.util.List<Long> getOutputTileCptrsList();
  /**
   * <code>repeated uint64 output_tile_cptrs = 44 [packed = true];</code>
   */
  int getOutputTileCptrsCount();
  /**
   * <code>repeated uint64 output_tile_cptrs = 44 [packed = true];</code>
   */
  long getOutputTileCptrs(int index);

  /**
   * <code>repeated .HDDMSiteInfo input_site_info = 6;</code>
   */
  java.util.List<SiteInfo> 
      getInputSiteInfoList();
  /**
   * <code>repeated .HDDMSiteInfo input_site_info = 6;</code>
   */
  SiteInfo getInputSiteInfo(int index);
  /**
   * <code>repeated .HDDMSiteInfo input_site_info = 6;</code>
   */
  int getInputSiteInfoCount();
  /**
   * <code>repeated .HDDMSiteInfo input_site_info = 6;</code>
   */
  java.util.List<? extends SiteInfoOrBuilder> 
      getInputSiteInfoOrBuilderList();
  /**
   * <code>repeated .HDDMSiteInfo input_site_info = 6;</code>
   */
  SiteInfoOrBuilder getInputSiteInfoOrBuilder(
      int index);

  /**
   * <code>repeated .HDDMSiteInfo output_site_info = 7;</code>
   */
  java.util.List<SiteInfo> 
      getOutputSiteInfoList();
  /**
   * <code>repeated .HDDMSiteInfo output_site_info = 7;</code>
   */
  SiteInfo getOutputSiteInfo(int index);
  /**
   * <code>repeated .HDDMSiteInfo output_site_info = 7;</code>
   */
  int getOutputSiteInfoCount();
  /**
   * <code>repeated .HDDMSiteInfo output_site_info = 7;</code>
   */
  java.util.List<? extends SiteInfoOrBuilder> 
      getOutputSiteInfoOrBuilderList();
  /**
   * <code>repeated .HDDMSiteInfo output_site_info = 7;</code>
   */
  SiteInfoOrBuilder getOutputSiteInfoOrBuilder(
      int index);

  /**
   * <code>repeated uint64 input_node_cptrs = 2 [packed = true];</code>
   */
  java.util.List<Long> getInputNodeCptrsList();
  /**
   * <code>repeated uint64 input_node_cptrs = 2 [packed = true];</code>
   */
  int getInputNodeCptrsCount();
  /**
   * <code>repeated uint64 input_node_cptrs = 2 [packed = true];</code>
   */
  long getInputNodeCptrs(int index);

  /**
   * <code>repeated uint64 output_node_cptrs = 8 [packed = true];</code>
   */
  java.util.List<Long> getOutputNodeCptrsList();
  /**
   * <code>repeated uint64 output_node_cptrs = 8 [packed = true];</code>
   */
  int getOutputNodeCptrsCount();
  /**
   * <code>repeated uint64 output_node_cptrs = 8 [packed = true];</code>
   */
  long getOutputNodeCptrs(int index);

  /**
   * <code>repeated .HDDMWireInfo input_wire_info = 3;</code>
   */
  java.util.List<WireInfo> 
      getInputWireInfoList();
  /**
   * <code>repeated .HDDMWireInfo input_wire_info = 3;</code>
   */
  WireInfo getInputWireInfo(int index);
  /**
   * <code>repeated .HDDMWireInfo input_wire_info = 3;</code>
   */
  int getInputWireInfoCount();
  /**
   * <code>repeated .HDDMWireInfo input_wire_info = 3;</code>
   */
  java.util.List<? extends WireInfoOrBuilder> 
      getInputWireInfoOrBuilderList();
  /**
   * <code>repeated .HDDMWireInfo input_wire_info = 3;</code>
   */
  WireInfoOrBuilder getInputWireInfoOrBuilder(
      int index);

  /**
   * <code>repeated .HDDMWireInfo output_wire_info = 9;</code>
   */
  java.util.List<WireInfo> 
      getOutputWireInfoList();
  /**
   * <code>repeated .HDDMWireInfo output_wire_info = 9;</code>
   */
  WireInfo getOutputWireInfo(int index);
  /**
   * <code>repeated .HDDMWireInfo output_wire_info = 9;</code>
   */
  int getOutputWireInfoCount();
  /**
   * <code>repeated .HDDMWireInfo output_wire_info = 9;</code>
   */
  java.util.List<? extends WireInfoOrBuilder> 
      getOutputWireInfoOrBuilderList();
  /**
   * <code>repeated .HDDMWireInfo output_wire_info = 9;</code>
   */
  WireInfoOrBuilder getOutputWireInfoOrBuilder(
      int index);

  /**
   * <code>repeated .HDDMArcInfo input_arc_info = 4;</code>
   */
  java.util.List<ArcInfo> 
      getInputArcInfoList();
  /**
   * <code>repeated .HDDMArcInfo input_arc_info = 4;</code>
   */
  ArcInfo getInputArcInfo(int index);
  /**
   * <code>repeated .HDDMArcInfo input_arc_info = 4;</code>
   */
  int getInputArcInfoCount();
  /**
   * <code>repeated .HDDMArcInfo input_arc_info = 4;</code>
   */
  java.util.List<? extends ArcInfoOrBuilder> 
      getInputArcInfoOrBuilderList();
  /**
   * <code>repeated .HDDMArcInfo input_arc_info = 4;</code>
   */
  ArcInfoOrBuilder getInputArcInfoOrBuilder(
      int index);

  /**
   * <code>repeated .HDDMArcInfo output_arc_info = 10;</code>
   */
  java.util.List<ArcInfo> 
      getOutputArcInfoList();
  /**
   * <code>repeated .HDDMArcInfo output_arc_info = 10;</code>
   */
  ArcInfo getOutputArcInfo(int index);
  /**
   * <code>repeated .HDDMArcInfo output_arc_info = 10;</code>
   */
  int getOutputArcInfoCount();
  /**
   * <code>repeated .HDDMArcInfo output_arc_info = 10;</code>
   */
  java.util.List<? extends ArcInfoOrBuilder> 
      getOutputArcInfoOrBuilderList();
  /**
   * <code>repeated .HDDMArcInfo output_arc_info = 10;</code>
   */
  ArcInfoOrBuilder getOutputArcInfoOrBuilder(
      int index);

  /**
   * <code>repeated uint64 chip_cptrs = 49 [packed = true];</code>
   */
  java.util.List<Long> getChipCptrsList();
  /**
   * <code>repeated uint64 chip_cptrs = 49 [packed = true];</code>
   */
  int getChipCptrsCount();
  /**
   * <code>repeated uint64 chip_cptrs = 49 [packed = true];</code>
   */
  long getChipCptrs(int index);

  /**
   * <code>optional uint64 package_cptr = 11 [default = 0];</code>
   */
  boolean hasPackageCptr();
  /**
   * <code>optional uint64 package_cptr = 11 [default = 0];</code>
   */
  long getPackageCptr();

  /**
   * <code>optional .IOSiteInfo io_site = 12;</code>
   */
  boolean hasIoSite();
  /**
   * <code>optional .IOSiteInfo io_site = 12;</code>
   */
  IoSiteInfo getIoSite();
  /**
   * <code>optional .IOSiteInfo io_site = 12;</code>
   */
  IoSiteInfoOrBuilder getIoSiteOrBuilder();

  /**
   * <code>optional bool return_chip_cptrs = 50 [default = false];</code>
   */
  boolean hasReturnChipCptrs();
  /**
   * <code>optional bool return_chip_cptrs = 50 [default = false];</code>
   */
  boolean getReturnChipCptrs();

  /**
   * <code>optional bool return_node_cptrs = 20 [default = false];</code>
   */
  boolean hasReturnNodeCptrs();
  /**
   * <code>optional bool return_node_cptrs = 20 [default = false];</code>
   */
  boolean getReturnNodeCptrs();

  /**
   * <code>optional bool return_wire_instance_cptrs = 21 [default = false];</code>
   */
  boolean hasReturnWireInstanceCptrs();
  /**
   * <code>optional bool return_wire_instance_cptrs = 21 [default = false];</code>
   */
  boolean getReturnWireInstanceCptrs();

  /**
   * <code>optional bool return_wire_tags = 32 [default = false];</code>
   */
  boolean hasReturnWireTags();
  /**
   * <code>optional bool return_wire_tags = 32 [default = false];</code>
   */
  boolean getReturnWireTags();

  /**
   * <code>optional bool return_arc_instance_cptrs = 22 [default = false];</code>
   */
  boolean hasReturnArcInstanceCptrs();
  /**
   * <code>optional bool return_arc_instance_cptrs = 22 [default = false];</code>
   */
  boolean getReturnArcInstanceCptrs();

  /**
   * <code>optional bool return_arc_tags = 33 [default = false];</code>
   */
  boolean hasReturnArcTags();
  /**
   * <code>optional bool return_arc_tags = 33 [default = false];</code>
   */
  boolean getReturnArcTags();

  /**
   * <code>optional bool return_site_cptrs = 24 [default = false];</code>
   */
  boolean hasReturnSiteCptrs();
  /**
   * <code>optional bool return_site_cptrs = 24 [default = false];</code>
   */
  boolean getReturnSiteCptrs();

  /**
   * <code>optional bool return_site_tags = 31 [default = false];</code>
   */
  boolean hasReturnSiteTags();
  /**
   * <code>optional bool return_site_tags = 31 [default = false];</code>
   */
  boolean getReturnSiteTags();

  /**
   * <code>optional bool return_site_pin_cptrs = 25 [default = false];</code>
   */
  boolean hasReturnSitePinCptrs();
  /**
   * <code>optional bool return_site_pin_cptrs = 25 [default = false];</code>
   */
  boolean getReturnSitePinCptrs();

  /**
   * <code>optional bool return_site_pin_tags = 34 [default = false];</code>
   */
  boolean hasReturnSitePinTags();
  /**
   * <code>optional bool return_site_pin_tags = 34 [default = false];</code>
   */
  boolean getReturnSitePinTags();

  /**
   * <code>optional bool return_site_wire_instance_cptrs = 41 [default = false];</code>
   */
  boolean hasReturnSiteWireInstanceCptrs();
  /**
   * <code>optional bool return_site_wire_instance_cptrs = 41 [default = false];</code>
   */
  boolean getReturnSiteWireInstanceCptrs();

  /**
   * <code>optional bool return_site_wire_tags = 42 [default = false];</code>
   */
  boolean hasReturnSiteWireTags();
  /**
   * <code>optional bool return_site_wire_tags = 42 [default = false];</code>
   */
  boolean getReturnSiteWireTags();

  /**
   * <code>optional bool return_site_type_net_instance_cptrs = 26 [default = false];</code>
   */
  boolean hasReturnSiteTypeNetInstanceCptrs();
  /**
   * <code>optional bool return_site_type_net_instance_cptrs = 26 [default = false];</code>
   */
  boolean getReturnSiteTypeNetInstanceCptrs();

  /**
   * <code>optional bool return_site_type_net_tags = 35 [default = false];</code>
   */
  boolean hasReturnSiteTypeNetTags();
  /**
   * <code>optional bool return_site_type_net_tags = 35 [default = false];</code>
   */
  boolean getReturnSiteTypeNetTags();

  /**
   * <code>optional bool return_bel_cptrs = 27 [default = false];</code>
   */
  boolean hasReturnBelCptrs();
  /**
   * <code>optional bool return_bel_cptrs = 27 [default = false];</code>
   */
  boolean getReturnBelCptrs();

  /**
   * <code>optional bool return_bel_tags = 36 [default = false];</code>
   */
  boolean hasReturnBelTags();
  /**
   * <code>optional bool return_bel_tags = 36 [default = false];</code>
   */
  boolean getReturnBelTags();

  /**
   * <code>optional bool return_rbel_cptrs = 28 [default = false];</code>
   */
  boolean hasReturnRbelCptrs();
  /**
   * <code>optional bool return_rbel_cptrs = 28 [default = false];</code>
   */
  boolean getReturnRbelCptrs();

  /**
   * <code>optional bool return_rbel_tags = 37 [default = false];</code>
   */
  boolean hasReturnRbelTags();
  /**
   * <code>optional bool return_rbel_tags = 37 [default = false];</code>
   */
  boolean getReturnRbelTags();

  /**
   * <code>optional bool return_bel_pin_cptrs = 29 [default = false];</code>
   */
  boolean hasReturnBelPinCptrs();
  /**
   * <code>optional bool return_bel_pin_cptrs = 29 [default = false];</code>
   */
  boolean getReturnBelPinCptrs();

  /**
   * <code>optional bool return_bel_pin_tags = 38 [default = false];</code>
   */
  boolean hasReturnBelPinTags();
  /**
   * <code>optional bool return_bel_pin_tags = 38 [default = false];</code>
   */
  boolean getReturnBelPinTags();

  /**
   * <code>optional bool return_rbel_pin_cptrs = 30 [default = false];</code>
   */
  boolean hasReturnRbelPinCptrs();
  /**
   * <code>optional bool return_rbel_pin_cptrs = 30 [default = false];</code>
   */
  boolean getReturnRbelPinCptrs();

  /**
   * <code>optional bool return_rbel_pin_tags = 39 [default = false];</code>
   */
  boolean hasReturnRbelPinTags();
  /**
   * <code>optional bool return_rbel_pin_tags = 39 [default = false];</code>
   */
  boolean getReturnRbelPinTags();

  /**
   * <code>optional bool return_tile_cptrs = 40 [default = false];</code>
   */
  boolean hasReturnTileCptrs();
  /**
   * <code>optional bool return_tile_cptrs = 40 [default = false];</code>
   */
  boolean getReturnTileCptrs();

  /**
   * <code>optional bool return_secondary_site_data = 46 [default = true];</code>
   */
  boolean hasReturnSecondarySiteData();
  /**
   * <code>optional bool return_secondary_site_data = 46 [default = true];</code>
   */
  boolean getReturnSecondarySiteData();

  /**
   * <code>optional bool return_io_site_info = 47 [default = false];</code>
   */
  boolean hasReturnIoSiteInfo();
  /**
   * <code>optional bool return_io_site_info = 47 [default = false];</code>
   */
  boolean getReturnIoSiteInfo();

  /**
   * <code>optional bool for_properties = 48 [default = false];</code>
   */
  boolean hasForProperties();
  /**
   * <code>optional bool for_properties = 48 [default = false];</code>
   */
  boolean getForProperties();

  /**
   * <code>optional uint32 total_resource_count = 45;</code>
   */
  boolean hasTotalResourceCount();
  /**
   * <code>optional uint32 total_resource_count = 45;</code>
   */
  int getTotalResourceCount();
}
