/*
 * Roulette market limit that, after the parent parses the JSON, maps marketName to a numeric count
 * that RouletteTable uses as the limit's key.
 */
package com.renbevia.livecasino.entities.roulette;

import com.renbevia.livecasino.entities.TableLimitOld;

import org.json.JSONObject;

public class RouletteTableLimitOld extends TableLimitOld {

	private double	count;

	@Override
	public void fromJson(JSONObject m) {
		super.fromJson(m);
		// "Table" and "Dozen" leave count unchanged, 0 on a new object, so they share a key;
		// "Red/Black", "Odd/Even" and any other name get 18, 18.2 and 18.3, keeping these keys
		// distinct.
		if (!marketName.equals("Table") && !marketName.equals("Dozen")) {
			if (marketName.equals("Number"))
				count = 1;
			else if (marketName.equals("Split"))
				count = 2;
			else if (marketName.equals("Street"))
				count = 3;
			else if (marketName.equals("Corner"))
				count = 4;
			else if (marketName.equals("SixNumbers"))
				count = 6;
			else if (marketName.equals("Column"))
				count = 12;
			else if (marketName.equals("Red/Black"))
				count = 18;
			else if (marketName.equals("Odd/Even"))
				count = 18.2;
			else
				count = 18.3;
		}
	}

	public double getCount() {
		return count;
	}
}
