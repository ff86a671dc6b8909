/*
 * Five constants, with ordinals 0 to 4 in the order listed from FAQ to TERMSANDCONDITIONS.
 */
package com.renbevia.livecasino.entities;

public enum CmsItemTypes {
    FAQ, RULES, COPYRIGHT, itemType, TERMSANDCONDITIONS
}
