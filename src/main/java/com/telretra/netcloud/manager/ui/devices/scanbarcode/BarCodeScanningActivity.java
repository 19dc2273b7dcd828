/*
 * Opens the camera, runs each captured bitmap through an ML Kit barcode scanner and treats a
 * 12-character raw value with the checked prefix as a device MAC. The MAC is colon-formatted and
 * sent to DeviceViewModel for a device lookup. A found device triggers a location lookup, and that
 * result opens DeviceDetailActivity; a failed lookup or missing device opens
 * EditMACAddressActivity. The flags deviceFetched and scanInProgress let only one detection run at
 * a time and stop scanning after the first lookup. A 15-second handler timeout closes the camera
 * and offers a retry. Lifecycle callbacks close the camera on pause, back and destroy, and reopen
 * it on resume.
 */
package com.telretra.netcloud.manager.ui.devices.scanbarcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DeviceApiResult;
import com.telretra.netcloud.manager.api.LocationApiResult;
import com.telretra.netcloud.manager.model.DeviceViewModel;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.devices.DeviceDetailActivity;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.camera.AutoFitTextureView;
import com.telretra.netcloud.manager.util.camera.Camera2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class BarCodeScanningActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the runtime camera permission prompt, matched in
     * onRequestPermissionsResult; onResume reuses it when the permission is missing while a camera
     * exists.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 101;
    /**
     * Request code for the app settings page opened after a permanent denial; onActivityResult
     * closes the screen if the permission is still missing on return.
     */
    private static final int PAGE_REQUEST_CODE = 102;
    /**
     * Set by the device lookup observer before the location lookup starts, and read by
     * onLocationResult to fill the detail screen extras.
     */
    private RouterDevice device;
    Camera2 camera;
    ImageView closeImageView;
    static List macKeywords;

    private AutoFitTextureView cameraTextureView;

    InputImage scannedImage;
    private BarcodeScanner barcodeScanner;
    Handler handler;
    private ScaleGestureDetector scaleDetector;

    Context context;
    DeviceViewModel deviceViewModel;
    HashMap pendingResults;
    /**
     * Set once a match is sent for lookup and never cleared, so later photos and later barcodes in
     * the same result are ignored.
     */
    boolean deviceFetched = false;
    /**
     * True while ML Kit processes an image; the success and failure listeners both clear it, so at
     * most one detection runs at a time.
     */
    boolean scanInProgress = false;
    boolean scanPaused = false;
    String macInput = "";
    /**
     * Holds the colon-formatted value sent to the lookup, which is what the edit screen receives
     * when no device is found.
     */
    String macAddress = "";
    private ProgressBar progressBar;
    /**
     * 15 * 1000 = 15000 ms; each scheduleTimeout call posts one delayed check this long after the
     * call.
     */
    private final int timeoutMillis = 15 * 1000;

    static {
        macKeywords = new ArrayList();
        macKeywords.add("mac");
        macKeywords.add("address");
        macKeywords.add("id");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_scanClose) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_scanning);

        closeImageView = findViewById(R.id.img_scanClose);
        context = this;
        closeImageView.setOnClickListener(this);
        progressBar = findViewById(R.id.pb_loading);
        // Created in onCreate on the main thread, so the timeout runnable also runs there and may
        // show a dialog.
        handler = new Handler();
        cameraTextureView = findViewById(R.id.img_camera_scanner);
        // Without permission the camera starts only from onRequestPermissionsResult once granted;
        // otherwise it starts here, and onResume then calls camera.onResume because camera is no
        // longer null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
        } else {
            startCamera();
        }

        // The observers are attached whatever the permission state, so lookups started later
        // always report back to this activity.
        deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
        observeViewModel();
    }

    private void processPhoto(InputImage scannedImage) {
        pendingResults = new HashMap<>();

        // Drops the image when a lookup has already been sent or an earlier detection has not yet
        // returned.
        if (!deviceFetched && !scanInProgress) {
            scanInProgress = true;
            detectBarcodes(scannedImage);
        }
    }

    private void fetchDeviceDetails(String macAddress) {
        Log.d("Camera", "fetchDeviceDetails:$macAddress");
        if (!deviceFetched) {
            // Shorter values are ignored and scanning continues.
            if (macAddress.length() >= 12) {
                // Closing the camera and removing the pending timeout before the lookup keeps the
                // timeout dialog from appearing while the result is awaited.
                camera.close();
                handler.removeCallbacksAndMessages(null);
                this.macAddress = formatMac(macAddress);
                deviceViewModel.callSingleDeviceApiWithMAC(this.macAddress);
                // Set right after the call; any further match in the same result loop then fails
                // the check above.
                deviceFetched = true;
            }
        }
    }

    private void startCamera() {
        // The timeout is posted before the camera is created, so the 15000 ms count includes
        // camera start-up.
        scheduleTimeout();
        camera = new Camera2(this, cameraTextureView, true);
        // scaleDetector exists only after this point, so onTouchEvent ignores pinches until the
        // camera has been started.
        this.scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        camera.takePhoto(this::onPhotoTaken);
    }

    private void onPhotoTaken(Bitmap result) {
        // On a null bitmap the previously stored image is passed on again, if a photo has been
        // converted yet.
        if (result != null) {
            this.scannedImage = InputImage.fromBitmap(result, 0);

        }

        if (this.scannedImage != null) processPhoto(this.scannedImage);


    }

    /**
     * Runs whether or not the location call succeeded; a null or failed result only leaves the
     * device without location data.
     */
    private void onLocationResult(LocationApiResult result) {
        if (result != null && result.isSuccessful()) {
            device.setLocationData(result.getLocationData());
        }
        Intent intent = new Intent(this.context, DeviceDetailActivity.class);
        intent.putExtra("router_id", device.getDeviceId());
        intent.putExtra("router_name", device.getName());
        intent.putExtra("device_type", device.getDeviceType());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Finishing removes the scanner from the back stack, so going back from the detail screen
        // does not return to the camera.
        finish();
    }

    private void openEditMacAddress() {
        Intent intent = new Intent(context, EditMACAddressActivity.class);
        // Always the formatted value from the last lookup, because this is reached only from the
        // device result observer.
        intent.putExtra("MAC", macAddress);
        startActivity(intent);
        finish();
    }

    private void detectBarcodes(InputImage scannedImage) {
        if (barcodeScanner == null) {
            // Created on the first detection, reused for every later image and closed in
            // onDestroy.
            barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(0)
                    .build());
        }
        barcodeScanner.process(scannedImage)
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResults((List) o);
                    }

                    public void handleResults(List zResults) {
                        // Cleared before the loop, so the next photo can be scanned when nothing
                        // in this result matches.
                        scanInProgress = false;
                        for (Barcode scanResult : (List<Barcode>) zResults) {
                            // Only raw values of exactly 12 characters are considered, such as
                            // twelve hex digits printed without separators.
                            if (scanResult.getRawValue() != null && scanResult.getRawValue().length() == 12) {
                                String potentialMac = scanResult.getRawValue();
                                // Only accept MAC addresses with the expected vendor prefix
                                if (potentialMac.substring(0, 6).equals("003044")) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    fetchDeviceDetails(potentialMac);
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Clearing the flag on failure keeps one failed detection from blocking
                        // every later image.
                        scanInProgress = false;
                    }
                });
    }

    // Inserts a colon between every two characters
    private String formatMac(String mac) {
        StringBuilder formattedMac = new StringBuilder();
        mac.replace(":", "");
        // For "0030441A2B3C" a colon goes before indexes 2, 4, 6, 8 and 10, giving
        // "00:30:44:1A:2B:3C", 17 characters.
        for (int i = 0; i < mac.length(); i++) {
            if (i % 2 == 0 && i != 0) {
                formattedMac.append(":");
            }
            formattedMac.append(mac.charAt(i));
        }
        return formattedMac.toString();
    }

    private void observeViewModel() {

        deviceViewModel.getDeviceResult().observe(this, new Observer<DeviceApiResult>() {
            @Override
            public void onChanged(final DeviceApiResult result) {
                // A failed or null result and a successful result with no device both lead to the
                // edit screen with the scanned MAC.
                if (result != null && result.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    device = result.getSingleDeviceFromMAC();
                    if (device == null) {
                        openEditMacAddress();
                    } else {
                        // The detail screen opens only from the location observer, after this
                        // second call returns.
                        deviceViewModel.callCurrentKnownLocationApi(device.getDeviceId());
                    }
                } else {
                    openEditMacAddress();
                }
            }
        });

        deviceViewModel.getLocationResult().observe(this, this::onLocationResult);
    }

    // Closes the camera and offers a retry if nothing was found in time
    private void scheduleTimeout() {
        // Posted on the main-thread handler; fetchDeviceDetails and onDestroy cancel it through
        // removeCallbacksAndMessages.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (camera != null) camera.close();
                // The stored context is this activity; a finishing activity gets no dialog.
                if (!((Activity)context).isFinishing()) {
                    // The dialog call throws BadTokenException when the window is no longer valid;
                    // the error is only logged and no dialog shows.
                    try {
                        DialogUtil.getInstance().alertDialogWithTwoButtons((AppCompatActivity) context, getResources().getString(R.string.session_time_out),getResources().getString(R.string.camera_error_msg),  getResources().getString(R.string.try_again), getResources().getString(R.string.dismiss), new DialogActionInterface.DialogActionTwoButtons() {
                            @Override
                            public void positiveAction() {
                                if (camera != null) {
                                    try {
                                        // Retry reopens the existing camera and posts a fresh
                                        // timeout; with no camera, startCamera creates one and
                                        // posts the timeout itself.
                                        camera.onResume();
                                        scheduleTimeout();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    startCamera();
                                }
                            }

                            @Override
                            public void negativeAction() {
                                finish();

                            }

                        }, false);
                    } catch (android.view.WindowManager.BadTokenException e) {
                        Log.e("WindowManagerBad ", e.toString());
                    }
                }

            }
        }, timeoutMillis);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the settings page, a still-missing permission closes the screen; if it
        // was granted, onResume runs afterwards and starts the camera, since camera is still null.
        if (requestCode == PAGE_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The camera is released before the default back handling finishes the activity.
        if (camera != null) camera.close();
        super.onBackPressed();
    }


    /**
     * Scale listener for handling the zoom functions
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is relative to the previous scale event, so zoom gets incremental
            // factors: above 1 when the fingers spread, below 1 when they pinch.
            camera.zoom(detector.getScaleFactor());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on delivering onScale events for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    @Override
    public void onDestroy() {
        if (camera != null) camera.close();
        // Removing the pending timeout keeps its runnable from running against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (barcodeScanner != null) barcodeScanner.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The camera is released while paused; onResume reopens it.
        if (camera != null) camera.close();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_HANDLE_CAMERA_PERM) {
            // An empty grantResults array, as from an interrupted request, matches neither branch
            // and nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // True when the user denied but can still be asked; false after a permanent
                // denial, which leads to the settings dialog below.
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                {
                    DialogUtil.getInstance().alertDialogWithOKButtonCallback(this, "Cannot scan the barcode feature without the camera permissions.", "Camera permission required", new DialogActionInterface.DialogActionButton() {
                        @Override
                        public void positiveAction() {
                            if(context instanceof BarCodeScanningActivity)
                            {
                                ((BarCodeScanningActivity) context).finish();
                            }
                        }

                    },false);
                }
                else{
                    DialogUtil.getInstance().alertDialogWithTwoButtons(this, "Camera permission denied.", "Cannot launch the application without Camera permission, Press OK to go to settings page", new DialogActionInterface.DialogActionTwoButtons() {
                        @Override
                        public void positiveAction() {
                            final Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            // Started for a result with PAGE_REQUEST_CODE so onActivityResult can
                            // recheck the permission on return.
                            startActivityForResult(i, PAGE_REQUEST_CODE);

                        }

                        @Override
                        public void negativeAction() {
                            if(context instanceof BarCodeScanningActivity)
                            {
                                ((BarCodeScanningActivity) context).finish();
                            }

                        }


                    });

                }
            }
        }   }

    @Override
    public void onResume() {

        // An existing camera is reopened when permission is held, or a new request is made when it
        // is not; with no camera and permission held, the camera is started and opened. No camera
        // and no permission does nothing here.
        if(camera!=null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                camera.onResume();

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }else   if(camera!=null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);

        }else if(camera==null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            // startCamera also posts a new timeout.
            startCamera();
            if(camera!=null){
                try {
                    camera.onResume();

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed by returning true; pinches zoom only once both the camera and
        // the detector exist.
        if (camera != null && scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        return true;
    }
}
