/*
 * Holds the application's remote configuration as a tree of data holders that Jackson fills from
 * one JSON document. The top object maps keys such as "main", "swarm" and "payment" to nested
 * static classes, and some of those nest further. Fields are private and have no setters; Jackson
 * binds them directly through their @JsonProperty names. A key missing from the JSON leaves null
 * for objects, strings and arrays, false for booleans and 0 for ints. Every class except
 * WebSocketConfig sets ignoreUnknown, so extra keys are skipped instead of failing the read. Apart
 * from three helpers in MainConfig that derive values from its arrays, each method returns a field
 * unchanged.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Root of the configuration; each field below is one top-level JSON object, and each is null if
 * its key is missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfig {

    /**
     * The largest section: site identity, feature flags, languages, currencies and registration
     * rules.
     */
    @JsonProperty("main")        private MainConfig         main;
    @JsonProperty("swarm") private SwarmConfig swarm;
    @JsonProperty("payment") private PaymentConfig payment;
    /**
     * The "image_urls" object, which holds base addresses for sport and region-flag images.
     */
    @JsonProperty("image_urls") private ImageUrlConfig imageUrls;
    @JsonProperty("livecasino_urls") private LivecasinoUrls livecasinoUrls;
    @JsonProperty("env") private EnvConfig env;
    /**
     * The "android_update_urls" key is stored as androidUrls and read through getAndroidUrls.
     */
    @JsonProperty("android_update_urls") private AndroidUpdateConfig androidUrls;


    public MainConfig getMain() {
        return main;
    }

    public SwarmConfig getSwarm() {
        return swarm;
    }

    public PaymentConfig getPayment() {
        return payment;
    }

    public ImageUrlConfig getImageUrls() {
        return imageUrls;
    }

    public LivecasinoUrls getLivecasinoUrls() {
        return livecasinoUrls;
    }

    public EnvConfig getEnv() {
        return env;
    }

    public AndroidUpdateConfig getAndroidUrls() {
        return androidUrls;
    }

    /**
     * Site-wide settings. Most are flags or strings passed through as they are, plus arrays that
     * the helper methods below turn into parallel string arrays.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MainConfig {

        @JsonProperty("registration")     private RegistrationConfig registrationConfig;
        /**
         * The JSON key "isTimeFormat12Hour" is stored under a different Java name and read through
         * isDefaultTimeFormat12(). It is false when absent, so the default then is not the 12-hour
         * format.
         */
        @JsonProperty("isTimeFormat12Hour") private boolean isDefaultTimeFormat12;
        @JsonProperty("isServerSpring") private boolean isServerSpring;
        @JsonProperty("host_name")        private String hostName;

        @JsonProperty("site_name")        private String siteName;
        @JsonProperty("source")        private String source;

        /**
         * Numeric site id; it is 0 when the key is missing, and nothing here rejects that value.
         */
        @JsonProperty("site_id")            private int siteId;

        @JsonProperty("cms_host")        private String cmsHost;

        @JsonProperty("versionCode")        private String versionCode;
        @JsonProperty("about_company_text") private AboutCompanyTextConfig[] aboutCompanyText;
        /**
         * Needed by getAvailableLanguagesArray, which reads its length directly, so this key has
         * to be present before that helper is called.
         */
        @JsonProperty("availableLanguages") private AvailableLanguagesConfig[] availableLanguages;

        /**
         * The two time format strings are kept as plain text and are not parsed or checked here.
         */
        @JsonProperty("timeFormat24Hour") private String timeFormat24Hour;
        @JsonProperty("timeFormat12Hour") private String timeFormat12Hour;

        @JsonProperty("allowTimeFormatChange") private boolean allowTimeFormatChange;
        @JsonProperty("bonusesEnabled") private boolean bonusesEnabled;
        @JsonProperty("personalDetails") private PersonalDetails personalDetails;
        /**
         * Needed by getAvailableCurrenciesString and getCurrencyName, which both index into it, so
         * the key has to be present before either is called.
         */
        @JsonProperty("availableCurrencies") private AvailableCurrencies[] availableCurrencies;
        @JsonProperty("poolBettingCurrencyName") private String poolBettingCurrencyName;
        @JsonProperty("transferEnabled") private boolean transferEnabled;

        /**
         * These "have" flags each default to false when their key is missing, so a partial config
         * reads as those features being off.
         */
        @JsonProperty("haveFaq")            private boolean haveFaq;
        @JsonProperty("haveWithdraw")       private boolean haveWithdraw;
        @JsonProperty("haveDeposit")        private boolean haveDeposit;
        @JsonProperty("haveWithdrawFromBranches") private boolean haveWithdrawFromBranches;
        @JsonProperty("haveMessages")       private boolean haveMessages;
        @JsonProperty("haveSelfExclusion")  private boolean haveSelfExclusion;
        @JsonProperty("haveDepositLimits")     private boolean haveDepositLimits;
        @JsonProperty("haveCopyrightAndCredit") private boolean haveCopyrightAndCredit;
        @JsonProperty("haveTermsConditions") private boolean haveTermsConditions;
        @JsonProperty("haveVerifyAccount") private boolean haveVerifyAccount;

        public String getVersionCode() {
            return versionCode;
        }

        public String getSiteName() {
            return siteName;
        }


        public String getHostName() {
            return hostName;
        }


        public String getCmsHost() {
            return cmsHost;
        }

        /**
         * Returns the string from the "timeFormat24Hour" key exactly as it was received.
         */
        public String getDateFormat24Hour() {
            return timeFormat24Hour;
        }

        public String getDateFormat12Hour() {
            return timeFormat12Hour;
        }

        public boolean isServerSpring() {
            return isServerSpring;
        }

        public boolean isDefaultTimeFormat12() {
            return isDefaultTimeFormat12;
        }

        public String getSource() {
            return source;
        }

        public boolean isHaveFaq() {
            return haveFaq;
        }

        public boolean isHaveWithdraw() {
            return haveWithdraw;
        }

        public boolean isHaveDeposit() {
            return haveDeposit;
        }

        public boolean isHaveWithdrawFromBranches() {
            return haveWithdrawFromBranches;
        }

        public boolean isHaveMessages() {
            return haveMessages;
        }

        public boolean isHaveSelfExclusion() {
            return haveSelfExclusion;
        }

        /**
         * Reads the "haveDepositLimits" key, even though the getter name drops the "Have" part.
         */
        public boolean isDepositLimits() {
            return haveDepositLimits;
        }

        public boolean isHaveCopyrightAndCredit() {
            return haveCopyrightAndCredit;
        }

        public boolean isHaveTermsConditions() {
            return haveTermsConditions;
        }

        public boolean isTransferEnabled() {
            return transferEnabled;
        }

        public boolean isHaveVerifyAccount() {
            return haveVerifyAccount;
        }

        public boolean isAllowTimeFormatChange() {
            return allowTimeFormatChange;
        }

        public boolean isBonusesEnabled() {
            return bonusesEnabled;
        }

        public AvailableLanguagesConfig[] getAvailableLanguages() {
            return availableLanguages;
        }

        /**
         * Builds a lowercase array of language short codes in the same order as the JSON array.
         * The "order" field is not used for sorting. For example, short values "EN" and "Ru" give
         * ["en", "ru"]. A missing array or a null short code throws NullPointerException.
         */
        public String[] getAvailableLanguagesArray() {
            String[] lang = new String[availableLanguages.length];
            for (int i = 0; i < availableLanguages.length; i++) {
                lang[i] = availableLanguages[i].getShortName().toLowerCase();
            }
            return lang;
        }

        public AboutCompanyTextConfig[] getAboutCompanyText() {
            return aboutCompanyText;
        }

        public int getSiteId() {
            return siteId;
        }

        public RegistrationConfig getRegistrationConfig() {
            return registrationConfig;
        }

        public PersonalDetails getPersonalDetails() {
            return personalDetails;
        }

        public String getPoolBettingCurrencyName() {
            return poolBettingCurrencyName;
        }

        public AvailableCurrencies[] getAvailableCurrencies() {
            return availableCurrencies;
        }

        /**
         * Collects the display names in array order. Index i of the result matches index i of
         * availableCurrencies, so a position picked from this list can be passed straight to
         * getCurrencyName.
         */
        public String[] getAvailableCurrenciesString() {
            String[] currenciesString = new String[availableCurrencies.length];
            for (int i = 0; i < currenciesString.length; i++) {
                currenciesString[i] = availableCurrencies[i].getName();
            }
            return currenciesString;
        }

        /**
         * Maps a selected index to that currency's swarm_name. For example, index 1 returns the
         * swarm_name of the second JSON entry. An index outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        public String getCurrencyName(int currencySelectedIndex) {
            return availableCurrencies[currencySelectedIndex].getSwarmName();

        }

        /**
         * Rules for sign-up: age limit, required checks, notification options, default currency,
         * restricted countries and phone registration.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RegistrationConfig {

            @JsonProperty("securityQuestion")         private SecurityQuestion securityQuestion;
            /**
             * Minimum age is 0 when the key is missing; the class only stores it and enforces
             * nothing.
             */
            @JsonProperty("minimumAllowedAge")  private int minimumAllowedAge;
            @JsonProperty("requireDocNumber")  private boolean requireDocNumber;
            @JsonProperty("requireSmsValidation")    private boolean requireSmsValidation;
            @JsonProperty("enablePassportValidation")    private boolean enablePassportValidation;
            @JsonProperty("suggestPokerRegistration")    private boolean suggestPokerRegistration;
            @JsonProperty("enableNotifySms")    private boolean enableNotifySms;
            @JsonProperty("enableNotifyEmail")    private boolean enableNotifyEmail;
            /**
             * Held as the raw string; nothing here checks that it matches an entry in
             * availableCurrencies.
             */
            @JsonProperty("defaultCurrency")    private String defaultCurrency;
            @JsonProperty("restrictedCountries")    private RestrictedCountries[] restrictedCountries;
            @JsonProperty("enableRegisterByPhoneNumber")    private boolean enableRegisterByPhoneNumber;
            /**
             * The pattern is kept as text and not compiled here, so a malformed pattern only fails
             * where it is used.
             */
            @JsonProperty("phoneNumberPattern")    private String phoneNumberPattern;

            public boolean isEnableRegisterByPhoneNumber() {
                return enableRegisterByPhoneNumber;
            }

            public String getPhoneNumberPattern() {
                return phoneNumberPattern;
            }

            public String getDefaultCurrency() {
                return defaultCurrency;
            }

            public RestrictedCountries[] getRestrictedCountries() {
                return restrictedCountries;
            }

            public int getMinimumAllowedAge() {
                return minimumAllowedAge;
            }

            public boolean isRequireDocNumber() {
                return requireDocNumber;
            }

            public boolean isRequireSmsValidation() {
                return requireSmsValidation;
            }

            public boolean isEnablePassportValidation() {
                return enablePassportValidation;
            }

            public boolean isSuggestPokerRegistration() {
                return suggestPokerRegistration;
            }

            public boolean isEnableNotifySms() {
                return enableNotifySms;
            }

            public boolean isEnableNotifyEmail() {
                return enableNotifyEmail;
            }

            public SecurityQuestion getSecurityQuestion() {
                return securityQuestion;
            }

            /**
             * Whether a security question is offered, plus the question texts, in the JSON order.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class SecurityQuestion {
                @JsonProperty("enabled")         private boolean enabled;
                @JsonProperty("questions")         private String[] questions;

                public boolean isEnabled() {
                    return enabled;
                }

                public String[] getQuestions() {
                    return questions;
                }
            }
            /**
             * One restricted country given as a name and a value pair, both strings.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class RestrictedCountries {
                @JsonProperty("name")         private String name;
                @JsonProperty("value")         private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        /**
         * One name and value pair of company text; the array keeps the JSON order.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class AboutCompanyTextConfig {
            @JsonProperty("name")  private String name;
            @JsonProperty("value") private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * One language entry. The JSON key "short" is a Java keyword, so it is bound to the field
         * shortName.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class AvailableLanguagesConfig {
            @JsonProperty("short")  private String shortName;
            @JsonProperty("full") private String fullName;
            @JsonProperty("name") private String name;
            /**
             * Read only through getOrder; no method in this file sorts by it.
             */
            @JsonProperty("order") private int order;


            public String getName() {
                return name;
            }

            public String getShortName() {
                return shortName;
            }

            public String getFullName() {
                return fullName;
            }

            public int getOrder() {
                return order;
            }
        }

        /**
         * Three lists of personal-detail field names: read-only, editable, and editable but
         * required. Each list is null when its key is missing.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class PersonalDetails {
            @JsonProperty("readOnlyFields")         private String[] readOnlyFields;
            @JsonProperty("editableFields")         private String[] editableFields;
            @JsonProperty("requiredEditableFields")         private String[] requiredEditableFields;

            public String[] getReadOnlyFields() {
                return readOnlyFields;
            }

            public String[] getEditableFields() {
                return editableFields;
            }

            public String[] getRequiredEditableFields() {
                return requiredEditableFields;
            }
        }

        /**
         * One currency, with a display name and a separate swarm_name that getCurrencyName
         * returns.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class AvailableCurrencies {
            @JsonProperty("name")  private String name;
            @JsonProperty("swarm_name") private String swarmName;

            public String getName() {
                return name;
            }

            public String getSwarmName() {
                return swarmName;
            }
        }
    }

    /**
     * The "swarm" section, which holds an array of websocket entries, each with one url.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SwarmConfig {
        @JsonProperty("websocket") private WebSocketConfig[] websocket;

        public WebSocketConfig[] getWebsocket() {
            return websocket;
        }

        /**
         * Unlike the other nested classes this has no ignoreUnknown setting, so extra keys in an
         * entry are handled by the mapper's own setting.
         */
        public static class WebSocketConfig {
            @JsonProperty("url") private String url;
            public String getUrl() {
                return url;
            }
        }

    }

    /**
     * Holds one base URL string for the payment system.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PaymentConfig {
        @JsonProperty("payment_system_base_url") private String paymentSystemBaseUrl;

        public String getPaymentSystemBaseUrl() {
            return paymentSystemBaseUrl;
        }
    }


    /**
     * Base URLs for sport images and region flag images.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ImageUrlConfig {
        @JsonProperty("sports_base_url") private String sportsBaseUrl;
        @JsonProperty("region_flags_base_url") private String regionFlagsBaseUrl;

        public String getRegionFlagsBaseUrl() {
            return regionFlagsBaseUrl;
        }

        public String getSportsBaseUrl() {
            return sportsBaseUrl;
        }
    }

    /**
     * Holds the live casino game URLs. Its "sports_base_url" is read from this object and is
     * separate from the key of the same name in ImageUrlConfig.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LivecasinoUrls {
        @JsonProperty("game_main_url") private String gameMainUrl;
        @JsonProperty("game_rules") private String gameRules;
        @JsonProperty("sports_base_url") private String sportsBaseUrl;

        public String getGameRules() {
            return gameRules;
        }

        public String getSportsBaseUrl() {
            return sportsBaseUrl;
        }

        public String getGameMainUrl() {
            return gameMainUrl;
        }
    }

    /**
     * Three base URLs for Android updates: the APK path, the version check and the file path.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AndroidUpdateConfig {

        @JsonProperty("apk_path_base_url") private String apkPathBaseUrl;
        @JsonProperty("version_check_base_url") private String versionCheckBaseUrl;
        @JsonProperty("file_path_base_url") private String filePathBaseUrl;

        public String getApkPathBaseUrl() {
            return apkPathBaseUrl;
        }

        public String getVersionCheckBaseUrl() {
            return versionCheckBaseUrl;
        }

        public String getFilePathBaseUrl() {
            return filePathBaseUrl;
        }
    }

    /**
     * Environment options: a language string and three display flags, each false when absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EnvConfig {
        @JsonProperty("lang") private String lang;
        @JsonProperty("preMatchMultiSelection") private boolean preMatchMultiSelection;
        @JsonProperty("showFifaCountdown") private boolean showFifaCountdown;
        @JsonProperty("showSportsbookToolTip") private boolean showSportsbookToolTip;

        public boolean isShowFifaCountdown() {
            return showFifaCountdown;
        }

        public String getLang() {
            return lang;
        }

        public boolean isPreMatchMultiSelection() {
            return preMatchMultiSelection;
        }

        public boolean isShowSportsbookToolTip() {
            return showSportsbookToolTip;
        }
    }

    /**
     * Four flags for which bet types exist; the JSON keys keep their "is" prefix, while the
     * getters use is + name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BettingConfig {
        @JsonProperty("isSingleBetExist") private boolean isSingleBetExist;
        @JsonProperty("isMultibetExist") private boolean isMultibetExist;
        @JsonProperty("isSystemExist") private boolean isSystemExist;
        @JsonProperty("isChainBetExist") private boolean isChainBetExist;

        public boolean isSingleBetExist() {
            return isSingleBetExist;
        }

        public boolean isMultibetExist() {
            return isMultibetExist;
        }

        public boolean isSystemExist() {
            return isSystemExist;
        }

        public boolean isChainBetExist() {
            return isChainBetExist;
        }
    }
}
