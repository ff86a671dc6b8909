/*
 * Loads two icon fonts from the app's assets and turns string resources into Spanned text for each
 * icon, all in one constructor pass. Each public final field holds one parsed icon. The static
 * mapper pairs each IconsTypeEnum constant put into it with one of the two Typeface objects, so
 * callers can look up which font goes with an icon. The constructor must run before mapper is
 * read, because mapper is null until then. Each new instance rebuilds mapper and reloads both
 * fonts, so the static state always matches the latest construction.
 */
package com.renbevia.livecasino.controllers.containers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;

import com.renbevia.livecasino.R;

import java.util.HashMap;
import java.util.Map;

public class IconsContainer {
    /**
     * This is static, so every instance and the mapper share it. It is reassigned from the asset
     * on each construction and is null before the first one.
     */
    private static Typeface fontsIcons;
    /**
     * Holds the second icon font, loaded from a different asset in the same way. It backs the
     * fields declared after the marked comment further down.
     */
    private static Typeface fontsIconsBlack;

    /**
     * Each icon field is final and is set exactly once in the constructor, from a string resource.
     * To find its font, look up the IconsTypeEnum constant of the same name in mapper.
     */
    public final Spanned icon_account;
    public final Spanned icon_arrow;
    public final Spanned icon_arrow_back;
    public final Spanned icon_arrow_little;
    public final Spanned icon_calendar;
    public final Spanned icon_cashier;
    public final Spanned icon_chat;
    public final Spanned icon_chip;
    public final Spanned icon_chip_arrow;
    public final Spanned icon_clear;
    public final Spanned icon_create;
    public final Spanned icon_done;
    public final Spanned icon_done_little;
    public final Spanned icon_double;
    public final Spanned icon_games_rules;
    public final Spanned icon_history;
    public final Spanned icon_inbox;
    public final Spanned icon_limit;
    public final Spanned icon_list;
    public final Spanned icon_verify_account;
    public final Spanned icon_menu;
    public final Spanned icon_menu_r;
    public final Spanned icon_messages;
    public final Spanned icon_picker_arrow;
    public final Spanned icon_repeat;
    public final Spanned icon_send;
    public final Spanned icon_settings;
    public final Spanned icon_star;
    public final Spanned icon_undo;

    /**
     * These are parsed and mapped to fontsIcons the same way as the block above. The blank lines
     * between groups have no effect on behaviour.
     */
    public final Spanned icon_copyright;
    public final Spanned icon_change_password;
    public final Spanned icon_deposit_limits;
    public final Spanned icon_faq;
    public final Spanned icon_self_exclusion;
    public final Spanned icon_sign_out;
    public final Spanned icon_sign_in;

    /**
     * This group is handled the same way and also maps to fontsIcons. The font split happens only
     * at the marked comment further down.
     */
    public final Spanned icon_seatopen;
    public final Spanned icon_sitout;
    public final Spanned icon_split;
    public final Spanned icon_stand;
    public final Spanned icon_surrender;
    public final Spanned icon_double_43;
    public final Spanned icon_hit;
    public final Spanned icon_arrow_window;
    public final Spanned icon_info;
    public final Spanned icon_personal;
    public final Spanned icon_balance;

    /**
     * This is the last block for the first font. icon_snakeblack is the final key put with
     * fontsIcons in addToMapFontIcons.
     */
    public final Spanned icon_baccarat;
    public final Spanned icon_blackjack;
    public final Spanned icon_betonbaccarat;
    public final Spanned icon_betonpoker;
    public final Spanned icon_roullet;
    public final Spanned icon_set_split;
    public final Spanned icon_snakered;
    public final Spanned icon_snakeblack;


    // These icons use the second font (fontsIconsBlack)
    public final Spanned icon_arrow_drop_down;
    public final Spanned icon_arrow_drop_up;
    public final Spanned icon_visibility;
    public final Spanned icon_visibility_off;
    public final Spanned icon_account_balance_wallet;
    public final Spanned icon_email;
    public final Spanned icon_error;
    public final Spanned icon_help_black;
    public final Spanned icon_history_black;
    public final Spanned icon_settings_black;
    public final Spanned icon_view_list;
    /**
     * This is the last second-font field. It reads R.string.icon_ic_sign_in_black and is mapped
     * under IconsTypeEnum.icon_sign_in_dark.
     */
    public final Spanned icon_sign_in_dark;

