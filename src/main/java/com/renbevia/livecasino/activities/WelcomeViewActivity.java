package com.renbevia.livecasino.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.AppConfig;
import com.renbevia.livecasino.interfaces.IConfigGetter;
import com.renbevia.livecasino.networker.NetworkBroadcastReceiver;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.PrefUtils;
import com.rey.material.widget.Button;

import retrofit.Callback;
import retrofit.JacksonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The launcher. On the first start it loads the app config and sets up the controllers and the
 * socket; the socket's session reply then calls goAutoLogin, which signs in with saved
 * credentials or opens the lobby as a guest. It also offers sign-in, registration and the lobby.
 */
public class WelcomeViewActivity extends AppCompatActivity {

    private Loader loader;
    private Button signInBtn;
    private ViewController viewController;

    /**
     * When clearTop is set, NEW_TASK together with CLEAR_TASK leaves this as the only activity.
     */
    public static void startActivity(Context context, boolean clearTop) {
        Intent intent = new Intent(context, WelcomeViewActivity.class);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataController.setResources(getResources());
        setContentView(R.layout.activity_welcome);
        viewController = ViewController.getViewController();
        viewController.setWelcomeActivity(this);

        loader = (Loader) findViewById(R.id.loading_view);
        signInBtn = (Button) findViewById(R.id.welcome_sign_in);
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewController.openSignInActivity();
            }
        });
        findViewById(R.id.welcome_registration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationActivity.startActivity(WelcomeViewActivity.this, false);
            }
        });
        findViewById(R.id.welcome_guest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataController.getInstance().setGuest(true);
                viewController.goToLobby();
            }
        });

        // The controllers are set up once per process; a later visit only shows the choices.
        if (DataController.iconsConteyner == null) {
            loader.start();
            loadConfig();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewController.setContext(this);
    }

    @Override
    protected void onDestroy() {
        if (viewController.getWelcomeActivity() == this) {
            viewController.setWelcomeActivity(null);
        }
        super.onDestroy();
    }

    private void loadConfig() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.config_base_url))
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        retrofit.create(IConfigGetter.class).getConfigJson(getString(R.string.config_file_name))
                .enqueue(new Callback<AppConfig>() {
                    @Override
                    public void onResponse(Response<AppConfig> response, Retrofit retrofit) {
                        if (response.isSuccess() && response.body() != null) {
                            initApp(response.body());
                        } else {
                            onFailure(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        loader.end();
                        DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.service_fault));
                    }
                });
    }

    /**
     * The config must be stored before initDataController, whose network constants read it, and
     * the socket comes last, because its session reply leads on to goAutoLogin.
     */
    private void initApp(AppConfig appConfig) {
        Context appContext = getApplicationContext();
        DataController dataController = DataController.getInstance();
        dataController.setAppConfig(appConfig);
        dataController.initDataController(appContext);
        dataController.setDefaultCurrencyName(dataController.getNetworkConstants().getCurrencyName());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        dataController.setDeviceWidth(metrics.widthPixels);
        dataController.setDeviceHeight(metrics.heightPixels);
        LiveDealerDataController.getInstance(appContext);
        NetworkBroadcastReceiver.register(appContext);
        NetworkController.getNetworkController().initNetworkController(appContext);
    }

    /**
     * With saved credentials the sign-in runs and its success opens the lobby; without them the
     * lobby opens for a guest.
     */
    public void goAutoLogin() {
        if (PrefUtils.getString(this, PrefUtils.PREFS_USERNAME_KEY, "").equals("")
                || PrefUtils.getString(this, PrefUtils.PREFS_PASSWORD_KEY, "").equals("")) {
            loader.end();
            DataController.getInstance().setGuest(true);
            viewController.goToLobby();
        } else {
            loader.start();
            DataController.getInstance().initAutoLoginCall();
        }
    }

    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    public void enableSignInButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signInBtn.setEnabled(true);
            }
        });
    }
}
