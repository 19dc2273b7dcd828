/*
 * Renders a barcode with ZXing into a bitmap, places it in the static Camera2.scene and grants the
 * camera permission. It then taps the scan menu item on the devices screen and checks which screen
 * the app opens. picture copies the BitMatrix one pixel per module. lensCovered clears the static
 * scene after each test, so no image stays in place for later tests.
 */
package com.telretra.netcloud.manager.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.devices.scanbarcode.EditMACAddressActivity;
import com.telretra.netcloud.manager.util.camera.Camera2;

import org.junit.After;
import org.junit.Test;

/** The camera sees a router's MAC as a barcode; the app opens that router, or the edit-MAC screen. */
public class ScanBarcodeTest extends AppTest {

    private static Bitmap picture(BitMatrix matrix) {
        // The bitmap is sized to the matrix, so each module maps to exactly one pixel.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            // x runs across the width and y down the height; set modules become black and all
            // others white.
            for (int y = 0; y < matrix.getHeight(); y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return bitmap;
    }

    private static AppDriver scan(Bitmap scene) {
        AppDriver driver = DeviceScreens.openDevices();
        // The camera permission is granted before the scan tap, so the scan can go on to the
        // camera.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        Camera2.scene = scene;
        shadowOf(driver.current()).clickMenuItem(R.id.action_scan);
        return driver;
    }

    @After
    public void lensCovered() {
        Camera2.scene = null;
    }

    @Test
    public void qrCodeOfAKnownMacOpensTheRouter() throws Exception {
        // The MAC is encoded as twelve hex digits without separators. Its router's detail must
        // open, with the window text starting with the router's name.
        AppDriver driver = scan(picture(new QRCodeWriter().encode("0030441A2B01", BarcodeFormat.QR_CODE, 300, 300)));
        DeviceScreens.waitForTabs(driver);
        assertTrue(DeviceScreens.text(driver.current().getWindow().getDecorView()).startsWith("Dock Gateway"));
    }

    @Test
    public void code128OfAnUnknownMacOpensTheEditMacScreen() {
        // A one-dimensional Code 128 image uses a second barcode format. Its MAC matches no
        // router, so the edit screen opens with the MAC extra formatted as colon-separated pairs.
        AppDriver driver = scan(picture(new Code128Writer().encode("003044FFFFFF", BarcodeFormat.CODE_128, 400, 120)));
        assertTrue(driver.waitFor(() -> driver.current() instanceof EditMACAddressActivity, 15000));
        assertEquals("00:30:44:FF:FF:FF", driver.current().getIntent().getStringExtra("MAC"));
    }
}
