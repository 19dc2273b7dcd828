/*
 * Shows the details of one alert passed in through the launching Intent. onCreate reads the
 * "alert" parcelable and an optional summary index. When an index is given, that summary entry's
 * fields are copied onto the alert's intrusion properties before the alert is bound to the toolbar
 * layout. The device and router id taken from the alert are kept in fields so the product view's
 * click handler can open the device detail screen. If no alert is supplied the activity finishes.
 */
package com.telretra.netcloud.manager.ui.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.devices.DeviceDetailActivity;

import org.apache.commons.text.StringEscapeUtils;

import app.databinding2.PortsToolbarBinding;

public class AlertDetailActivity extends BaseActivity {
    private RouterDevice device;
    private String routerId;
    protected PortsToolbarBinding binding;
    TextView productView;
    /**
     * Stays -1 when the Intent carries no summary index; onCreate then leaves the alert's
     * intrusion properties as they arrived.
     */
    private int alertPosition = -1;

    /**
     * Binds the alert, and the device when one is known, to the toolbar binding. Then it shows
     * exactly one of the device and intrusion sections, chosen by isIntrusion(), and shows the
     * additional info section only when the alert reports extra info.
     */
    private void updateSectionVisibility(AlertLogData alert) {
        binding.toolbar.setAlertLog(alert);

        if(device != null) {
            binding.toolbar.setRouterDevice(device);
        }

        LinearLayout devicelayout = findViewById(R.id.dev_layout);
        LinearLayout intrusionLayout = findViewById(R.id.intrusion_layout);
        LinearLayout additionalInfo = findViewById(R.id.additional_info);

        if(alert.isIntrusion()) {
            devicelayout.setVisibility(View.GONE);
            intrusionLayout.setVisibility(View.VISIBLE);
        } else {
            devicelayout.setVisibility(View.VISIBLE);
            intrusionLayout.setVisibility(View.GONE);
        }

        if(alert.hasAdditionalInfo()) {
            additionalInfo.setVisibility(View.VISIBLE);
        } else {
            additionalInfo.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_alert_detail);

        productView = findViewById(R.id.product);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press on the toolbar asks for storage permission through the base
                    // activity; returning false leaves the event unconsumed.
                    requestStoragePermission(AlertDetailActivity.this);
                    return false;
                }
            });
            setSupportActionBar(toolbar);
        }

        String title = "";
        Intent i = getIntent();
        Parcelable parcelable = i.getParcelableExtra("alert");
        try {
            alertPosition = i.getIntExtra("parcelable_alert_position_key", -1);
        }
        catch (Exception ex) {
            // No action needed
        }

        if (parcelable != null) {
            AlertLogData alert = (AlertLogData) parcelable;
            if (alertPosition != -1) {
                // The position picks one summary entry, whose values replace the alert's intrusion
                // properties so the shared layout displays that entry.
                AlertLogData.Summary summary = (AlertLogData.Summary) alert.getSummary().get(alertPosition);
                alert.setmIntrusionAffectedOS(summary.affectedPlatforms);
                alert.setmIntrusionCategory(summary.category);
                // Action code 1 is shown as "Blocked"; any other code, or no code at all, is shown
                // as "Logged".
                String intrusionAction = summary.action != null && summary.action.longValue() == 1L ? "Blocked" : "Logged";
                alert.setmIntrusionAction(intrusionAction);
                alert.setmIntrusionFNegative(summary.fNegative);
                alert.setmIntrusionFPositive(summary.fPositive);
                alert.setmIntrusionDetails(summary.reference);
                alert.setmIntrusionDescription(summary.description);
                alert.setmIntrusionImpact(summary.impact);
                alert.setmIntrusionReleaseDate(summary.releaseDate);
                alert.setmIntrusionName(summary.name);
                // A missing id becomes an empty string rather than the text "null".
                alert.setmIntrusionId(summary.id != null ? Long.toString(summary.id) : "");
                alert.setmIntrusionMitrUrl(summary.mitrUrl);
                // The recommendation arrives HTML-escaped, so entities such as &amp; are turned
                // back into characters before display.
                alert.setmIntrusionRecommend(StringEscapeUtils.unescapeHtml3(summary.recommend));
                alert.setmIntrusionCount(Long.toString(summary.count));
                // Both a null severity and a severity of 0 display as empty; a severity of 3
                // displays as "3".
                alert.setmIntrusionSeverity(summary.severity != null && summary.severity != 0 ? Integer.toString(summary.severity) : "" );
                alert.setmIntrustionNistUrl(summary.nistUrl);

                // Each address pair becomes its own "src -> dst" line, and trim drops the trailing
                // newline. For example, two pairs give "a -> b\nc -> d". The result stays empty
                // when there is no address list.
                String ipsAddresses = "";
                if (summary.ipAddr != null) {
                    StringBuilder sb = new StringBuilder();
                    for (AlertLogData.IpAddr item : summary.ipAddr) {
                        sb.append(item.src+ " -> "+item.dst+"\n");
                    }
                    ipsAddresses = sb.toString().trim();
                }
                alert.setmIntrusionIps(ipsAddresses);
            }

            // Kept in fields because the product click handler reads the device after onCreate has
            // returned.
            device = (RouterDevice) alert.getDevice();
            routerId = alert.getRouterId();
            updateSectionVisibility(alert);

            // Without a device, the router id is used as the page title instead.
            title = device != null ? device.getName() : alert.getRouterId();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                TextView pageTitle = findViewById(R.id.toolbar_title);
                pageTitle.setText(title);
            }
        } else {
            // With no alert there is nothing to display, so the screen closes at once.
            finish();
        }

        productView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing when the alert carried no device.
                if (device != null) {
                    Intent intent = new Intent(AlertDetailActivity.this, DeviceDetailActivity.class);
                    intent.putExtra("router_id", device.getDeviceId());
                    intent.putExtra("router_name", device.getName());
                    intent.putExtra("device_type", device.getDeviceType());
                    // The device detail screen is started in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
