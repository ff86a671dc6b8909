/*
 * Gathers network, site and CMS settings once, at construction, from the AppConfig held by the
 * DataController singleton and from Android string resources. Most values are final and are read
 * through getters. The game main URL and several feature flags have setters that override the
 * loaded values on this instance. The config and each nested section it reads must already be
 * present when the constructor runs, because every value is read through chained calls without
 * null checks.
 */
package com.renbevia.livecasino.entities.constants;

import android.content.res.Resources;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.AppConfig;

/**
 * Use this class to create constants dependent on Network;
 */
public class NetworkConstants {
    private final String socketHost;
    private final String siteId;
    private final String gameRulesUrle;
    private final String noConnectionMsg;
    private final String returnUrl;
    private final int partnerId;
    private String gameMainUrl;
    private boolean faqEnabled = false;
    private boolean copyrightEnabled = false;
    private boolean termsEnabled = false;
    private boolean verifyEnabled = false;
    private boolean selfExclusionEnabled = false;
    private boolean depositLimitsEnabled = false;
    /**
     * The constructor sets every other flag from the config, but not this one, so it stays false
     * until setGameRuleEnabled is called.
     */
    private boolean gameRuleEnabled = false;
    private final String language;
    private final String languageCode;
    private final int minimumAllowedAge;
    /**
     * getCurrency returns this same array, so a caller that changes its elements changes them here
     * too.
     */
    private final String[] currency;
    private final String source;
    private final String currencyName;
    private final String regExp;

    private final String cmsHost;
    private final String CMS_BASE_HOST;
    private final String CMS_SSL;
    private final String CMS_JSON;
    private final String CMS_SLUG_COPYRIGHT;
    private final String CMS_CHILDREN;
    private final String CMS_SLUG_TERMS_AND_CONDITIONS;

    public NetworkConstants(Resources res) {

        AppConfig appConfig = DataController.getInstance().getAppConfig();
        // Only the first websocket entry is used; an empty array throws
        // ArrayIndexOutOfBoundsException.
        this.socketHost = appConfig.getSwarm().getWebsocket()[0].getUrl();
        this.siteId = "" + appConfig.getMain().getSiteId();
        this.gameRulesUrle = appConfig.getLivecasinoUrls().getGameRules();
        this.noConnectionMsg = res.getString(R.string.no_connection);
        this.returnUrl = res.getString(R.string.return_url);
        // partnerId is parsed back from the siteId text, so a site id that is not a valid int
        // throws NumberFormatException.
        this.partnerId = Integer.valueOf(siteId);
        this.gameMainUrl = appConfig.getLivecasinoUrls().getGameMainUrl();
        this.faqEnabled = appConfig.getMain().isHaveFaq();
        this.copyrightEnabled = appConfig.getMain().isHaveCopyrightAndCredit();
        this.termsEnabled = appConfig.getMain().isHaveTermsConditions();
        this.verifyEnabled = appConfig.getMain().isHaveVerifyAccount();
        this.selfExclusionEnabled = appConfig.getMain().isHaveSelfExclusion();
        this.depositLimitsEnabled = appConfig.getMain().isDepositLimits();
        this.language = res.getString(R.string.site_language);
        this.languageCode = res.getString(R.string.site_language_code);
        // Minimum age, default currency and phone pattern all come from the registration section
        // of the main config.
        this.minimumAllowedAge = appConfig.getMain().getRegistrationConfig().getMinimumAllowedAge();
        this.currency = appConfig.getMain().getAvailableCurrenciesString();
        this.source = appConfig.getMain().getSource();
        this.currencyName = appConfig.getMain().getRegistrationConfig().getDefaultCurrency();
        this.regExp = appConfig.getMain().getRegistrationConfig().getPhoneNumberPattern();

        this.cmsHost = DataController.getInstance().getAppConfig().getMain().getCmsHost();
        this.CMS_BASE_HOST = DataController.getInstance().getAppConfig().getMain().getHostName();
        this.CMS_SSL = res.getString(R.string.cms_ssl_string);
        this.CMS_JSON = res.getString(R.string.cms_json_get_page);
        this.CMS_SLUG_COPYRIGHT = res.getString(R.string.cms_slug_copyright)
                .concat(getLanguage());
        this.CMS_SLUG_TERMS_AND_CONDITIONS = res.getString(R.string.cms_slug_terms_and_conditions);
        this.CMS_CHILDREN = res.getString(R.string.cms_children);
    }

