/*
 * Builds the table-limits popup for the table that LiveDealerDataController reports as current.
 * Construction inflates the layout, fills the payout-name map, shows the table-wide min and max
 * with a currency, then branches on game type. Roulette fills one scrolling list of rows inside
 * the view itself, while every other type shows a two-tab pager. For the pager, initFragments
 * stores the main-bet and bonus-bet fragments in static fields, and the static PagerAdapter hands
 * them out by tab. Those fields, and the static context read by the Tab enum, must be set before
 * initTabs runs. Both fragments build their rows by calling back into createTableLimitItem and the
 * popup's name lookups.
 */
package com.renbevia.livecasino.views;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionDetail;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.fragments.LobbyFragment;
import com.renbevia.livecasino.thirdview.CustomViewPager;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableLimitsPopup extends RelativeLayout {
    private static final String TAG = TableLimitsPopup.class.getSimpleName();

    private Table table;

    private TextView tableMinMax;
    private TextView tableLimitTitle;
    private LinearLayout rouletteLimit;
    private LinearLayout baccaratBlackjackLimit;

    private LayoutInflater inflater;

    private List<SelectionList> bonusBetList;

    /**
     * Tab order for the pager; adapter position i shows mItems[i].
     */
    private Tab[] mItems;
    PagerAdapter mTabsAdapter;
    private CustomViewPager mCustomViewPager;
    private TabLayout mTabPageIndicator;
    private PagerAdapter mPagerAdapter;
    /**
     * Raw map from payout or market names to localized labels; createTableLimitItem substitutes
     * the label when a passed name matches a key.
     */
    private HashMap payoutMaps;
    /**
     * Static so the Tab enum constants can read it; it holds the context of the most recently
     * constructed popup.
     */
    private static Context context;

    /**
     * Static so the nested static PagerAdapter can return these from getItem; each new popup
     * overwrites them in initFragments.
     */
    private static MainBetFragment mainBetFragment;
    private static BonusBetFragment bonusBetFragment;

    public TableLimitsPopup(Context context) {
        super(context);
        init();
    }

    public TableLimitsPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TableLimitsPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Baccarat main bets are selection ids 1 to 5 taken straight from the selection map, and bonus
     * bets are ids 6 and 7 taken via getSelectionById; an id absent from the map adds a null entry
     * to the main list.
     */
    private void initFragments(){

        bonusBetList = new ArrayList<>();
        List<SelectionList> mainBetList = new ArrayList<>();

        // Only Baccarat fills the lists. Any other non-roulette type gets fragments with empty
        // lists.
        if(table.getGameType() == GameType.Baccarat){
            Map<Integer, SelectionList> selectionMap = table.getSelectionMap();
            mainBetList.add(selectionMap.get(1));
            mainBetList.add(selectionMap.get(2));
            mainBetList.add(selectionMap.get(3));
            mainBetList.add(selectionMap.get(4));
            mainBetList.add(selectionMap.get(5));
            bonusBetList.add(table.getSelectionById(6));
            bonusBetList.add(table.getSelectionById(7));
        }
        // Must run before initTabs, because the adapter's getItem reads these static fields.
        mainBetFragment = MainBetFragment.getMainBetFragment(TableLimitsPopup.this, mainBetList, table.getGameType());
        bonusBetFragment = BonusBetFragment.getBonusBetFragment(TableLimitsPopup.this, bonusBetList);
    }

    /**
     * Runs from every constructor. Requires a current table on LiveDealerDataController that has a
     * selection with id 0, whose limits are shown as the table-wide range.
     */
    public void init(){
        // Inflation comes first because every findViewById below searches the inflated layout.
        inflate(getContext(), R.layout.table_limits, this);
        // Set before initTabs touches Tab, because the enum constants resolve their labels from
        // this static field when the enum is first initialized.
        context = getContext();

        initPayoutMap();

        tableMinMax = (TextView) findViewById(R.id.table_min_max);
        tableLimitTitle = (TextView) findViewById(R.id.table_limit_title);
        rouletteLimit = (LinearLayout) findViewById(R.id.roulette_limit);
        baccaratBlackjackLimit = (LinearLayout) findViewById(R.id.baccarat_blackjack_limit);

        table = LiveDealerDataController.getInstance().getCurrentTable();

        // Drops a zero fraction and keeps at most one digit: 10.0 becomes "10", and 12.34 becomes
        // "12.3".
        DecimalFormat df = new DecimalFormat("###.#");
        String min = df.format(table.getSelectionById(0).getMinBetAmount());
        String max = df.format(table.getSelectionById(0).getMaxBetAmount());
        String currency;

        // Signed-in users see their profile currency; otherwise the registration config's default
        // currency is appended.
        if(DataController.getInstance().isSignIn()){
            currency = DataController.getInstance().getProfileData().getUserProfileGlobal().getCurrencyName();
        }else{
            currency = DataController.getInstance().getAppConfig().getMain().getRegistrationConfig().getDefaultCurrency();
        }
        tableMinMax.setText(String.format(getContext().getResources().getString(R.string.limits_min_max), min, max).concat(" " + currency));

        inflater = LayoutInflater.from(context);

        // Only one container is visible: Roulette rows live in this view, and all other game types
        // use the tabbed fragments.
        if(table.getGameType() == GameType.Roulette){
            baccaratBlackjackLimit.setVisibility(GONE);
            rouletteLimit.setVisibility(VISIBLE);
            initRouletteLimit();
        } else {
            baccaratBlackjackLimit.setVisibility(VISIBLE);
            rouletteLimit.setVisibility(GONE);
            initFragments();
            initTabs();
        }
    }

    /**
     * A caller that passes one of these raw keys as a name or title gets the localized label
     * instead.
     */
    private void initPayoutMap() {
        payoutMaps = new HashMap();

        payoutMaps.put("SumBonus", getContext().getResources().getString(R.string.baccarat_limits_sumBonus));
        payoutMaps.put("18WithTwoOrMore8s", getContext().getResources().getString(R.string.baccarat_limits_18WithTwoOrMore8s));
        payoutMaps.put("18WithOne8", getContext().getResources().getString(R.string.baccarat_limits_18WithOne8));
        payoutMaps.put("Eighteen", getContext().getResources().getString(R.string.baccarat_limits_eighteen));
        payoutMaps.put("Under5", getContext().getResources().getString(R.string.under_5));
        payoutMaps.put("Over14", getContext().getResources().getString(R.string.over_14));
        payoutMaps.put("TieBonus", getContext().getResources().getString(R.string.baccarat_bet_tie_bonus));
        payoutMaps.put("5CardTieAt3", getContext().getResources().getString(R.string.baccarat_limits_5CardTieAt3));
        payoutMaps.put("6CardTieAt9", getContext().getResources().getString(R.string.baccarat_limits_6CardTieAt9));
        payoutMaps.put("6CardTieAt8", getContext().getResources().getString(R.string.baccarat_limits_6CardTieAt8));
        payoutMaps.put("6CardTieAt7", getContext().getResources().getString(R.string.baccarat_limits_6CardTieAt7));
        payoutMaps.put("MissByOne", getContext().getResources().getString(R.string.baccarat_limits_missByOne));
        payoutMaps.put("Number", getContext().getResources().getString(R.string.StraightUp));

    }

    /**
     * Fills the roulette container with one row per selection, framed by two spacer views of
     * footer height in the window background colour.
     */
    private void initRouletteLimit() {

        LinearLayout rouletteCont = (LinearLayout) findViewById(R.id.roulette_limit_cont);
        View emptyViewTop = new View(getContext());
        emptyViewTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.footer_height_listview)));
        emptyViewTop.setBackgroundResource(R.color.myWindowBackground);
        rouletteCont.addView(emptyViewTop);

        int minValue;
        int maxValue;

        List<SelectionList> rouletteSelectionList = new ArrayList<SelectionList>();
        rouletteSelectionList.addAll(table.getSelectionMap().values());

        // Sorts ascending by id so rows follow selection-id order, whatever the map's iteration
        // order.
        Collections.sort(rouletteSelectionList, new Comparator<SelectionList>() {
            public int compare(SelectionList o1, SelectionList o2) {
                return o1.getId() == o2.getId() ? 0 : o1.getId() < o2.getId() ? -1 : 1;
            }
        });

        // Starts at 1, so the lowest-id selection after sorting gets no row.
        for(int i = 1; i < rouletteSelectionList.size(); i++ ){

            SelectionList tmpSelection = rouletteSelectionList.get(i);

            // How many of 36 numbers the bet covers, derived from its price: 36 gives 1, 18 gives
            // 2, and 3 gives 12. intValue truncates any fraction.
            Double count = 36/tmpSelection.getPrice();
            // The count is passed to String.format with the id's name template; for ids outside
            // 28–36 the template is "%s", so the name is just the count.
            String marketName = String.format(getRouletteSelectionNameById(tmpSelection.getId()), count.intValue());

            String payout = formatPayout(tmpSelection.getPrice());

            // Limits are truncated to whole units here, unlike the baccarat rows, which keep one
            // decimal.
            minValue = tmpSelection.getMinBetAmount().intValue();
            maxValue = tmpSelection.getMaxBetAmount().intValue();

            View limitItem = createTableLimitItem(marketName,
                    String.valueOf(minValue),
                    String.valueOf(maxValue),
                    payout, null);

            Log.e("Limits",marketName + String.valueOf(minValue) + String.valueOf(maxValue) + tmpSelection.getPrice());

            rouletteCont.addView(limitItem);
        }
        View emptyViewBottom = new View(getContext());
        emptyViewBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.footer_height_listview)));
        emptyViewBottom.setBackgroundResource(R.color.myWindowBackground);
        rouletteCont.addView(emptyViewBottom);
    }

    /**
     * Requires the popup's context to be a GameActivity, whose support fragment manager hosts the
     * pager's fragments.
     */
    private void initTabs() {
        mItems = new Tab[]{
                Tab.MAIN_BONUS,
                Tab.BONUS_BETS,
        };

        mCustomViewPager = (CustomViewPager) findViewById(R.id.limit_pager);
        mTabPageIndicator = (TabLayout) findViewById(R.id.main_tpi);
        mCustomViewPager.setOffscreenPageLimit(4);

        mPagerAdapter = new PagerAdapter(((GameActivity)getContext()).getSupportFragmentManager(), mItems);
        mCustomViewPager.setAdapter(mPagerAdapter);

        // The tab labels come from the adapter's getPageTitle.
        mTabPageIndicator.setupWithViewPager(mCustomViewPager);

        mCustomViewPager.setCurrentItem(0);
    }

    /**
     * Parses an "a:b" payout and returns how many of 36 units it covers: "3:1" gives 36/4 = 9, and
     * "35:1" gives 1. Null input, a missing colon, non-integer parts or a zero sum all return the
     * default 0.
     */
    public int getAvalibleChipCountByPayout(String payout){
        int i = 0;
        if(payout != null){
            String[] parts = payout.split(":");
            try{
                int part1 = Integer.parseInt(parts[0]);
                int part2 = Integer.parseInt(parts[1]);
                i = 36/(part1+part2);
            }catch (Exception e){

            }
        }
        return i;
    }

    /**
     * Inflates one row in one of three shapes, chosen by which arguments are null. A title row has
     * min, max and title set, with name and payout null. A payout-only row has name and payout
     * set, with the rest null. A full row has name, min, max and payout set, with title null. Any
     * other mix returns the inflated row untouched.
     */
    public View createTableLimitItem(String marketName, String min, String max, String payoutKinde, String tableLimitsTitle) {
        View limitItem = inflater.inflate(R.layout.table_limits_item, null);

        TextView marketNameTextView = (TextView) limitItem.findViewById(R.id.marketName);
        TextView minMaxTextView = (TextView) limitItem.findViewById(R.id.min_max);
        TextView payoutKindeTextView = (TextView) limitItem.findViewById(R.id.payout_kinde);
        TextView titleTableLimitItemTextView = (TextView) limitItem.findViewById(R.id.title_table_limit_item);
        String payoutName;
        if(min != null && max != null && tableLimitsTitle != null && marketName == null && payoutKinde == null){
            // Looks the title up as a payout-map key and falls back to the title text itself.
            payoutName = payoutMaps.get(tableLimitsTitle) != null ? payoutMaps.get(tableLimitsTitle).toString() : tableLimitsTitle;
            titleTableLimitItemTextView.setText(payoutName);
            titleTableLimitItemTextView.setVisibility(VISIBLE);
            marketNameTextView.setVisibility(GONE);
            // payoutKinde is always null in this branch, so the payout text ends up empty.
            payoutKindeTextView.setText(payoutKinde);
            minMaxTextView.setText(String.format(getContext().getResources().getString(R.string.limits_min_max), min, max));
            limitItem.setBackgroundResource(R.color.myWindowBackground);
        }else if(min == null && max == null && tableLimitsTitle == null && marketName != null && payoutKinde != null ){

            payoutName = payoutMaps.get(marketName) != null ? payoutMaps.get(marketName).toString() : marketName;
            System.out.println("!! payoutName 1: " + payoutName);
            marketNameTextView.setText(payoutName);
            payoutKindeTextView.setText(payoutKinde);
            titleTableLimitItemTextView.setVisibility(GONE);
            minMaxTextView.setVisibility(GONE);
        }else if(marketName != null && min != null && max != null && payoutKinde != null && tableLimitsTitle == null){
            titleTableLimitItemTextView.setVisibility(GONE);
            marketNameTextView.setText(payoutMaps.get(marketName) != null ? payoutMaps.get(marketName).toString() : marketName);
            payoutKindeTextView.setText(payoutKinde);
            // Mobile layouts show a compact "min - max" form instead of the formatted limits
            // string.
            if(DataController.isMobile()){
                minMaxTextView.setText(min.concat(" - ").concat(max));
            }else{
                minMaxTextView.setText(String.format(getContext().getResources().getString(R.string.limits_min_max), min, max));
            }
        }
        return limitItem;
    }

    /**
     * Name templates for roulette selection ids 28 to 36; initRouletteLimit formats the result
     * with the covered-number count.
     */
    private String getRouletteSelectionNameById(int id){
        String selectionName;

        switch (id){

            case 28:
                selectionName = getResources().getString(R.string.limits_straight_up);
                break;
            case 29:
                selectionName = getResources().getString(R.string.limits_split);
                break;
            case 30:
                selectionName = getResources().getString(R.string.limits_street);
                break;
            case 31:
                selectionName = getResources().getString(R.string.limits_corner);
                break;
            case 32:
                selectionName = getResources().getString(R.string.limits_sixLine);
                break;
            case 33:
                selectionName = getResources().getString(R.string.limits_column_dozens);
                break;
            case 34:
                selectionName = getResources().getString(R.string.limits_low_high);
                break;
            case 35:
                selectionName = getResources().getString(R.string.limits_red_black);
                break;
            case 36:
                selectionName = getResources().getString(R.string.limits_odd_even);
                break;
            default:
                selectionName = "%s";
        }

        return selectionName;
    }

    /**
     * Names for baccarat selection ids 1 to 7. Any other id gives an empty string, which still
     * counts as a non-null name or title in createTableLimitItem.
     */
    private String getBaccaratSelectionNameById(int id){
        String selectionName;

        switch (id){

            case 1:
                selectionName = getResources().getString(R.string.baccarat_limits_player);
                break;
            case 2:
                selectionName = getResources().getString(R.string.baccarat_limits_tie);
                break;
            case 3:
                selectionName = getResources().getString(R.string.baccarat_limits_banker);
                break;
            case 4:
                selectionName = getResources().getString(R.string.baccarat_limits_playerPair);
                break;
            case 5:
                selectionName = getResources().getString(R.string.baccarat_limits_bankerPair);
                break;
            case 6:
                selectionName = getResources().getString(R.string.baccarat_limits_sumBonus);
                break;
            case 7:
                selectionName = getResources().getString(R.string.baccarat_limits_tieBonus);
                break;
            default:
                selectionName = "";
        }

        return selectionName;
    }

    /**
     * Names for bonus-bet detail ids 1 to 10, used for the payout rows under each bonus bet;
     * unknown ids give an empty string.
     */
    private String getBaccaratSelectionDetailNameById(int id){
        String selectionName;

        switch (id){

            case 1:
                selectionName = getResources().getString(R.string.baccarat_limits_18WithTwoOrMore8s);
                break;
            case 2:
                selectionName = getResources().getString(R.string.baccarat_limits_18WithOne8);
                break;
            case 3:
                selectionName = getResources().getString(R.string.baccarat_limits_eighteen);
                break;
            case 4:
                selectionName = getResources().getString(R.string.baccarat_limits_under_5);
                break;
            case 5:
                selectionName = getResources().getString(R.string.baccarat_limits_over_14);
                break;
            case 6:
                selectionName = getResources().getString(R.string.baccarat_limits_5CardTieAt3);
                break;
            case 7:
                selectionName = getResources().getString(R.string.baccarat_limits_6CardTieAt9);
                break;
            case 8:
                selectionName = getResources().getString(R.string.baccarat_limits_6CardTieAt8);
                break;
            case 9:
                selectionName = getResources().getString(R.string.baccarat_limits_6CardTieAt7);
                break;
            case 10:
                selectionName = getResources().getString(R.string.baccarat_limits_missByOne);
                break;
            default:
                selectionName = "";
        }

        return selectionName;
    }

    /**
     * Turns a decimal price that includes the stake into odds against one: 2.0 gives "1:1", 36.0
     * gives "35:1", and 2.5 gives "1.5:1".
     */
    private static String formatPayout(double price) {
        String payout;
        // Whole prices are cast to long so the text has no trailing ".0".
        if (price == (long)price) {
            payout = (long)price - 1 + ":" + "1";
        } else {
            payout = price - 1 + ":" + "1";
        }
        return payout;
    }

    /**
     * Page listing the main bets; it keeps a direct reference to the popup, whose instance methods
     * build its rows.
     */
    public static class MainBetFragment extends Fragment {
        private List<SelectionList> mMainSelectionList = new ArrayList<SelectionList>();
        private GameType gameType;
        private TableLimitsPopup tableLimitsPopup;

        public MainBetFragment() {

        }

        public static MainBetFragment getMainBetFragment(TableLimitsPopup tableLimitsPopup, List<SelectionList> mainBetList, GameType gameType) {
            MainBetFragment mainBetFragment = new MainBetFragment();
            mainBetFragment.setMainSelectionList(mainBetList);
            mainBetFragment.setGameType(gameType);
            mainBetFragment.setTableLimitsPopup(tableLimitsPopup);
            return mainBetFragment;
        }

        public void setTableLimitsPopup(TableLimitsPopup tableLimitsPopup) {
            this.tableLimitsPopup = tableLimitsPopup;
        }

        /**
         * A null list is ignored, which keeps the empty default so onCreateView draws only the
         * spacers.
         */
        public void setMainSelectionList(List<SelectionList> mMainSelectionList) {
            if (mMainSelectionList != null) {
                this.mMainSelectionList = mMainSelectionList;
            }
        }

        public void setGameType(GameType gameType){
            this.gameType = gameType;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.main_limit_fragment, container, false);
            LinearLayout mainBetCont = (LinearLayout) view.findViewById(R.id.main_bets_cont);

            View emptyViewTop = new View(getContext());
            emptyViewTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.footer_height_listview)));
            emptyViewTop.setBackgroundResource(R.color.myWindowBackground);
            mainBetCont.addView(emptyViewTop);

            // Each selection becomes a full row holding its baccarat name, its limits with one
            // decimal, and the odds from its price.
            for(int i = 0; i < mMainSelectionList.size(); i++ ){
                SelectionList tmpSelection = mMainSelectionList.get(i);

                DecimalFormat df = new DecimalFormat("###.#");
                String min = df.format(mMainSelectionList.get(i).getMinBetAmount());
                String max = df.format(mMainSelectionList.get(i).getMaxBetAmount());

                String payout = formatPayout(tmpSelection.getPrice());
                View limitItem = tableLimitsPopup.createTableLimitItem(tableLimitsPopup.getBaccaratSelectionNameById(tmpSelection.getId()),
                        min,
                        max,
                        payout, null);
                mainBetCont.addView(limitItem);
            }
            View emptyViewBottom = new View(getContext());
            emptyViewBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.footer_height_listview)));
            emptyViewBottom.setBackgroundResource(R.color.myWindowBackground);
            mainBetCont.addView(emptyViewBottom);

            return view;
        }
    }

    /**
     * Page listing bonus bets, each as a title row with its limits followed by one payout row per
     * selection detail.
     */
    public static class BonusBetFragment extends Fragment {
        private List<SelectionList> bonusBetList = new ArrayList<SelectionList>();
        private TableLimitsPopup tableLimitsPopup;
        private LayoutInflater inflater;

        public BonusBetFragment() {

        }

        public static BonusBetFragment getBonusBetFragment(TableLimitsPopup tableLimitsPopup, List<SelectionList> bonusBetList) {
            BonusBetFragment bonusBetFragment = new BonusBetFragment();
            bonusBetFragment.setTableLimitsPopup(tableLimitsPopup);
            bonusBetFragment.setBonusBetList(bonusBetList);
            return bonusBetFragment;
        }

        public void setTableLimitsPopup(TableLimitsPopup tableLimitsPopup) {
            this.tableLimitsPopup = tableLimitsPopup;
        }

        public void setBonusBetList(List<SelectionList> bonusBetList) {
            this.bonusBetList = bonusBetList;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.inflater = inflater;
            View view = inflater.inflate(R.layout.main_limit_fragment, container, false);
            LinearLayout mainBetCont = (LinearLayout) view.findViewById(R.id.main_bets_cont);

            for(SelectionList bonusBet : bonusBetList){
                DecimalFormat df = new DecimalFormat("###.#");
                String min = df.format(bonusBet.getMinBetAmount());
                String max = df.format(bonusBet.getMaxBetAmount());
                // The bet name goes in the title slot with name and payout null, which selects the
                // title-row shape of createTableLimitItem.
                View limitItem = tableLimitsPopup.createTableLimitItem(null, min, max, null, tableLimitsPopup.getBaccaratSelectionNameById(bonusBet.getId()));
                mainBetCont.addView(limitItem);
                for(SelectionDetail bonusBetDetail : bonusBet.getSelectionDetails()){
                    String payout = formatPayout(bonusBetDetail.getPrice());
                    // Only name and payout are set, which selects the payout-only row with the
                    // limits hidden.
                    limitItem = tableLimitsPopup.createTableLimitItem(tableLimitsPopup.getBaccaratSelectionDetailNameById(bonusBetDetail.getId()), null, null, payout, null);
                    mainBetCont.addView(limitItem);
                }
            }
            // Only a bottom spacer is added here; the main page adds spacers on both sides.
            View emptyViewBottom = new View(getContext());
            emptyViewBottom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.footer_height_listview)));
            emptyViewBottom.setBackgroundResource(R.color.myWindowBackground);
            mainBetCont.addView(emptyViewBottom);

            return view;
        }
    }


    /**
     * Labels are resolved once, when the enum is first used, from the static popup context; they
     * keep that first context's strings for the life of the process.
     */
    public enum Tab {
        MAIN_BONUS (context.getResources().getString(R.string.tab_main_bets)),
        BONUS_BETS (context.getString(R.string.tab_bonus_bet)),
        ;

        private final String name;

        private Tab(String tabName) {
            name = tabName;
        }

        /**
         * Returns false for null; otherwise it compares against the localized label, not the
         * constant name.
         */
        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }

    /**
     * Serves the two static fragments by tab position; the page count equals the number of tabs
     * passed in.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {

        // Reflective handle to the fragment manager's list of active fragments
        private static final Field sActiveField;

        static {
            // Any failure to find or open the field leaves sActiveField null; the constructor's
            // catch then absorbs the resulting exception.
            Field field = null;
            try {
                Class<?> cls = Class.forName("android.support.v4.app.FragmentManagerImpl");
                field = cls.getDeclaredField("mActive");
                field.setAccessible(true);
            } catch (Exception e) {
            }
            sActiveField = field;
        }

        Tab[] mTabs;
        LobbyFragment[] mFragments;

        public PagerAdapter(FragmentManager fm, Tab[] tabs) {
            super(fm);
            mTabs = tabs;
            // Sized to the tab count; getCount reports this length, so the pager shows one page
            // per tab.
            mFragments = new LobbyFragment[mTabs.length];
            // In the manager's active list, fragments with no game type fill the MAIN_BONUS slot
            // and Roulette ones fill BONUS_BETS; a later match overwrites an earlier one. Any
            // exception, including a null field or an entry that is not a LobbyFragment, is
            // swallowed and leaves the slots null.
            try {
                @SuppressWarnings("unchecked")
                ArrayList<LobbyFragment> mActive = (ArrayList<LobbyFragment>) sActiveField.get(fm);
                if (mActive != null) {
                    for (LobbyFragment fragment : mActive) {
                        GameType gameType = fragment.getGameType();
                        if(gameType == null){
                            setFragment(Tab.MAIN_BONUS, fragment);
                            continue;
                        }
                        if (gameType.equals(GameType.Roulette)) {
                            setFragment(Tab.BONUS_BETS, fragment);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Stores f at the first position whose tab matches; a tab absent from mTabs is ignored.
         */
        private void setFragment(Tab tab, LobbyFragment f) {
            for (int i = 0; i < mTabs.length; ++i) {
                if (mTabs[i] == tab) {
                    mFragments[i] = f;
                    break;
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;
            // Returns the fragments last built by initFragments, whichever popup instance built
            // them.
            switch (mTabs[position]) {
                case MAIN_BONUS:
                    f = mainBetFragment;
                    break;
                case BONUS_BETS:
                    f = bonusBetFragment;
                    break;
                default:
                    f = null;
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels are shown in upper case.
            return mTabs[position].toString().toUpperCase();
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
