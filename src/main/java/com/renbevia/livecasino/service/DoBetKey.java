/*
 * Key strings such as "BetAmount" and "Selections" held as constants in an annotation with SOURCE
 * retention, which is dropped after compilation.
 */
package com.renbevia.livecasino.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DoBetKey {
	String ID = "Id";
	String GROUP_ID = "GroupId";
	String SELECTION_ID = "SelectionId";
	String SELECTION_DETAIL_ID = "SelectionDetailId";
	String STEP_ID = "StepId";
	String SELECTIONS = "Selections";
	String BET_AMOUNT = "BetAmount";
	String SELECTION_VALUES = "SelectionValues";
	String LIMIT = "LimitCategoryId";
}
