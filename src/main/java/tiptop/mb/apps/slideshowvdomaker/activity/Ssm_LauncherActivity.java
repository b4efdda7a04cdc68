/*
 * Home screen of a slideshow video maker. It offers create-video, video-album and settings
 * buttons, an action-bar menu with share, rate, more-apps and privacy links, and a banner, an
 * interstitial and a native ad. On creation it first checks the video and image services: if
 * either runs, control passes to the progress screen and nothing else is set up. Otherwise it
 * loads ads and preferences, builds the StartGate, and loads image folders once the gate is
 * unlocked. A click records pendingButtonId and pendingView, and when an interstitial is shown,
 * InterstitialCloseListener resumes that action after the ad closes and then loads the next ad.
 */
package tiptop.mb.apps.slideshowvdomaker.activity;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import tiptop.mb.apps.slideshowvdomaker.service.CreateVideoService;
import tiptop.mb.apps.slideshowvdomaker.service.ImageCreatorService;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AppUtils;
import unnamed.FontSpan;
import unnamed.FontUtil;
import unnamed.InterstitialAd;
import unnamed.ActivityNavigator;
import unnamed.NativeAd;
import unnamed.NativeAdLoadListener;
import unnamed.NativeAdLoader;
import unnamed.NativeAdOptionsBuilder;
import unnamed.NativeAppAd;
import unnamed.PrefManager;
import unnamed.StartGate;

