package com.renbevia.livecasino.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.adapters.CmsItemListAdapter;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.CMSItem;
import com.renbevia.livecasino.entities.CmsItemTypes;
import com.renbevia.livecasino.entities.PageChildren;
import com.renbevia.livecasino.entities.constants.NetworkConstants;
import com.renbevia.livecasino.interfaces.ICopyRightGetter;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.LogUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

import retrofit.JacksonConverterFactory;
import retrofit.Retrofit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CopyrightAndCreditsActivity extends AppCompatActivity
        implements ToolbarManager.OnToolbarGroupChangedListener {


    private ToolbarManager mToolbarManager;
    public final static String TAG = CopyrightAndCreditsActivity.class.getSimpleName();
    private ProgressBar mProgressBar;
    private ListView questionsListView;
    private CmsItemListAdapter questionListAdapter;
    private NetworkConstants constants;
    /**
     * Defaults to true, so the screen fetches from the network unless the intent says otherwise.
     */
    private boolean isFirstTime = true;
    private CmsItemTypes itemType;
    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        mProgressBar = (ProgressBar) findViewById(R.id.activity_faq_progressbar);
        questionsListView = (ListView) findViewById(R.id.questions_list_view);
        constants = new NetworkConstants(getResources());

        Bundle bund = getIntent().getExtras();
        if (bund != null) {
            isFirstTime = (Boolean) bund.get("IS_FIRST_TIME");
            itemType = (CmsItemTypes) bund.get("ITEM_TYPE");
        }
        if (isFirstTime) {
            switch (itemType) {
                case COPYRIGHT:
                    getCopyrightInfo();
                    break;
            }
        } else {
            switch (itemType) {
                case COPYRIGHT:
                    initView(DataController.getInstance().getCopyrightChildList());
                    break;
            }
        }
        initToolBar();
    }

    /**
     * Static, so one Cache on the "responses" directory is created per process and reused by every
     * instance of this activity.
     */
    private static Cache cache;

    /**
     * This interceptor is added both as an application interceptor and as a network interceptor.
     * When offline, the outgoing request asks for only-if-cached with max-stale 60*60*24*28 =
     * 2,419,200 seconds (28 days), so OkHttp answers from the cache. Responses are rewritten to
     * carry cache headers that the cache then honours.
     */
    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetworkController.isConnected(getApplicationContext())) {
                request = request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            Response response;
            // When online, responses are marked cacheable with max-age 604,800 seconds (7 days).
            // When offline, they keep the same only-if-cached, 28-day max-stale policy.
            if (NetworkController.isConnected(getApplicationContext())) {
                int maxAge = 60 * 60 * 24 * 7; // read from cache for 1 week
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                int maxStale = 60 * 60 * 24 * 28;
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return response;
        }
    };

    private void getCopyrightInfo() {

        OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        client.interceptors().add(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        File httpCacheDirectory = new File(getCacheDir(), "responses");
        // 1024 * 1024 = 1,048,576 bytes of disk space for cached responses.
        int cacheSize = 1024 * 1024; // 1 MiB
        if (cache == null) {
            cache = new Cache(httpCacheDirectory, cacheSize);
        }
        client.setCache(cache);
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(constants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client)
                .build();

        // The progress bar is hidden again in onCompleted, in the catch block below, or in
        // onFailure.
        mProgressBar.setVisibility(View.VISIBLE);
        retrofit1.create(ICopyRightGetter.class).getJson(constants.getCmsBaseHost(), constants.getCmsSsl(), constants.getLanguage(),
                constants.getCmsJson(), constants.getCmsSlugCopyright()).enqueue(new retrofit.Callback<CMSItem>() {
            @Override
            public void onResponse(retrofit.Response<CMSItem> response, Retrofit retrofit) {
                // A null response is only logged, and no dialog is shown.
                if (response == null) {
                    LogUtils.e(TAG, "Copyright response is null");
                } else {

                    LogUtils.v(TAG, "Copyright response received ");
                    System.out.println("body: " + response.body());

                    try {
                        // Observable.just evaluates its argument at once. A null body or page
                        // therefore throws right here and is handled by the catch below, which
                        // hides the progress bar and shows the service fault warning. The map is
                        // an identity step, and observeOn means onNext and onCompleted run on the
                        // main thread.
                        Observable.just(response.body().getPage().getChildren()).
                                subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                map(new Func1<List<PageChildren>, List<PageChildren>>() {
                                    @Override
                                    public List<PageChildren> call(List<PageChildren> aboutOperatorInfoList) {
                                        return aboutOperatorInfoList;
                                    }
                                }).subscribe(new Observer<List<PageChildren>>() {
                            @Override
                            public void onNext(List<PageChildren> infoList) {
                                // initView ignores a null or empty list, so the list view then
                                // keeps no adapter.
                                initView(infoList);
                            }

                            @Override
                            public void onCompleted() {
                                mProgressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e(TAG, "Error while converting \"Copyright\" to java.text.Spanned: " + e.getMessage());

                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mProgressBar.setVisibility(View.GONE);
                        DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.service_fault));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Covers transport failures, including an offline request that the cache cannot
                // satisfy.
                LogUtils.e(TAG, "Couldn't get Copyright JSON:" + t.getMessage());
                mProgressBar.setVisibility(View.GONE);
                DialogUtils.showWarningDialog(getSupportFragmentManager(), getString(R.string.service_fault));
            }
        });
    }


    public void initView(List<PageChildren> infoList) {
        // The list is stored in DataController before binding. CmsItemDetailsActivity reads
        // getCopyrightList() by ITEM_POSITION, so entries there must be in the same order as those
        // shown.
        if (infoList != null && infoList.size() > 0) {

            DataController.getInstance().setCopyrightList(infoList);
            // The first call builds the adapter, and later calls only swap its data.
            if (questionListAdapter == null) {
                questionListAdapter = new CmsItemListAdapter(infoList, this, itemType);
            } else {
                questionListAdapter.setInfoList(infoList);
            }

            // Posting to the UI thread lets initView be called from any thread, since it is
            // public. Setting the adapter and notifying refreshes the rows.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    questionsListView.setAdapter(questionListAdapter);
                    questionListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void initToolBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle,
                R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            public boolean isBackState() {
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }
        });

        // If getSupportActionBar returns null, the exception is caught and printed, and the
        // listener is still registered.
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {

    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Lazily creates a single delegate with no callback. The ToolbarManager and
        // AppCompatActivity's own setup then share this same instance.
        if (mDelegate == null)
            mDelegate = AppCompatDelegate.create(this, null);
        return mDelegate;
    }

}
