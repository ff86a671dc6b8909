/*
 * Popup showing roulette statistics taken from a RouletteTable. It has three percentage bars for
 * red/black, even/odd and 1-18/19-36, and three views that pair each dozen with the column of the
 * same index. init inflates the layout and labels the views, and setRouletteTable then pushes the
 * numbers in. Dozen and column counts are scaled against the largest of the six, so the biggest
 * count fills half of its view.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.roulette.RouletteTable;
import com.renbevia.livecasino.views.PopupBase;

public class RouletteStatisticsPopup extends PopupBase {

    private TwoSideStatisticsView firstDozenStatView, secondDozenStatView, thirdDozenStatView;
    private ThreeColorStatView redBlackStatView, oddEvenStatView, highLowStatView;
    private RoundStatisticsView roundStatisticsView;

    private RouletteTable rouletteTable;

    public RouletteStatisticsPopup(final Context context) {
        super(context);
        init();
    }

    public RouletteStatisticsPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouletteStatisticsPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.popup_roulette_statistics, this);

        super.init();

        // The fields are declared by base type, but the layout must supply these concrete
        // subclasses or the casts fail.
        redBlackStatView = (RedBlackStatView) findViewById(R.id.redBlackStatView);
        oddEvenStatView = (WhiteBlackStatView) findViewById(R.id.oddEvenStatView);
        highLowStatView = (WhiteBlackStatView) findViewById(R.id.highLowStatView);
        firstDozenStatView = (TwoSideStatisticsView) findViewById(R.id.firstDozenStatView);
        secondDozenStatView = (TwoSideStatisticsView) findViewById(R.id.secondDozenStatView);
        thirdDozenStatView = (TwoSideStatisticsView) findViewById(R.id.thirdDozenStatView);
        roundStatisticsView = (RoundStatisticsView) findViewById(R.id.roundStatisticsView);

        redBlackStatView.setFirstName(getContext().getString(R.string.statistics_view_red_statistics));
        redBlackStatView.setThirdName(getContext().getString(R.string.statistics_view_black_statistics));

        oddEvenStatView.setFirstName(getContext().getString(R.string.statistics_view_even_statistics));
        oddEvenStatView.setThirdName(getContext().getString(R.string.statistics_view_odd_statistics));

        highLowStatView.setFirstName("1-18");
        highLowStatView.setThirdName("19-36");

        // Each dozen view names a dozen as its first part and the column of the same index as its
        // third.
        firstDozenStatView.setFirstName("1st 12");
        firstDozenStatView.setThirdName("1");

        secondDozenStatView.setFirstName("2nd 12");
        secondDozenStatView.setThirdName("2");

        thirdDozenStatView.setFirstName("3rd 12");
        thirdDozenStatView.setThirdName("3");
    }

    public RouletteTable getRouletteTable() {
        return rouletteTable;
    }

    /**
     * Must be called after init, with dozen and column lists holding at least three entries each.
     */
    public void setRouletteTable(RouletteTable rouletteTable) {
        this.rouletteTable = rouletteTable;

        redBlackStatView.updatePercent(rouletteTable.getRedBlack());
        oddEvenStatView.updatePercent(rouletteTable.getOddEven());
        highLowStatView.updatePercent(rouletteTable.getHighLow());

        // Largest of the three dozens and three columns, so that count maps to 50 percent. If all
        // six are zero, 0/0 gives NaN, which casts to 0, so every middle share becomes 100.
        float maxCount = 0;

        for (int i = 0; i < 3; i++) {
            maxCount = Math.max(maxCount, rouletteTable.getDozens().get(i));
            maxCount = Math.max(maxCount, rouletteTable.getColumns().get(i));
        }

        // Example: dozens 10, 8, 6 and columns 12, 5, 7 give a max of 12. The first view then gets
        // 10 × 50 / 12 = 41 (truncated) and 12 × 50 / 12 = 50.
        int[] firstDozenPercents = new int[]{(int) (rouletteTable.getDozens().get(0) * 50 / maxCount), 0,
                (int) (rouletteTable.getColumns().get(0) * 50 / maxCount)};
        int[] secondDozenPercents = new int[]{(int) (rouletteTable.getDozens().get(1) * 50 / maxCount), 0,
                (int) (rouletteTable.getColumns().get(1) * 50 / maxCount)};
        int[] thirdDozenPercents = new int[]{(int) (rouletteTable.getDozens().get(2) * 50 / maxCount), 0,
                (int) (rouletteTable.getColumns().get(2) * 50 / maxCount)};

        // The middle share is whatever remains of 100, so the three parts always sum to 100; in
        // the example, 100 − 41 − 50 = 9.
        firstDozenPercents[1] = 100 - firstDozenPercents[0] - firstDozenPercents[2];
        secondDozenPercents[1] = 100 - secondDozenPercents[0] - secondDozenPercents[2];
        thirdDozenPercents[1] = 100 - thirdDozenPercents[0] - thirdDozenPercents[2];

        // The raw counts are passed along with the scaled percentages.
        firstDozenStatView.updatePercent(firstDozenPercents, rouletteTable.getDozens().get(0), rouletteTable.getColumns().get(0));
        secondDozenStatView.updatePercent(secondDozenPercents, rouletteTable.getDozens().get(1), rouletteTable.getColumns().get(1));
        thirdDozenStatView.updatePercent(thirdDozenPercents, rouletteTable.getDozens().get(2), rouletteTable.getColumns().get(2));
    }

    /**
     * Forwards the flag to the round statistics view, which setRouletteTable leaves without data.
     */
    public void setUseMatrix(boolean useMatrix) {
        roundStatisticsView.setUseMatrix(useMatrix);
    }

}
