/*
 * Baccarat table limit type that Jackson builds from each MarketLimits entry.
 */
package com.renbevia.livecasino.entities.baccarat;

import com.renbevia.livecasino.entities.TableLimitOld;

public class BaccaratTableLimitOld extends TableLimitOld {

}
