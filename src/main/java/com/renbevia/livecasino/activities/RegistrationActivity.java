/*
 * Runs a sign-up form split into pages. Each page's inputs are read into fields and checked in
 * order before the next page is shown with slide animations. The values are then packed into a
 * RegistrationUserProfile and passed to NetworkController. On mobile layouts the next button walks
 * three pages, and the third page shows terms text that arrives through updateTermsInfo. Otherwise
 * the next button only leaves page one, and a separate register button submits. The isFirstPage
 * and isSecondPage flags hold the current page for both the next handler and onBackPressed. The
 * activity registers itself with ViewController, and its loader and success-dialog methods post
 * their work to the UI thread.
 */
package com.renbevia.livecasino.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrotia.android.iconicdroid.IconicFontDrawable;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.AppData;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.IconsUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.loginregistration.entity.RegistrationUserProfile;
import com.neovisionaries.i18n.CountryCode;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.EditText;
import com.rey.material.widget.SnackBar;
import com.rey.material.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RegistrationActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText middleNameEditText;
    private EditText birthDateEditText;
    private EditText userNameEditText;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText passwordConfEditText;
    private EditText addressEditText;
    private EditText cityEditText;
    private EditText contactNumberEditText;
    private EditText countryDialingCodeEditText;
    private EditText promoCodeEditText;
    private EditText docNumberEditText;

    private String firstName;
    private String lastName;
    private String middleName;
    private String birthDate;
    /**
     * Process-wide flag written only through enableRegistrationButton; registrationDone sets it to
     * false just before a registration request is sent.
     */
    public static boolean sCanRegister = true;
    /**
     * Static, like password below, so the last values read from page one are held at class level
     * rather than per instance; the next handler overwrites both on every click.
     */
    public static String userName;
    private String email;
    public static String password;
    private String confPassword;
    private String gender;
    private String address;
    private String country;
    private String city;
    private String contactNumber;
    private String countryDialingCode;
    private String currency;
    private String promoCode;
    private String docNumber;

    private View firstPageLayout;
    private View secondPageLayout;
    private View thirdPageLayout;
    private ToolbarManager mToolbarManager;
    private TextView calendarIcon;
    private IconicFontDrawable mIconicCalendar;

    private Spinner genderSpinner;
    private ArrayAdapter<String> genderSpinnerAdapter;
    private Spinner countrySpinner;
    private ArrayAdapter<String> countrySpinnerAdapter;
    private Spinner currencySpinner;
    private ArrayAdapter<String> currencySpinnerAdapter;
    private LinearLayout linearLayout;

    private Resources resources;

    private Button registerButton;
    private Button nextButton;
    private Button signInButton;
    private Button backButton;
    private CheckBox termsCheckBox;
    private TextView termsAndConditionsText;
    private ViewController viewController;
    private String siteId;
    private SnackBar snackBar;
    private Loader loader;
    private RelativeLayout regBottomView;
    private LinearLayout registrationLayout;

    /**
     * Together these two flags encode the page: isFirstPage true means page one; isFirstPage false
     * with isSecondPage true means page two; both false means page three. The next handler and
     * onBackPressed read and flip them.
     */
    private boolean isFirstPage = true;
    private boolean isSecondPage = true;

    public final static int SHOW_TOAST = 1;
    public final static int SHOW_MESSAGE = 2;
    /**
     * Pattern the picker uses to render the chosen birth date into the field, so the birthDate
     * later sent is text such as "1990-04-07".
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private RegistrationUserProfile rup;
    /**
     * With clearTop set, the NEW_TASK and CLEAR_TASK flags start this screen in a fresh task and
     * finish every activity already in that task; without it the screen is pushed normally.
     */
    public static void startActivity(Context context, boolean clearTop) {
        Intent intent = new Intent(context,RegistrationActivity.class);
        if(clearTop){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Both language values are fixed in onCreate and are only passed through to the registration
     * request.
     */
    private String defaultLanguage;
    private String languageCode;

    private boolean isSubscribed = false;
    private CheckBox infoSubcribeCheckBox;
    private ImageView firstPageIndicator;
    private ImageView secondPageIndicator;
    private ImageView thirdPageIndicator;
    private String regExp;
    private boolean isTermsChecked = false;
    /**
     * Set when setup in onCreate throws; onResume reads and clears it and then leaves the screen.
     */
    private boolean needToClose = false;
    /**
     * These bounds only choose which warning text is shown; whether a password is accepted is
     * decided by DataController.isValidPassword. For example, a rejected 5-character password gets
     * the length message, while a rejected 12-character one gets the general invalid-password
     * message.
     */
    private int minPassLength = 8;
    private int maxPassLength = 30;
    private boolean isPassShow = false;
    private boolean isConfPassShow = false;
    private TextView showPass;
    private TextView showConfPass;
    /**
     * Matched to the countries array by position: choosing country n shows "+" plus
     * dialingCodes[n]. The array must have at least as many entries as the countries list.
     */
    private String[] dialingCodes;

    /**
     * Remain zero until the user confirms a date; the picker treats a zero day or year as no
     * earlier choice.
     */
    private int day;
    private int month;
    private int year;
    /**
     * The first and last of these slide in the page that becomes visible when going back and slide
     * out the page being left. The middle two serve the forward direction, and
     * firstViewEndAnimation also slides out the page being left when going forward.
     */
    private Animation firstViewStartAnimation;
    private Animation firstViewEndAnimation;
    private Animation secondViewStartAnimation;
    private Animation secondViewEndAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        resources = getResources();
        // If resources are missing, no views or listeners are set up, but the toolbar is still
        // initialised below.
        if (resources != null) {
            siteId = resources.getString(R.string.site_id);
            defaultLanguage = "eng";
            languageCode = "en";
            loader = (Loader) findViewById(R.id.loading_view);
            linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
            snackBar = (SnackBar) findViewById(R.id.main_sn);
            viewController = ViewController.getViewController();
            viewController.setRegistrationActivity(this);

            dialingCodes = resources.getStringArray(R.array.dialing_codes);

            // Any exception here, including one from the network constants lookup inside initView,
            // skips the remaining setup and marks the screen to be closed in onResume rather than
            // here.
            try {
                // Pattern that the contact number must fully match before page two can be left or
                // the form submitted.
                regExp = DataController.getInstance().getNetworkConstants().getRegExp();

                initView();
                setListeners();

                firstViewStartAnimation = AnimationUtils.loadAnimation(this, R.anim.start_from_left);
                firstViewEndAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_left_dialog);
                secondViewStartAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_right_dialog);
                secondViewEndAnimation = AnimationUtils.loadAnimation(this,R.anim.end_to_right);

            } catch (Exception e) {
                e.printStackTrace();
                needToClose = true;
            }
        }
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so ViewController's activity and context references point at
        // this instance whenever it returns to the foreground.
        ViewController.getViewController().setRegistrationActivity(this);
        ViewController.getViewController().setContext(this);
        // The close is deferred to here. Because isFirstPage is still true after a failed setup,
        // onBackPressed simply calls finish.
        if (needToClose)
        {
            needToClose = false;
            onBackPressed();
        }
    }

    /**
     * Binds every form view and wires the per-field behaviour: masking, the date picker,
     * dialing-code sync and the show/hide toggles. It also highlights the first page indicator. It
     * reads resources and the network constants, so it must run after both are available in
     * onCreate.
     */
    private void initView() {
        firstPageIndicator = (ImageView)findViewById(R.id.indicate_1);
        secondPageIndicator = (ImageView)findViewById(R.id.indicate_2);
        thirdPageIndicator = (ImageView)findViewById(R.id.indicate_3);

        regBottomView = (RelativeLayout)findViewById(R.id.reb_bottom_view);
        registrationLayout = (LinearLayout)findViewById(R.id.registration_layout);

        firstPageLayout = findViewById(R.id.register_first_page);
        secondPageLayout = findViewById(R.id.register_second_page);
        thirdPageLayout = findViewById(R.id.register_third_page);

        firstNameEditText = (EditText) findViewById(R.id.reg_edit_first_name);
        lastNameEditText = (EditText) findViewById(R.id.reg_edit_last_name);
        middleNameEditText = (EditText) findViewById(R.id.middle_name);
        birthDateEditText = (EditText) findViewById(R.id.reg_edit_birth_date);
        userNameEditText = (EditText) findViewById(R.id.reg_edit_user_name);
        emailEditText = (EditText) findViewById(R.id.reg_edit_email);
        passwordEditText = (EditText) findViewById(R.id.reg_edit_password);
        passwordConfEditText = (EditText) findViewById(R.id.reg_edit_conf_password);

        // Both password fields start masked and single-line; the eye toggles further down switch
        // the masking off and on.
        passwordEditText.setSingleLine();
        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        passwordConfEditText.setSingleLine();
        passwordConfEditText.setTransformationMethod(new PasswordTransformationMethod());

        genderSpinner = (Spinner) findViewById(R.id.reg_edit_gender);
        nextButton = (Button) findViewById(R.id.reg_btn_next);
        backButton = (Button) findViewById(R.id.reg_btn_back);
        // Hidden on page one because going back from there closes the screen; the next handler
        // shows it once page two is reached.
        backButton.setVisibility(View.GONE);

        calendarIcon = (TextView) findViewById(R.id.calendar_icon);
        IconsUtils.setIcon(calendarIcon, DataController.iconsConteyner.icon_calendar, IconsTypeEnum.icon_calendar);
        calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBirthDate(v);
            }
        });


        countrySpinner = (Spinner) findViewById(R.id.reg_edit_country);
        cityEditText = (EditText) findViewById(R.id.reg_edit_city);
        addressEditText = (EditText) findViewById(R.id.reg_edit_address);
        contactNumberEditText = (EditText) findViewById(R.id.reg_edit_contact_number);
        countryDialingCodeEditText = (EditText) findViewById(R.id.reg_edit_country_code);
        // Shows the code for the first country so the field matches the spinner's initial
        // selection before any change event fires.
        countryDialingCodeEditText.setText("+" + dialingCodes[0]);
        currencySpinner = (Spinner) findViewById(R.id.reg_edit_currency);
        promoCodeEditText = (EditText) findViewById(R.id.reg_edit_promo_code);
        docNumberEditText = (EditText) findViewById(R.id.doc_number_edit_text);
        infoSubcribeCheckBox = (CheckBox) findViewById(R.id.reg_edit_info_subscribe);
        termsCheckBox = (CheckBox) findViewById(R.id.reg_edit_check_terms);

        registerButton = (Button) findViewById(R.id.reg_btn_register);

        genderSpinnerAdapter = new ArrayAdapter<>(this, R.layout.row_spn, resources.getStringArray(R.array.gender));
        genderSpinnerAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
        genderSpinner.setAdapter(genderSpinnerAdapter);

        countrySpinnerAdapter = new ArrayAdapter<>(this, R.layout.row_spn, resources.getStringArray(R.array.countries));
        countrySpinnerAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
        countrySpinner.setAdapter(countrySpinnerAdapter);
        // Keeps the dialing-code field in step with the country, using the same index into the
        // parallel dialingCodes array.
        countrySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner parent, View view, int position, long id) {
                countryDialingCodeEditText.setText("+" + dialingCodes[position]);
            }
        });

        currencySpinnerAdapter = null;
        // The currency choices come from the server-provided network constants rather than from
        // resources, so a failure here propagates to the catch in onCreate.
        currencySpinnerAdapter = new ArrayAdapter<>(this,
                R.layout.row_spn,
                DataController.getInstance().getNetworkConstants().getCurrency()
        );
        currencySpinnerAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
        currencySpinner.setAdapter(currencySpinnerAdapter);

        // The birth date cannot be typed: the field takes no keyboard input, and its text is only
        // set by the picker's positive action.
        birthDateEditText.setFocusableInTouchMode(false);
        birthDateEditText.setFocusable(false);
        birthDateEditText.setInputType(InputType.TYPE_NULL);
        birthDateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    chooseBirthDate(v);
                }
            }
        });
        signInButton = (Button) findViewById(R.id.sign_in_from_reg);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after navigating removes this screen from the back stack, unlike the
                // toolbar sign-in button, which keeps it.
                ViewController.getViewController().goToLogin();
                finish();
            }
        });

        showPass = (TextView) findViewById(R.id.pass_show_hide);
        showConfPass = (TextView) findViewById(R.id.conf_pass_show_hide);
        IconsUtils.setIcon(showPass, DataController.iconsConteyner.icon_visibility_off, IconsTypeEnum.icon_visibility_off);
        IconsUtils.setIcon(showConfPass, DataController.iconsConteyner.icon_visibility_off, IconsTypeEnum.icon_visibility_off);

        // Each toggle flips between plain text (a null transformation) and masked text, swaps the
        // eye icon to match, and records the state in its own flag.
        showConfPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConfPassShow) {
                    passwordConfEditText.setTransformationMethod(null);
                    IconsUtils.setIcon(RegistrationActivity.this.showConfPass, DataController.iconsConteyner.icon_visibility, IconsTypeEnum.icon_visibility);
                    isConfPassShow = true;
                } else {
                    passwordConfEditText.setTransformationMethod(new PasswordTransformationMethod());
                    IconsUtils.setIcon(RegistrationActivity.this.showConfPass, DataController.iconsConteyner.icon_visibility_off, IconsTypeEnum.icon_visibility_off);
                    isConfPassShow = false;
                }
                // Moves the cursor back to the end after the transformation change, so further
                // typing appends.
                passwordConfEditText.setSelection(passwordConfEditText.length());
            }
        });
        showPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPassShow) {
                    passwordEditText.setTransformationMethod(null);
                    IconsUtils.setIcon(RegistrationActivity.this.showPass, DataController.iconsConteyner.icon_visibility, IconsTypeEnum.icon_visibility);
                    isPassShow = true;
                } else {
                    passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                    IconsUtils.setIcon(RegistrationActivity.this.showPass, DataController.iconsConteyner.icon_visibility_off, IconsTypeEnum.icon_visibility_off);
                    isPassShow = false;
                }
                passwordEditText.setSelection(passwordEditText.length());
            }
        });
        // The terms text view is looked up only on mobile layouts; updateTermsInfo depends on this
        // lookup having run.
        if (DataController.isMobile()) {
            termsAndConditionsText = (TextView) thirdPageLayout.findViewById(R.id.registration_terms_and_conditions_content_tv);
        }

        initPageIndicatorAnimation(0);
    }

    private void setListeners() {


        // Page-one fields are re-read on every click, whatever the page, so the static userName
        // and password always hold the current text before any check runs.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstName = firstNameEditText.getText().toString();
                lastName = lastNameEditText.getText().toString();
                middleName = middleNameEditText.getText().toString();
                birthDate = birthDateEditText.getText().toString();
                int genderSelectedIndex = genderSpinner.getSelectedItemPosition();
                // The gender string is taken from the adapter at the selected position and is
                // later compared with the first gender entry.
                gender = genderSpinnerAdapter.getItem(genderSelectedIndex);
                userName = userNameEditText.getText().toString();
                email = emailEditText.getText().toString();
                password = passwordEditText.getText().toString();
                confPassword = passwordConfEditText.getText().toString();
                // Mobile layouts step through three pages with indicators and button-text changes;
                // other layouts use only the first transition here.
                if (DataController.isMobile()) {
                    if (isFirstPage) {
                        System.out.println("GEnder: " + gender.equals(resources.getStringArray(R.array.gender)[0]) + " value: " + gender);
                        // Checks run in a fixed order: all fields filled, then the email pattern,
                        // then the password rule, then the confirmation match. The first failure
                        // shows its dialog and the page stays put.
                        if (isFirstPageFull()) {
                            if (isValidEmail(email)) {
                                if (DataController.getInstance().isValidPassword(password)) {
                                    if (password.equals(confPassword)) {
                                        initPageIndicatorAnimation(1);
                                        firstPageLayout.setVisibility(View.GONE);
                                        firstPageLayout.startAnimation(firstViewEndAnimation);

                                        secondPageLayout.setVisibility(View.VISIBLE);
                                        secondPageLayout.startAnimation(secondViewStartAnimation);

                                        // Clearing isFirstPage moves the state to page two, where
                                        // the next click takes the isSecondPage branch.
                                        isFirstPage = false;
                                        nextButton.setText(DataController.getResources().getString(R.string.next_register_view));
                                        backButton.setVisibility(View.VISIBLE);
                                    } else {
                                        DialogUtils.showErrorDialog(getSupportFragmentManager(), resources.getString(R.string.msg_change_password_not_match), false);
                                    }
                                } else {
                                    if ((password.length() >= minPassLength && password.length() <= maxPassLength)) {
                                        DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.invalid_reg_password));
                                    } else {
                                        DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.invalid_reg_password_length));
                                    }
                                }
                            } else {
                                DialogUtils.showErrorDialog(getSupportFragmentManager(), resources.getString(R.string.msg_invalid_email_forgot_password_view), false);
                            }
                        } else {
                            DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.reg_msg_check_all_fields));
                        }

                    } else if (isSecondPage) {
                        // isSecondPageFull must run first: it is what assigns contactNumber and
                        // the other page-two fields tested after it.
                        if (isSecondPageFull()) {
                            if (contactNumber.matches(regExp)) {
                                initPageIndicatorAnimation(2);
                                secondPageLayout.setVisibility(View.GONE);
                                secondPageLayout.startAnimation(firstViewEndAnimation);

                                thirdPageLayout.setVisibility(View.VISIBLE);
                                thirdPageLayout.startAnimation(secondViewStartAnimation);

                                isSecondPage = false;
                                nextButton.setText(DataController.getResources().getString(R.string.registration_done));
                                // Starts fetching the terms text shown on page three; the result
                                // is delivered back through updateTermsInfo.
                                NetworkController.getNetworkController().getTermsInfo(getContext(), true);
                            } else {
                                DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.invalid_hone_number));

                            }
                        } else {
                            DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.reg_msg_check_all_fields));
                        }
                    } else if (!isSecondPage) {
                        registrationDone();
                    }
                } else {
                    // Non-mobile layouts apply the same page-one checks but change no indicator or
                    // button text; submitting happens through registerButton.
                    if (isFirstPageFull()) {
                        if (isValidEmail(email)) {
                            if (DataController.getInstance().isValidPassword(password)) {
                                if (password.equals(confPassword)) {

                                    firstPageLayout.setVisibility(View.GONE);
                                    firstPageLayout.startAnimation(firstViewEndAnimation);

                                    secondPageLayout.setVisibility(View.VISIBLE);
                                    secondPageLayout.startAnimation(secondViewStartAnimation);

                                    isFirstPage = false;
                                } else {
                                    DialogUtils.showErrorDialog(getSupportFragmentManager(), resources.getString(R.string.msg_change_password_not_match), false);
                                }
                            } else {
                                if ((password.length() >= minPassLength && password.length() <= maxPassLength)) {
                                    DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.invalid_reg_password));
                                } else {
                                    DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.invalid_reg_password_length));
                                }
                            }
                        } else {
                            DialogUtils.showErrorDialog(getSupportFragmentManager(), resources.getString(R.string.msg_invalid_email_forgot_password_view), false);
                        }
                    } else {
                        DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.reg_msg_check_all_fields));
                    }

                }
            }
        });
        // Submit path used outside the three-step flow: page-two fields must be filled, the number
        // must match regExp, and the terms box must be ticked before registrationDone runs.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSecondPageFull()) {
                    if (contactNumber.matches(regExp)) {
                        if (termsCheckBox.isChecked()) {
                            registrationDone();
                        } else {
                            DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.reg_check_age_message));
                        }
                    } else {
                        DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.invalid_hone_number));
                    }
                } else {
                    DialogUtils.showWarningDialog(getSupportFragmentManager(), resources.getString(R.string.reg_msg_check_all_fields));
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the same page-stepping logic as the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Copies the values captured by the page handlers into a new profile and sends it if the
     * network is available. It relies on isFirstPageFull's inputs and isSecondPageFull having
     * already filled the fields it reads.
     */
    private void registrationDone() {

        rup = new RegistrationUserProfile();
        rup.setUserName(userName);
        rup.setAddress(address);
        rup.setBirthDate(birthDate);
        rup.setLastName(lastName);
        rup.setMiddleName(middleName);
        rup.setEmail(email);
        // The first entry of the gender array maps to "M"; every other selection maps to "F".
        if (gender.equals(resources.getStringArray(R.array.gender)[0])) {
            rup.setGender("M");
        } else {
            rup.setGender("F");
        }
        rup.setPassword(password);
        // Takes the enum constant name of the first CountryCode whose name matches the selected
        // country text; an empty match list makes get(0) throw.
        String countryCode = CountryCode.findByName(country).get(0).name();
        rup.setCountry(country);
        rup.setCountryCode(countryCode);
        rup.setCity(city);
        // The dialing-code text is prefixed as typed, so "+1" and "5550100" are sent as
        // "+15550100".
        rup.setContactNumber(countryDialingCode + contactNumber);
        rup.setFirstName(firstName);
        rup.setPromoCode(promoCode);
        rup.setCurrencyName(currency);
        rup.setDocNumber(docNumber);

        // Clears the static flag and starts the loader only when a request is sent.
        if (NetworkController.getNetworkController().isConnected(true)) {
            enableRegistrationButton(false);
            startLoader();
            // The subscribe checkbox is read at send time, and a registration key is built fresh
            // for this request.
            NetworkController.getNetworkController().registration(
                    rup,
                    siteId,
                    defaultLanguage,
                    languageCode,
                    infoSubcribeCheckBox.isChecked(),
                    getRegistrationKey());
        }
    }

    /**
     * Reads every page-two input into its field as a side effect and returns true only if country,
     * city, address, contact number, currency, dialing code and document number are all non-empty.
     * The promo code is captured but not required.
     */
    private boolean isSecondPageFull() {
        int countrySelectedIndex = countrySpinner.getSelectedItemPosition();
        country = countrySpinnerAdapter.getItem(countrySelectedIndex);
        city = cityEditText.getText().toString();
        address = addressEditText.getText().toString();
        contactNumber = contactNumberEditText.getText().toString();
        countryDialingCode = countryDialingCodeEditText.getText().toString();
        int currencySelectedIndex = currencySpinner.getSelectedItemPosition();
        currency = currencySpinnerAdapter.getItem(currencySelectedIndex);
        promoCode = promoCodeEditText.getText().toString();
        docNumber = docNumberEditText.getText().toString();
        return !country.isEmpty() &&
                !city.equals("") &&
                !address.isEmpty() &&
                !contactNumber.isEmpty() &&
                !currency.isEmpty() &&
                !countryDialingCode.isEmpty() &&
                !docNumber.isEmpty();
    }

    /**
     * Null gives false; otherwise the whole text must match Android's built-in email address
     * pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Reads the fields the next handler has just assigned, so it must not be called before that
     * handler runs. The middle name is optional and is not checked.
     */
    public boolean isFirstPageFull() {
        return !birthDate.isEmpty() &&
                !firstName.isEmpty() &&
                !lastName.isEmpty() &&
                !userName.isEmpty() &&
                !email.isEmpty() &&
                !password.isEmpty() &&
                !confPassword.isEmpty() &&
                !gender.isEmpty();
    }

    /**
     * Only writes the static flag; no button or view is changed here.
     */
    public void enableRegistrationButton(boolean registerButtonEnable) {
        sCanRegister = registerButtonEnable;
    }

    /**
     * Shows a date picker whose latest selectable date is today minus the server's minimum age.
     * Confirming writes the formatted date into the birth-date field and remembers it for
     * reopening. Either button then moves focus to the gender spinner.
     */
    public void chooseBirthDate(View v) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder() {

            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Calendar cal = Calendar.getInstance();
                // Moves the calendar back by the minimum age; with a minimum of 18 the latest
                // pickable date is exactly 18 years before now.
                cal.add(Calendar.YEAR, -DataController.getInstance().getNetworkConstants().getMinimumAllowedAge());
                Date date =  cal.getTime();
                // The range runs from a fixed lower bound in epoch milliseconds up to the age
                // cut-off computed above.
                dateRange(-1420084800000L,date.getTime() );

                // A zero in day or year means nothing has been picked yet, so the picker opens on
                // the latest allowed date. Otherwise it reopens on the previous choice.
                if(day != 0 && year != 0){
                    date(day, month, year);
                }else {
                    date( date.getTime());
                }
                return super.onBuild(context, R.style.DatePickerDarkStyle);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                // Formats with the yyyy-MM-dd pattern, and the picked day, month and year are kept
                // so the next opening starts on this choice.
                String date = dialog.getFormattedDate(format);
                birthDateEditText.setText(date);
                day = dialog.getDay();
                month = dialog.getMonth();
                year  = dialog.getYear();
                genderSpinner.setFocusable(true);
                genderSpinner.requestFocus();
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // Cancelling leaves any previously chosen date and stored day, month and year
                // untouched.
                genderSpinner.setFocusable(true);
                genderSpinner.requestFocus();
                super.onNegativeActionClicked(fragment);
            }
        };
        builder.positiveAction(resources.getString(R.string.reg_date_dialog_ok)).negativeAction(resources.getString(R.string.reg_date_dialog_cancel));
        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Steps back one page: page three returns to two, page two returns to one, and page one
     * finishes the screen. isFirstPage is tested first, so the later branches only see pages two
     * and three.
     */
    @Override
    public void onBackPressed() {
        if (isFirstPage) {
            finish();
        } else if (!isSecondPage) {
            initPageIndicatorAnimation(1);
            isSecondPage = true;
            secondPageLayout.setVisibility(View.VISIBLE);
            secondPageLayout.startAnimation(firstViewStartAnimation);
            thirdPageLayout.setVisibility(View.GONE);
            thirdPageLayout.startAnimation(secondViewEndAnimation);
            // Restores the page-two button text; the back button stays visible because page two
            // still has a page before it.
            nextButton.setText(DataController.getResources().getString(R.string.next_register_view));
        } else if (!isFirstPage) {
            initPageIndicatorAnimation(0);
            isFirstPage = true;
            firstPageLayout.setVisibility(View.VISIBLE);
            firstPageLayout.startAnimation(firstViewStartAnimation);
            secondPageLayout.setVisibility(View.GONE);
            secondPageLayout.startAnimation(secondViewEndAnimation);
            // Hidden again because back from page one closes the screen.
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the activity itself; used for the terms request and for the dp-to-pixel conversion
     * of the indicators.
     */
    public Context getContext() {
        return this;
    }



    /**
     * Concatenates "SESSION", the current session id from AppData, "KEY" and a fixed suffix. It is
     * built on every call, so it follows whatever session id is current.
     */
    public String getRegistrationKey() {
        String key = "SESSION" + AppData.getSessionId() + "KEY" + "YOUR_REGISTRATION_KEY";
        return key;
    }


    /**
     * Installs the toolbar as the action bar and adjusts it for the status bar. Its navigation
     * icon always acts as back, and on mobile layouts it shows a title and a sign-in shortcut.
     */
    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                onBackPressed();
            }

            @Override
            public boolean isBackState() {
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                System.out.println("menu click shouldSyncDrawerSlidingProgress");
                return false;
            }
        });
        if (DataController.isMobile()) {
            final Button signInBtn = (Button) findViewById(R.id.sign_in_from_toolbar);
            signInBtn.setVisibility(View.VISIBLE);
            signInBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the sign-in screen without finishing this one, so back returns to the
                    // form.
                    Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                    startActivity(intent);
                }
            });
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(getBaseContext().getResources().getString(R.string.registration));
            View toolbarContent = findViewById(R.id.toolbar_content);
            toolbarContent.setVisibility(View.VISIBLE);
        }
        ActionBar actionBar = getSupportActionBar();
        // A null action bar makes these calls throw; in that case the activity registers itself as
        // the toolbar group listener instead.
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
            mToolbarManager.registerOnToolbarGroupChangedListener(this);
        }


    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }


    /**
     * Posted to the UI thread so network callbacks on other threads can stop the loader.
     */
    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    /**
     * Also posted to the UI thread; registrationDone calls it right before sending the request.
     */
    public void startLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.start();
            }
        });
    }

    /**
     * Shows the given message in a success dialog on the UI thread, which makes it callable from a
     * network callback.
     */
    public void showSuccessRegistration(final String string) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showSuccessDialog(getSupportFragmentManager(), string, false);
            }
        });
    }
    /**
     * Expects index 0, 1 or 2. Every other dot gets the base colour and a centred 6dp size, while
     * the chosen dot is sized 10dp with no centring rule and fades from the base colour to the
     * accent over 250ms. With an index outside 0 to 2, no dot is enlarged, yet the fade still runs
     * on the first dot's background. Each indicator background must be a GradientDrawable or the
     * cast throws.
     */
    public void initPageIndicatorAnimation(int index) {
        ImageView [] IMGS = {firstPageIndicator, secondPageIndicator, thirdPageIndicator};
        int colorFrom = getResources().getColor(R.color.indicate_color);
        int colorTo = getResources().getColor(R.color.myAccentColor);
        int heightWidth = (int)UtilsDevice.dpToPx(getContext(), 10);
        int heightWidthMin = (int)UtilsDevice.dpToPx(getContext(), 6);
        GradientDrawable currentBackground =(GradientDrawable)firstPageIndicator.getBackground();
        for (int i = 0; i < IMGS.length; i++) {
            RelativeLayout.LayoutParams layoutParams;
            if (i == index) {
                        currentBackground =(GradientDrawable) IMGS[i].getBackground();
                     layoutParams = new RelativeLayout.LayoutParams(heightWidth,heightWidth);
            } else {
                    GradientDrawable viewBackground  = (GradientDrawable)IMGS[i].getBackground();
                        viewBackground.setColor(colorFrom);
                    layoutParams = new RelativeLayout.LayoutParams(heightWidthMin,heightWidthMin);
                        // The value -1 is RelativeLayout's TRUE, so the rule centres the smaller
                        // dot in its parent.
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            }
            IMGS[i].setLayoutParams(layoutParams);
        }
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

        colorAnimation.setDuration(250); // milliseconds

        // A final copy is needed so the anonymous update listener can capture the drawable chosen
        // in the loop.
        final GradientDrawable fBack = currentBackground;
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                fBack.setColor((Integer) animator.getAnimatedValue());
            }
        });
        colorAnimation.start();
    }

    /**
     * Sets the text directly rather than posting to the UI thread, so it must be called on the
     * main thread. It relies on the mobile-only lookup in initView having bound the view.
     */
    public void updateTermsInfo(final Spanned termInfo) {
        termsAndConditionsText.setText(termInfo);
    }
}
