/*
 * Keeps the bet history of a roulette round as two stacks of RouletteHistoryItem, one for the
 * Classic and one for the Racetrack layout, holding each step in both forms. Adds, pops, clears
 * and trigger removals touch both stacks, so they stay the same length and getHistorySize can read
 * Classic alone. mergeHistory folds a stack into one item, and makeRebetHistory stores that item
 * as a snapshot for rebets. getBetsJson sends the merged Classic bets through the current table's
 * BetLimitManager before turning them into JSON.
 */
package com.renbevia.livecasino.entities.roulette;

import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.BetLimitManager;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;
import com.renbevia.livecasino.views.roulette.RouletteType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouletteHistory {
	private static final String TAG = RouletteHistory.class.getSimpleName();
	/**
	 * One merged snapshot per layout, holding empty items until makeRebetHistory runs.
	 */
	private final Map<RouletteType, RouletteHistoryItem> rebetMap=new HashMap<>();
	private final Map<RouletteType, RouletteHistoryStack> betsMap=new HashMap<>();
	private int neighboursCount=2;


	public RouletteHistory() {

		rebetMap.put(RouletteType.Classic, new RouletteHistoryItem());
		rebetMap.put(RouletteType.Racetrack, new RouletteHistoryItem());

		betsMap.put(RouletteType.Classic, new RouletteHistoryStack());
		betsMap.put(RouletteType.Racetrack, new RouletteHistoryStack());
	}

	/**
	 * The item goes onto its own layout's stack and a converted copy onto the other, so one step
	 * is recorded in both forms.
	 */
	public void addHistoryItem(RouletteType rouletteType, RouletteHistoryItem historyItem) {
		if (rouletteType == RouletteType.Classic) {
			betsMap.get(RouletteType.Classic).add(historyItem);
			betsMap.get(RouletteType.Racetrack).add(historyItem.createRacetrackItem());

		} else {

			betsMap.get(RouletteType.Classic).add(historyItem.createClassicItem());
			betsMap.get(RouletteType.Racetrack).add(historyItem);
		}
	}

	public void addHistoryItem(RouletteHistoryItem classicHistoryItem, RouletteHistoryItem racetrackHistoryItem) {
		betsMap.get(RouletteType.Classic).add(classicHistoryItem);
		betsMap.get(RouletteType.Racetrack).add(racetrackHistoryItem);
	}

	/**
	 * Pops both stacks so they stay aligned, and returns the item from the requested layout.
	 */
	public RouletteHistoryItem popHistoryItem(RouletteType rouletteType) {
		RouletteHistoryItem historyItem;
		if (rouletteType == RouletteType.Classic) {
			historyItem = betsMap.get(RouletteType.Classic).pop();
			betsMap.get(RouletteType.Racetrack).pop();
		} else {
			historyItem = betsMap.get(RouletteType.Racetrack).pop();
			betsMap.get(RouletteType.Classic).pop();
		}
		return historyItem;
	}

	public int getHistorySize() {
		return betsMap.get(RouletteType.Classic).size();
	}

	/**
	 * Reads only the Classic snapshot, which is empty before the first makeRebetHistory.
	 */
	public boolean isRebetHistoryExist() {
		return rebetMap.get(RouletteType.Classic).getAllBetsSum()>0;
	}

	public void clearHistory() {
		betsMap.get(RouletteType.Classic).clear();
		betsMap.get(RouletteType.Racetrack).clear();
	}

	public RouletteHistoryStack getHistory(RouletteType rouletteType) {
		RouletteHistoryStack historyStack=new RouletteHistoryStack();
		historyStack.addAll(betsMap.get(rouletteType));
		return historyStack;
	}

	/**
	 * Counts only positive amounts, unlike mergeHistory, which nets them: items {5: 10} and {5:
	 * -10} give 10 here but drop trigger 5 when merged.
	 */
	public double getAllBets() {
		double sum=0.0;

		for (RouletteHistoryItem historyItem : betsMap.get(RouletteType.Classic)) {
			double betValue;
			for (Integer triggerValue : historyItem.getItems().keySet()) {
				betValue=historyItem.getItems().get(triggerValue);
				if(betValue>0) {
					sum+=betValue;
				}
			}
		}
		return sum;
	}

	public double getTriggerBets(int tValue) {
		double sum=0.0;

		for (RouletteHistoryItem historyItem : betsMap.get(RouletteType.Classic)) {
			double betValue;
			for (Integer triggerValue : historyItem.getItems().keySet()) {
				if(triggerValue==tValue) {
					betValue=historyItem.getItems().get(triggerValue);
					if(betValue>0) {
						sum+=betValue;
					}
				}
			}
		}
		return sum;
	}

	/**
	 * Only triggers from 0 to 199 can be invalid. For them the result is true when their positive
	 * total is under min, for example 0.5 against a min of 1; any other trigger value returns
	 * false.
	 */
	public boolean isInvalid(int triggerValue, double min) {
		return triggerValue>=0 && triggerValue<200 && getTriggerBets(triggerValue)<min;
	}

	/**
	 * commitBetRequest drops bets below their minimum and also records the survivors as the
	 * table's last round, so calling this changes state in the manager.
	 */
	public JSONArray getBetsJson() {
		RouletteHistoryItem mergeHistory=mergeHistory(RouletteType.Classic);

		BetLimitManager betLvlManager=(BetLimitManager) LiveDealerDataController.getInstance().getCurrentTable().getBetLimitManager();
		List<BetTemplate> betTemplatesArray;

		betTemplatesArray=betLvlManager.commitBetRequest(mergeHistory.getBets());

		JSONArray betsArray= new JSONArray();

		for (BetTemplate betTemplate : betTemplatesArray) {
			JSONObject betsObject=new JSONObject();
			try {
				betsObject.put("StepId", betTemplate.getStepId());
				// Ids are sent as strings. A null SelectionValues becomes the text null through
				// concatenation, a missing group id becomes JSON null and a missing detail id an
				// empty string.
				betsObject.put("SelectionId", betTemplate.getSelectionId()+"");
				betsObject.put("SelectionValues", betTemplate.getSelectionValues()+"");
				betsObject.put("GroupId", betTemplate.getGroupId()==null ? JSONObject.NULL :betTemplate.getGroupId()+"");
				betsObject.put("BetAmount", betTemplate.getBetAmount());
				betsObject.put("SelectionDetailId", betTemplate.getSelectionDetailId()==null ? "":betTemplate.getSelectionDetailId()+"");
				betsArray.put(betsObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return betsArray;
	}

	/**
	 * Deletes the trigger from every item of both stacks, keeping the two layouts consistent.
	 */
	public void removeTrigger(Integer invalidTrigger) {
		removeTrigger(invalidTrigger, betsMap.get(RouletteType.Classic));
		removeTrigger(invalidTrigger, betsMap.get(RouletteType.Racetrack));
	}

	private void removeTrigger(Integer invalidTrigger, Collection<RouletteHistoryItem> collection) {
		for (RouletteHistoryItem historyItem : collection) {
			for (Integer i:historyItem.getItems().keySet()) {
				if(i.equals(invalidTrigger)) {
					historyItem.remove(i);
				}
			}
		}
	}

	public void makeRebetHistory() {
		rebetMap.put(RouletteType.Classic, mergeHistory(RouletteType.Classic));
		rebetMap.put(RouletteType.Racetrack, mergeHistory(RouletteType.Racetrack));
	}

	/**
	 * Bet lists are concatenated, and trigger amounts are summed across items. A running total is
	 * kept only while it is positive.
	 */
	public RouletteHistoryItem mergeHistory(RouletteType rouletteType) {
		// A key whose running sum drops to zero or below is removed, so a later positive amount
		// starts fresh: 10, then -15, then 8 merges to 8, not 3.
		RouletteHistoryItem mergeHistoryItem=new RouletteHistoryItem();

		Collection<RouletteHistoryItem> betsHistory=betsMap.get(rouletteType);
		Map<Integer, Double> map=new HashMap<>();

		double betValue;
		double value;
		for (RouletteHistoryItem historyItem : betsHistory) {

			mergeHistoryItem.addBets(historyItem.getBets());

			for (Integer triggerValue : historyItem.getItems().keySet()) {
				betValue=historyItem.getItems().get(triggerValue);
				if(map.containsKey(triggerValue)) {
					value=map.get(triggerValue)+betValue;
				} else {
					value=betValue;
				}
				if(value>0) {
					map.put(triggerValue, value);
				} else {
					map.remove(triggerValue);
				}
			}
		}

		for (Integer triggerValue : map.keySet()) {
			betValue=map.get(triggerValue);
			mergeHistoryItem.put(triggerValue, betValue);
		}
		return mergeHistoryItem;
	}

	/**
	 * Builds a separate item with the same bets and trigger amounts, so getRebetHistoryItem hands
	 * out the snapshot's contents without passing out the stored item.
	 */
	public RouletteHistoryItem copyItem(RouletteHistoryItem historyItem) {
		RouletteHistoryItem newItem=new RouletteHistoryItem();
		newItem.addBets(historyItem.getBets());
		for (Integer triggerValue : historyItem.getItems().keySet()) {
			double betValue=historyItem.getItems().get(triggerValue);
			newItem.put(triggerValue, betValue);
		}
		return newItem;
	}

	public RouletteHistoryItem getRebetHistoryItem(RouletteType rouletteType) {
		return copyItem(rebetMap.get(rouletteType));
	}

	public int getNeighboursCount() {
		return neighboursCount;
	}

	public void setNeighboursCount(int neighboursCount) {
		this.neighboursCount=neighboursCount;
	}
}
