/*
 * Keeps a poker table's odds and market limits in step with JSON status and limits responses, on
 * top of the shared Table state. updateWithGetStatusResult rebuilds the odds list from the first
 * Tables entry, pairing Odds and TotalBets by index, and reset empties that list.
 * updateWithGetLimitsResult replaces the inherited limits with one PokerTableLimitOld per
 * MarketLimits entry.
 */
package com.renbevia.livecasino.entities.poker;

import com.renbevia.livecasino.entities.IBetLimitManager;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PokerTable extends Table{

	private final List<Odd> odds = new ArrayList<Odd>();

	@Override
	public void reset() {
		super.reset();

		this.odds.clear();
	}

	@Override
	public void updateWithGetStatusResult(JSONObject data) {
		super.updateWithGetStatusResult(data);

		JSONArray tables = data.optJSONArray("Tables");
		// If Tables is missing or empty, the previous odds are left untouched.
		if (tables != null && tables.length() > 0) {
			JSONArray odds = tables.optJSONObject(0).optJSONArray("Odds");
			JSONArray totalbets = tables.optJSONObject(0).optJSONArray("TotalBets");

			this.odds.clear();

			// The list stays empty unless both arrays are present; entries are paired by index,
			// and a TotalBets shorter than Odds gives NaN from optDouble for the unmatched
			// seconds.
			if (odds != null && totalbets != null) {

				for (int i = 0; i < odds.length(); i++) {
					Odd io = new Odd();
					io.info = odds.optDouble(i);
					io.first = 0;
					io.second = totalbets.optDouble(i);
					this.odds.add(io);
				}
			}
		}
	}

	@Override
	public void updateWithGetStatisticsResult(JSONObject data) {
	}

	@Override
	public void updateWithGetLimitsResult(JSONObject data) {
		super.updateWithGetLimitsResult(data);

		JSONArray betlimits = data.optJSONArray("MarketLimits");

		// Limits are cleared only when MarketLimits is present, so a response without it leaves
		// the old limits as they are.
		if (betlimits != null) {
			getTableLimits().clear();

			for (int i = 0; i < betlimits.length(); i++) {
				PokerTableLimitOld tableLimit = new PokerTableLimitOld();
				tableLimit.fromJson(betlimits.optJSONObject(i));
				getTableLimits().put((double) tableLimit.getMarketId(), tableLimit);
			}
		}
	}

	@Override
	public void initBetLimits(List<SelectionList> selectionList) {
	}

	@Override
	public IBetLimitManager getBetLimitManager() {
		return null;
	}

	@Override
	public double getCurrentBets() {
		return 0;
	}

	@Override
	public SelectionList getTableSelection() {
		return null;
	}

	public List<Odd> getOdds() {
		// Returns the list itself, so a later reset or status update clears what the caller holds.
		return this.odds;
	}

	public static class Odd {
		double info;
		double first;
		double second;

		public String getInfo() {
			// 0 reads as LOST and 1 as WIN; any other value, e.g. 2.5, goes to
			// StringUtils.toString with 1.
			return info == 0 ? "LOST" : info == 1 ? "WIN" : StringUtils.toString(info, 1);
		}

		public String getFirst() {
			return StringUtils.toString(first, 1);
		}

		public String getSecond() {
			return StringUtils.toString(second, 1);
		}
	}

}
