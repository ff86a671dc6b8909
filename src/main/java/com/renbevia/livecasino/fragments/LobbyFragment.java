/*
 * Shows the lobby's live tables in a grid with one column on mobile and two otherwise.
 * onCreateView builds the grid with a spacer header and footer and an empty TablesAdapter, then
 * initData fills the adapter from DataController and filters it by the selected game type. The
 * host's loader is hidden once the view is created.
 */
package com.renbevia.livecasino.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.MainActivity;
import com.renbevia.livecasino.adapters.TablesAdapter;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.entities.Table;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class LobbyFragment extends Fragment {
    private GameType gameType;
    private TextView noTable;
    private GridViewWithHeaderAndFooter gridView;
    private DataController dataController;
    private List<Table> tables;
    private TablesAdapter adapter;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lobby, container, false);

        context = getActivity();
        dataController = DataController.getInstance();
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView);
        noTable = (TextView) view.findViewById(R.id.no_table);

        // Header and footer are blank views item_margin tall in the window background colour, so
        // they add spacing above and below the grid.
        View footer = new View(context);
        View header = new View(context);
        footer.setBackgroundColor(context.getResources().getColor(R.color.myWindowBackground));
        header.setBackgroundColor(context.getResources().getColor(R.color.myWindowBackground));
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (context.getResources().getDimension(R.dimen.item_margin)));
        footer.setLayoutParams(layoutParams);
        header.setLayoutParams(layoutParams);
        gridView.addFooterView(footer);
        gridView.addHeaderView(header);

        if (DataController.isMobile()) {
            gridView.setNumColumns(1);
        } else {
            gridView.setNumColumns(2);
        }
        // The adapter starts empty and is filled by initData, which needs the adapter to exist.
        adapter = new TablesAdapter(context, new ArrayList<Table>(), new ArrayList<>());

        gridView.setAdapter(adapter);

        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).disableLoader();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When there are tables, they are loaded into the adapter, the filter criterion is chosen and
     * the grid is shown; otherwise the no-table text replaces the grid.
     */
    public void initData() {
        tables = DataController.getInstance().getTables();
        if (tables != null && adapter != null && tables.size() > 0) {
            adapter.setTables(tables, new ArrayList<>());
            if (getGameType() != null) {
                // Baccarat also includes BaccaratAsian tables and Roulette shows only roulette;
                // any other value leaves the adapter's criterion unchanged here.
                switch (getGameType()) {
                    case Baccarat:
                        adapter.setFilteredCriterion(GameType.Baccarat, GameType.BaccaratAsian);
                        break;
                    case Roulette:
                        adapter.setFilteredCriterion(GameType.Roulette);
                        break;
                }
            } else
                adapter.setFilteredCriterion(GameType.Baccarat, GameType.Roulette, GameType.BaccaratAsian);
            // Running the filter makes the chosen criterion take effect on the adapter's list.
            adapter.getFilter().filter("");
            // View changes are posted to the UI thread, so initData can be called from other
            // threads; nothing happens if the fragment is detached.
            if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noTable.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            if (getActivity() != null) getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noTable.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public GameType getGameType() {
        return gameType;
    }

    /**
     * Set this before the view is created, because initData reads it during onCreateView.
     */
    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

}
