package ui.views.waveform.executive.protobuf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The menu message the waveform executive sends: nested items survive the wire format. */
class WVMenuMessageTest {

    @Test
    void nestedItemsRoundTripWithDefaults() throws Exception {
        WVMenu$WVMenuMessage$Builder menu = WVMenu$WVMenuMessage.newBuilder();
        WVMenu$WVMenuItemMessage$Builder color = menu.addItemsBuilder().setType(WVMenu$WVMenuItemMessage$Type.Color)
                .setMenuid(7).setName("Signal Color").setTooltip("").setShortcut("").setStatustip("tip");
        color.addItemsBuilder().setType(WVMenu$WVMenuItemMessage$Type.Standard).setMenuid(8).setName("Red")
                .setTooltip("").setShortcut("").setStatustip("");

        WVMenu$WVMenuMessage parsed = WVMenu$WVMenuMessage.parseFrom(menu.build().toByteArray());

        WVMenu$WVMenuItemMessage item = parsed.getItems(0);
        assertEquals(WVMenu$WVMenuItemMessage$Type.Color, item.getType());
        assertEquals("tip", item.getStatustip());
        assertEquals(8, item.getItems(0).getMenuid());
        assertTrue(item.getEnabled());
        assertFalse(item.hasEnabled());
        assertEquals(menu.build(), parsed);
    }

    @Test
    void missingRequiredFieldLeavesItemUninitialized() {
        WVMenu$WVMenuItemMessage$Builder item = WVMenu$WVMenuItemMessage.newBuilder().setName("Cut");
        assertFalse(item.isInitialized());
        assertFalse(WVMenu$WVMenuMessage.newBuilder().addItems(item.buildPartial()).isInitialized());
    }
}
