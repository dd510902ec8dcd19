/*
 * Builds the protobuf descriptor for the object-search options once, when the class loads, and
 * keeps that message's descriptor and reflection table beside it. The library decodes the embedded
 * descriptor data and passes the result to ObjectSearchDescriptorAssigner. The assigner writes it
 * into the static descriptor field, which getDescriptor then reads for the message-type lookup.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ObjectSearchProto {

    final static Descriptor objectSearchOptionDescriptor;
    final static GeneratedMessageV3.FieldAccessorTable objectSearchOptionFieldAccessorTable;
    /**
     * Set by ObjectSearchDescriptorAssigner while the static block builds the file, which is why
     * it is package-private and not final.
     */
    static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\025RSDObjectSearch.proto\"\242\002\n\025RSDObjectSea" +
                        "rchOption\022\016\n\006column\030\001 \002(\005\022\027\n\017isCaseSen" +
                        "sitive\030\002 \002(\010\022\024\n\014useWildCards\030\003 \001(\010\022\034\n\024u" +
                        "seRegularExpression\030\004 \001(\010\0223\n\tmatchType" +
                        "\030\005 \002(\0162 .RSDObjectSearchOption.MatchType" +
                        "\022\027\n\017isParentRowKept\030\006 \001(\010\022\027\n\017areChildre" +
                        "nKept\030\007 \001(\010\"E\n\tMatchType\022\022\n\016MatchFromSt" +
                        "art\020\001\022\021\n\rMathchExactly\020\002\022\021\n\rMatchAnywher" +
                        "e\020\003B)\n%ui.data.simulation.executive.prot" +
                        "obufH\001"
        };
        ObjectSearchDescriptorAssigner assigner =
                new ObjectSearchDescriptorAssigner();
        // Has to finish before the getDescriptor() call below, or getMessageTypes would be called
        // on a null descriptor; no dependency files are passed.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{

                }, assigner);
        objectSearchOptionDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // One accessor name per field, seven in all, which must line up with the message's fields
        // in descriptor order.
        objectSearchOptionFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                objectSearchOptionDescriptor,
                new String[]{"Column", "IsCaseSensitive", "UseWildCards",
                        "UseRegularExpression", "MatchType", "IsParentRowKept",
                        "AreChildrenKept",});
    }

    private ObjectSearchProto() {
    }

    /**
     * Nothing to register, since this file declares no extensions; the full-registry overload
     * below only forwards here.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
