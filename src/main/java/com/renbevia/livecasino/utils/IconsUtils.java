/*
 * Puts an icon on a TextView: sets the typeface that IconsContainer.mapper holds for the icon
 * type, then the spanned glyph text.
 */
package com.renbevia.livecasino.utils;

import android.graphics.Typeface;
import android.text.Spanned;
import android.widget.TextView;

import com.renbevia.livecasino.controllers.containers.IconsContainer;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;

public class IconsUtils {

    public static void setIcon(TextView textView, Spanned iconValue, IconsTypeEnum iconName){
        Typeface type = IconsContainer.mapper.get(iconName);
        textView.setTypeface(type);
        textView.setText(iconValue);
    }
}
