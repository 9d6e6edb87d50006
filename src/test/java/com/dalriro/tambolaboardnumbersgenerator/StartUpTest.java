/*
 * Checks StartUp: its toolbar and four buttons, the screens and menu intents it starts, and its
 * in-app update handling. Update tests swap in RecordingFakeStore by stubbing
 * AppUpdateManagerFactory.create only while launch() runs, so StartUp must get its manager during
 * setup. The fake then lets each test play the store's side, such as accepting, starting and
 * finishing a download, while it records every update flow started and every listener dropped.
 * launch, nextStarted and shownSnackbarText are static so other tests can reuse them.
 */
package com.dalriro.tambolaboardnumbersgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /** The Play Store's stand-in, noting the flows that StartUp starts and the listeners it drops. */
    static class RecordingFakeStore extends FakeAppUpdateManager {
        /**
         * Each entry reads "type T, request R", so a whole sequence of flows can be compared as
         * one list.
         */
        final List<String> flows = new ArrayList<>();
        final List<InstallStateUpdatedListener> unregistered = new ArrayList<>();

        RecordingFakeStore() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            flows.add("type " + type + ", request " + requestCode);
            // Passes on to the fake so its dialogs and flow state still change as they would
            // otherwise.
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }

        @Override
        public void unregisterListener(InstallStateUpdatedListener listener) {
            unregistered.add(listener);
            super.unregisterListener(listener);
        }
    }

    /**
     * JUnit makes a new test instance for each method, so each test gets its own fake with empty
     * records.
     */
    private final RecordingFakeStore fakeUpdateManager = new RecordingFakeStore();

    /** Opens StartUp from the package's launch intent, as Android's launcher does. */
    static ActivityController<StartUp> launch() {
        Intent launchIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalriro.tambolaboardnumbersgenerator");
        // Fails at once if the manifest's launcher entry stops pointing at StartUp.
        assertEquals(StartUp.class.getName(), launchIntent.getComponent().getClassName());
        return Robolectric.buildActivity(StartUp.class, launchIntent).setup();
    }

    /** Opens StartUp with the Play Store's stand-in handed to it by AppUpdateManagerFactory. */
    private ActivityController<StartUp> launchWithFakeStore() {
        // The static mock lives only inside the try; closing it restores the real factory once
        // setup is done.
        try (MockedStatic<AppUpdateManagerFactory> factory = mockStatic(AppUpdateManagerFactory.class)) {
            factory.when(() -> AppUpdateManagerFactory.create(any())).thenReturn(fakeUpdateManager);
            return launch();
        }
    }

    @Test
    public void opensFromLaunchIntentWithToolbarTitleAndFourButtons() {
        StartUp startUp = launch().get();
        assertEquals(startUp.getString(R.string.app_name), startUp.toolbar.getTitle().toString());
        assertEquals(startUp.getString(R.string.app_name), startUp.getSupportActionBar().getTitle().toString());
        for (Button button : new Button[] {startUp.singleNumberGameButton, startUp.doubleNumberGameButton,
                startUp.youngOldPairButton, startUp.tambolaOptionsButton}) {
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().isEmpty());
        }
    }

    @Test
    public void gameButtonsOpenTheirScreensAndOptionsShowsNextUpdateToast() {
        StartUp startUp = launch().get();
        startUp.singleNumberGameButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(startUp).getComponent().getClassName());
        startUp.doubleNumberGameButton.performClick();
        assertEquals(DoubleNumberGame.class.getName(), nextStarted(startUp).getComponent().getClassName());
        startUp.youngOldPairButton.performClick();
        assertEquals(YoungOldPair.class.getName(), nextStarted(startUp).getComponent().getClassName());

        startUp.tambolaOptionsButton.performClick();
        // The options button only toasts and starts no screen, so no intent is queued.
        assertEquals(startUp.getString(R.string.next_update_msg), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(startUp));
    }

    @Test
    public void shareMenuStartsChooserForPlainTextWithStoreLink() {
        StartUp startUp = launch().get();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(startUp).clickMenuItem(R.id.share));
        Intent chooser = nextStarted(startUp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(startUp.getString(R.string.sharelink), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void rateMenuOpensMarketAndToastsWhenNoAppTakesIt() {
        StartUp startUp = launch().get();
        startUp.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        Intent market = nextStarted(startUp);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dalriro.tambolaboardnumbersgenerator", market.getDataString());

        // From here, startActivity throws when no activity resolves the intent, so the second rate
        // tap must fall back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        startUp.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        assertEquals(startUp.getString(R.string.unableToFindApp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flexibleUpdateDownloadShowsRestartSnackbarThatCompletesIt() {
        // Makes an update available to StartUp; with no allowed type given, the fake allows both
        // kinds.
        fakeUpdateManager.setUpdateAvailable(2);
        StartUp startUp = launchWithFakeStore().get();
        assertTrue(fakeUpdateManager.isConfirmationDialogVisible());
        // Type 0 is AppUpdateType.FLEXIBLE, so StartUp chose the flexible flow.
        assertEquals(Integer.valueOf(0), fakeUpdateManager.getTypeForUpdateInProgress());

        fakeUpdateManager.userAcceptsUpdate();
        fakeUpdateManager.downloadStarts();
        // No snackbar while the download is still running.
        assertNull(shownSnackbarText(startUp));
        fakeUpdateManager.downloadCompletes();
        // Lets the listener's snackbar post and show.
        shadowOf(startUp.getMainLooper()).idle();

        assertEquals(startUp.getString(R.string.update_downloaded), shownSnackbarText(startUp));
        TextView action = startUp.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(startUp.getString(R.string.restart), action.getText().toString());
        assertEquals(startUp.getResources().getColor(R.color.colorAccent), action.getCurrentTextColor());
        // Restart must complete the update and drop the install listener exactly once.
        action.performClick();
        assertTrue(fakeUpdateManager.isInstallSplashScreenVisible());
        assertEquals(List.of(startUp.installStateListener), fakeUpdateManager.unregistered);
    }

    @Test
    public void immediateUpdateStartsWhenFlexibleIsNotAllowed() {
        // The second argument allows only type 1, AppUpdateType.IMMEDIATE, so StartUp must fall
        // back to it.
        fakeUpdateManager.setUpdateAvailable(2, 1);
        launchWithFakeStore();
        assertTrue(fakeUpdateManager.isImmediateFlowVisible());
        assertEquals(Integer.valueOf(1), fakeUpdateManager.getTypeForUpdateInProgress());
    }

    @Test
    public void cancelledFlowDropsListenerThenResumeShowsDownloadAndResumesFlowAsImmediate() {
        fakeUpdateManager.setUpdateAvailable(2);
        ActivityController<StartUp> controller = launchWithFakeStore();
        StartUp startUp = controller.get();
        fakeUpdateManager.userAcceptsUpdate();
        // Uses 530, the request code StartUp passes when starting a flow, as the flows list below
        // records.
        startUp.onActivityResult(530, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(startUp.installStateListener), fakeUpdateManager.unregistered);
        fakeUpdateManager.downloadStarts();
        fakeUpdateManager.downloadCompletes();
        shadowOf(startUp.getMainLooper()).idle();
        // With its listener dropped, StartUp misses the finished download for now.
        assertNull(shownSnackbarText(startUp));

        // On resume StartUp finds the downloaded update, shows the snackbar, and starts the
        // in-progress flow again as immediate with the same request code.
        controller.pause().resume();
        shadowOf(startUp.getMainLooper()).idle();
        assertEquals(startUp.getString(R.string.update_downloaded), shownSnackbarText(startUp));
        assertEquals(List.of("type 0, request 530", "type 1, request 530"), fakeUpdateManager.flows);
    }

    @Test
    public void destroyUnregistersTheInstallListener() {
        ActivityController<StartUp> controller = launchWithFakeStore();
        // Even with no update offered, destroy must drop the listener that StartUp registered.
        controller.destroy();
        assertEquals(List.of(controller.get().installStateListener), fakeUpdateManager.unregistered);
    }

    static String shownSnackbarText(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Gives null when the snackbar text view is missing or hidden, so tests can assert that no
        // snackbar shows.
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        // Pops the oldest intent not yet taken; null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
