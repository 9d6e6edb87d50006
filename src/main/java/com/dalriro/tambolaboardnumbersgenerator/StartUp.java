/*
 * Home screen that opens the game activities and drives the Play in-app update flow. onCreate asks
 * for update info; when an update is available it prefers the flexible flow, registering
 * installStateListener first, and otherwise uses the immediate one, both with request code 530.
 * onResume asks again, showing an indefinite restart snackbar once a download has finished and
 * resuming a flow already in progress. The listener is removed when the flexible flow fails to
 * start, when request 530 returns a non-OK result, after the snackbar is shown and on destroy.
 */
package com.dalriro.tambolaboardnumbersgenerator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import tambola.app.common.UpdateStateListener;

/**
 * {@link Activity} where the user can choose
 * various games
 */
public class StartUp extends AppCompatActivity {

    /**
     * These views are assigned in onCreate and stay null until then.
     */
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
    public AppUpdateManager appUpdateManager;

    /**
     * State Listener (fires when app upadate download is complete)
     */
    public InstallStateUpdatedListener installStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);

        // Root layout of the UI
        rootLayout = findViewById(R.id.linearLayout);

        toolbar = findViewById(R.id.toolbar);
        // Use the toolbar as the action bar
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setTitle(R.string.app_name);

        // Kept in a field so that onResume, the snackbar action and unregisterInstallStateListener
        // all act on this same manager.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Built before the update callback runs, so the flexible branch can register it; it
        // receives this activity to call back into.
        installStateListener = new UpdateStateListener(this);
        // The callback runs on the main thread, so the flow can start with this activity as host;
        // a failed info task adds no listener and nothing follows.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, appUpdateInfo -> {
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Only the flexible flow registers the install listener. Its download finishing is
                // reported through the listener, and the immediate one's is not.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Flexible update available: listen for the download
                    appUpdateManager.registerListener(installStateListener);
                    try {
                        // Request code 530 is the value onActivityResult checks for to learn the
                        // outcome of the flow.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 530);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        // The flow never started, so the listener registered just above is removed
                        // again.
                        unregisterInstallStateListener();
                    }
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Immediate update available
                    try {
                        // No listener was registered for this branch, so a failure here only
                        // prints the trace.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 530);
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

        // Each of the first three buttons starts its game activity on top of this one.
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
                // This button only shows a toast and opens no screen.
                Toast.makeText(getApplicationContext(), R.string.next_update_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asked again on every resume, so a download that finished while the activity was in the
        // background is still noticed.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, appUpdateInfo -> {
            // The two checks are independent, so one info result can both show the snackbar and
            // resume a flow.
            if(appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // Update has been downloaded.
                displayUpdateDownloadedSnackbar();
            }
            // Resumes as immediate whichever type started the flow, and uses the same request code
            // 530.
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // An update flow is already in progress: resume it.
                try {
                    // Resumes as immediate whichever type started the flow, and uses the same request
                    // code 530.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 530);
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
        // LENGTH_INDEFINITE keeps the snackbar on rootLayout until the user acts or it is
        // dismissed.
        Snackbar snackbar = Snackbar.make(rootLayout,
                getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE);
        View.OnClickListener restartListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the manager to install the downloaded update.
                appUpdateManager.completeUpdate();
            }
        };
        // Set the restart action
        snackbar.setAction(R.string.restart, restartListener);
        // The action text takes the accent colour resource.
        int snackBarColor = getResources().getColor(R.color.colorAccent);
        snackbar.setActionTextColor(snackBarColor);
        // Show the snackbar
        snackbar.show();
        // Once the download is reported, install events are no longer needed; a later resume that
        // still sees DOWNLOADED shows the snackbar again.
        unregisterInstallStateListener();
    }

    /**
     * Shows the update downloaded snackbar on the given activity.
     */
    public static void showUpdateDownloadedSnackbar(StartUp activity) {
        // Static entry point that lets code holding only a StartUp reference trigger the snackbar.
        activity.displayUpdateDownloadedSnackbar();
    }

    /**
     * If app update fails or user cancels the installation.
     */
    public final void unregisterInstallStateListener() {
        // Both fields must be set before unregistering, so any of its callers can use this without
        // checking first.
        if(appUpdateManager != null && installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 530 count; RESULT_OK leaves the listener registered so the
        // flexible download can still be reported.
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
        // Share sends plain text with a fixed store link through a chooser.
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
            // Uses the market scheme with this app's own package name.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // With no activity able to open the market link, a long toast is shown instead of
            // crashing.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(StartUp.this, R.string.unableToFindApp,
                        Toast.LENGTH_LONG).show();
            }
        }
        // Returns true for every item, so even ids not handled here count as consumed.
        return true;
    }

    // Remove app update listener when activity is destroyed.
    @Override
    public void onDestroy() {
        // Removes the listener before the framework tears the activity down.
        unregisterInstallStateListener();
        super.onDestroy();
    }
}
