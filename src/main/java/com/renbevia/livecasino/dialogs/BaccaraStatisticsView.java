/*
 * Shows baccarat statistics: five road charts, each a BaccaratStatisticsView inside its own
 * horizontal scroller, plus a row of shoe counters. A single click listener serves the five type
 * labels and the title. Picking a type hides the type list and every scroller, refreshes the
 * counters and that chart from the baccarat fragment's table, and shows only that chart's
 * scroller. Tapping the title brings back the type list. updateStatistics refreshes the counters
 * and all five charts at once, visible or not, and does nothing while ViewController has no
 * baccarat fragment. The table stored through setTable is not the one these refreshes read.
 */
package com.renbevia.livecasino.dialogs;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.entities.tableStatistics.CurrentShoes;
import com.renbevia.livecasino.views.baccarat.BaccaratStatisticsView;

public class BaccaraStatisticsView extends RelativeLayout {
    private TextView playerPoint;
    private TextView bankerPoint;
    private TextView tiePoint;
    private TextView naturalPoint;
    private TextView handsPoint;
    private BaccaratTable table;
    private ViewController viewController;
    private TextView statiticsTitle;
    private View statisticContentView, statisticsTitleCont, backArrow, statisticsTypesContent;
    private BaccaratStatisticsView bigRoadContent, bigEyeContent, smallRoadContent, cocroachPigContent,
            beadPlateContent, currentTable;
    private Context context;
    private Rect rect;
    private float coordY = 0;
    private HorizontalScrollView bigRoadScrollView, bigEyeScrollView, smallRoadScrollView, cocroachPigScrollView,
            beadPlateScrollView;


    /**
     * Each of the three constructors calls init, so the view is wired the same way whether it is
     * built in code or inflated from XML.
     */
    public BaccaraStatisticsView(Context context) {
        super(context);
        init();
    }

    public BaccaraStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaccaraStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // which is why the findViewById calls below find them.
        inflate(getContext(), R.layout.baccarat_statistics_dialog_view, this);
        rect = new Rect();
        playerPoint = (TextView) findViewById(R.id.player_point);
        bankerPoint = (TextView) findViewById(R.id.banker_point);
        tiePoint = (TextView) findViewById(R.id.tie_point);
        naturalPoint = (TextView) findViewById(R.id.natural_point);
        handsPoint = (TextView) findViewById(R.id.hands_point);
        viewController = ViewController.getViewController();
        statisticContentView = findViewById(R.id.statistics_content);
        statisticsTitleCont = findViewById(R.id.statistics_title);
        backArrow = findViewById(R.id.back_arrow_content);
        context = getContext();
        statisticsTypesContent = findViewById(R.id.statistics_types_content);
        TextView bigRoad = (TextView) findViewById(R.id.statistics_big_road);
        TextView bigEye = (TextView) findViewById(R.id.statistics_big_eye_boy);
        TextView smallRoad = (TextView) findViewById(R.id.statistics_small_road);
        TextView coaroachPig = (TextView) findViewById(R.id.statistics_cocroach_pig);
        TextView beatPlate = (TextView) findViewById(R.id.statistics_bead_plate);
        statiticsTitle = (TextView) findViewById(R.id.statistics_type_text);
        viewController.setBaccaratStatisticsDialog(this);
        bigRoadContent = (BaccaratStatisticsView) findViewById(R.id.bigRoadView);
        bigEyeContent = (BaccaratStatisticsView) findViewById(R.id.big_eye_boy_view);
        smallRoadContent = (BaccaratStatisticsView) findViewById(R.id.small_road_view);
        cocroachPigContent = (BaccaratStatisticsView) findViewById(R.id.cocroach_View);
        beadPlateContent = (BaccaratStatisticsView) findViewById(R.id.bead_plate_View);

