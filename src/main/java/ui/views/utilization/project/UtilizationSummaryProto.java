/*
 * Holds the protobuf schema for the utilization summary message and builds it once, when the class
 * is first initialized. The static block passes the serialized descriptor pieces to the protobuf
 * runtime, which calls DescriptorAssigner to store the finished file descriptor in the descriptor
 * field. Only after that can the message descriptor and the reflective field accessor table be
 * taken from it. The package-private fields hold those two objects, and getDescriptor exposes the
 * file descriptor publicly. The extension registration hooks add nothing.
 */
package ui.views.utilization.project;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Static holder only; every field gets its value once, during the static block below.
 */
public final class UtilizationSummaryProto {
    /**
     * Private, so the class cannot be instantiated and serves only its static members.
     */
    private UtilizationSummaryProto() {
    }

    /**
     * Leaves the registry unchanged, so calling it has no effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast selects the lite overload above, so both registry kinds end in the same no-op.
     * Without it, this call would resolve to itself and recurse until the stack overflows.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Calling this initializes the class first, so the static block has already filled in the
     * returned descriptor.
     */
    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because DescriptorAssigner writes it from inside the builder callback.
     * Package-private access lets that class, in the same package, reach it.
     */
    static FileDescriptor descriptor;

    /**
     * Descriptor of the first message type in the file, taken once the file descriptor exists.
     */
    static final Descriptor internal_static_UtilizationSummary_descriptor;
    /**
     * Links each field of that message to its camel-case accessor name for protobuf reflection.
     */
    static final FieldAccessorTable internal_static_UtilizationSummary_fieldAccessorTable;