public class Ssm_LauncherActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView btnCreateVideo, btnViewVideo, btnSetting;
    private InterstitialAd mInterstitialAd;


    /**
     * Written by onClick before an interstitial is shown and read by
     * InterstitialCloseListener.onAdClosed to resume that action. Its default of 0 matches no
     * case, so a close before any click does nothing.
     */
    private int pendingButtonId;
    private View pendingView;

    private ImageView imgFreeApp;
    /**
     * Stays null until the native ad listener picks an ad, and freeAppClick ignores taps while it
     * is null.
     */
    private NativeAppAd freeAppAd;
    private TextView txtFreeApp;

    private NativeAdLoadListener nativeAdListener = new NativeAdListener();
    /**
     * Built during field initialization with this activity, which is before onCreate runs. The
     * load itself starts only in onCreate.
     */
    private NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
    StartGate startGate;
    PrefManager prefs;
    /**
     * Set only by requestAutoStartPermission when the manufacturer matches one of its two cases.
     * Otherwise it keeps its null default.
     */
    ComponentName autoStartComponent = null;

    /**
     * Reads a stored flag that defaults to false when it is absent. It needs prefs to be assigned,
     * which onCreate does before its only call here.
     */
    public boolean hasAutoStartPermission() {
        return prefs.getBoolean("HasAutoStartPermission", false);
    }

    private void applyFont(MenuItem item, Typeface typeface) {
        SpannableString spannableString = new SpannableString(item.getTitle());

        // The span covers the whole title, so the typeface also applies to text inserted at
        // either end.
        spannableString.setSpan(new FontSpan("", typeface), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        item.setTitle(spannableString);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_screen_menu, menu);


        // Styles every top-level item, plus the items of its submenu one level deep. Deeper
        // submenus are not visited.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            //Apply font over submenu items
            SubMenu subMenu = item.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFont(subMenuItem, FontUtil.getTypeface(this));
                }
            }


            //Applying font over normal menu items
            applyFont(item, FontUtil.getTypeface(this));


        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        boolean result;
        // Each menu id handled here returns true. Any other id falls through to the superclass so
        // the framework can handle it.
        if (id == R.id.action_share) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The shared text ends in a store link built from this app's package name.
            String shareBody = "Get free  " + getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
            result = true;
        } else if (id == R.id.action_rate_us) {


            try {
                // Uses the market scheme. If no installed app can open it, a toast is shown
                // instead of letting the exception escape.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(Ssm_LauncherActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
            }

            result = true;
        } else if (id == R.id.action_get_more) {
            openMarketSearch();
            result = true;
        } else if (id == R.id.action_privacy_policy) {
            openPrivacyPolicy();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    private void openPrivacyPolicy() {
        // Opens the privacy policy in the browser
        String url = "https://docs.example/privacy-policy";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void openMarketSearch() {


        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Searches the store for the publisher named by AppUtils.appName, catching a missing store
        // app the same way as rate-us.
        intent.setData(Uri.parse("market://search?q=pub:" + AppUtils.appName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means ads, prefs and startGate are never set on this
        // path. The zero-duration transition hides the hop to the progress screen.
        if (isCreateVideoServiceRunning()) {
            startActivity(new Intent(Ssm_LauncherActivity.this, Ssm_ProgressActivity.class));
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        setContentView(R.layout.ssm_activity_launcher);

        // Must follow setContentView because initAds looks up the banner view in the inflated
        // layout.
        initAds();

        imgFreeApp = findViewById(R.id.imgFreeApp);
        txtFreeApp = findViewById(R.id.txtFreeApp);


        // Asks for a single native ad with cached images. NativeAdListener then fills the free-app
        // icon and title.
        nativeAdLoader.load(new NativeAdOptionsBuilder().setAdCount(1)
                .setCacheImages(true)
                .setImageSize(2), nativeAdListener);
        // Assigned before the auto-start check below, which reads it through
        // hasAutoStartPermission.
        prefs = PrefManager.getInstance(this);
        bindViews();
        // Runs before the click listeners are bound, so startGate already exists when onClick
        // first reads it.
        initStartGate();
        bindClickListeners();
        MyApplication myApplication = MyApplication.getInstance();
        myApplication.resetSession();

        // The prompt opens only when the application reports it is due and the stored permission
        // flag is not true.
        if (MyApplication.getInstance().needsAutoStartPrompt(AppUtils.autoStartAppName, 0) && !this.hasAutoStartPermission()) {
            this.requestAutoStartPermission();
        }
    }

    public void freeAppClick(View view) {
        if (freeAppAd != null) {
            freeAppAd.handleClick(this);
        }
    }


    class NativeAdListener implements NativeAdLoadListener {

        @Override
        public void onNativeAdLoaded(NativeAd ad) {
            // Takes the first loaded ad. If the list is empty, freeAppAd keeps its previous value,
            // which is null on the first load.
            ArrayList<NativeAppAd> nativeAppAds = nativeAdLoader.getAds();
            if (nativeAppAds.size() > 0) {
                freeAppAd = nativeAppAds.get(0);
            }
            if (freeAppAd != null) {
                freeAppAd.trackImpression(Ssm_LauncherActivity.this);
                // The ad and its impression are still kept when the views are missing; only the
                // display update is skipped.
                if (imgFreeApp != null && txtFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);
                    imgFreeApp.setImageBitmap(freeAppAd.getIconBitmap());
                    txtFreeApp.setText(freeAppAd.getTitle());
                }
            }

        }

        @Override
        public void onNativeAdFailedToLoad(NativeAd ad) {
            if (txtFreeApp != null) {
                txtFreeApp.setText("Error while loading Native Ad");
            }
        }
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Image folders are loaded only once the gate is no longer locked, which is the same rule
        // initStartGate applies at start-up.
        if (!startGate.isLocked()) {
            MyApplication.getInstance().loadImageFolders();
        }

    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    /**
     * Replaces the default back action: it always opens Start_Activity and then closes this
     * screen.
     */
    public void onBackPressed() {
        startActivity(new Intent(Ssm_LauncherActivity.this, Start_Activity.class));
        finish();
    }

    class InterstitialCloseListener extends AdListener {

        @Override
        public void onAdClosed() {
            // continue with the action that was pending when the ad was shown
            switch (pendingButtonId) {
                case R.id.btnSetting:
                    openSettings(pendingView);
                    break;
                case R.id.btnViewVideo:
                    openVideoAlbum(pendingView);
                    break;
                default:
                    break;
            }
            // Requests a new interstitial after every close, so a later click can show an ad
            // again.
            reloadInterstitial();
        }
    }

    private void reloadInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .build());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreateVideo:
                pendingButtonId = R.id.btnCreateVideo;
                pendingView = view;

                // While the gate is locked, a click only asks for unlock. The user has to tap
                // again once it is granted.
                if (startGate.isLocked()) {
                    startGate.requestUnlock();
                } else {

                    Log.e("SIZE", String.valueOf(MyApplication.getInstance().getImageFolders().size()));
                    // Goes ahead only when at least one image folder was found. For example, a
                    // size of 0 shows the no-images toast and stays on this screen.
                    if (MyApplication.getInstance().getImageFolders().size() > 0) {
                        // Clears edit mode and any selection callback so the selection screen
                        // starts a fresh project. The interstitial is shown after that screen is
                        // started.
                        MyApplication.isEditMode = false;
                        MyApplication.getInstance().setSelectionCallback(null);
                        ActivityNavigator.startActivity(view, new Intent(this, Ssm_ImageSelectionActivity.class));
                        mInterstitialAd.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "No images found in device\nPlease add images in sdCard", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.btnSetting:
                pendingButtonId = R.id.btnSetting;
                pendingView = view;
                // When an ad is ready, navigation is deferred to onAdClosed through
                // pendingButtonId. Otherwise settings open at once.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    return;
                }
                openSettings(view);
                break;
            case R.id.btnViewVideo:
                pendingButtonId = R.id.btnViewVideo;
                pendingView = view;

                // Works the same way as settings: it shows the loaded ad and resumes in
                // onAdClosed, or opens the album directly.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    return;
                }
                openVideoAlbum(view);
                break;

            default:
                break;
        }
    }

    private void openVideoAlbum(View view) {
        // Checks the gate again, because this method is also reached from onAdClosed.
        if (startGate.isLocked()) {
            startGate.requestUnlock();
        } else {
            ActivityNavigator.startActivity(view, new Intent(this, Ssm_VideoAlbumActivity.class));
        }
    }

    private void initAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The close listener is attached right after loading starts, before the first show.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_inter_id));
        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(interstitialAdRequest);
        mInterstitialAd.setAdListener(new InterstitialCloseListener());

    }

    private void openSettings(View view) {
        if (startGate.isLocked()) {
            startGate.requestUnlock();
        } else {
            ActivityNavigator.startActivity(view, new Intent(this, Ssm_SettingsActivity.class));
        }
    }

    private boolean isCreateVideoServiceRunning() {
        // True when either the video-building service or the image-creating service is running.
        return MyApplication.isServiceRunning(this, CreateVideoService.class) || MyApplication.isServiceRunning(this, ImageCreatorService.class);
    }

    private void bindViews() {
        btnCreateVideo = findViewById(R.id.btnCreateVideo);
        btnViewVideo = findViewById(R.id.btnViewVideo);
        btnSetting = findViewById(R.id.btnSetting);
    }

    // Opens the vendor's auto-start settings screen on Xiaomi and Asus devices
    private void requestAutoStartPermission() {
        // The manufacturer string is matched exactly, including case. Any other value leaves the
        // component and app name unchanged.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equals("Xiaomi")) {
            this.autoStartComponent = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            AppUtils.autoStartAppName = "Security";
        } else if (manufacturer.equals("asus")) {
            this.autoStartComponent = new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity");
            AppUtils.autoStartAppName = "Auto-start Manager";
        }

        // The component and label are passed as the PACKAGE and APPNAME extras, with whatever
        // values they hold at this point.
        Intent intent = new Intent(this, Ssm_CustomPermissionActivity.class);
        intent.putExtra("PACKAGE", this.autoStartComponent);
        intent.putExtra("APPNAME", AppUtils.autoStartAppName);
        startActivity(intent);
    }

    private void initStartGate() {
        // An unlocked gate loads image folders right away. A locked gate asks for unlock, and
        // onRequestPermissionsResult loads the folders once it opens.
        startGate = new StartGate(this);
        if (startGate.isLocked()) {
            startGate.requestUnlock();
        } else {
            MyApplication.getInstance().loadImageFolders();
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(307);
    }

    private void bindClickListeners() {
        // This activity handles all three buttons in onClick, which tells them apart by view id.
        btnCreateVideo.setOnClickListener(this);
        btnViewVideo.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
    }
}
