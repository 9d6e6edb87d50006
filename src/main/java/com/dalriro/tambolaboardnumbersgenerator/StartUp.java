package com.dalriro.tambolaboardnumbersgenerator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.b.k.a0;
import b.b.k.k;
import b.b.k.x;

import c.b.a.a.g0.m;
import c.b.a.a.g0.n;
import c.b.a.b.a.h.q;
import tambola.app.common.UpdateStateListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * {@link Activity} where the user can choose
 * various games
 */
public class StartUp extends k {

    public Button singleNumberGameButton;
    public Button doubleNumberGameButton;
    public Button youngOldPairButton;
    public Button tambolaOptionsButton;
    public Toolbar toolbar;

    /**
     * Whole UI! Snackbar is shown on this.
     */
    public LinearLayout rootLayout;

    /**
     * In app update manager
     */
    public c.b.a.b.a.a.b_2 appUpdateManager;

    /**
     * State Listener (fires when app upadate download is complete)
     */
    public c.b.a.b.a.d.c_2 installStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);

        // Root layout of the UI
        rootLayout = findViewById(R.id.linearLayout);

        toolbar = findViewById(R.id.toolbar);
        // Use the toolbar as the action bar
        b.b.k.n delegate = (b.b.k.n) l();
        // The toolbar is installed only when the delegate's host is an Activity. It throws if an
        // a0 action bar is already present.
        if (delegate.g_3 instanceof Activity) {
            delegate.i();
            b.b.k.b_2 actionBar = delegate.l_2;
            if (actionBar instanceof a0) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // Clear the old action bar before replacing it, so the old one is not left in use
            // alongside the toolbar.
            delegate.m_2 = null;
            if (actionBar != null) {
                actionBar.f();
            }
            delegate.l_2 = null;
            if (toolbar != null) {
                Object host = delegate.g_3;
                // Uses the Activity title when the host is an Activity, and otherwise falls back
                // to delegate.n_2.
                x toolbarActionBar = new x(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.n_2, delegate.j_2);
                delegate.l_2 = toolbarActionBar;
                delegate.j_2.f_3 = toolbarActionBar.c;
            } else {
                delegate.j_2.f_3 = null;
            }
            delegate.b();
        }
        m().a(R.string.app_name);

        appUpdateManager = (c.b.a.b.a.a.b_2) c.b.a.b.a.a.d_2.a(getApplicationContext()).f.a();
        q<c.b.a.b.a.a.a> appUpdateInfoTask = appUpdateManager.a();
        installStateListener = new UpdateStateListener(this);
        // The update check runs asynchronously and its callback fires after onCreate returns.
        appUpdateInfoTask.a(c.b.a.b.a.h.d_2.a, (c.b.a.b.a.h.b_2<c.b.a.b.a.a.a>) appUpdateInfo -> {
            if(appUpdateInfo.a == 2) {
                // Only the type 0 flow registers the install listener. Its download finishing is
                // reported through the listener, and type 1 is not.
                if (appUpdateInfo.a(c.b.a.b.a.a.c_2.a(0)) != null) {
                    // Update of type 0 available: listen for the download
                    appUpdateManager.a(installStateListener);
                    try {
                        // Request code 530 must match the check in onActivityResult.
                        appUpdateManager.a(appUpdateInfo, 0, this, 530);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        // If the flow cannot start, drop the listener again so it does not stay
                        // registered.
                        unregisterInstallStateListener();
                    }
                } else if (appUpdateInfo.a(c.b.a.b.a.a.c_2.a(1)) != null) {
                    // Update of type 1 available
                    try {
                        appUpdateManager.a(appUpdateInfo, 1, this, 530);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        singleNumberGameButton = findViewById(R.id.singleNumberGameButton);
        doubleNumberGameButton = findViewById(R.id.doubleNumberGameButton);
        youngOldPairButton = findViewById(R.id.youngOldPairButton);
        tambolaOptionsButton = findViewById(R.id.tambolaOptionsButton);

        singleNumberGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartUp.this, MainActivity.class);
                startActivity(intent);
            }
        });

        doubleNumberGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartUp.this, DoubleNumberGame.class);
                startActivity(intent);
            }
        });

        youngOldPairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartUp.this, YoungOldPair.class);
                startActivity(intent);
            }
        });

        tambolaOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), R.string.next_update_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        q<c.b.a.b.a.a.a> appUpdateInfoTask = appUpdateManager.a();
        appUpdateInfoTask.a(c.b.a.b.a.h.d_2.a, (c.b.a.b.a.h.b_2<c.b.a.b.a.a.a>) appUpdateInfo -> {
            // These two checks are independent, so both can run for the same info.
            if(appUpdateInfo.b == 11) {
                // Update has been downloaded.
                displayUpdateDownloadedSnackbar();
            }
            if(appUpdateInfo.a == 3) {
                // An update flow is already in progress: resume it.
                try {
                    // Resumes as type 1 whichever type started the flow, and uses the same request
                    // code 530.
                    appUpdateManager.a(appUpdateInfo, 1, this, 530);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * If app update downloading is complete then show the snackbar
     * requesting user to complete update by re-launching the app.
     */
    public final void displayUpdateDownloadedSnackbar() {
        // The snackbar is made with LENGTH_INDEFINITE, so the branch below leaves duration
        // indefinite and it stays until the user acts.
        int duration = Snackbar.LENGTH_INDEFINITE;
        Snackbar snackbar = Snackbar.make(rootLayout,
                getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE);
        View.OnClickListener restartListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.b();
            }
        };
        // Set the restart action
        CharSequence actionText = snackbar.b_4.getText(R.string.restart);
        TextView actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
        // Empty action text hides the action view and clears its click listener.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.t = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            // The click is wrapped with the snackbar before it reaches restartListener.
            actionView.setOnClickListener(new m(snackbar, restartListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.t = false;
        }
        int snackBarColor = getResources().getColor(R.color.colorAccent);
        ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView().setTextColor(snackBarColor);
        // Show the snackbar
        n snackbarManager = n.b();
        int requestedDuration = snackbar.e;
        if (requestedDuration != Snackbar.LENGTH_INDEFINITE) {
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29 and above the accessibility service picks the timeout. Flag 4 is added
                // only when the snackbar has an action.
                int actionFlag = snackbar.t ? 4 : 0;
                duration = snackbar.s.getRecommendedTimeoutMillis(requestedDuration, actionFlag | 1 | 2);
            } else if (!snackbar.t || !snackbar.s.isTouchExplorationEnabled()) {
                duration = requestedDuration;
            }
        }
        snackbarManager.a(duration, snackbar.n_2);
        // The download is complete, so the install listener is no longer needed.
        unregisterInstallStateListener();
    }

    /**
     * Shows the update downloaded snackbar on the given activity.
     */
    public static void showUpdateDownloadedSnackbar(StartUp activity) {
        // Static wrapper; activity must not be null.
        activity.displayUpdateDownloadedSnackbar();
    }

    /**
     * If app update fails or user cancels the installation.
     */
    public final void unregisterInstallStateListener() {
        // The null checks let this run from any path, even before onCreate has assigned the
        // fields. That includes onDestroy and failed flows.
        if(appUpdateManager != null && installStateListener != null) {
            appUpdateManager.b(installStateListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result for request 530, such as cancel or failure, drops the listener.
        if(requestCode == 530 && resultCode != RESULT_OK) {
            unregisterInstallStateListener();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_start_up, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Unknown items fall through, and true is still returned for every item.
        if (id == R.id.share) {
            //Open share activity
            Intent sendIntent = new Intent()
                    .setAction(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharelink))
                    .putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=com.example.tambolaboardnumbersgenerator");
            startActivity(Intent.createChooser(
                    sendIntent, getString(R.string.shareVia)));
        } else if(id == R.id.rate) {
            //Open intent to edit app's rating on play store
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Without an app to handle market links, a toast is shown instead of crashing.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(StartUp.this, R.string.unableToFindApp,
                        Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }

    // Remove app update listener when activity is destroyed.
    @Override
    public void onDestroy() {
        // Unregister before super.onDestroy while the manager is still reachable.
        unregisterInstallStateListener();
        super.onDestroy();
    }
}
