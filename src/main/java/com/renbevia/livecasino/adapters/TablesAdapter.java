/*
 * Binds live casino tables to rows of a lobby list and filters them by game type. Rows are built
 * from filteredItems, while the filter reads allItems and rewrites filteredItems in place before
 * calling notifyDataSetChanged. getView reuses rows through a ViewHolder and fills in text, a
 * limits spinner whose choice is saved back on the Table, Picasso images and a strip of recent
 * results. A row click is routed by game type id. The Asian baccarat branch stores the table as
 * current before createAsianBaccaratURL reads it back, so that order must be kept.
 */
package com.renbevia.livecasino.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.entities.Lobby.Statistic;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.entities.blackjack.BlackjackTable;
import com.renbevia.livecasino.entities.constants.NetworkConstants;
import com.renbevia.livecasino.entities.roulette.RouletteTable;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.thirdview.LobbySpinner;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The superclass is given allItems, but getCount and getView read filteredItems, so the rows shown
 * follow the last filter result.
 */
public class TablesAdapter extends ArrayAdapter<Table> {

	private final UserProfileGlobal user;
	/**
	 * Source list that TablesFilter scans; setTables replaces this reference.
	 */
	private List<Table> allItems;
	/**
	 * List the rows are drawn from; publishResults clears and refills this same instance.
	 */
	private List<Table> filteredItems;

	private RelativeLayout.LayoutParams itemImageParams;

	private LayoutInflater inflater;

	private Filter filter = new TablesFilter();
	/**
	 * Game types a table must match to pass the filter; null lets every table through.
	 */
	private GameType[] filteredCriterion;

	/**
	 * Compared with getGameType().getId() in the row click switch; an id with no case there falls
	 * to the default dialog.
	 */
	private static final int BLACKJACK_ID = 101;
	private static final int BACCARAT_ID = 108;
	private static final int BACCARAT_ASIAN_ID = 121;
	private static final int ROULETTE_ID = 110;

