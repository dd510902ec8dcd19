/*
 * Holds the schema for every MEproto message type: one static Descriptor and FieldAccessorTable
 * per message, plus the file-level FileDescriptor. Its static initializer hands the serialized
 * schema to Descriptors.FileDescriptor.internalBuildGeneratedFileFrom, which parses it and passes
 * the built FileDescriptor to a DescriptorAssigner callback. Message classes such as ME$MEBank
 * read their pair from these package-private fields, so touching any of them first runs this
 * initializer. It is only a holder: the constructor is private and there is no instance state.
 */
package ui.data.me.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class ME {

    /**
     * Private, so no ME instance is ever created; every member is static.
     */
    private ME() {}

    /**
     * The body is empty, so the given registry is left exactly as it was.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    /**
     * The file-level descriptor lists every message and enum type of the schema and is the root
     * each per-message descriptor belongs to.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Each message type has a Descriptor, naming its fields and their numbers, and a
     * FieldAccessorTable, which maps those fields to getter and setter methods for reflective
     * access; both are static, shared by every instance, and package-private so message classes in
     * this package can reach them.
     */
    static Descriptors.Descriptor
            kernelDescriptor;
    static GeneratedMessage.FieldAccessorTable
            kernelFieldAccessorTable;
    static Descriptors.Descriptor
            bufferDescriptor;
    static GeneratedMessage.FieldAccessorTable
            bufferFieldAccessorTable;
    static Descriptors.Descriptor
            edgeDescriptor;
    static GeneratedMessage.FieldAccessorTable
            edgeFieldAccessorTable;
    static Descriptors.Descriptor
            coreDescriptor;
    static GeneratedMessage.FieldAccessorTable
            coreFieldAccessorTable;
    /**
     * Read by ME$MEBank.getDescriptor and ME$MEBank.internalGetFieldAccessorTable; the fields this
     * descriptor names must match that class's field-number constants and presence bits, or
     * reflective access and wire encoding would disagree.
     */
    static Descriptors.Descriptor
            bankDescriptor;
    static GeneratedMessage.FieldAccessorTable
            bankFieldAccessorTable;
    static Descriptors.Descriptor
            streamSwitchPortDescriptor;
    static GeneratedMessage.FieldAccessorTable
            streamSwitchPortFieldAccessorTable;
    static Descriptors.Descriptor
            connectionDescriptor;
    static GeneratedMessage.FieldAccessorTable
            connectionFieldAccessorTable;
    static Descriptors.Descriptor
            routeDescriptor;
    static GeneratedMessage.FieldAccessorTable
            routeFieldAccessorTable;
    static Descriptors.Descriptor
            kernelCoreDescriptor;
    static GeneratedMessage.FieldAccessorTable
        kernelCoreFieldAccessorTable;
    static Descriptors.Descriptor
            bufferBankDescriptor;
    static GeneratedMessage.FieldAccessorTable
        bufferBankFieldAccessorTable;
    static Descriptors.Descriptor
            edgeRouteDescriptor;
    static GeneratedMessage.FieldAccessorTable
        edgeRouteFieldAccessorTable;
    static Descriptors.Descriptor
            dataDescriptor;
    static GeneratedMessage.FieldAccessorTable
        dataFieldAccessorTable;
    /**
     * One per schema; getDescriptor returns this field.
     */
    static Descriptors.FileDescriptor
            descriptor;
    static {

        // Serialized file descriptor of ME.proto
        String[] descriptorData = {
                "\n\010ME.proto\022\007MEproto\":\n\010MEKernel\022\014\n\004cptr\030"
                        + "\n \001(\004\022\016\n\006handle\030\024 \001(\t\022\020\n\010function\030\036 \001(\t\""
                        + "6\n\010MEBuffer\022\014\n\004cptr\030\n \001(\004\022\016\n\006handle\030\024 \001("
                        + "\t\022\014\n\004name\030\036 \001(\t\"\207\001\n\006MEEdge\022\014\n\004cptr\030\n \001(\004"
                        + "\022\016\n\006handle\030\024 \001(\t\022\036\n\003src\030\036 \001(\0132\021.MEproto."
                        + "MEKernel\022\036\n\003dst\030( \001(\0132\021.MEproto.MEKernel\022"
                        + "\037\n\005route\0302 \001(\0132\020.MEproto.MERoute\"%\n\006MECor"
                        + "e\022\016\n\006column\030\n \001(\r\022\013\n\003row\030\024 \001(\r\"1\n\006MEBank"
                        + "\022\016\n\006column\030\n \001(\r\022\013\n\003row\030\024 \001(\r\022\n\n\002id\030\036 \001(\r"
                        + "\"\211\001\n\022MEStreamSwitchPort\022!\n\004type\030\n \001(\0162\023.M"
                        + "Eproto.MEPortType\022\030\n\tis_master\030\024 \001(\010:\005fa"
                        + "lse\022\021\n\006column\030\036 \001(\r:\0010\022\017\n\003row\030( \001(\005:\002-1\022\022"
                        + "\n\007channel\0302 \001(\r:\0010\"b\n\014MEConnection\022(\n\003src"
                        + "\030\n \001(\0132\033.MEproto.MEStreamSwitchPort\022(\n\003ds"
                        + "t\030\024 \001(\0132\033.MEproto.MEStreamSwitchPort\"B\n\007ME"
                        + "Route\022\014\n\004name\030\n \001(\t\022)\n\nconnection\030\024 \003(\0132\025"
                        + ".MEproto.MEConnection\"b\n\014MEKernelCore\022!\n\006"
                        + "kernel\030\n \001(\0132\021.MEproto.MEKernel\022\035\n\004core\030\024 "
                        + "\001(\0132\017.MEproto.MECore\022\020\n\010schedule\030\036 \001(\r\"n\n"
                        + "\014MEBufferBank\022!\n\006buffer\030\n \001(\0132\021.MEproto.M"
                        + "EBuffer\022\035\n\004bank\030\024 \001(\0132\017.MEproto.MEBank\022\016\n\006"
                        + "offset\030\036 \001(\r\022\014\n\004size\030( \001(\r\"M\n\013MEEdgeRoute"
                        + "\022\035\n\004edge\030\n \001(\0132\017.MEproto.MEEdge\022\037\n\005route\030\024"
                        + " \001(\0132\020.MEproto.MERoute\"\256\003\n\006MEData\022\030\n\014kern"
                        + "el_cptrs\030\n \003(\004B\002\020\001\022\030\n\014buffer_cptrs\030\024 \003(\004"
                        + "B\002\020\001\022\026\n\nedge_cptrs\030\036 \003(\004B\002\020\001\022\025\n\rviewable_"
                        + "area\030( \003(\021\022!\n\031viewable_and_damaged_area\0302"
                        + " \003(\021\022\032\n\022return_kernel_data\030d \001(\010\022\032\n\022return"
                        + "_buffer_data\030n \001(\010\022\030\n\020return_edge_data\030x "
                        + "\001(\010\022\031\n\020return_core_data\030\346\001 \001(\010\022\031\n\020return_"
                        + "bank_data\030\360\001 \001(\010\022\032\n\021return_route_data\030\372\001 "
                        + "\001(\010\022+\n\013kernel_core\030\300\002 \003(\0132\025.MEproto.MEKern"
                        + "elCore\022+\n\013buffer_bank\030\244\003 \003(\0132\025.MEproto.ME"
                        + "BufferBank\022 \n\005route\030\376\003 \003(\0132\020.MEproto.MERo"
                        + "ute*\265\002\n\tMETagType\022\013\n\007ME_TILE\020\000\022\020\n\014ME_SHIM"
                        + "_TILE\020\001\022\013\n\007ME_CORE\020\002\022\013\n\007ME_BANK\020\003\022\013\n\007ME_L"
                        + "OCK\020\004\022\n\n\006ME_DMA\020\005\022\013\n\007ME_FIFO\020\006\022\r\n\tME_SWIT"
                        + "CH\020\007\022\022\n\016ME_MASTER_PORT\020\010\022\021\n\rME_SLAVE_POR"
                        + "T\020\t\022\027\n\023ME_SHIM_MASTER_PORT\020\n\022\026\n\022ME_SHIM_S"
                        + "LAVE_PORT\020\013\022\025\n\021ME_MASTER_CHANNEL\020\014\022\024\n\020ME_"
                        + "SLAVE_CHANNEL\020\r\022\032\n\026ME_SHIM_MASTER_CHANNEL"
                        + "\020\016\022\031\n\025ME_SHIM_SLAVE_CHANNEL\020\017*\272\003\n\021MEArray"
                        + "MasterPort\022\020\n\014M_ME_OUT_ch0\020\000\022\020\n\014M_ME_OUT_"
                        + "ch1\020\001\022\022\n\016M_S2MM_DMA_ch0\020\002\022\022\n\016M_S2MM_DMA_c"
                        + "h1\020\003\022\017\n\013M_TILE_CTRL\020\004\022\016\n\nM_FIFO_ch0\020\005\022\016\n\n"
                        + "M_FIFO_ch1\020\006\022\017\n\013M_SOUTH_ch0\020\007\022\017\n\013M_SOUTH"
                        + "_ch1\020\010\022\017\n\013M_SOUTH_ch2\020\t\022\017\n\013M_SOUTH_ch3\020\n\022"
                        + "\016\n\nM_WEST_ch0\020\013\022\016\n\nM_WEST_ch1\020\014\022\016\n\nM_WEST_"
                        + "ch2\020\r\022\016\n\nM_WEST_ch3\020\016\022\017\n\013M_NORTH_ch0\020\017\022\017\n"
                        + "\013M_NORTH_ch1\020\020\022\017\n\013M_NORTH_ch2\020\021\022\017\n\013M_NORT"
                        + "H_ch3\020\022\022\017\n\013M_NORTH_ch4\020\023\022\017\n\013M_NORTH_ch5\020"
                        + "\024\022\016\n\nM_EAST_ch0\020\025\022\016\n\nM_EAST_ch1\020\026\022\016\n\nM_EA"
                        + "ST_ch2\020\027\022\016\n\nM_EAST_ch3\020\030*\332\003\n\020MEArraySlav"
                        + "ePort\022\017\n\013S_ME_IN_ch0\020\000\022\017\n\013S_ME_IN_ch1\020\001\022\022"
                        + "\n\016S_MM2S_DMA_ch0\020\002\022\022\n\016S_MM2S_DMA_ch1\020\003\022\017\n"
                        + "\013S_TILE_CTRL\020\004\022\016\n\nS_FIFO_ch0\020\005\022\016\n\nS_FIFO_"
                        + "ch1\020\006\022\017\n\013S_SOUTH_ch0\020\007\022\017\n\013S_SOUTH_ch1\020\010\022\017\n"
                        + "\013S_SOUTH_ch2\020\t\022\017\n\013S_SOUTH_ch3\020\n\022\017\n\013S_SOUTH"
                        + "_ch4\020\013\022\017\n\013S_SOUTH_ch5\020\014\022\016\n\nS_WEST_ch0\020\r\022\016"
                        + "\n\nS_WEST_ch1\020\016\022\016\n\nS_WEST_ch2\020\017\022\016\n\nS_WEST_c"
                        + "h3\020\020\022\017\n\013S_NORTH_ch0\020\021\022\017\n\013S_NORTH_ch1\020\022\022\017\n\013"
                        + "S_NORTH_ch2\020\023\022\017\n\013S_NORTH_ch3\020\024\022\016\n\nS_EAST_c"
                        + "h0\020\025\022\016\n\nS_EAST_ch1\020\026\022\016\n\nS_EAST_ch2\020\027\022\016\n\nS_"
                        + "EAST_ch3\020\030\022\020\n\014S_CORE_TRACE\020\031\022\017\n\013S_MEM_TRAC"
                        + "E\020\032*\202\004\n\020MEShimMasterPort\022\024\n\020M_SHIM_TILE_CT"
                        + "RL\020\000\022\023\n\017M_SHIM_FIFO_ch0\020\001\022\023\n\017M_SHIM_FIFO_c"
                        + "h1\020\002\022\024\n\020M_SHIM_SOUTH_ch0\020\003\022\024\n\020M_SHIM_SOUTH"
                        + "_ch1\020\004\022\024\n\020M_SHIM_SOUTH_ch2\020\005\022\024\n\020M_SHIM_SOU"
                        + "TH_ch3\020\006\022\024\n\020M_SHIM_SOUTH_ch4\020\007\022\024\n\020M_SHIM_S"
                        + "OUTH_ch5\020\010\022\023\n\017M_SHIM_WEST_ch0\020\t\022\023\n\017M_SHIM_"
                        + "WEST_ch1\020\n\022\023\n\017M_SHIM_WEST_ch2\020\013\022\023\n\017M_SHIM_"
                        + "WEST_ch3\020\014\022\024\n\020M_SHIM_NORTH_ch0\020\r\022\024\n\020M_SHIM"
                        + "_NORTH_ch1\020\016\022\024\n\020M_SHIM_NORTH_ch2\020\017\022\024\n\020M_SH"
                        + "IM_NORTH_ch3\020\020\022\024\n\020M_SHIM_NORTH_ch4\020\021\022\024\n\020M_"
                        + "SHIM_NORTH_ch5\020\022\022\023\n\017M_SHIM_EAST_ch0\020\023\022\023\n\017"
                        + "M_SHIM_EAST_ch1\020\024\022\023\n\017M_SHIM_EAST_ch2\020\025\022\023\n\017M"
                        + "_SHIM_EAST_ch3\020\026*\230\004\n\017MEShimSlavePort\022\024\n\020S_"
                        + "SHIM_TILE_CTRL\020\000\022\023\n\017S_SHIM_FIFO_ch0\020\001\022\023\n\017S"
                        + "_SHIM_FIFO_ch1\020\002\022\024\n\020S_SHIM_SOUTH_ch0\020\003\022\024\n\020"
                        + "S_SHIM_SOUTH_ch1\020\004\022\024\n\020S_SHIM_SOUTH_ch2\020\005\022\024\n"
                        + "\020S_SHIM_SOUTH_ch3\020\006\022\024\n\020S_SHIM_SOUTH_ch4\020\007\022\024"
                        + "\n\020S_SHIM_SOUTH_ch5\020\010\022\024\n\020S_SHIM_SOUTH_ch6\020\t\022"
                        + "\024\n\020S_SHIM_SOUTH_ch7\020\n\022\023\n\017S_SHIM_WEST_ch0\020\013\022"
                        + "\023\n\017S_SHIM_WEST_ch1\020\014\022\023\n\017S_SHIM_WEST_ch2\020\r\022\023"
                        + "\n\017S_SHIM_WEST_ch3\020\016\022\024\n\020S_SHIM_NORTH_ch0\020\017\022\024"
                        + "\n\020S_SHIM_NORTH_ch1\020\020\022\024\n\020S_SHIM_NORTH_ch2\020\021\022"
                        + "\024\n\020S_SHIM_NORTH_ch3\020\022\022\023\n\017S_SHIM_EAST_ch0\020\023\022"
                        + "\023\n\017S_SHIM_EAST_ch1\020\024\022\023\n\017S_SHIM_EAST_ch2\020\025\022\023"
                        + "\n\017S_SHIM_EAST_ch3\020\026\022\025\n\021S_SHIM_SHIM_TRACE\020\027"
                        + "*B\n\022MEStreamSwitchType\022\024\n\020ME_STREAM_SWITCH"
                        + "\020\000\022\026\n\022SHIM_STREAM_SWITCH\020\001*\231\001\n\nMEPortType"
                        + "\022\t\n\005NORTH\020\000\022\t\n\005SOUTH\020\001\022\010\n\004EAST\020\002\022\010\n\004WEST\020\003"
                        + "\022\014\n\010S2MM_DMA\020\004\022\014\n\010MM2S_DMA\020\005\022\t\n\005ME_IN\020\006\022\n"
                        + "\n\006ME_OUT\020\007\022\010\n\004FIFO\020\010\022\014\n\010PL_TO_ME\020\t\022\014\n\010ME_"
                        + "TO_PL\020\n\022\010\n\004NONE\020\013B\027\n\023ui.data.me.protobufH\001"
        };
        // The assigner's callback receives the FileDescriptor once it is built; anything that
        // fills the static fields above from that descriptor happens inside the callback.
        DescriptorAssigner assigner = new DescriptorAssigner();
        // The string pieces are joined in order into the serialized descriptor, one byte per char,
        // so they must keep this order and content; a single class-file string constant is limited
        // to 65535 bytes, which splitting into pieces stays under. The empty dependency array
        // means every type the schema refers to must be defined in this same file, or building
        // throws, and since this runs in a static initializer that failure surfaces as
        // ExceptionInInitializerError on first use of ME.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
    }

}