    /**
     * Public and static, so one map serves the whole process. It stays null until the first
     * IconsContainer is built, and each later construction replaces it wholesale. A constant that
     * was never put returns null from get.
     */
    public static Map<IconsTypeEnum, Typeface> mapper;

    /**
     * Needs res for the icon strings and context for the font assets. A missing font asset makes
     * createFromAsset throw, and a missing string id makes getString throw. Either failure aborts
     * construction, but by then mapper has already been replaced with the empty map from the first
     * line.
     */
    public IconsContainer(Resources res, Context context) {
        // The map is reset first so it never mixes entries from an earlier construction. It is
        // refilled only at the end, after both fonts below exist.
        mapper = new HashMap<>();
        // Typeface.createFromAsset reads the font file from the APK assets folder. Assigning it to
        // the static field makes the new font reach every user of mapper once the map is refilled.
        fontsIcons = Typeface.createFromAsset(context.getAssets(), "fonts/Live-Casino_android.ttf");
        fontsIconsBlack = Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
        // Html.fromHtml parses each resource string as HTML, so any character entity in it becomes
        // the literal character in the resulting Spanned. The call is repeated once per field,
        // with no state shared between calls.
        icon_account = Html.fromHtml(res.getString(R.string.icon_account));
        icon_arrow = Html.fromHtml(res.getString(R.string.icon_arrow));
        icon_arrow_back = Html.fromHtml(res.getString(R.string.icon_arrow_back));
        icon_arrow_little = Html.fromHtml(res.getString(R.string.icon_arrow_little));
        icon_calendar = Html.fromHtml(res.getString(R.string.icon_calendar));
        icon_cashier = Html.fromHtml(res.getString(R.string.icon_cashier));
        icon_chat = Html.fromHtml(res.getString(R.string.icon_chat));
        icon_chip = Html.fromHtml(res.getString(R.string.icon_chip));
        icon_chip_arrow = Html.fromHtml(res.getString(R.string.icon_chip_arrow));
        icon_clear = Html.fromHtml(res.getString(R.string.icon_clear));
        icon_create = Html.fromHtml(res.getString(R.string.icon_create));
        icon_done = Html.fromHtml(res.getString(R.string.icon_done));
        icon_done_little = Html.fromHtml(res.getString(R.string.icon_done_little));
        icon_double = Html.fromHtml(res.getString(R.string.icon_double));
        icon_games_rules = Html.fromHtml(res.getString(R.string.icon_games_rules));
        icon_history = Html.fromHtml(res.getString(R.string.icon_history));
        icon_inbox = Html.fromHtml(res.getString(R.string.icon_inbox));
        icon_limit = Html.fromHtml(res.getString(R.string.icon_limit));
        icon_list = Html.fromHtml(res.getString(R.string.icon_list));
        icon_verify_account = Html.fromHtml(res.getString(R.string.icon_verify_account));
        icon_menu = Html.fromHtml(res.getString(R.string.icon_menu));
        icon_menu_r = Html.fromHtml(res.getString(R.string.icon_menu_r));
        icon_messages = Html.fromHtml(res.getString(R.string.icon_messages));
        icon_picker_arrow = Html.fromHtml(res.getString(R.string.icon_picker_arrow));
        icon_repeat = Html.fromHtml(res.getString(R.string.icon_repeat));
        icon_send = Html.fromHtml(res.getString(R.string.icon_send));
        icon_settings = Html.fromHtml(res.getString(R.string.icon_settings));
        icon_star = Html.fromHtml(res.getString(R.string.icon_star));
        icon_undo = Html.fromHtml(res.getString(R.string.icon_undo));
        icon_copyright = Html.fromHtml(res.getString(R.string.icon_copyright));
        icon_change_password = Html.fromHtml(res.getString(R.string.icon_change_password));
        icon_deposit_limits = Html.fromHtml(res.getString(R.string.icon_deposit_limits));
        icon_faq = Html.fromHtml(res.getString(R.string.icon_faq));
        icon_self_exclusion = Html.fromHtml(res.getString(R.string.icon_self_exclusion));
        icon_sign_out = Html.fromHtml(res.getString(R.string.icon_sign_out));
        icon_sign_in = Html.fromHtml(res.getString(R.string.icon_sign_in));
        icon_seatopen = Html.fromHtml(res.getString(R.string.icon_seatopen));
        icon_sitout = Html.fromHtml(res.getString(R.string.icon_sitout));
        icon_split = Html.fromHtml(res.getString(R.string.icon_split));
        icon_stand = Html.fromHtml(res.getString(R.string.icon_stand));
        icon_surrender = Html.fromHtml(res.getString(R.string.icon_surrender));
        icon_double_43 = Html.fromHtml(res.getString(R.string.icon_double_43));
        icon_hit = Html.fromHtml(res.getString(R.string.icon_hit));
        icon_arrow_window = Html.fromHtml(res .getString(R.string.icon_arrow_window));
        icon_info = Html.fromHtml(res.getString(R.string.icon_info));
        icon_personal = Html.fromHtml(res.getString(R.string.icon_personal));
        icon_balance = Html.fromHtml(res.getString(R.string.icon_balance));
        icon_baccarat = Html.fromHtml(res.getString(R.string.icon_baccarat));
        icon_blackjack = Html.fromHtml(res.getString(R.string.icon_blackjack));
        icon_betonbaccarat = Html.fromHtml(res.getString(R.string.icon_betonbaccarat));
        icon_betonpoker = Html.fromHtml(res.getString(R.string.icon_betonpoker));
        icon_roullet = Html.fromHtml(res.getString(R.string.icon_roullet));
        icon_set_split = Html.fromHtml(res.getString(R.string.icon_set_split));
        icon_snakered = Html.fromHtml(res.getString(R.string.icon_snakered));
        icon_snakeblack = Html.fromHtml(res.getString(R.string.icon_snakeblack));
        // From here on the fields belong to the second font. They read resources whose names add
        // an icon_ic_ prefix and a _black suffix; for example, icon_arrow_drop_down reads
        // R.string.icon_ic_arrow_drop_down_black.
        icon_arrow_drop_down = Html.fromHtml(res.getString(R.string.icon_ic_arrow_drop_down_black));
        icon_arrow_drop_up = Html.fromHtml(res.getString(R.string.icon_ic_arrow_drop_up_black));
        icon_visibility = Html.fromHtml(res.getString(R.string.icon_ic_visibility_black));
        icon_visibility_off = Html.fromHtml(res.getString(R.string.icon_ic_visibility_off_black));
        icon_account_balance_wallet = Html.fromHtml(res.getString(R.string.icon_ic_account_balance_wallet_black));
        icon_email = Html.fromHtml(res.getString(R.string.icon_ic_email_black));
        icon_error = Html.fromHtml(res.getString(R.string.icon_ic_error_black));
        icon_help_black = Html.fromHtml(res.getString(R.string.icon_ic_help_black));
        icon_history_black = Html.fromHtml(res.getString(R.string.icon_ic_history_black));
        icon_settings_black = Html.fromHtml(res.getString(R.string.icon_ic_settings_black));
        icon_view_list = Html.fromHtml(res.getString(R.string.icon_ic_view_list_black));
        icon_sign_in_dark = Html.fromHtml(res.getString(R.string.icon_ic_sign_in_black));
        // This call must stay after the two createFromAsset calls, because the map stores the
        // current values of fontsIcons and fontsIconsBlack. Calling it earlier would store null on
        // the first construction, or the previous instance's fonts on later ones.
        addToMapFontIcons();
    }

