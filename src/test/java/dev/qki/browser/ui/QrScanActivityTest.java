/*
 * Tests the QR scan screen under Robolectric by feeding the camera a PNG named in the
 * ProcessCameraProvider.FRAME_PROPERTY system property. qr draws a ZXing-encoded code into an
 * image, and cameraSees writes it to a temp file and points the property at it. scan grants camera
 * permission if asked, builds the activity, and runs the main looper until it finishes or about 2
 * s pass. The tests check three cases: a decoded code comes back trimmed as extra_open_url, a
 * blank frame keeps scanning, and a denial closes with a toast and no result.
 */
package dev.qki.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import androidx.camera.lifecycle.ProcessCameraProvider;
import org.robolectric.RuntimeEnvironment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode gives bitmaps real pixel data, so the frame's code can be read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanActivityTest {

    /**
     * Kept in a field so closeCamera can tear down whichever activity the test built. Every test
     * must call scan, or closeCamera fails on the uninitialized field.
     */
    private ActivityController<QrScanActivity> controller;

    @After
    public void closeCamera() {
        System.clearProperty(ProcessCameraProvider.FRAME_PROPERTY);
        // Pause, stop, then destroy: the order a real activity goes through when it closes.
        controller.pause().stop().destroy();
    }

    private static void cameraSees(BufferedImage frame) throws Exception {
        // Each call makes a new temp file, deleted when the JVM exits, so tests never share a
        // frame path.
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        ImageIO.write(frame, "png", file);
        System.setProperty(ProcessCameraProvider.FRAME_PROPERTY, file.getPath());
    }

    private static BufferedImage qr(String text) throws Exception {
        // Asks for 240×240 pixels. The loops below read the matrix's actual width and height
        // rather than assuming them.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Set modules are black and the rest white, in an RGB image with no alpha.
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return img;
    }

    private QrScanActivity scan(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        controller = Robolectric.buildActivity(QrScanActivity.class).setup();
        QrScanActivity activity = controller.get();
        // Only with permission is there a camera to wait on. The loop runs up to 40 rounds of 50
        // ms, about 2 s, or until the activity finishes.
        for (int i = 0; granted && i < 40 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown as AssertionError because scan declares no checked exceptions.
                throw new AssertionError(e);
            }
        }
        // A last idle runs the tasks posted in the final round, or by the permission request when
        // no loop ran.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void scannedQrCodeIsReturnedAsUrl() throws Exception {
        cameraSees(qr("  https://example.org/qr  "));
        QrScanActivity activity = scan(true);
        for (long end = System.currentTimeMillis() + 60_000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity shadow = shadowOf(activity);
        // Asserted after the loop, because the loop can also end on the 60 s timeout.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("https://example.org/qr", shadow.getResultIntent().getStringExtra("extra_open_url"));
    }

    @Test
    public void frameWithoutCodeKeepsScanning() throws Exception {
        cameraSees(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB));
        QrScanActivity activity = scan(true);
        assertFalse(activity.isFinishing());
        // scanHandled stays false, so no frame has been taken as a result.
        assertFalse(activity.scanHandled.get());
    }

    @Test
    public void deniedCameraClosesWithNotice() {
        QrScanActivity activity = scan(false);
        // Without the grant the activity requests the permission, and the recorded request
        // supplies the code and permissions to answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // With no result intent, the caller gets nothing back after a denial.
        assertNull(shadowOf(activity).getResultIntent());
        assertEquals(activity.getString(dev.qki.browser.R.string.qr_camera_denied), ShadowToast.getTextOfLatestToast());
    }
}
