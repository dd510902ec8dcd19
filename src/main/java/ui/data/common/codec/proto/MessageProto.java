/*
 * Builds, in its static initializer, the protobuf file descriptor for two list message types and
 * their reflection accessor tables. internalBuildGeneratedFileFrom parses the serialized
 * descriptor data with no dependency files and passes the result to DescriptorAssigner, which sets
 * descriptor. getDescriptor() can supply the message types only after that step, and those types
 * fill the four final fields.
 */
package ui.data.common.codec.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class MessageProto {
    private MessageProto() {
    }
    static final Descriptors.Descriptor longListDescriptor;

    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable longListAccessorTable;

    static final Descriptors.Descriptor stringListDescriptor;

    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable stringListAccessorTable;

    /**
     * No extensions are declared, so there is nothing to register; the ExtensionRegistry overload
     * delegates here.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions(
            (ExtensionRegistryLite) registry);
    }
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Not final because DescriptorAssigner sets it from inside the static initializer.
     */
    static Descriptors.FileDescriptor descriptor;
    static {
        String[] descriptorData = {
            "\n\nHDPB.proto\"\031\n\tHDPBLongs\022\f\n\004list\030\001 \003(\004\"\033\n\013" +
                "HDPBStrings\022\f\n\004list\030\001 \003(\014B!\n\035ui.data.comm" +
                "on.protobuf.protoH\001"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
            }, assigner);

        // Indexes 0 and 1 follow the order of message types in the descriptor data; swapping them
        // would bind each table to the wrong type.
        longListDescriptor = getDescriptor().getMessageTypes().get(0);
        // The single name "List" must match the one field of the message type for the table to
        // resolve its accessors.
        longListAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            longListDescriptor,
            new String[] { "List", });

        stringListDescriptor = getDescriptor().getMessageTypes().get(1);
        stringListAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            stringListDescriptor,
            new String[] { "List", });
    }

}
