// Stand-in for MPAndroidChart's CandleData (not served by any registry): the candle series of a
// candle stick chart.
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }
}
