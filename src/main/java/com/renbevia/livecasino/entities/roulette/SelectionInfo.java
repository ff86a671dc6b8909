/*
 * Bundles a SelectionList, its SelectionDetail, a group id and a selection-values string, all set
 * once by the constructor and never changed, since no setters exist.
 */
package com.renbevia.livecasino.entities.roulette;

import com.renbevia.livecasino.entities.StartUpInfo.SelectionDetail;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;

public class SelectionInfo {

	private SelectionList	mSelectionList;
	private SelectionDetail	mSelectionDetail;
	private String			mGroupId;
	private String			mSelectionValues;

	/**
	 * Stores the given references as they are, without null checks or copies.
	 */
	public SelectionInfo(SelectionList mSelectionList, SelectionDetail mSelectionDetail, final String groupId, final String selectionValues) {
		super();
		this.mSelectionList = mSelectionList;
		this.mSelectionDetail = mSelectionDetail;
		mGroupId = groupId;
		mSelectionValues = selectionValues;
	}

	public SelectionList getSelectionList() {
		return mSelectionList;
	}

	public SelectionDetail getSelectionDetail() {
		return mSelectionDetail;
	}
}
