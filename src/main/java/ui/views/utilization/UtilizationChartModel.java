/*
 * Builds a bar chart model of resource utilization from one of three sources: an options source
 * paired with a device, a project utilization summary, or a utilization report. Each constructor
 * turns each resource it charts into a ResourceItem wrapped in its own ChartCategory, adds a point
 * at that item's percent, and collects the category in a list. A final reverse pass adds the
 * categories to categoryRange and puts a percent label on each, so the range order is the reverse
 * of the collection order. maxValue tracks the largest percent seen, starting at 100.
 */
package ui.views.utilization;

import com.jidesoft.chart.annotation.ChartLabel;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.RealPosition;
import com.jidesoft.chart.style.LabelStyle;
import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import ui.data.common.OptionsSource;
import ui.data.device.DeviceInfo2;
import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.utilization.project.UtilizationSummary;
import ui.views.format.PowerFormatter;
import ui.views.utilization2.UtilizationItem;
import ui.views.utilization2.UtilizationReport;

/**
 * A special model used with the resource usage gadget to
 * show utilization information in a bar chart.
 */
public class UtilizationChartModel extends DefaultChartModel {
    /**
     * Filled only by the reverse pass at the end of each constructor; findByName searches it.
     */
    private CategoryRange categoryRange = new CategoryRange();
    /**
     * Starts at 100 and only grows, so a chart whose largest use is 85% still reports 100, while
     * one with a 130% resource reports 130.
     */
    private int maxValue = 100;

    public UtilizationChartModel(OptionsSource commonData,
                                 DeviceInfo2 device) {
        // collect the categories first, they are added to the range
        // in reverse order below
        ArrayList cats = new ArrayList();

        // load the items into the model
        for (int i = 0; i < commonData.getSize(); i++) {
            int total = commonData.getTypeAt(i);
            int available = commonData.getIndexForDevice(device, i);

            // A resource is charted only when both values read for it are non-zero; otherwise it
            // gets no point, category or label.
            if (total != 0 && available != 0) {
                // The percent comes from the gadget's shared helper, which also takes the source's
                // supported and flagged settings.
                int perc = ResourceUsageGadget.getUtilizationPercent(total, available, commonData.isSupported(),
                                          commonData.isFlagged());
                maxValue = (perc > maxValue) ? perc : maxValue;

                ResourceItem item = new ResourceItem(commonData.getNameAt( i ), perc);
                // The category's range holds only this item, so each bar sits in a category of its
                // own.
                ChartCategory cc = new ChartCategory(item);
                cc.setRange(new CategoryRange(new ResourceItem[]{item}));
                cats.add(cc);                       // save category (for annotation later)
                addPoint(new ChartPoint(
                    new RealPosition(perc),
                    cc, item.getHighlight()));
            }
        }

        // create the label annotations within each category
        for (int i = cats.size() - 1; i >= 0; i--) {
            // Walking the list backwards puts the last collected resource first in the range. The
            // label index counts up from 1 during the walk: with categories A, B and C collected
            // in that order, C gets index 1, B gets 2 and A gets 3.
            categoryRange.add((Category)cats.get(i));

            ResourceItem item = (ResourceItem)((ChartCategory)cats.get(i)).getValue();
            addAnnotation(createPercentLabel(cats.size() - i, item));
        }
    }

    /**
     * Charts twelve fixed resource kinds in a fixed order. For each kind, the integer used and
     * total counts are taken when the summary reports them, otherwise their float forms.
     * addCategory drops kinds with a zero used count or a zero total.
     */
    public UtilizationChartModel(UtilizationSummary summary) {
        ArrayList cats = new ArrayList();

        addCategory("LUT",
                    summary.hasLUTUtilization() ? summary.getLUTUtilization() : summary.getLUTUtilizationFloat(),
                    summary.hasLUTTotal() ? summary.getLUTTotal() : summary.getLUTTotalFloat(),
                    summary.getLUTPercent(), cats);

        addCategory("LUTRAM",
                    summary.hasMemoryLUTUtilization() ? summary.getMemoryLUTUtilization() : summary.getMemoryLUTUtilizationFloat(),
                    summary.hasMemoryLUTTotal() ? summary.getMemoryLUTTotal() : summary.getMemoryLUTTotalFloat(),
                    summary.getMemoryLUTPercent(), cats);

        addCategory("FF",
                    summary.hasFFUtilization() ? summary.getFFUtilization() : summary.getFFUtilizationFloat(),
                    summary.hasFFTotal() ? summary.getFFTotal() : summary.getFFTotalFloat(),
                    summary.getFFPercent(), cats);

        addCategory("BRAM",
                    summary.hasBRAMUtilization() ? summary.getBRAMUtilization() : summary.getBRAMUtilizationFloat(),
                    summary.hasBRAMTotal() ? summary.getBRAMTotal() : summary.getBRAMTotalFloat(),
                    summary.getBRAMPercent(), cats);

        addCategory("URAM",
                    summary.hasURAMUtilization() ? summary.getURAMUtilization() : summary.getURAMUtilizationFloat(),
                    summary.hasURAMTotal() ? summary.getURAMTotal() : summary.getURAMTotalFloat(),
                    summary.getURAMPercent(), cats);

        addCategory("DSP",
                    summary.hasDSP48Utilization() ? summary.getDSP48Utilization() : summary.getDSP48UtilizationFloat(),
                    summary.hasDSP48Total() ? summary.getDSP48Total() : summary.getDSP48TotalFloat(),
                    summary.getDSP48Percent(), cats);

        addCategory("IO",
                    summary.hasIOUtilization() ? summary.getIOUtilization() : summary.getIOUtilizationFloat(),
                    summary.hasIOTotal() ? summary.getIOTotal() : summary.getIOTotalFloat(),
                    summary.getIOPercent(), cats);

        addCategory("GT",
                    summary.hasGTUtilization() ? summary.getGTUtilization() : summary.getGTUtilizationFloat(),
                    summary.hasGTTotal() ? summary.getGTTotal() : summary.getGTTotalFloat(),
                    summary.getGTPercent(), cats);

        addCategory("BUFG",
                    summary.hasBUFGUtilization() ? summary.getBUFGUtilization() : summary.getBUFGUtilizationFloat(),
                    summary.hasBUFGTotal() ? summary.getBUFGTotal() : summary.getBUFGTotalFloat(),
                    summary.getBUFGPercent(), cats);

        addCategory("MMCM",
                    summary.hasMMCMUtilization() ? summary.getMMCMUtilization() : summary.getMMCMUtilizationFloat(),
                    summary.hasMMCMTotal() ? summary.getMMCMTotal() : summary.getMMCMTotalFloat(),
                    summary.getMMCMPercent(), cats);

        addCategory("PLL",
                    summary.hasPLLUtilization() ? summary.getPLLUtilization() : summary.getPLLUtilizationFloat(),
                    summary.hasPLLTotal() ? summary.getPLLTotal() : summary.getPLLTotalFloat(),
                    summary.getPLLPercent(), cats);

        addCategory("PCIe",
                    summary.hasPCIEUtilization() ? summary.getPCIEUtilization() : summary.getPCIEUtilizationFloat(),
                    summary.hasPCIETotal() ? summary.getPCIETotal() : summary.getPCIETotalFloat(),
                    summary.getPCIEPercent(), cats);

        // create the label annotations within each category
        for (int i = cats.size() - 1; i >= 0; i--) {
            categoryRange.add((Category)cats.get(i));

            ResourceItem item = (ResourceItem)((ChartCategory)cats.get(i)).getValue();
            addAnnotation(createPercentLabel(cats.size() - i, item));
        }
    }

