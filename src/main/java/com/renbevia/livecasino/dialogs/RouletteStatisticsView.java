/*
 * Builds a roulette statistics panel as a two-page pager: one page shows proportional colored bars
 * for red/black, even/odd, high/low, dozens and columns, and the other hosts a pie chart view.
 * Construction inflates the layout, creates both page fragments into static fields, builds the
 * adapter that hands those fragments to the pager, and registers the view with the ViewController.
 * The diagrams page fills itself by calling setDataInView once its layout exists, reading
 * percentages from the current RouletteTable. updatePieChart forwards a refresh to the pie page.
 */
package com.renbevia.livecasino.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.entities.TableLimitOld;
import com.renbevia.livecasino.entities.roulette.RouletteTable;
import com.renbevia.livecasino.fragments.LobbyFragment;
import com.renbevia.livecasino.thirdview.CustomViewPager;
import com.renbevia.livecasino.views.roulette.RoundStatisticsView;
import com.rey.material.widget.TabPageIndicator;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RouletteStatisticsView extends RelativeLayout {
    /**
     * Static so the Tab enum constants can read localized titles from it. It is assigned in init,
     * which runs before initTabs first touches Tab, so Tab's initializers see a non-null context.
     */
    private static Context context;
    private CustomViewPager mCustomViewPager;
    private LinearLayout diagramContent;
    /**
     * Static fragment references shared by every instance; each newly constructed view replaces
     * them, and PagerAdapter.getItem returns whatever these hold at the time.
     */
    private static DiagramsFragment diagramsFragment;
    private static PieChartFragment pieChartFragment;
    private ViewController viewController;
    private Tab[] mItems;
    private PagerAdapter mPagerAdapter;
    private TabPageIndicator mTabPageIndicator;
    /**
     * Pager tabs whose display names are resolved once, when the enum class initializes, using the
     * static context; touching Tab before any RouletteStatisticsView has run init would fail on
     * the null context.
     */
    public enum Tab {
        DIAGRAMS(context.getResources().getString(R.string.statistics_view_diagrams)), PIE_CHART(context.getString(R.string.statistics_view_pie_chart));

        private final String name;

        private Tab(String s) {
            name = s;
        }

        /**
         * Returns false for null instead of throwing, and otherwise compares against the resolved
         * localized title rather than the constant name.
         */
        public boolean equalsName(String otherName) {
            return otherName != null && name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }

    public RouletteStatisticsView(Context context) {
        super(context);
        init();
    }

    public RouletteStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouletteStatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Order matters: context must be set before initTabs touches Tab, and the fragments must exist
     * before the adapter can hand them out.
     */
    private void init() {
        viewController = ViewController.getViewController();
        context = getContext();
        inflate(getContext(), R.layout.roulette_statistics_dialog_view, this);
        initFragments();
        initTabs();
        viewController.setRouletteDiagramStatistics(this);
    }

    /**
     * The diagrams fragment receives this view because its onCreateView writes diagramContent and
     * calls setDataInView on it.
     */
    private void initFragments() {
        diagramsFragment = new DiagramsFragment();
        diagramsFragment.setRouletteStatisticsView(this);
        pieChartFragment = new PieChartFragment();

    }

    /**
     * getContext is cast to GameActivity for its support fragment manager, so this view must be
     * hosted by a GameActivity.
     */
    private void initTabs() {
            mItems = new Tab[]{Tab.DIAGRAMS, Tab.PIE_CHART};
            mCustomViewPager = (CustomViewPager) findViewById(R.id.statistics_pager);
            mTabPageIndicator = (TabPageIndicator) findViewById(R.id.main_tpi);
            // With only two pages, a limit of 4 keeps both fragments alive, so the diagrams page
            // view is created even while the pie chart page is showing.
            mCustomViewPager.setOffscreenPageLimit(4);
            mPagerAdapter = new PagerAdapter(((GameActivity)getContext()).getSupportFragmentManager(), mItems);
            mCustomViewPager.setAdapter(mPagerAdapter);
            mTabPageIndicator.setViewPager(mCustomViewPager);
            // Index 1 is PIE_CHART in mItems, so the panel opens on the pie chart tab.
            mCustomViewPager.setCurrentItem(1);
    }

    /**
     * Does nothing while the static pie fragment is unset.
     */
    public void updatePieChart() {
        if (pieChartFragment != null) {
            pieChartFragment.updatePieChart();
        }
    }

    /**
     * Clears and rebuilds five bar rows on each call. It does nothing until DiagramsFragment has
     * supplied diagramContent, which is why that fragment calls it right after inflating.
     */
    public void setDataInView(){
        if(diagramContent!=null) {
            diagramContent.removeAllViews();

            // The cast requires the current table to be a RouletteTable; any other table type
            // throws ClassCastException here.
            RouletteTable table = (RouletteTable) LiveDealerDataController.getInstance().getCurrentTable();
            int height = (int) context.getResources().getDimension(R.dimen.statistics_item_height);
            LinearLayout statisticsRedBlackItem = new LinearLayout(getContext());
            statisticsRedBlackItem.setOrientation(LinearLayout.HORIZONTAL);
            statisticsRedBlackItem.setWeightSum(100);
            // Each list is read with index 0 and 1 as the labeled sides and index 2 as an
            // unlabeled share placed between them. The order 0, 2, 1 gives red, middle, black from
            // left to right.
            statisticsRedBlackItem.addView(getStatisticsTextView(table.getRedBlack().get(0), R.color.red, R.string.statistics_view_red_statistics, R.color.myNavigationTextColor));
            statisticsRedBlackItem.addView(getStatisticsTextView(table.getRedBlack().get(2), R.color.sw_track_focused, -1, R.color.myNavigationTextColor));
            statisticsRedBlackItem.addView(getStatisticsTextView(table.getRedBlack().get(1), R.color.statistics_black, R.string.statistics_view_black_statistics, R.color.myNavigationTextColor));
            diagramContent.addView(statisticsRedBlackItem);
            // Rows get a fixed height from resources. The first row uses the top-margin dimension,
            // and the following rows use the bottom-margin dimension as their top margin.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParam.setMargins(0, (int) context.getResources().getDimension(R.dimen.statistics_item_top_margin), 0, 0);
            statisticsRedBlackItem.setLayoutParams(layoutParam);

            LinearLayout statisticsOddEvenItem = new LinearLayout(getContext());
            statisticsOddEvenItem.setOrientation(LinearLayout.HORIZONTAL);
            statisticsOddEvenItem.setWeightSum(100);
            statisticsOddEvenItem.addView(getStatisticsTextView(table.getOddEven().get(0), R.color.myTextPrimaryColorDark, R.string.statistics_view_even_statistics, R.color.itemBackground));
            statisticsOddEvenItem.addView(getStatisticsTextView(table.getOddEven().get(2), R.color.sw_track_focused, -1, R.color.myNavigationTextColor));
            statisticsOddEvenItem.addView(getStatisticsTextView(table.getOddEven().get(1), R.color.statistics_black, R.string.statistics_view_odd_statistics, R.color.myNavigationTextColor));
            diagramContent.addView(statisticsOddEvenItem);
            LinearLayout.LayoutParams layoutParamOddEven = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParamOddEven.setMargins(0, (int) context.getResources().getDimension(R.dimen.statistics_item_bottom_margin), 0, 0);
            statisticsOddEvenItem.setLayoutParams(layoutParamOddEven);

            LinearLayout statisticsHighLowItem = new LinearLayout(getContext());
            statisticsHighLowItem.setOrientation(LinearLayout.HORIZONTAL);
            statisticsHighLowItem.setWeightSum(100);
            statisticsHighLowItem.addView(getStatisticsTextView(table.getHighLow().get(0), R.color.myTextPrimaryColorDark, R.string.statistics_view_1_18_statistics, R.color.itemBackground));
            statisticsHighLowItem.addView(getStatisticsTextView(table.getHighLow().get(2), R.color.sw_track_focused, -1, R.color.myNavigationTextColor));
            statisticsHighLowItem.addView(getStatisticsTextView(table.getHighLow().get(1), R.color.statistics_black, R.string.statistics_view_1_19_statistics, R.color.myNavigationTextColor));
            diagramContent.addView(statisticsHighLowItem);
            LinearLayout.LayoutParams layoutParamHighLow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParamHighLow.setMargins(0, (int) context.getResources().getDimension(R.dimen.statistics_item_bottom_margin), 0, 0);
            statisticsHighLowItem.setLayoutParams(layoutParamHighLow);

            LinearLayout statisticsDozenItem = new LinearLayout(getContext());
            statisticsDozenItem.setOrientation(LinearLayout.HORIZONTAL);
            statisticsDozenItem.setWeightSum(100);
            // Dozens and columns label all three entries and add them in index order 0, 1, 2.
            statisticsDozenItem.addView(getStatisticsTextView(table.getDozens().get(0), R.color.myTextPrimaryColorDark, R.string.statistics_view_1_12_statistics, R.color.itemBackground));
            statisticsDozenItem.addView(getStatisticsTextView(table.getDozens().get(1), R.color.itemBackground, R.string.statistics_view_2_12_statistics, R.color.myNavigationTextColor));
            statisticsDozenItem.addView(getStatisticsTextView(table.getDozens().get(2), R.color.statistics_black, R.string.statistics_view_3_rd_statistics, R.color.myNavigationTextColor));
            diagramContent.addView(statisticsDozenItem);
            LinearLayout.LayoutParams layoutParamDozen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParamDozen.setMargins(0, (int) (context.getResources().getDimension(R.dimen.statistics_item_top_margin)), 0, 0);
            statisticsDozenItem.setLayoutParams(layoutParamDozen);

            LinearLayout statisticsColumnItem = new LinearLayout(getContext());
            statisticsColumnItem.setOrientation(LinearLayout.HORIZONTAL);
            statisticsColumnItem.setWeightSum(100);
            statisticsColumnItem.addView(getStatisticsTextView(table.getColumns().get(0), R.color.myTextPrimaryColorDark, R.string.statistics_view_col1, R.color.itemBackground));
            statisticsColumnItem.addView(getStatisticsTextView(table.getColumns().get(1), R.color.itemBackground, R.string.statistics_view_col2, R.color.myNavigationTextColor));
            statisticsColumnItem.addView(getStatisticsTextView(table.getColumns().get(2), R.color.statistics_black, R.string.statistics_view_col3, R.color.myNavigationTextColor));
            diagramContent.addView(statisticsColumnItem);
            LinearLayout.LayoutParams layoutParamCol = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParamCol.setMargins(0, (int) context.getResources().getDimension(R.dimen.statistics_item_bottom_margin), 0, 0);
            statisticsColumnItem.setLayoutParams(layoutParamCol);
        }
    }

    /**
     * Produces one segment of a row whose width weight is the percentage itself. Because the
     * parent's weightSum is 100, values such as 48.6, 2.7 and 48.6 fill the row in proportion.
     */
    public TextView getStatisticsTextView(float itemValue, int color,int textItem, int textColor) {
        TextView textView = new TextView(getContext());
        // The color argument is a resource id used as the background, and textColor is resolved to
        // an actual color only when a label is drawn.
        textView.setBackgroundResource(color);
        // A textItem of -1 leaves the segment as a bare colored block with no text, as used for
        // the middle share in the first three rows.
        if (textItem != -1) {
            textView.setTextColor(context.getResources().getColor(textColor));
            // The pattern keeps at most one decimal and drops a trailing zero, so 48.64 becomes
            // "48.6" and 50.0 becomes "50".
            DecimalFormat df = new DecimalFormat("###.#");
            String percent = df.format(itemValue);
            // The label resource is used as a format string, with the formatted percentage as its
            // argument.
            String text = String.format(context.getString(textItem), percent);
            if(text.contains("st") || text.contains("nd")) {
                String stext = text.substring(1, text.indexOf(" "));
                String stext1 =text.substring(text.indexOf(" ")+1,text.length()-1);
                SpannableString ss1 = new SpannableString(stext);
                ss1.setSpan(new RelativeSizeSpan(2f), 0, ss1.length(), 0);
                System.out.println("text:  " + stext + " stext1: " + stext1);
                text.concat(String.valueOf(ss1));
            }
            textView.setText(text);
            // 17 is Gravity.CENTER, which combines CENTER_VERTICAL (16) and CENTER_HORIZONTAL (1).
            textView.setGravity(17);
        }
        // Width 0 with a weight lets the LinearLayout assign width purely from itemValue; a value
        // of 0 yields an invisible segment.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, itemValue);
        textView.setLayoutParams(layoutParam);
        return textView;
    }

    /**
     * Pie chart page: it inflates a layout holding a RoundStatisticsView and keeps a reference so
     * updates can be pushed to it.
     */
    public static class PieChartFragment extends Fragment {
        private LayoutInflater inflater;
        private RoundStatisticsView pieChartView;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.inflater = inflater;
            final View view = inflater.inflate(R.layout.pie_chart_fragment, container, false);
            pieChartView = (RoundStatisticsView) view.findViewById(R.id.roundStatisticsView);
            return view;
        }

        List<TableLimitOld> bonusBetList;
        /**
         * Calls update and then invalidate so the chart redraws with new data. pieChartView is
         * only set in onCreateView, so this must not run before the view is created.
         */
        public void updatePieChart() {
            pieChartView.update();
            pieChartView.invalidate();
        }
    }

    /**
     * Diagrams page: it hands its inflated container to the owning RouletteStatisticsView, which
     * draws the bars into it.
     */
    public static class DiagramsFragment extends Fragment {
        RouletteStatisticsView rouletteStatisticsView;
         GameType gameType;

        List<TableLimitOld> mMainBetTableLimitOldList = new ArrayList<TableLimitOld>();
        public void setRouletteStatisticsView(RouletteStatisticsView rouletteStatisticsView) {
            this.rouletteStatisticsView = rouletteStatisticsView;
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Requires setRouletteStatisticsView to have been called first. The container is written
         * into the outer view before setDataInView runs, so the bars are drawn as soon as the page
         * view exists.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.diagrams_statistics_fragment, container, false);
            rouletteStatisticsView.diagramContent = (LinearLayout) view.findViewById(R.id.diagram_statistics_cont);
            rouletteStatisticsView.setDataInView();
            return view;
        }

    }

    /**
     * Serves the two static fragments by tab, while its page count comes from the length of
     * mFragments, which matches the tab array.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {
        LobbyFragment[] mFragments;
        Tab[] mTabs;
        /**
         * Reflective handle to the support FragmentManagerImpl's mActive field, looked up once. It
         * stays null if the class or field cannot be found, because the exception is swallowed.
         */
        private static final Field sActiveField;

        static
        {
            Field f = null;

            try
            {
                Class<?> FragmentManagerImpl = Class.forName("android.support.v4.app.FragmentManagerImpl");
                f = FragmentManagerImpl.getDeclaredField("mActive");
                f.setAccessible(true);
            } catch (Exception e) {}

            sActiveField = f;
        }
        /**
         * Tries to recover already active fragments from the manager into mFragments slots. Any
         * failure, including a null sActiveField or a failed cast, is swallowed and leaves all
         * slots null.
         */
        public PagerAdapter(FragmentManager fm, Tab[] tabs) {
            super(fm);
            mTabs = tabs;
            mFragments = new LobbyFragment[mTabs.length];
            try {
                ArrayList<LobbyFragment> mActive = (ArrayList<LobbyFragment>) sActiveField.get(fm);
                if(mActive != null) {
                    for(LobbyFragment f : mActive) {
                        GameType t = f.getGameType();
                       // A fragment with no game type fills the DIAGRAMS slot and one with
                       // Roulette fills PIE_CHART; other types are ignored, and a later match
                       // overwrites an earlier one.
                       if(t == null) {
                            setFragment(Tab.DIAGRAMS, f);
                       } else if(t.equals(GameType.Roulette)) {
                            setFragment(Tab.PIE_CHART, f);
                       }
                    }
                }
            } catch (Exception e) {}
        }
        /**
         * Stores into the first index whose tab matches; if the tab is not in mTabs, nothing is
         * stored.
         */
        private void setFragment(Tab type, LobbyFragment f) {
            for(int j = 0; j < mTabs.length; j++)
            {
                if(mTabs[j] == type)
                {
                    mFragments[j] = f;
                    break;
                }
            }
        }

        /**
         * Returns the current static fragment for the tab at this position rather than the
         * recovered mFragments entries, so it yields null if initFragments has not run.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (mTabs[position]) {
                case DIAGRAMS:
                    fragment = diagramsFragment;
                    break;
                case PIE_CHART:
                    fragment = pieChartFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are the localized tab names in upper case, using the default locale's rules.
            return mTabs[position].toString().toUpperCase();
        }

        /**
         * Equals the number of tabs, since mFragments is sized from mTabs in the constructor.
         */
        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