    // Builds the file descriptor from its serialized form and sets up reflective field access.
    static {
        // Serialized descriptor split into several string pieces. The runtime joins them in order,
        // so the pieces must not be reordered, trimmed or edited by hand.
        String[] descriptorData = {
                "\n\037ProjectSummaryUtilization.proto\"\u00FF\f\n\u0012U" +
                        "tilizationSummary\022\017\n\007version\030\001 \001(\t\022\023\n\013de" +
                        "scription\0302 \001(\t\022\027\n\016FF_utilization\030\310\001 \001(\r" +
                        "\022\035\n\024FF_utilization_float\030\311\001 \001(\002\022\021\n\010FF_to" +
                        "tal\030\322\001 \001(\r\022\027\n\016FF_total_float\030\323\001 \001(\002\022\023\n\nF" +
                        "F_percent\030\334\001 \001(\002\022\030\n\017LUT_utilization\030\254\002 \001" +
                        "(\r\022\036\n\025LUT_utilization_float\030\255\002 \001(\002\022\022\n\tLU" +
                        "T_total\030\266\002 \001(\r\022\030\n\017LUT_total_float\030\267\002 \001(\002\022" +
                        "\024\n\013LUT_percent\030\300\002 \001(\002\022\037\n\026Memory_LUT_utili" +
                        "zation\030\220\003 \001(\r\022%\n\034Memory_LUT_utilization_" +
                        "float\030\221\003 \001(\002\022\031\n\020Memory_LUT_total\030\232\003 \001(\r\022\037" +
                        "\n\026Memory_LUT_total_float\030\233\003 \001(\002\022\033\n\022Memory" +
                        "_LUT_percent\030\244\003 \001(\002\022\027\n\016IO_utilization\030\364\003 " +
                        "\001(\r\022\035\n\024IO_utilization_float\030\365\003 \001(\002\022\021\n\010IO" +
                        "_total\030\376\003 \001(\r\022\027\n\016IO_total_float\030\377\003 \001(\002\022\023\n",
                "\nIO_percent\030\210\004 \001(\002\022\031\n\020BRAM_utilization\030\330" +
                        "\004 \001(\r\022\037\n\026BRAM_utilization_float\030\331\004 \001(\002\022\023" +
                        "\n\nBRAM_total\030\342\004 \001(\r\022\031\n\020BRAM_total_float\030" +
                        "\343\004 \001(\002\022\025\n\014BRAM_percent\030\354\004 \001(\002\022\032\n\021DSP48_u" +
                        "tilization\030\240\006 \001(\r\022 \n\027DSP48_utilization_" +
                        "float\030\241\006 \001(\002\022\024\n\013DSP48_total\030\252\006 \001(\r\022\032\n\021D" +
                        "SP48_total_float\030\253\006 \001(\002\022\026\n\rDSP48_percent" +
                        "\030\264\006 \001(\002\022\031\n\020BUFG_utilization\030\204\007 \001(\r\022\037\n\026BU" +
                        "FG_utilization_float\030\205\007 \001(\002\022\023\n\nBUFG_tota" +
                        "l\030\216\007 \001(\r\022\031\n\020BUFG_total_float\030\217\007 \001(\002\022\025\n\fB" +
                        "UFG_percent\030\230\007 \001(\002\022\022\n\tBUFG_type\030\242\007 \001(\t\022\031" +
                        "\n\020MMCM_utilization\030\350\007 \001(\r\022\037\n\026MMCM_utiliza",
                "tion_float\030\351\007 \001(\002\022\023\n\nMMCM_total\030\362\007 \001(\r\022\031\n" +
                        "\020MMCM_total_float\030\363\007 \001(\002\022\025\n\014MMCM_percent" +
                        "\030\374\007 \001(\002\022\030\n\017PLL_utilization\030\314\010 \001(\r\022\036\n\025PLL_" +
                        "utilization_float\030\315\010 \001(\002\022\022\n\tPLL_total\030\326\010" +
                        " \001(\r\022\030\n\017PLL_total_float\030\327\010 \001(\002\022\024\n\013PLL_per" +
                        "cent\030\340\010 \001(\002\022\027\n\016GT_utilization\030\260\t \001(\r\022\035\n\024G" +
                        "T_utilization_float\030\261\t \001(\002\022\021\n\010GT_total\030\272\t" +
                        " \001(\r\022\027\n\016GT_total_float\030\273\t \001(\002\022\023\n\nGT_perce" +
                        "nt\030\304\t \001(\002\022\020\n\007GT_type\030\316\t \001(\t\022\031\n\020PCIE_utili" +
                        "zation\030\224\n \001(\r\022\037\n\026PCIE_utilization_float\030" +
                        "\225\n \001(\002\022\023\n\nPCIE_total\030\236\n \001(\r\022\031\n\020PCIE_total" +
                        "_float\030\237\n \001(\002\022\025\n\014PCIE_percent\030\250\n \001(\002\022\031\n\020U",
                "RAM_utilization\030\370\n \001(\r\022\037\n\026URAM_utilizatio" +
                        "n_float\030\371\n \001(\002\022\023\n\nURAM_total\030\202\013 \001(\r\022\031\n\020U" +
                        "RAM_total_float\030\203\013 \001(\002\022\025\n\014URAM_percent\030\214" +
                        "\013 \001(\002B1\n-ui.views.summary.utilization.pro" +
                        "ject.protobufH\001"
        };
        // The assigner receives the built FileDescriptor and stores it in descriptor before the
        // next step reads it.
        DescriptorAssigner res = new DescriptorAssigner();
        // The empty array means no dependency files are supplied. Building parses the joined data,
        // checks it and then calls the assigner.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new FileDescriptor[]{
                }, res);
        // Must follow the build call, because getDescriptor returns null until the assigner runs
        // and this line would then throw a NullPointerException. Index 0 selects the first message
        // type.
        internal_static_UtilizationSummary_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The 64 names line up by position with the message's fields, starting with Version.
        // Adding or reordering a field in the schema needs the same change here, or reflection
        // will bind fields to the wrong accessors.
        internal_static_UtilizationSummary_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_UtilizationSummary_descriptor,
                new String[]{"Version", "Description", "FFUtilization", "FFUtilizationFloat", "FFTotal", "FFTotalFloat", "FFPercent", "LUTUtilization", "LUTUtilizationFloat", "LUTTotal", "LUTTotalFloat", "LUTPercent", "MemoryLUTUtilization", "MemoryLUTUtilizationFloat", "MemoryLUTTotal", "MemoryLUTTotalFloat", "MemoryLUTPercent", "IOUtilization", "IOUtilizationFloat", "IOTotal", "IOTotalFloat", "IOPercent", "BRAMUtilization", "BRAMUtilizationFloat", "BRAMTotal", "BRAMTotalFloat", "BRAMPercent", "DSP48Utilization", "DSP48UtilizationFloat", "DSP48Total", "DSP48TotalFloat", "DSP48Percent", "BUFGUtilization", "BUFGUtilizationFloat", "BUFGTotal", "BUFGTotalFloat", "BUFGPercent", "BUFGType", "MMCMUtilization", "MMCMUtilizationFloat", "MMCMTotal", "MMCMTotalFloat", "MMCMPercent", "PLLUtilization", "PLLUtilizationFloat", "PLLTotal", "PLLTotalFloat", "PLLPercent", "GTUtilization", "GTUtilizationFloat", "GTTotal", "GTTotalFloat", "GTPercent", "GTType", "PCIEUtilization", "PCIEUtilizationFloat", "PCIETotal", "PCIETotalFloat", "PCIEPercent", "URAMUtilization", "URAMUtilizationFloat", "URAMTotal", "URAMTotalFloat", "URAMPercent",});
    }
}
