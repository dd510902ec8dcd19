/*
 * Builds, at class load, the protobuf file descriptor for three preference messages and keeps a
 * descriptor and a reflection table for each. The library decodes the embedded data and passes the
 * result to PrefsDescriptorAssigner, which stores it in the static descriptor field. The three
 * lookups then read that field by position: index 0 for the scope prefs, 1 for the object prefs
 * and 2 for the prefs message.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class PrefsProto {

    final static Descriptor scopePrefsDescriptor;
    final static
    FieldAccessorTable scopePrefsFieldAccessorTable;
    final static Descriptor objectPrefsDescriptor;
    final static
    FieldAccessorTable objectPrefsFieldAccessorTable;
    final static Descriptor prefsMessageDescriptor;
    final static
    FieldAccessorTable prefsMessageFieldAccessorTable;
    /**
     * Filled in by PrefsDescriptorAssigner during the build below, so it stays null until the
     * static block has made that call.
     */
    static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\016RSDPrefs.proto\"%\n\rRSDScopePrefs\022\024\n\014co" +
                        "lumnWidths\030\001 \003(\005\"&\n\016RSDObjectPrefs\022\024\n\014c" +
                        "olumnWidths\030\001 \003(\005\"\322\001\n\017RSDPrefsMessage\022\"" +
                        "\n\nscopePrefs\030\001 \002(\0132\016.RSDScopePrefs\022$\n\013ob" +
                        "jectPrefs\030\002 \002(\0132\017.RSDObjectPrefs\022&\n\016call" +
                        "StackPrefs\030\003 \001(\0132\016.RSDScopePrefs\022\'\n\017stac" +
                        "kFramePrefs\030\004 \001(\0132\016.RSDScopePrefs\022$\n\013lo" +
                        "calsPrefs\030\005 \001(\0132\017.RSDObjectPrefsB)\n%ui.d" +
                        "ata.simulation.executive.protobufH\001"
        };
        PrefsDescriptorAssigner assigner = new PrefsDescriptorAssigner();
        // Runs first so that getDescriptor() is set for the three lookups; the empty array means
        // no files are imported.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{

                }, assigner);
        // The indexes follow the order of message types in the descriptor; changing one without
        // the data would pair a descriptor with the wrong accessor names.
        scopePrefsDescriptor = getDescriptor().getMessageTypes().get(0);
        scopePrefsFieldAccessorTable = new FieldAccessorTable(
                scopePrefsDescriptor,
                new String[]{"ColumnWidths",});
        objectPrefsDescriptor = getDescriptor().getMessageTypes().get(1);
        objectPrefsFieldAccessorTable = new FieldAccessorTable(
                objectPrefsDescriptor,
                new String[]{"ColumnWidths",});
        // The five names follow this message's fields in descriptor order, one name per field.
        prefsMessageDescriptor = getDescriptor().getMessageTypes().get(2);
        prefsMessageFieldAccessorTable = new FieldAccessorTable(
                prefsMessageDescriptor,
                new String[]{"ScopePrefs", "ObjectPrefs", "CallStackPrefs",
                        "StackFramePrefs", "LocalsPrefs",});
    }

    private PrefsProto() {
    }

    /**
     * Left empty because the file declares no extensions; the full-registry overload below only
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
