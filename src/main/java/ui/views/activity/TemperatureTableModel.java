/*
 * Supplies a fixed 5-by-5 read-only table of strings for HbmStatusPanel, read from that panel's
 * current HbmCell. Rows are temperature, a Selected Channels label row, read, write and overall
 * bandwidth. Column 0 holds the labels, and columns 1 to 4 hold latest, min, max and average. The
 * constructor, onTemperatureUpdate and updateValues refill cached string fields, and the last two
 * then fire a data change. Which field lands in which cell is set only by getValueAt, not by the
 * field names.
 */
package ui.views.activity;

import com.jidesoft.grid.DefaultSpanTableModel;

class TemperatureTableModel extends DefaultSpanTableModel {

    /**
     * Header for each of the 5 columns; the blank first header sits over the row labels.
     */
    private final String[] columnNames = {
        " ",
        "Latest",
        " Min   ",
        " Max  ",
        "Average",};

    private static final String TEMP_LABEL = "Temperature (C)";
    private static final String CHANNELS_LABEL = "Selected Channels";
    private static final String READ_LABEL = "Read (GBps)";
    private static final String WRITE_LABEL = "Write (GBps)";
    private static final String OVERALL_LABEL = "Overall (GBps)";

    private static final int COL_LABEL = 0;
    private static final int COL_LATEST = 1;
    private static final int COL_MIN = 2;
    private static final int MAX_COL = 3;
    private static final int COL_AVERAGE = 4;
    private static final int COL_COUNT = 5;

    private static final int ROW_TEMP = 0;
    private static final int ROW_CHANNELS = 1;
    private static final int ROW_READ = 2;
    private static final int ROW_WRITE = 3;
    private static final int ROW_OVERALL = 4;
    private static final int ROW_COUNT = 5;

    /**
     * Shown in every data cell until a value is loaded, and in the bandwidth cells while AMON is
     * off.
     */
    private static final String EMPTY_VALUE = "--";

    /**
     * Mirrors isAMonOn at the last load; the constructor reads bandwidth values only when it is
     * true.
     */
    private boolean hasDetails = false;
    private String latestTemp = EMPTY_VALUE;
    private String latestChannels = EMPTY_VALUE;
    private String latestRead = EMPTY_VALUE;
    private String latestWrite = EMPTY_VALUE;
    private String tempMin = EMPTY_VALUE;
    private String readMin = EMPTY_VALUE;
    private String channelsMin = EMPTY_VALUE;
    private String writeMin = EMPTY_VALUE;
    private String tempMax = EMPTY_VALUE;
    private String readMax = EMPTY_VALUE;
    private String channelsMax = EMPTY_VALUE;
    private String writeMax = EMPTY_VALUE;
    private String tempAverage = EMPTY_VALUE;
    private String readAverage = EMPTY_VALUE;
    private String channelsAverage = EMPTY_VALUE;
    private String writeAverage = EMPTY_VALUE;
    final HbmStatusPanel status;

    /**
     * Fills values only when the panel already has a cell, so HbmStatusPanel must set hbm before
     * building the model. The overall row stays "--" here even with AMON on, because only
     * updateValues computes its sums.
     */
    public TemperatureTableModel(HbmStatusPanel status) {
        super();
        this.status = status;

        if (status.hbm != null) {
            latestTemp = status.hbm.getCurTemp();
            latestChannels = status.hbm.getMaxTemp();
            latestRead = status.hbm.getMinTemp();
            hasDetails = status.hbm.isAMonOn();
            if(hasDetails){
                latestWrite = status.hbm.getAvgTemp();
                tempMin = status.hbm.getCurAggRead();
                channelsMin = status.hbm.getMinAggRead();
                readMin = status.hbm.getMaxAggRead();
                writeMin = status.hbm.getAvgAggRead();
                tempMax = status.hbm.getCurAggWrite();
                channelsMax = status.hbm.getMinAggWrite();
                readMax = status.hbm.getMaxAggWrite();
                writeMax = status.hbm.getAvgAggWrite();
            }            
        }
    }

    @Override
    public int getRowCount() {
        // Counts are constant, so the table's shape never depends on the cell's data.
        return ROW_COUNT;
    }

    @Override
    public int getColumnCount() {
        return COL_COUNT;
    }

