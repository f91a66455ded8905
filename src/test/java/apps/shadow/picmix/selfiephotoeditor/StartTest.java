/*
 * Robolectric checks of the opening screens: Splash without a network, Splash across a recreation,
 * and each home tile on SelectionActivity, read through started intents, permission requests and
 * the static AppState flags.
 */
package apps.shadow.picmix.selfiephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apps.shadow.picmix.selfiephotoeditor.data.CollagePhotoSelector;
import apps.shadow.picmix.selfiephotoeditor.data.CollagePhotoSelectorFrame;
import apps.shadow.picmix.selfiephotoeditor.data.FreeMultiPhotoSelectorActivity;
import apps.shadow.picmix.selfiephotoeditor.data.FreeSinglePhotoSelectorActivity;
import apps.shadow.picmix.selfiephotoeditor.data.SelectionActivity;
import unnamed.AppState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void offlineSplashHidesTheBannerAsksForPhotosAndStartsHome() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class);
        // Set on the controller's activity before setup, so the network is already gone when
        // onCreate runs.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Splash splash = controller.setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.linerdata).getVisibility());
        assertEquals("android.permission.READ_MEDIA_IMAGES", shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        splash.findViewById(R.id.start).performClick();
        assertEquals(SelectionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheScreenDoesNotAskAgainButADenialDoes() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // The activity Splash started for a result during setup; its intent is kept so the
        // recreated instance can be answered.
        Intent dialog = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        Splash turned = controller.recreate().get();
        // Recreation alone must not bring a new permission request.
        assertNull(shadowOf(turned).getLastRequestedPermission());
        // A cancelled result on the recreated Splash makes it ask for the permission again.
        shadowOf(turned).receiveResult(dialog, Activity.RESULT_CANCELED, new Intent());
        assertEquals("android.permission.READ_MEDIA_IMAGES", shadowOf(turned).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void eachHomeTileOpensItsPickerWithItsModeFlags() {
        SelectionActivity home = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        // Columns: tile view, expected activity, expected singlePhotoMode, expected
        // collageFrameMode.
        Object[][] tiles = {
                {R.id.fun_scrapbook, FreeMultiPhotoSelectorActivity.class, false, false},
                {R.id.inst_squr, FreeSinglePhotoSelectorActivity.class, true, false},
                {R.id.txt_fun, CollagePhotoSelectorFrame.class, false, true},
                {R.id.love_collage, CollagePhotoSelector.class, false, false}};
        for (Object[] tile : tiles) {
            // Each flag starts at the opposite of its expected value, so the checks pass only when
            // the click itself sets it.
            AppState.singlePhotoMode = !(Boolean) tile[2];
            AppState.collageFrameMode = !(Boolean) tile[3];
            home.findViewById((Integer) tile[0]).performClick();
            // Takes the intent this click started, one per tile.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            assertEquals(tile[2], AppState.singlePhotoMode);
            assertEquals(tile[3], AppState.collageFrameMode);
        }
    }
}
