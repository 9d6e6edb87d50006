/*
 * Relays Play Core install-state updates to StartUp. Each onStateUpdate call checks the status
 * and, only when it is DOWNLOADED, hands the held activity to StartUp's static snackbar helper;
 * every other status is ignored.
 */
package tambola.app.common;

import com.dalriro.tambolaboardnumbersgenerator.StartUp;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Shows StartUp's update-downloaded snackbar once the flexible update has been downloaded.
 */
public class UpdateStateListener implements InstallStateUpdatedListener {

    public final StartUp activity;

    public UpdateStateListener(StartUp activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            StartUp.showUpdateDownloadedSnackbar(activity);
        }
    }
}