    @Override
    public Class getColumnClass(int column) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     * The temperature row reads latestTemp, latestRead, latestChannels and latestWrite, which hold
     * the current, min, max and average temperature. The read row shows tempMin, channelsMin,
     * readMin and writeMin, the write row shows the matching Max fields, and the overall row shows
     * the Average sums. Rows or columns outside 0 to 4 give an empty string.
     */
    @Override
    public Object getValueAt(int row, int col) {
        switch (col) {
            case COL_LABEL:
                switch (row) {
                    case ROW_TEMP:
                        return TEMP_LABEL;
                    case ROW_CHANNELS:
                        return CHANNELS_LABEL;
                    case ROW_READ:
                        return READ_LABEL;
                    case ROW_WRITE:
                        return WRITE_LABEL;
                    case ROW_OVERALL:
                        return OVERALL_LABEL;
                }
                break;
            case COL_LATEST:
                switch (row) {
                    case ROW_TEMP:
                        return latestTemp;
                    case ROW_CHANNELS:
                        // The Selected Channels row only carries a label; its data cells are
                        // empty, and HbmStatusPanel spans the label across the row.
                        return "";
                    case ROW_READ:
                        return tempMin;
                    case ROW_WRITE:
                        return tempMax;
                    case ROW_OVERALL:
                        return tempAverage;
                }
                break;
            case COL_MIN:
                switch (row) {
                    case ROW_TEMP:
                        return latestRead;
                    case ROW_CHANNELS:
                        return "";
                    case ROW_READ:
                        return channelsMin;
                    case ROW_WRITE:
                        return channelsMax;
                    case ROW_OVERALL:
                        return channelsAverage;
                }
                break;
            case MAX_COL:
                switch (row) {
                    case ROW_TEMP:
                        return latestChannels;
                    case ROW_CHANNELS:
                        return "";
                    case ROW_READ:
                        return readMin;
                    case ROW_WRITE:
                        return readMax;
                    case ROW_OVERALL:
                        return readAverage;
                }
                break;
            case COL_AVERAGE:
                switch (row) {
                    case ROW_TEMP:
                        return latestWrite;
                    case ROW_CHANNELS:
                        return "";
                    case ROW_READ:
                        return writeMin;
                    case ROW_WRITE:
                        return writeMax;
                    case ROW_OVERALL:
                        return writeAverage;
                }
                break;
        }
        return "";
    }

    /**
     * Reloads the four temperature values. With AMON off it also resets the average temperature
     * and every bandwidth cell to "--"; with AMON on it leaves bandwidth as last loaded.
     */
    public void onTemperatureUpdate() {
        latestTemp = status.hbm.getCurTemp();
        latestChannels = status.hbm.getMaxTemp();
        latestRead = status.hbm.getMinTemp();
        hasDetails = status.hbm.isAMonOn();
        if(hasDetails){
            latestWrite = status.hbm.getAvgTemp();
        }else{
            latestWrite = "--";
            tempMin = "--";
            channelsMin = "--";
            readMin = "--";
            writeMin = "--";
            tempMax = "--";
            channelsMax = "--";
            readMax = "--";
            writeMax = "--";
            tempAverage = "--";
            channelsAverage = "--";
            readAverage = "--";
            writeAverage = "--";
        }
        fireTableDataChanged();
    }

    /**
     * True reloads the temperature and all eight read and write values, then derives the overall
     * row; false blanks everything except the current, min and max temperature.
     */
    public void updateValues(boolean hasValues) {
        if (hasValues) {
            latestTemp = status.hbm.getCurTemp();
            latestChannels = status.hbm.getMaxTemp();
            latestRead = status.hbm.getMinTemp();
            latestWrite = status.hbm.getAvgTemp();
            hasDetails = status.hbm.isAMonOn();
            tempMin = status.hbm.getCurAggRead();
            channelsMin = status.hbm.getMinAggRead();
            readMin = status.hbm.getMaxAggRead();
            writeMin = status.hbm.getAvgAggRead();
            tempMax = status.hbm.getCurAggWrite();
            channelsMax = status.hbm.getMinAggWrite();
            readMax = status.hbm.getMaxAggWrite();
            writeMax = status.hbm.getAvgAggWrite();
            // Each overall cell is the read value plus the write value in the same column; for
            // example, read latest "1.50" and write latest "2.25" give "3.75".
            tempAverage = sumValues(tempMin, tempMax);
            channelsAverage = sumValues(channelsMin, channelsMax);
            readAverage = sumValues(readMin, readMax);
            writeAverage = sumValues(writeMin, writeMax);
        }
        else {
            latestWrite = "--";
            tempMin = "--";
            channelsMin = "--";
            readMin = "--";
            writeMin = "--";
            tempMax = "--";
            channelsMax = "--";
            readMax = "--";
            writeMax = "--";
            tempAverage = "--";
            channelsAverage = "--";
            readAverage = "--";
            writeAverage = "--";
        }
        fireTableDataChanged();
    }

    /**
     * Parses both strings as doubles and formats their sum to two decimals in the default locale.
     * Any failure, such as a "--" placeholder or a null from the cell, returns "--" instead of
     * throwing.
     */
    private String sumValues(String min, String max) {
        try {
            double temp = Double.parseDouble(min);
            temp += Double.parseDouble(max);
            return String.format("%.2f", temp);
        } catch (Exception e) {
            return "--";
        }
    }
}