	public TablesAdapter(Context context, List<Table> allItems, List<Table> filteredItems) {
		super(context, R.layout.lobby_cell_view, allItems);
		// The cast requires the context to be an Activity; any other context throws
		// ClassCastException here.
		this.inflater = ((Activity) context).getLayoutInflater();
		this.allItems = allItems;
		this.filteredItems = filteredItems;

		// Read once at construction, so later profile changes are not seen through this field.
		user = DataController.getInstance().getProfileData().getUserProfileGlobal();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public int getCount() {
		return filteredItems.size();
	}

	private static class ViewHolder {
		TextView gameNameTextView;
		TextView tableNameTextView;
		TextView dealerTextView;
		TextView statisticsTitleTextView;
		TextView limitsTextView;
		RelativeLayout[] statLayouts;
		View statisticsLayout;
		View layoutDivider;
		TextView playersHeaderTextView;
		TextView playersTextView;
		ImageView languageImageView;
		ImageView dealerAvatarImageView;
		TextView playButton;

		LobbySpinner limitsSpinner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		// position indexes filteredItems, matching the count returned by getCount.
		final Table table = filteredItems.get(position);

		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; its holder is stored in the
		// tag and found again on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lobby_cell_view, container, false);

			holder = new ViewHolder();

			holder.gameNameTextView = (TextView) convertView.findViewById(R.id.gameNameTextView);
			holder.tableNameTextView = (TextView) convertView.findViewById(R.id.tableNameTextView);

			holder.dealerTextView = (TextView) convertView.findViewById(R.id.dealerTextView);
			holder.playersHeaderTextView = (TextView) convertView.findViewById(R.id.playersHeaderTextView);
			holder.playersTextView = (TextView) convertView.findViewById(R.id.playersTextView);
			holder.limitsSpinner = (LobbySpinner) convertView.findViewById(R.id.limitsSpinner);
			holder.languageImageView = (ImageView) convertView.findViewById(R.id.languageImageView);
			holder.playButton = (TextView) convertView.findViewById(R.id.playButton);
			holder.dealerAvatarImageView = (ImageView) convertView.findViewById(R.id.dealerAvatarImageView);
			holder.statisticsLayout = convertView.findViewById(R.id.statisticsLayout);
			holder.layoutDivider = convertView.findViewById(R.id.lobby_cell_divider);
			holder.statisticsTitleTextView = (TextView) convertView.findViewById(R.id.statisticsTitleTextView);

			// Eight fixed slots, so at most the eight newest results are ever drawn.
			holder.statLayouts = new RelativeLayout[8];
			holder.statLayouts[0] = (RelativeLayout) convertView.findViewById(R.id.stat0Layout);
			holder.statLayouts[1] = (RelativeLayout) convertView.findViewById(R.id.stat1Layout);
			holder.statLayouts[2] = (RelativeLayout) convertView.findViewById(R.id.stat2Layout);
			holder.statLayouts[3] = (RelativeLayout) convertView.findViewById(R.id.stat3Layout);
			holder.statLayouts[4] = (RelativeLayout) convertView.findViewById(R.id.stat4Layout);
			holder.statLayouts[5] = (RelativeLayout) convertView.findViewById(R.id.stat5Layout);
			holder.statLayouts[6] = (RelativeLayout) convertView.findViewById(R.id.stat6Layout);
			holder.statLayouts[7] = (RelativeLayout) convertView.findViewById(R.id.stat7Layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set again on every bind because a recycled view may still hold the listener of another
		// table; it captures the final table of this position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (table.getGameType().getId()) {
					case BACCARAT_ID:
						LiveDealerDataController.getInstance().setCurrentTable(table);
						Intent intent = new Intent(getContext(), GameActivity.class);
						intent.putExtra("url", table.getStreamUri());
						getContext().startActivity(intent);
						break;
					case BACCARAT_ASIAN_ID:
						// Only signed-in users open the browser URL; everyone else gets the login
						// dialog through the main activity's fragment manager.
						if (DataController.getInstance().isSignIn()) {
							// Must run before createAsianBaccaratURL, which reads the table from
							// LiveDealerDataController rather than taking it as an argument.
							LiveDealerDataController.getInstance().setCurrentTable(table);
							Intent browserIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(createAsianBaccaratURL()));
							getContext().startActivity(browserIntent);
						} else {
							DialogUtils.showLoginDialog(ViewController.getViewController().getMainActivity()
									.getSupportFragmentManager());
						}
						break;
					case ROULETTE_ID:
						LiveDealerDataController.getInstance().setCurrentTable(table);
						intent = new Intent(getContext(), GameActivity.class);
						intent.putExtra("url", table.getStreamUri());
						getContext().startActivity(intent);
						break;
					default:
						DialogUtils.showDialog(getContext());
						break;
				}
			}
		});

		// Initializing Values

		holder.gameNameTextView.setText(table.getGameType().getName().toUpperCase());
		holder.tableNameTextView.setText(table.getTableName());
		holder.dealerTextView.setText(table.getDealerName());

		// Each entry reads " min - max symbol": for example min "1", max "100" and symbol "$" give
		// " 1 - 100 $".
		String[] limits = new String[table.getLobbyLimitsArray().size()];

		for (int i = 0; i < table.getLobbyLimitsArray().size(); i++) {
			limits[i] = String.format("%s - %s", " " + table.getLobbyLimitsArray().get(i).getMinBetAmountString(),
					table.getLobbyLimitsArray().get(i).getMaxBetAmountString() + " " + table.getCurrencySymbol());
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(),
				R.layout.simple_spinner_item, limits);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		holder.limitsSpinner.setAdapter(adapter);
		// Restores the index kept on the Table, so a recycled row shows this table's own choice;
		// createAsianBaccaratURL uses the same index to pick the limit category.
		holder.limitsSpinner.setSelection(table.getSpinnerSelectedIndex());
		holder.limitsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				table.setSpinnerSelectedIndex(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		Picasso.with(getContext()).load(LiveGamesServiceClient.GAME_BASE_URL + table.getDealerLangImageUrl()).into
				(holder.languageImageView);

		if (table.isDealerHasImage()) {
			Picasso.with(getContext()).load(LiveGamesServiceClient.GAME_BASE_URL + table.getDealerImageUrl())
					.into(holder.dealerAvatarImageView);
		} else {
			// Cancels any load still pending for this recycled ImageView so an earlier table's
			// avatar cannot arrive late, then clears the image.
			Picasso.with(getContext()).cancelRequest(holder.dealerAvatarImageView);
			holder.dealerAvatarImageView.setImageDrawable(null);
		}

		// Seat counts appear only for blackjack tables; INVISIBLE keeps the space, so rows of
		// every game type keep the same layout.
		if (table instanceof BlackjackTable) {
			holder.playersTextView.setText(String
					.format("%d/%d", table.getBusyPlaces(), table.getMaxPlaceCount()));
			holder.playersHeaderTextView.setVisibility(View.VISIBLE);
			holder.playersTextView.setVisibility(View.VISIBLE);
		} else {
			holder.playersHeaderTextView.setVisibility(View.INVISIBLE);
			holder.playersTextView.setVisibility(View.INVISIBLE);
		}

		initStatisticsLayout(table, holder);

		holder.playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		return convertView;
	}

	private void initStatisticsLayout(Table table, ViewHolder holder) {

		// An empty list hides the strip and divider, but the loop below still runs so every slot
		// is cleared.
		List<Statistic> statistic = table.getLastRoundsResultsFromTableInfo();
		if (statistic.size() == 0) {
			holder.statisticsLayout.setVisibility(View.INVISIBLE);
			holder.layoutDivider.setVisibility(View.INVISIBLE);
		} else {
			holder.statisticsLayout.setVisibility(View.VISIBLE);
			holder.layoutDivider.setVisibility(View.VISIBLE);
		}

		float size;
		float textSize;

		for (int i = 0; i < holder.statLayouts.length; i++) {
			// Both sizes are read again on each pass because slot 0 enlarges them; reading them
			// once would carry the enlarged size to later slots.
			size = getContext().getResources().getDimensionPixelSize(R.dimen.lobby_statistics_item_small_size);

			textSize = getContext().getResources().getDimensionPixelSize(R.dimen.dark_text_normal_size);

			// Clears views left by an earlier bind before deciding whether this slot gets a new
			// one.
			holder.statLayouts[i].removeAllViews();

			if (i >= statistic.size()) {
				continue;
			}

			// The title is set only for roulette and baccarat tables; other types keep whatever
			// text the view already had.
			if (table instanceof RouletteTable) {
				holder.statisticsTitleTextView.setText(getContext().getString(R.string.tv_Statistics));
			} else if (table instanceof BaccaratTable) {
				holder.statisticsTitleTextView.setText(getContext().getString(R.string.tv_Statistics));
			}

			try {
				// Slots run newest first: with 5 results, slot 0 shows index 4 and slot 4 shows
				// index 0. A null value leaves that slot empty.
				if (statistic.get(statistic.size() - 1 - i).getValue() != null) {

					TextView textView = new TextView(getContext());
					textView.setBackgroundResource(R.drawable.lobby_statistics_item_background);
					GradientDrawable background = (GradientDrawable) textView.getBackground();
					// Color.parseColor throws on a bad color string, and the cast throws if the
					// background is not a GradientDrawable; the catch below logs either and moves
					// on to the next slot.
					background.setColor(Color.parseColor(statistic.get(statistic.size() - 1 - i).getBackgroundColor()));
					textView.setGravity(Gravity.CENTER);
					textView.setIncludeFontPadding(false); // Center Text

					textView.setTextColor(Color.parseColor(statistic.get(statistic.size() - 1 - i)
							.getForegroundColor()));
					textView.setText(String.valueOf(statistic.get(statistic.size() - 1 - i).getValue()));

					// The most recent result is drawn larger and bold italic
					if (i == 0) {
						// For example, a 20px text becomes 22px and a 40px bubble becomes 48px.
						textSize += 0.1f * textSize;
						textView.setTypeface(null, Typeface.BOLD_ITALIC);
						size += 0.2 * size;
					}

					// Pixel units, because both values came from getDimensionPixelSize.
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							(int) size, (int) size);

					// -1 is RelativeLayout.TRUE, turning the rule on.
					params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

					holder.statLayouts[i].addView(textView, params);

				}
			} catch (Exception e) {
				System.out.println("Exception" + e.toString());
			}
		}
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	private class TablesFilter extends Filter {

		/**
		 * The constraint is ignored; only filteredCriterion decides. Types are matched by
		 * reference, and a type listed twice adds the same table twice.
		 */
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults result = new FilterResults();
			// The filter builds a new list here, and publishResults copies it into the list
			// instance this adapter displays.
			List<Table> filtered = new ArrayList<>();

			for (Table t : allItems) {
				if (filteredCriterion == null) {
					filtered.add(t);
				} else {
					for (GameType gameType : filteredCriterion) {
						if (t.getGameType() == gameType) {
							filtered.add(t);
						}
					}
				}
			}

			result.count = filtered.size();
			result.values = filtered;

			return result;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Clears and refills the existing list rather than swapping references, so any other
			// holder of that list sees the new contents too.
			filteredItems.clear();
			filteredItems.addAll((List<Table>) results.values);
			notifyDataSetChanged();
		}
	}

	public GameType[] getFilteredCriterion() {
		return filteredCriterion;
	}

	/**
	 * As varargs, a call with no arguments stores an empty array, which removes every table,
	 * unlike null, which keeps them all. The criteria apply only when getFilter().filter(...) runs
	 * next.
	 */
	public void setFilteredCriterion(GameType... filteredCriterion) {
		this.filteredCriterion = filteredCriterion;
	}

	/**
	 * Only swaps the references; the rows change once filtering runs or notifyDataSetChanged is
	 * called.
	 */
	public void setTables(List<Table> allItems, List<Table> filteredItems) {
		this.allItems = allItems;
		this.filteredItems = filteredItems;
	}

	/**
	 * Builds main URL + "web/" + language + "/" + partner + "/table/table/" + table id + "/" +
	 * limit category + fixed query, e.g. partner 5, table 12 and category 3 give
	 * ".../web/en/5/table/table/12/3?roomNumber=1&layout=tablet".
	 */
	private String createAsianBaccaratURL() {

		NetworkConstants networkConstants = DataController.getInstance().getNetworkConstants();
		Table table = LiveDealerDataController.getInstance().getCurrentTable();
		StringBuilder urlBuilder = new StringBuilder();

		urlBuilder.append(networkConstants.getGameMainUrl());
		urlBuilder.append("web/");
		urlBuilder.append(networkConstants.getLanguageCode());
		urlBuilder.append("/");
		urlBuilder.append(networkConstants.getPartnerId());
		urlBuilder.append("/table/table/");
		urlBuilder.append(table.getId());
		urlBuilder.append("/");
		// The saved spinner index must lie within the limits list, or get throws
		// IndexOutOfBoundsException.
		urlBuilder.append(table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId());
		urlBuilder.append("?roomNumber=1&layout=tablet");

		// The casino token is added only for a signed-in user; the sole caller has already checked
		// this.
		if (DataController.getInstance().isSignIn()) {
			urlBuilder.append("&token=");
			urlBuilder.append(DataController.getInstance().getProfileData().getUserProfileGlobal()
					.getCasinoToken());
		}

		return urlBuilder.toString();
	}
}
