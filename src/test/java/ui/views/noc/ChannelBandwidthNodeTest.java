/*
 * Checks that stored NoC channel-bandwidth ranges become tree rows labelled by their bounds, and
 * that a row's check survives saving. A MetricBinGroup is parsed from three ranges of four tokens
 * each, and each bin is wrapped in a ChannelBandwidthNode. After the middle range is checked
 * through its node, the group is written with toString and parsed again. The new rows must then
 * read "0 - 25", "25 - 75" and "> 75", and all three must be checked.
 */
package ui.views.noc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ui.data.noc.NocAccessType;
import ui.frmwork.ChannelBandwidth;
import ui.frmwork.MetricBinGroup;
import ui.utils.lnf.HLookAndFeel;

/** NoC options tree: each stored channel-bandwidth range is a row labelled by its bounds; its check is saved with it. */
class ChannelBandwidthNodeTest {

    @BeforeAll
    static void lookAndFeel() {
        // The look and feel is set up once, before any node is built.
        HLookAndFeel.initLookAndFeel(null);
    }

    private static List<ChannelBandwidthNode> rows(MetricBinGroup bins) {
        List<ChannelBandwidthNode> nodes = new ArrayList<>();
        for (Object bin : bins.iterateBins()) {
            // The cast requires every bin in the group to be a ChannelBandwidth. The node's first
            // constructor argument is null here.
            nodes.add(new ChannelBandwidthNode(null, (ChannelBandwidth) bin));
        }
        return nodes;
    }

    @Test
    void storedRangesBecomeLabelledRowsAndChecksAreSaved() {
        String key = "NOC_CHANNEL_BANDWIDTH_PERCENT_USAGE";
        MetricBinGroup bins = new MetricBinGroup(key, "0 25.5 true 00ff00 25.5 75 false ffff00 75 Infinity true ff0000");
        List<ChannelBandwidthNode> nodes = rows(bins);
        // Only the node is changed here, so the later round trip through bins.toString shows the
        // check only if setShown writes it into the bin itself.
        nodes.get(1).setShown(true);

        List<String> labels = new ArrayList<>();
        List<Boolean> shown = new ArrayList<>();
        for (ChannelBandwidthNode node : rows(new MetricBinGroup(key, bins.toString()))) {
            labels.add(node.getText());
            shown.add(node.isShown());
        }
        // The bound 25.5 shows as "25", and a range whose upper bound is Infinity shows as "> 75".
        assertEquals(List.of("0 - 25", "25 - 75", "> 75"), labels);
        assertEquals(List.of(true, true, true), shown);
    }

    /**
     * READ and READ_REQ count as reads, whereas WRITE and WRITE_RESP do not.
     */
    @Test
    void readsAndReadRequestsGoToTheReadPath() {
        // as the traffic path's properties split its traffic into the read and the write path
        assertEquals(List.of(true, false, true, false), List.of(NocAccessType.READ.isRead(), NocAccessType.WRITE.isRead(),
                NocAccessType.READ_REQ.isRead(), NocAccessType.WRITE_RESP.isRead()));
    }
}