    /**
     * Pairs each constant listed here with one of just two Typeface objects. The map holds
     * references, so all first-font keys share a single Typeface instance. For example,
     * mapper.get(IconsTypeEnum.icon_chip) yields fontsIcons, while
     * mapper.get(IconsTypeEnum.icon_email) yields fontsIconsBlack.
     */
    private void addToMapFontIcons() {
        mapper.put(IconsTypeEnum.icon_account, fontsIcons);
        mapper.put(IconsTypeEnum.icon_arrow, fontsIcons);
        mapper.put(IconsTypeEnum.icon_arrow_back, fontsIcons);
        mapper.put(IconsTypeEnum.icon_arrow_little, fontsIcons);
        mapper.put(IconsTypeEnum.icon_calendar, fontsIcons);
        mapper.put(IconsTypeEnum.icon_cashier, fontsIcons);
        mapper.put(IconsTypeEnum.icon_chat, fontsIcons);
        mapper.put(IconsTypeEnum.icon_chip, fontsIcons);
        mapper.put(IconsTypeEnum.icon_chip_arrow, fontsIcons);
        mapper.put(IconsTypeEnum.icon_clear, fontsIcons);
        mapper.put(IconsTypeEnum.icon_create, fontsIcons);
        mapper.put(IconsTypeEnum.icon_done, fontsIcons);
        mapper.put(IconsTypeEnum.icon_done_little, fontsIcons);
        mapper.put(IconsTypeEnum.icon_double, fontsIcons);
        mapper.put(IconsTypeEnum.icon_games_rules, fontsIcons);
        mapper.put(IconsTypeEnum.icon_history, fontsIcons);
        mapper.put(IconsTypeEnum.icon_inbox, fontsIcons);
        mapper.put(IconsTypeEnum.icon_limit, fontsIcons);
        mapper.put(IconsTypeEnum.icon_list, fontsIcons);
        mapper.put(IconsTypeEnum.icon_verify_account, fontsIcons);
        mapper.put(IconsTypeEnum.icon_menu, fontsIcons);
        mapper.put(IconsTypeEnum.icon_menu_r, fontsIcons);
        mapper.put(IconsTypeEnum.icon_messages, fontsIcons);
        mapper.put(IconsTypeEnum.icon_picker_arrow, fontsIcons);
        mapper.put(IconsTypeEnum.icon_repeat, fontsIcons);
        mapper.put(IconsTypeEnum.icon_send, fontsIcons);
        mapper.put(IconsTypeEnum.icon_settings, fontsIcons);
        mapper.put(IconsTypeEnum.icon_star, fontsIcons);
        mapper.put(IconsTypeEnum.icon_undo, fontsIcons);
        mapper.put(IconsTypeEnum.icon_copyright, fontsIcons);
        mapper.put(IconsTypeEnum.icon_change_password, fontsIcons);
        mapper.put(IconsTypeEnum.icon_deposit_limits, fontsIcons);
        mapper.put(IconsTypeEnum.icon_faq, fontsIcons);
        mapper.put(IconsTypeEnum.icon_self_exclusion, fontsIcons);
        mapper.put(IconsTypeEnum.icon_sign_out, fontsIcons);
        mapper.put(IconsTypeEnum.icon_sign_in, fontsIcons);
        mapper.put(IconsTypeEnum.icon_seatopen, fontsIcons);
        mapper.put(IconsTypeEnum.icon_sitout, fontsIcons);
        mapper.put(IconsTypeEnum.icon_split, fontsIcons);
        mapper.put(IconsTypeEnum.icon_stand, fontsIcons);
        mapper.put(IconsTypeEnum.icon_surrender, fontsIcons);
        mapper.put(IconsTypeEnum.icon_double_43, fontsIcons);
        mapper.put(IconsTypeEnum.icon_hit, fontsIcons);
        mapper.put(IconsTypeEnum.icon_arrow_window, fontsIcons);
        mapper.put(IconsTypeEnum.icon_info, fontsIcons);
        mapper.put(IconsTypeEnum.icon_personal, fontsIcons);
        mapper.put(IconsTypeEnum.icon_balance, fontsIcons);
        mapper.put(IconsTypeEnum.icon_baccarat, fontsIcons);
        mapper.put(IconsTypeEnum.icon_blackjack, fontsIcons);
        mapper.put(IconsTypeEnum.icon_betonbaccarat, fontsIcons);
        mapper.put(IconsTypeEnum.icon_betonpoker, fontsIcons);
        mapper.put(IconsTypeEnum.icon_roullet, fontsIcons);
        mapper.put(IconsTypeEnum.icon_set_split, fontsIcons);
        mapper.put(IconsTypeEnum.icon_snakered, fontsIcons);
        mapper.put(IconsTypeEnum.icon_snakeblack, fontsIcons);
        // From this line on, the keys take fontsIconsBlack, matching the fields declared after the
        // marked comment. A new icon must be put into the half that matches its font.
        mapper.put(IconsTypeEnum.icon_arrow_drop_down, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_arrow_drop_up, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_visibility, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_visibility_off, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_account_balance_wallet, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_email, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_error, fontsIconsBlack);
        // The key is IconsTypeEnum.icon_help even though the field is named icon_help_black, so
        // lookups for that icon must use this constant.
        mapper.put(IconsTypeEnum.icon_help, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_history_black, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_settings_black, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_view_list, fontsIconsBlack);
        mapper.put(IconsTypeEnum.icon_sign_in_dark, fontsIconsBlack);
    }

}