    public String getSocketHost() {
        return socketHost;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Returns the same value as getNoConnectionMsg.
     */
    public String noConnectionMsg() {
        return noConnectionMsg;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public int getMinimumAllowedAge() {
        return minimumAllowedAge;
    }

    public String getRegExp() {
        return regExp;
    }

    public String[] getCurrency() {
        return currency;
    }

    public String getSource() {
        return source;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getNoConnectionMsg() {
        return noConnectionMsg;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getGameRulesUrle() {
        return gameRulesUrle;
    }

    public boolean isCopyrightEnabled() {
        return copyrightEnabled;
    }

    /**
     * Overrides the config value read in the constructor, for this instance only.
     */
    public void setCopyrightEnabled(boolean copyrightEnabledefaultValueTrue) {
        this.copyrightEnabled = copyrightEnabledefaultValueTrue;
    }

    public boolean isFaqEnabled() {
        return faqEnabled;
    }

    /**
     * Overrides the config value read in the constructor, for this instance only.
     */
    public void setFaqEnabled(boolean faqEnabledefaultValueTrue) {
        this.faqEnabled = faqEnabledefaultValueTrue;
    }

    public boolean isVerifyEnabled() {
        return verifyEnabled;
    }

    /**
     * Overrides the config value read in the constructor, for this instance only.
     */
    public void setVerifyEnabled(boolean verifyEnabledefaultValueTrue) {
        this.verifyEnabled = verifyEnabledefaultValueTrue;
    }

    public boolean isSelfExclusionEnabled() {
        return selfExclusionEnabled;
    }

    /**
     * Overrides the config value read in the constructor, for this instance only.
     */
    public void setSelfExclusionEnabled(boolean selfExclusionEnabledefaultValueTrue) {
        this.selfExclusionEnabled = selfExclusionEnabledefaultValueTrue;
    }

    public boolean isDepositLimitsEnabled() {
        return depositLimitsEnabled;
    }

    /**
     * Overrides the config value read in the constructor, for this instance only.
     */
    public void setDepositLimitsEnabled(boolean depositLimitsEnabledefaultValueTrue) {
        this.depositLimitsEnabled = depositLimitsEnabledefaultValueTrue;
    }

    public String getGameMainUrl() {
        return gameMainUrl;
    }

    public boolean isGameRuleEnabled() {
        return gameRuleEnabled;
    }

    /**
     * This is the only way gameRuleEnabled becomes true.
     */
    public void setGameRuleEnabled(boolean gameRuleEnabledefaultVal) {
        this.gameRuleEnabled = gameRuleEnabledefaultVal;
    }

    /**
     * Replaces the URL read from the config; gameMainUrl is the one URL field that is not final.
     */
    public void setGameMainUrl(String gameMainUrl) {
        this.gameMainUrl = gameMainUrl;
    }

    /**
     * The terms flag has no setter, so it keeps the value read from the config.
     */
    public boolean isTermsEnabled() {
        return termsEnabled;
    }

    public String getCmsHost() {
        return cmsHost;
    }

    /**
     * The base host comes from the main config's host name, while getCmsHost returns its separate
     * CMS host value.
     */
    public String getCmsBaseHost() {
        return CMS_BASE_HOST;
    }

    public String getCmsSsl() {
        return CMS_SSL;
    }

    public String getCmsJson() {
        return CMS_JSON;
    }

    public String getCmsSlugCopyright() {
        return CMS_SLUG_COPYRIGHT;
    }

    public String getCmsChildren() {
        return CMS_CHILDREN;
    }

    public String getCmsSlugTermsAndConditions() {
        return CMS_SLUG_TERMS_AND_CONDITIONS;
    }
}
