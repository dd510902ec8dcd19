/*
 * Builds the protobuf file descriptor for the force settings once, at class load, and keeps it
 * with its first message type's descriptor and reflection table. The static block hands the
 * encoded descriptor to the protobuf library, which calls DialogsDescriptorAssigner to fill the
 * shared descriptor field. The lookups that follow read that field through getDescriptor, so they
 * must come after the build.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class DialogsProto {

    final static Descriptor forceSettingsDescriptor;
    final static FieldAccessorTable forceSettingsFieldAccessorTable;
    /**
     * Not final because DialogsDescriptorAssigner writes it from outside this class during the
     * build below; it is null until then.
     */
    static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\020RSDDialogs.proto\"\262\003\n\020RSDForceSettings\022." +
                        "\n\tforceType\030\001 \002(\0162\033.RSDForceSettings.Forc" +
                        "eType\022\022\n\nobjectName\030\002 \002(\t\022&\n\005radix\030\003 \002(" +
                        "\0162\027.RSDForceSettings.Radix\022\030\n\020leadingEdg" +
                        "eValue\030\004 \002(\t\022\031\n\021trailingEdgeValue\030\005 \001(" +
                        "\t\022\027\n\017startTimeOffset\030\006 \002(\t\022\030\n\020cancelTim" +
                        "eOffset\030\007 \002(\t\022\021\n\tdutyCycle\030\b \001(\001\022\016\n\006peri" +
                        "od\030\t \001(\t\".\n\tForceType\022\021\n\rForceConstant\020" +
                        "\001\022\016\n\nForceClock\020\002\"w\n\005Radix\022\n\n\006Binary\020\001\022" +
                        "\017\n\013Hexadecimal\020\002\022\t\n\005Octal\020\003\022\t\n\005Ascii\020\004\022\023" +
                        "\n\017UnsignedDecimal\020\005\022\021\n\rSignedDecimal\020\006\022" +
                        "\023\n\017SignedMagnitude\020\007B)\n%ui.data.simulati" +
                        "on.executive.protobufH\001"
        };
        DialogsDescriptorAssigner assigner = new DialogsDescriptorAssigner();
        // The empty array means the file imports no other descriptor; by the time this call
        // returns, the assigner has set descriptor.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{

                }, assigner);
        forceSettingsDescriptor = getDescriptor().getMessageTypes().get(0);
        // The names must match the message's fields in descriptor order, nine here; the library
        // turns them into get and has methods once the table is initialized with the message and
        // builder classes.
        forceSettingsFieldAccessorTable = new FieldAccessorTable(
                forceSettingsDescriptor,
                new String[]{"ForceType", "ObjectName", "Radix",
                        "LeadingEdgeValue", "TrailingEdgeValue",
                        "StartTimeOffset", "CancelTimeOffset", "DutyCycle",
                        "Period",});
    }

    private DialogsProto() {
    }

    /**
     * Empty because no extensions are declared for this file; the ExtensionRegistry overload
     * forwards here.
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
