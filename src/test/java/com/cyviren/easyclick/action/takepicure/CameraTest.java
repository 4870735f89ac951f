/*
 * Exercises the take-picture action's screen under Robolectric with native graphics, so bitmaps
 * are really encoded and decoded. Each test registers a back camera as id 0 and a front one as id
 * 1, opens the screen for action 100014 and creates its preview surface by hand. A picture is
 * taken by sending key 1005 to the action's handler, completing auto-focus and calling the JPEG
 * callback the camera holds; files under PictureDirectory are then checked. The gallery tests seed
 * JPEG files first and follow the path from the thumbnail to ImagePagerActivity and on to
 * ImageGridActivity.
 */
package com.cyviren.easyclick.action.takepicure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.action.takepicure.storage.PictureDirectory;
import com.cyviren.util.FileUtil;
import com.cyviren.vdrivo.action.takepicture.TakePictureAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The take-picture screen opened on its action, with a back and a front camera, and its gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    private final Application app = phone.app;
    private TakePictureAction take;

    @Before
    public void setUp() {
        // Storage must read as mounted before PictureDirectory or FileUtil look for a picture
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileUtil keeps the first storage root it sees; each test has its own.
        ReflectionHelpers.setStaticField(FileUtil.class, "storageRoot", null);
        // Both camera infos are registered before any screen opens, so camera count and facing
        // queries see two cameras.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private static void camera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** The screen as the action opens it, once its preview surface exists. */
    private CameraActionExecutionActivity open() {
        // The action is kept in take so shoot can reach its key handler.
        take = (TakePictureAction) phone.start().getCore().getAction(100014);
        CameraActionExecutionActivity screen = Robolectric.buildActivity(CameraActionExecutionActivity.class,
                new Intent().putExtra("action_id", 100014)).setup().get();
        SurfaceView surface = screen.findViewById(ResourceIds.surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The callbacks are copied first because a callback may add or remove callbacks while
        // surfaceCreated runs, and changing the live list during iteration could throw.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // A 480 by 640 surface change follows creation, then idling the main looper runs what the
        // screen posted, such as starting the preview.
        holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 480, 640);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** 720 px square: decoded at 1/8 it is the 90 px thumbnail itself. */
    private static byte[] jpeg(int color) {
        // With the doc comment's figures, 720 / 8 = 90, so decoding at one eighth gives the
        // thumbnail size directly; quality 90 affects only the bytes, which are compared as a
        // whole.
        Bitmap bitmap = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Lays the screen out and draws it, as the next frame would. */
    private static void draw(Activity screen) {
        // Idling one second runs delayed posts such as loading the thumbnail, then drawing into a
        // 480 by 640 bitmap runs the drawing code as a real frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)));
    }

    private void shoot(CameraActionExecutionActivity screen, byte[] data) {
        // The camera must already be open, which open() ensures.
        Camera camera = screen.cameraWrapper.getCamera();
        take.getHandler().onKey(1005);
        // Reporting a successful focus is what leads the screen to take the picture; without it no
        // JPEG callback is handed to the camera.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // Reads the JPEG callback passed to the camera and calls it with the test bytes, as if the
        // shutter had fired.
        Camera.PictureCallback jpegCallback = ReflectionHelpers.getField(camera, "mJpegCallback");
        jpegCallback.onPictureTaken(data, camera);
    }

    @Test
    public void key1005FocusesThenSavesTheCamerasJpegUnderDcim() throws Exception {
        CameraActionExecutionActivity screen = open();
        byte[] data = jpeg(0xff2080c0);
        shoot(screen, data);
        draw(screen);

        File[] saved = new File(PictureDirectory.getPath()).listFiles();
        // Exactly one file: the shot is saved once and nothing else is in the folder.
        assertEquals(1, saved.length);
        // The file's parent is the picture folder, and that folder's parent path must end in DCIM.
        assertTrue(saved[0].getParentFile().getParent().endsWith("DCIM"));
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // The stored bytes must match the camera's exactly, so the JPEG is written without being
        // re-encoded.
        assertArrayEquals(data, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void aPictureThatCannotBeSavedIsNeitherShownNorAnnounced() {
        CameraActionExecutionActivity screen = open();
        // The picture folder was removed, as from a file manager, while the camera is open.
        new File(PictureDirectory.getPath()).delete();
        shoot(screen, jpeg(0xff2080c0));

        // A failed save must send no broadcast whose action ends in NEW_PICTURE.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse(sent.getAction().endsWith("NEW_PICTURE"));
        }
        // The thumbnail view stays hidden, since no picture was saved.
        assertEquals(View.GONE, screen.findViewById(ResourceIds.image).getVisibility());
    }

    @Test
    public void switchFromTheRememberedBackCameraOpensTheFrontOne() {
        // Camera 0 is the back camera registered in setUp; the screen must open the remembered id.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("camera_id", 0).commit();
        CameraActionExecutionActivity screen = open();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // True because id 1 was registered as front-facing.
        assertTrue(screen.cameraWrapper.hasFrontCamera());

        screen.findViewById(ResourceIds.btn_switch).performClick();
        // The switch button moves from the back camera to the front one.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void thumbnailOpensTheGalleryOnTheNewestPictureAndDeleteRemovesIt() throws Exception {
        PictureDirectory.init(app);
        File older = new File(PictureDirectory.getPath(), "IMG_1.jpg");
        File newer = new File(PictureDirectory.getPath(), "IMG_2.jpg");
        Files.write(older.toPath(), jpeg(0xff000000));
        Files.write(newer.toPath(), jpeg(0xffffffff));
        // The files' modification times differ by 60,000 ms, which makes IMG_2 the newest, so the
        // pager must open on it.
        older.setLastModified(1000000000000L);
        newer.setLastModified(1000000060000L);
        CameraActionExecutionActivity screen = open();
        // Drawing loads the thumbnail so the image view can be clicked.
        draw(screen);

        screen.findViewById(ResourceIds.image).performClick();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ViewPager pages = pager.findViewById(ResourceIds.pager);
        // The pager lists both pictures.
        assertEquals(2, pages.getAdapter().getCount());

        // Delete acts on the current page, the newest picture, so only IMG_2 goes.
        pager.findViewById(ResourceIds.photo_delete_btn).performClick();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, pages.getAdapter().getCount());

        // The album started from the pager reflects the deletion and shows one picture.
        pager.findViewById(ResourceIds.btn_photo_album).performClick();
        ImageGridActivity album = Robolectric.buildActivity(ImageGridActivity.class,
                shadowOf(pager).getNextStartedActivity()).setup().get();
        GridView grid = album.findViewById(ResourceIds.gridview);
        assertEquals(1, grid.getAdapter().getCount());

        // A second tap on delete before the emptied pager closes.
        pager.findViewById(ResourceIds.photo_delete_btn).performClick();
        // The first tap deletes the last picture and starts closing the emptied pager; the second
        // tap must not fail before it closes.
        pager.findViewById(ResourceIds.photo_delete_btn).performClick();
        assertFalse(older.exists());
        assertTrue(pager.isFinishing());
    }

    @Test
    public void theAlbumKeepsItsScrollWhenRecreated() throws Exception {
        PictureDirectory.init(app);
        byte[] data = jpeg(0xff000000);
        // Thirty identical files are more than the grid shows at once, so it can scroll.
        for (int i = 0; i < 30; i++) {
            Files.write(new File(PictureDirectory.getPath(), "IMG_" + i + ".jpg").toPath(), data);
        }
        CameraActionExecutionActivity screen = open();
        screen.findViewById(ResourceIds.image).performClick();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        pager.findViewById(ResourceIds.btn_photo_album).performClick();
        ActivityController<ImageGridActivity> album = Robolectric.buildActivity(ImageGridActivity.class,
                shadowOf(pager).getNextStartedActivity()).setup();
        GridView grid = album.get().findViewById(ResourceIds.gridview);
        grid.setSelection(20);
        // Idling lets the grid lay out after setSelection; a first visible position above zero
        // proves it scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        int first = grid.getFirstVisiblePosition();
        assertTrue(first > 0);

        // Recreating saves and restores the activity's state; the grid must come back at the same
        // first visible position.
        album.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        grid = album.get().findViewById(ResourceIds.gridview);
        assertEquals(first, grid.getFirstVisiblePosition());
    }
}