        bigRoadScrollView = (HorizontalScrollView) findViewById(R.id.big_road_ScrollView);
        bigEyeScrollView = (HorizontalScrollView) findViewById(R.id.bigEyeBoyScrollView);
        smallRoadScrollView = (HorizontalScrollView) findViewById(R.id.small_road_ScrollView);
        cocroachPigScrollView = (HorizontalScrollView) findViewById(R.id.cocroach_ScrollView);
        beadPlateScrollView = (HorizontalScrollView) findViewById(R.id.bead_plate_ScrollView);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything is hidden first, so at most one scroller is visible after a tap; on a
                // title tap all of them stay hidden.
                statisticsTypesContent.setVisibility(View.GONE);
                bigRoadScrollView.setVisibility(View.GONE);
                bigEyeScrollView.setVisibility(View.GONE);
                smallRoadScrollView.setVisibility(View.GONE);
                cocroachPigScrollView.setVisibility(View.GONE);
                beadPlateScrollView.setVisibility(View.GONE);
                // Unlike updateStatistics, this path does not check for a baccarat fragment, so
                // one must exist whenever a label is tapped. The counters are refreshed even on a
                // title tap.
                setCurrentShoeResult(viewController.getBaccaraFragment().getTable().getCureentShoeResult());
                int id = v.getId();
                if (id == R.id.statistics_big_road) {
                    statiticsTitle.setText(context.getResources().getString(R.string.statistics_big_road));
                    // The chart is redrawn from the fragment's table before its scroller is shown,
                    // so it never appears with stale data.
                    bigRoadContent.updateTable(viewController.getBaccaraFragment().getTable());
                    currentTable = bigRoadContent;
                    bigRoadScrollView.setVisibility(VISIBLE);
                    statisticContentView.setVisibility(VISIBLE);
                } else if (id == R.id.statistics_big_eye_boy) {
                    statiticsTitle.setText(context.getResources().getString(R.string.statistics_big_eye_boy));
                    bigEyeContent.updateTable(viewController.getBaccaraFragment().getTable());
                    currentTable = bigEyeContent;
                    bigEyeScrollView.setVisibility(VISIBLE);
                    statisticContentView.setVisibility(VISIBLE);
                } else if (id == R.id.statistics_small_road) {
                    statiticsTitle.setText(context.getResources().getString(R.string.statistics_small_road));
                    smallRoadContent.updateTable(viewController.getBaccaraFragment().getTable());
                    currentTable = smallRoadContent;
                    smallRoadScrollView.setVisibility(VISIBLE);
                    statisticContentView.setVisibility(VISIBLE);
                } else if (id == R.id.statistics_cocroach_pig) {
                    statiticsTitle.setText(context.getResources().getString(R.string.statistics_cocroach_pig));
                    cocroachPigContent.updateTable(viewController.getBaccaraFragment().getTable());
                    currentTable = cocroachPigContent;
                    cocroachPigScrollView.setVisibility(VISIBLE);
                    statisticContentView.setVisibility(VISIBLE);
                } else if (id == R.id.statistics_bead_plate) {
                    statiticsTitle.setText(context.getResources().getString(R.string.statistics_bead_plate));
                    beadPlateContent.updateTable(viewController.getBaccaraFragment().getTable());
                    currentTable = beadPlateContent;
                    beadPlateScrollView.setVisibility(VISIBLE);
                    statisticContentView.setVisibility(VISIBLE);
                } else if (id == R.id.statistics_title) {
                    statisticsTypesContent.setVisibility(VISIBLE);
                    statisticContentView.setVisibility(GONE);
                }
            }
        };

        statisticsTitleCont.setOnClickListener(onClickListener);
        bigRoad.setOnClickListener(onClickListener);
        bigEye.setOnClickListener(onClickListener);
        smallRoad.setOnClickListener(onClickListener);
        coaroachPig.setOnClickListener(onClickListener);
        beatPlate.setOnClickListener(onClickListener);

    }


    /**
     * With a null result the five counters keep their previous text. Otherwise the P, B, T, N and
     * H values fill the player, banker, tie, natural and hands labels.
     */
    private void setCurrentShoeResult(CurrentShoes currentShoeResult) {
        if (currentShoeResult == null) {
            return;
        }
        playerPoint.setText(String.valueOf(currentShoeResult.getP()));
        bankerPoint.setText(String.valueOf(currentShoeResult.getB()));
        tiePoint.setText(String.valueOf(currentShoeResult.getT()));
        naturalPoint.setText(String.valueOf(currentShoeResult.getN()));
        handsPoint.setText(String.valueOf(currentShoeResult.getH()));
    }

    /**
     * Only stores the table; the refreshes in this class read the fragment's table instead.
     */
    public void setTable(BaccaratTable table) {
        this.table = table;
    }

    public BaccaratTable getTable() {
        return table;
    }

    /**
     * Refreshes every chart, not only the one shown, so switching type later shows current data
     * too.
     */
    public void updateStatistics() {
        if (viewController.getBaccaraFragment() != null) {
            setCurrentShoeResult(viewController.getBaccaraFragment().getTable().getCureentShoeResult());
            bigRoadContent.updateTable(viewController.getBaccaraFragment().getTable());
            bigEyeContent.updateTable(viewController.getBaccaraFragment().getTable());
            smallRoadContent.updateTable(viewController.getBaccaraFragment().getTable());
            cocroachPigContent.updateTable(viewController.getBaccaraFragment().getTable());
            beadPlateContent.updateTable(viewController.getBaccaraFragment().getTable());

        }
    }
}
