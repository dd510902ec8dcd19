/*
 * Builds, at class load, the protobuf file descriptor for a set of device-data message types, then
 * derives one message descriptor and one reflection accessor table per type. The static block
 * hands serialized descriptor chunks to the protobuf runtime. The runtime parses them and calls
 * back into DescriptorAssigner, which stores the result in the shared descriptor field. Only after
 * that are the per-type descriptors pulled out by position and paired with camel-case field names.
 * All of this lives in static fields set by a static initializer, so it runs once when the class
 * is first initialized, and the package-private fields are there for other classes in this package
 * to read.
 */
package ui.data.device.hddm;

/**
 * Descriptors and field accessor tables of the messages in HDDM.proto.
 */
public final class HddmProto {

  /**
   * Holds only static descriptor state, so the private constructor blocks instantiation.
   */
  private HddmProto() {
  }

  /**
   * No extensions are declared in this descriptor, so registration adds nothing to the registry.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Without the cast, overload resolution would pick this same method and recurse forever; with
   * it, both overloads end in the empty lite version.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type has a descriptor and an accessor table, both final and each assigned exactly
   * once in the static block, in the order the types appear in the file descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ChipData_descriptor;
  /**
   * The accessor table backs the reflective field access of GeneratedMessageV3 messages, mapping
   * each field of the paired descriptor to accessors by camel-case name.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ChipData_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_WireInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_WireInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ArcInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ArcInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_BelInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_BelInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_IoBelInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_IoBelInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_IoSiteInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_IoSiteInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_SiteInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_SiteInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DeviceData_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_DeviceData_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_PinGroup_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_PinGroup_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_PinSitePair_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_PinSitePair_fieldAccessorTable;

  /**
   * Returns the descriptor stored by DescriptorAssigner. Once class initialization has finished,
   * it holds the parsed file rather than null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is written from the assigner callback rather than a plain initializer. It
   * is package-private so DescriptorAssigner can assign it.
   */
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into several literals, because one Java string constant is
    // capped at 65535 bytes in a class file. The runtime joins the pieces and reads each char as
    // one byte, so the escapes must not be edited by hand.
    String[] descriptorData = {
      "\n\nHDDM.proto\">\n\014HDDMChipData\022\n\n\002id\030\001 \003(\r\022" +
      "\014\n\004cptr\030\002 \003(\004\022\t\n\001x\030\003 \003(\021\022\t\n\001y\030\004 \003(\021\"\220\001\n" +
      "\014HDDMWireInfo\022\020\n\010tile_tag\030\001 \001(\r\022\025\n\rtile_" +
      "type_tag\030\006 \001(\r\022\020\n\010wire_tag\030\002 \001(\r\022\032\n\022wire" +
      "_instance_cptr\030\003 \001(\004\022\021\n\ttile_cptr\030\004 \001(\004" +
      "\022\026\n\016tile_type_cptr\030\005 \001(\004\"\215\001\n\013HDDMArcInfo" +
      "\022\020\n\010tile_tag\030\001 \001(\r\022\025\n\rtile_type_tag\030\006 \001(" +
      "\r\022\017\n\007arc_tag\030\002 \001(\r\022\031\n\021arc_instance_cptr\030",
      "\003 \001(\004\022\021\n\ttile_cptr\030\004 \001(\004\022\026\n\016tile_type_cp" +
      "tr\030\005 \001(\004\"u\n\013HDDMBelInfo\022\024\n\felement_cptr\030" +
      "\001 \001(\004\022\023\n\013element_tag\030\003 \001(\r\022\035\n\021element_p" +
      "in_cptrs\030\002 \003(\004B\002\020\001\022\034\n\020element_pin_tags\030" +
      "\004 \003(\rB\002\020\001\"4\n\tIOBelInfo\022\021\n\tsite_cptr\030\001 \001(" +
      "\004\022\024\n\felement_cptr\030\002 \001(\004\"\263\001\n\nIOSiteInfo\022\017" +
      "\n\007io_cptr\030\001 \003(\004\022\025\n\runbonded_cptr\030\002 \003(\004\022" +
      "\032\n\022clock_capable_cptr\030\003 \003(\004\022\031\n\021global_cl" +
      "ock_cptr\030\004 \003(\004\022\037\n\013io_bel_cptr\030\005 \003(\0132\n.IO",
      "BelInfo\022%\n\021unbonded_bel_cptr\030\006 \003(\0132\n.IOB" +
      "elInfo\"\225\003\n\014HDDMSiteInfo\022\021\n\tsite_cptr\030\001 \001" +
      "(\004\022\026\n\016site_type_cptr\030\002 \001(\004\022$\n\030site_wire_" +
      "instance_cptrs\030\014 \003(\004B\002\020\001\022(\n\034site_type_ne" +
      "t_instance_cptrs\030\003 \003(\004B\002\020\001\022\032\n\016site_pin_c" +
      "ptrs\030\004 \003(\004B\002\020\001\022\036\n\010bel_info\030\005 \003(\0132\014.HDDMB" +
      "elInfo\022\037\n\trbel_info\030\006 \003(\0132\014.HDDMBelInfo\022\020" +
      "\n\010tile_tag\030\007 \001(\r\022\020\n\010site_tag\030\010 \001(\r\022\036\n\022si" +
      "te_type_net_tags\030\t \003(\rB\002\020\001\022\032\n\016site_wire_" +
      "tags\030\r \003(\rB\002\020\001\022\031\n\rsite_pin_tags\030\n \003(\rB\002\020",
      "\001\022\037\n\020test_or_reserved\030\016 \001(\010:\005false\022\021\n\tti" +
      "le_cptr\030\013 \001(\004\"\251\013\n\016HDDMDeviceData\022\034\n\020inpu" +
      "t_tile_cptrs\030\001 \003(\004B\002\020\001\022\035\n\021output_tile_cp" +
      "trs\030, \003(\004B\002\020\001\022&\n\017input_site_info\030\006 \003(\0132\r" +
      ".HDDMSiteInfo\022\'\n\020output_site_info\030\007 \003(\0132\r" +
      ".HDDMSiteInfo\022\034\n\020input_node_cptrs\030\002 \003(\004B" +
      "\002\020\001\022\035\n\021output_node_cptrs\030\010 \003(\004B\002\020\001\022&\n\017in" +
      "put_wire_info\030\003 \003(\0132\r.HDDMWireInfo\022\'\n\020ou" +
      "tput_wire_info\030\t \003(\0132\r.HDDMWireInfo\022$\n\016i" +
      "nput_arc_info\030\004 \003(\0132\014.HDDMArcInfo\022%\n\017out",
      "put_arc_info\030\n \003(\0132\014.HDDMArcInfo\022\026\n\nchip" +
      "_cptrs\0301 \003(\004B\002\020\001\022\027\n\014package_cptr\030\013 \001(\004:\001" +
      "0\022\034\n\007io_site\030\014 \001(\0132\013.IOSiteInfo\022 \n\021return" +
      "_chip_cptrs\0302 \001(\010:\005false\022 \n\021return_node_c" +
      "ptrs\030\024 \001(\010:\005false\022)\n\032return_wire_instance" +
      "_cptrs\030\025 \001(\010:\005false\022\037\n\020return_wire_tags\030  " +
      "\001(\010:\005false\022(\n\031return_arc_instance_cptrs\030\026" +
      " \001(\010:\005false\022\036\n\017return_arc_tags\030! \001(\010:\005fal" +
      "se\022 \n\021return_site_cptrs\030\030 \001(\010:\005false\022\037\n\020" +
      "return_site_tags\030\037 \001(\010:\005false\022$\n\025return_",
      "site_pin_cptrs\030\031 \001(\010:\005false\022#\n\024return_sit" +
      "e_pin_tags\030\" \001(\010:\005false\022.\n\037return_site_wi" +
      "re_instance_cptrs\030) \001(\010:\005false\022$\n\025return" +
      "_site_wire_tags\030* \001(\010:\005false\0222\n#return_s" +
      "ite_type_net_instance_cptrs\030\032 \001(\010:\005false" +
      "\022(\n\031return_site_type_net_tags\030# \001(\010:\005fals" +
      "e\022\037\n\020return_bel_cptrs\030\033 \001(\010:\005false\022\036\n\017ret" +
      "urn_bel_tags\030$ \001(\010:\005false\022 \n\021return_rbel_" +
      "cptrs\030\034 \001(\010:\005false\022\037\n\020return_rbel_tags\030% " +
      "\001(\010:\005false\022#\n\024return_bel_pin_cptrs\030\035 \001(\010:",
      "\005false\022\"\n\023return_bel_pin_tags\030& \001(\010:\005fals" +
      "e\022$\n\025return_rbel_pin_cptrs\030\036 \001(\010:\005false\022" +
      "#\n\024return_rbel_pin_tags\030\' \001(\010:\005false\022 \n" +
      "\021return_tile_cptrs\030( \001(\010:\005false\022(\n\032retur" +
      "n_secondary_site_data\030. \001(\010:\004true\022\"\n\023ret" +
      "urn_io_site_info\030/ \001(\010:\005false\022\035\n\016for_pro" +
      "perties\0300 \001(\010:\005false\022\034\n\024total_resource_c" +
      "ount\030- \001(\r\"c\n\027HDDMDevPrePlacePinGroup\022\026\n\n" +
      "pin_grp_id\030\001 \003(\005B\002\020\001\022\030\n\014site_type_id\030\002 \003" +
      "(\005B\002\020\001\022\026\n\npin_def_id\030\003 \003(\005B\002\020\001\"\213\001\n\027HDDMD" +
      "evPrePlaceSitePair\022\032\n\016src_pin_grp_id\030\001 \003(" +
      "\005B\002\020\001\022\033\n\017sink_pin_grp_id\030\002 \003(\005B\002\020\001\022\032\n\016src" +
      "_site_index\030\003 \003(\005B\002\020\001\022\033\n\017sink_site_index" +
      "\030\004 \003(\005B\002\020\001B\033\n\027ui.data.device.protobufH\001",
    };
   