    /**
     * Charts each resource type of the report from its totals entry. Types with no entry, or with
     * a used count of zero or less, are skipped before addCategory applies its own zero checks.
     * The used fraction is scaled by 100 before rounding, so 0.42 gives 42.
     */
    public UtilizationChartModel(UtilizationReport report) {
        ArrayList cats = new ArrayList();

        for (String name : (ArrayList<String>) report.getResourceTypes()) {
            UtilizationItem ui = report.getTotals(name, name);
            if (ui != null && ui.getUsed() > 0)
                addCategory(name, ui.getUsed(), ui.getAvailable(), ui.getUsedFraction() * 100f, cats);
        }

        // create the label annotations within each category
        for (int i = cats.size() - 1; i >= 0; i--) {
            categoryRange.add((Category)cats.get(i));

            ResourceItem item = (ResourceItem)((ChartCategory)cats.get(i)).getValue();
            addAnnotation(createPercentLabel(cats.size() - i, item));
        }
    }

    private ChartLabel createPercentLabel(int index, ResourceItem item) {
        // The label component serves only to supply a default font, which is made bold at size 11;
        // the chart text is the string built below.
        JLabel labelComponent = new HLabel("100%", (HResource)null);
        Font labelFont = SyntheticaBorders.deriveFont(labelComponent.getFont(),
                                                                        Font.BOLD, 11f);
        labelComponent.setFont(labelFont);
        // The label is placed at the item's rounded percent on the value axis and at its walk
        // index on the category axis, then shifted by a display-scaled pixel offset of 19 by 6. An
        // item at 130 is labelled 130% at value 130.
        ChartLabel cl = new ChartLabel(
            new RealPosition(item.getRoundedPercent()),
            new RealPosition(index),
            String.valueOf(item.getRoundedPercent()) + "%");
        cl.setPixelOffset(new Point(SwingUtils.scaleSize(19.0F), SwingUtils.scaleSize(6.0F)));
        // The text is red when the stored percent exceeds 100 and gray otherwise, the same
        // threshold ResourceItem uses for its red and green colors.
        cl.setLabelStyle(new LabelStyle(
            (item.percent > 100) ? Color.RED : Color.GRAY, labelFont, 0.0));
        return cl;
    }

    private ChartCategory addCategory(String name, float used, float available, float usedPercent, ArrayList list) {
        // A zero used count or zero available count returns null and adds nothing, so that
        // resource gets no bar or label.
        if (used == 0 || available == 0)
            return null;

        int perc = PowerFormatter.toRoundedPercent(usedPercent, false);
        // A non-zero use that rounds to 0% is raised to 1%, so a resource in use never reads 0% on
        // the chart.
        perc = (perc == 0) ? 1 : perc;
        maxValue = (perc > maxValue) ? perc : maxValue;

        // The item stores the rounded percent, so its own getRoundedPercent and its color choice
        // work from that whole number.
        ResourceItem item = new ResourceItem(name, perc);
        ChartCategory cc = new ChartCategory(item);
        cc.setRange(new CategoryRange(new ResourceItem[]{item}));
        list.add(cc);                       // save category (for annotation later)
        addPoint(new ChartPoint(
            new RealPosition(perc),
            cc, item.getHighlight()));

        return cc;
    }

    public CategoryRange getCategoryRange() {
        return categoryRange;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Linear search over the range's values, comparing each one's toString with name. It returns
     * the first exact match, or null. Resources skipped for zero usage are never in the range, so
     * searching for them returns null.
     */
    public ResourceItem findByName(String name) {
        List<ResourceItem> items = categoryRange.getPossibleValues();
        for (ResourceItem item : items) {
            if (item.toString().equals(name))       // if we find it return it
                return item;
        }

        // we didn't find it
        return null;
    }
}