    // Building must come before the first getDescriptor() call below: until the assigner runs,
    // descriptor is null and getMessageTypes() would throw NullPointerException.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new DescriptorAssigner();
      // Parses the joined bytes into a FileDescriptor and calls the assigner before returning. The
      // empty array means the file depends on no other proto files. A malformed descriptor makes
      // this call throw, which fails initialization of the whole class.
      com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // getMessageTypes() lists top-level messages in declaration order. Index 0 here, and each
    // index below, must stay aligned with that order inside descriptorData, or a table would be
    // paired with the wrong type.
    internal_static_ChipData_descriptor = getDescriptor().getMessageTypes().get(0);
    // Names pair by position with the descriptor's fields in declaration order, and each array
    // needs one name per field. Later, when the table is initialized against the message and
    // builder classes, each name becomes accessor names: Id gives getId, getIdList and getIdCount
    // for the repeated id field.
    internal_static_ChipData_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChipData_descriptor,
        new String[] { "Id", "Cptr", "X", "Y", });
    internal_static_WireInfo_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_WireInfo_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_WireInfo_descriptor,
        new String[] { "TileTag", "TileTypeTag", "WireTag", "WireInstanceCptr", "TileCptr", "TileTypeCptr", });
    // Field number does not set this order, declaration order does: TileTypeTag, which is field 6,
    // sits second, between TileTag (field 1) and ArcTag (field 2).
    internal_static_ArcInfo_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_ArcInfo_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ArcInfo_descriptor,
        new String[] { "TileTag", "TileTypeTag", "ArcTag", "ArcInstanceCptr", "TileCptr", "TileTypeCptr", });
    // Index 3. Repeated and singular fields share one list, so ElementPinCptrs and ElementPinTags
    // are named just like the singular ElementCptr.
    internal_static_BelInfo_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_BelInfo_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_BelInfo_descriptor,
        new String[] { "ElementCptr", "ElementTag", "ElementPinCptrs", "ElementPinTags", });
    // Index 4, with two names, matching the two fields the descriptor declares for this type.
    internal_static_IoBelInfo_descriptor = getDescriptor().getMessageTypes().get(4);
    internal_static_IoBelInfo_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_IoBelInfo_descriptor,
        new String[] { "SiteCptr", "ElementCptr", });
    // Index 5. IoBel and UnbondedBel name repeated message fields, so the table resolves
    // list-style and builder accessors for them.
    internal_static_IoSiteInfo_descriptor = getDescriptor().getMessageTypes().get(5);
    internal_static_IoSiteInfo_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_IoSiteInfo_descriptor,
        new String[] { "IoCptr", "UnbondedCptr", "ClockCapableCptr", "GlobalClockCptr", "IoBel", "UnbondedBel", });
    // Index 6, with fourteen names, the longest list after DeviceData. Adding or reordering a
    // schema field means regenerating descriptorData and this array together so positions keep
    // matching.
    internal_static_SiteInfo_descriptor = getDescriptor().getMessageTypes().get(6);
    internal_static_SiteInfo_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_SiteInfo_descriptor,
        new String[] { "SiteCptr", "SiteTypeCptr", "SiteWireInstanceCptrs", "SiteTypeNetInstanceCptrs", "SitePinCptrs", "BelInfo", "RbelInfo", "TileTag", "SiteTag", "SiteTypeNetTags", "SiteWireTags", "SitePinTags", "TestOrReserved", "TileCptr", });
    // Index 7. Several fields of this type refer to message types set up earlier, so their
    // descriptors exist in the same parsed file.
    internal_static_DeviceData_descriptor = getDescriptor().getMessageTypes().get(7);
    // Forty names, one per field, covering the input and output lists, the package and IO-site
    // fields, the boolean return switches and the total resource count, again in declaration
    // order.
    internal_static_DeviceData_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceData_descriptor,
        new String[] { "InputTileCptrs", "OutputTileCptrs", "InputSiteInfo", "OutputSiteInfo", "InputNodeCptrs", "OutputNodeCptrs", "InputWireInfo", "OutputWireInfo", "InputArcInfo", "OutputArcInfo", "ChipCptrs", "PackageCptr", "IoSite", "ReturnChipCptrs", "ReturnNodeCptrs", "ReturnWireInstanceCptrs", "ReturnWireTags", "ReturnArcInstanceCptrs", "ReturnArcTags", "ReturnSiteCptrs", "ReturnSiteTags", "ReturnSitePinCptrs", "ReturnSitePinTags", "ReturnSiteWireInstanceCptrs", "ReturnSiteWireTags", "ReturnSiteTypeNetInstanceCptrs", "ReturnSiteTypeNetTags", "ReturnBelCptrs", "ReturnBelTags", "ReturnRbelCptrs", "ReturnRbelTags", "ReturnBelPinCptrs", "ReturnBelPinTags", "ReturnRbelPinCptrs", "ReturnRbelPinTags", "ReturnTileCptrs", "ReturnSecondarySiteData", "ReturnIoSiteInfo", "ForProperties", "TotalResourceCount", });
    // Index 8, with three repeated integer fields.
    internal_static_PinGroup_descriptor = getDescriptor().getMessageTypes().get(8);
    internal_static_PinGroup_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_PinGroup_descriptor,
        new String[] { "PinGrpId", "SiteTypeId", "PinDefId", });
    // The last type, at index 9. After its table is built, every static descriptor and table in
    // the class is set.
    internal_static_PinSitePair_descriptor = getDescriptor().getMessageTypes().get(9);
    internal_static_PinSitePair_fieldAccessorTable = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_PinSitePair_descriptor,
        new String[] { "SrcPinGrpId", "SinkPinGrpId", "SrcSiteIndex", "SinkSiteIndex", });
  }
}
