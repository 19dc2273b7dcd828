/*
 * Shows one router device's reported position on an embedded map and lets the user choose how the
 * device determines its location. DeviceViewModel LiveData results land in observers that store
 * state in fields (device, pendingLocation, locationTrackingList, cellTowerModel), then clear the
 * map and call onMapReady directly, which rebuilds every marker and polyline from those fields.
 * The device and location loads are paired through a counter so the views refresh only after both
 * arrive, and refreshLocationViews picks between the map, the placeholder and the hidden state
 * from locationMode and locationData. Each marker carries its data record as a tag, and
 * getInfoWindow picks a layout by that tag's type. onCreate must run before onCreateView, because
 * the view setup reads deviceViewModel, and autocompleteFields is only set in onCreateView.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.GeoViewBinding;
import app.databinding2.InterfaceStatusBinding;
import app.databinding2.LocationServicesLayoutBinding;
import app.di.AppConstants;

import com.telretra.domain.model.geoview.celltower.response.Data;
import com.telretra.domain.model.geoview.modems.response.Attributes;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DeviceApiResult;
import com.telretra.netcloud.manager.api.GpsInformationApiResult;
import com.telretra.netcloud.manager.api.LocationApiResult;
import com.telretra.netcloud.manager.api.LocationTrackingApiResult;
import com.telretra.netcloud.manager.model.CellTowerModemModel;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.DeviceViewModel;
import com.telretra.netcloud.manager.model.FeatureBindingConfig;
import com.telretra.netcloud.manager.model.GpsInformationData;
import com.telretra.netcloud.manager.model.LocationData;
import com.telretra.netcloud.manager.model.LocationTrackingData;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import util.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Serves as its own map-ready callback and info window adapter. onMapReady runs both when the
 * MapView delivers the map and whenever an observer calls it directly to redraw everything from
 * the current fields.
 */
public class GeoViewFragment extends Fragment implements  OnMapReadyCallback, GoogleMap.InfoWindowAdapter {
	private GeoViewBinding binding;
	private View rootView;
	private GoogleMap googleMap;
	protected MapView mapView;
	private DeviceDetailsDataViewModel deviceDetailsViewModel;
	private RouterDevice device;
	private DeviceViewModel deviceViewModel;
	/**
	 * Toggle for the device marker's info window, read in onMarkerTapped. The map click handler
	 * also sets it true together with cellTowerInfoShown to mean that the overlay controls are
	 * hidden.
	 */
	private boolean locationInfoShown = false;
	/**
	 * Same toggle for cell tower markers. It shares the "controls hidden" meaning with
	 * locationInfoShown when the map click handler sets both flags.
	 */
	private boolean cellTowerInfoShown = false;
	/**
	 * Holds whichever marker onMapReady or addDeviceMarker added last. After a redraw with
	 * tracking points or towers, it refers to the last of those and not to the device marker.
	 */
	private Marker deviceMarker;
	/**
	 * Raw list whose elements are cast to LocationTrackingData when drawn. It is seeded in
	 * onCreate and replaced from the view model's history after each tracking result.
	 */
	private ArrayList locationTrackingList = new ArrayList<>();
	/**
	 * The empty string means no location service mode is set. Other values are compared against
	 * "breadcrumbs", "manual", "auto", "serving_cell" and "serving_cell_only".
	 */
	private String locationMode = "";
	/**
	 * Collects every marker added during one onMapReady pass. It is cleared at the start of each
	 * pass, together with the map.
	 */
	ArrayList markers = new ArrayList<>();
	private DatePickerDialog datePickerDialog;
	private SimpleDateFormat dateFormat;
	protected LocationData locationData;
	private LatLng deviceLatLng;
	List autocompleteFields;
	private LocationServicesBottomSheetFragment bottomSheet;
	View locationInfoView = null;
	View cellTowerInfoView = null;
	/**
	 * Request code used to match the Places autocomplete result in onActivityResult.
	 */
	int autocompleteRequestCode = 1;
	/**
	 * Coordinates sent with the "manual" mode request. They stay 0.0 until they are filled from
	 * saved location data or from a chosen place.
	 */
	private double manualLatitude = 0.0;
	private double manualLongitude = 0.0;
	/**
	 * Counts finished device and location loads. The value 2 means both are in, and it then resets
	 * to 0.
	 */
	private int pendingRequests = 0;
	/**
	 * Location from the latest successful location result. It is held here until the device result
	 * also arrives.
	 */
	private LocationData pendingLocation;
	/**
	 * Set by either observer on a failed or null result. It makes the paired completion skip the
	 * refresh.
	 */
	private boolean loadFailed = false;
	/**
	 * Assigned only when a cell tower result arrives while the map exists. onMapReady draws it on
	 * every later redraw.
	 */
	private CellTowerModemModel cellTowerModel = null;
	/**
	 * Set true just before a redraw caused by fresh data. showBanner clears it, so the banner
	 * appears at most once per such redraw.
	 */
	private boolean mapLoadPending = false;

	/**
	 * Runs only while the fab is hidden, which is when the info panel is open. It plays the reveal
	 * in reverse around the fab's centre, measured from infoLayout's top right. With a 56 px fab
	 * and a 400 px wide layout, the centre is (372, 28) and the radius shrinks from 400 to 28.
	 */
	private void hideInfoPanelAnimated() {
		if (!binding.fab.isShown()) {
			int heightMargin = binding.fab.getWidth() / 2;
			int fabHeightHalf = binding.fab.getHeight() / 2;
			int fabWidth = binding.fab.getWidth();

			float circleEndRadius = fabWidth / 2.0f;

			// The circular reveal does not change visibility by itself, so the listener below
			// hides the layout once the circle has shrunk.
			Animator anim = ViewAnimationUtils.createCircularReveal(
					binding.infoLayout,
					binding.infoLayout.getWidth() - heightMargin,
					fabHeightHalf,
					binding.infoLayout.getWidth(),
					circleEndRadius
			);

			anim.setDuration(200);
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			anim.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					binding.infoLayout.setVisibility(View.INVISIBLE);
				}
			});
			// Shows the fab 100 ms into the 200 ms animation, so it reappears while the panel is
			// still closing.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					binding.fab.show();
				}
			}, 100);

			anim.start();
		}
	}

	/**
	 * Scales the stock marker bitmap to 10 by 10 pixels for small breadcrumb dots. The marker is
	 * stored in deviceMarker so the caller can tag it. mutate() keeps the shared drawable from
	 * being affected.
	 */
	private void addDeviceMarker(LatLng latLng) {
		BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_marker, null).mutate();
		Bitmap scaledIcon = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), 10, 10, false);
		deviceMarker = googleMap.addMarker(new MarkerOptions()
				.position(latLng)
				.icon(BitmapDescriptorFactory.fromBitmap(scaledIcon)));
	}

	/**
	 * Deferred because a bounds-based camera update needs the map laid out. The map holds a single
	 * loaded callback, so a later call to this or to moveCameraWhenLoaded before loading finishes
	 * replaces this one.
	 */
	private void fitBoundsWhenLoaded(GoogleMap map, LatLngBounds bounds, int padding) {
		map.setOnMapLoadedCallback(() -> animateToBounds(bounds, padding, map));
	}

	/**
	 * Renders any drawable, including non-bitmap ones, into an ARGB bitmap at its intrinsic size
	 * for use as a marker icon. The resource needs a positive intrinsic width and height, or
	 * createBitmap throws.
	 */
	private BitmapDescriptor createMarkerIcon(Context context, int resourceId) {
		Drawable drawable = ContextCompat.getDrawable(context, resourceId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.draw(canvas);
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}

	/**
	 * Clears mapLoadPending first, so repeated redraws do not stack banners. The toast hosts the
	 * banner layout, pinned to the top with a y offset of the anchor's bottom plus five anchor
	 * heights. For a fab with bottom 200 and height 56, that offset is 480.
	 */
	private void showBanner(View view) {
		mapLoadPending = false;
		Toast toast = new Toast(getActivity());
		View bannerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.banner, null);
		toast.setView(bannerLayout);
		int yOffset = view.getBottom() + (view.getHeight() * 5);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, yOffset);

		ImageView cancelButton = bannerLayout.findViewById(R.id.cancel);
		toast.show();
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toast.cancel();
			}
		});
	}

	/**
	 * Shows progress, then asks for deletion only when the device has saved location data that
	 * carries an id.
	 */
	private void deleteDeviceLocation() {
		binding.progressBar.setVisibility(View.VISIBLE);

		if (device != null) {
			if (device.getLocationData() != null && device.getLocationData().getId() != null) {
				deviceViewModel.deleteLocation(device.getLocationData().getId());
			}
		}
	}

	/**
	 * Response code 402 and response code 426 each get their own license title and message. Every
	 * other code, including 0, gets the generic error text.
	 */
	private void showApiErrorDialog(int responseCode) {
		String title;
		String message;

		if (responseCode == 402) {
			title = getString(R.string.error_no_license_title);
			message = getString(R.string.error_no_license);
		} else if (responseCode == 426) {
			title = getString(R.string.error_license_upgrade_title);
			message = getString(R.string.error_license_upgrade);
		} else {
			title = getString(R.string.str_Error);
			message = getString(R.string.error_generic);
		}

		DialogUtil.getInstance().alertErrorDialog(getActivity(), 0, title, message, R.style.CustomDialogTheme).show();
	}

	private LatLng toLatLng(double lat, double lng) {
		return new LatLng(lat, lng);
	}

	/**
	 * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
	 * pixel. For example, 19 dp at density 2.625 gives 49.875 + 0.5, which truncates to 50 px.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Fills the value views of the dialog whose labels CellTowerInfoTouchListener.onLongPress
	 * sets. The coordinates shown are the tower's, but the address line is reverse-geocoded from
	 * the device's locationData, and that lookup blocks the calling thread. Nothing besides the
	 * coordinates is filled when the modem has no attributes.
	 */
	private void bindCellTowerDetails(InterfaceStatusBinding binding, Data cellTowerData, com.telretra.domain.model.geoview.modems.response.Data modemData) {
		binding.familyView.setText("" + cellTowerData.getAttributes().getLatitude() + ", " + cellTowerData.getAttributes().getLongitude());

		if (modemData.getAttributes() != null) {
			Attributes modemAttrs = modemData.getAttributes();

			// The cell ID is written both here and to mfrView below, where it gets the tower icon.
			binding.onlineIconView.setText(cellTowerData.getAttributes().getCellId());
			binding.gatewayView.setText(modemAttrs.getCarrierName());
			binding.primaryDnsView.setText("" + reverseGeocode(locationData.getLatitude(), locationData.getLongitude()));
			binding.connectionView.setText(cellTowerData.getAttributes().getMcc());
			binding.summaryTextView.setText(cellTowerData.getAttributes().getMnc());
			binding.modeView.setText(modemAttrs.getSimSlot());
			binding.mtuView.setText(modemAttrs.getNetDeviceName());

			if (modemAttrs.getDistanceFromTower() != null) {
				binding.serviceView.setText("" + modemAttrs.getDistanceFromTower());
			}

			binding.uptimeView.setText(modemAttrs.getRfband());
			binding.idView.setText("" + cellTowerData.getAttributes().getAccuracy());
			binding.mfrView.setText(cellTowerData.getAttributes().getCellId());
			binding.mfrView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cell_tower, 0, 0, 0);

			// The LAC wins when it is non-empty, otherwise the TAC is used. When both are empty,
			// nameView keeps its layout text. getLac must not return null here.
			if(!cellTowerData.getAttributes().getLac().isEmpty()) {
				binding.nameView.setText(cellTowerData.getAttributes().getLac());
			} else {
				if(!cellTowerData.getAttributes().getTac().isEmpty()) {
					binding.nameView.setText(cellTowerData.getAttributes().getTac());
				}
			}
		}
	}

	/**
	 * Carries the tower record and the modem record for one tower marker. When MarkerTouchListener
	 * reports a long press on the info window button, it opens a detail dialog.
	 */
	class CellTowerInfoTouchListener extends MarkerTouchListener{

		Data cellTowerData;
		com.telretra.domain.model.geoview.modems.response.Data modemData;

		public CellTowerInfoTouchListener(View touchView, Data cellTowerData, com.telretra.domain.model.geoview.modems.response.Data modemData) {
			super(touchView);
			this.cellTowerData = cellTowerData;
			this.modemData = modemData;
		}

		@Override
		protected void onLongPress(View anchor, Marker target) {
			// Reuses the GPS information layout but relabels every row for tower data. It also
			// reveals the three containers that this layout otherwise keeps hidden.
			InterfaceStatusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_gps_information, null, false);
			View view = binding.getRoot();

			binding.deviceView.setText(getResources().getString(R.string.coordinates));
			binding.secondaryDnsView.setText(getResources().getString(R.string.approximate_loaction));
			binding.onlineStatusView.setText(getResources().getString(R.string.cell_id));
			binding.updatedView.setText(getResources().getString(R.string.mcc));
			binding.ipView.setText(getResources().getString(R.string.mnc));
			binding.modelView.setText(getResources().getString(R.string.lac));
			binding.statusView.setText(getResources().getString(R.string.accuracy));
			binding.lastUpdatedContainer.setVisibility(View.VISIBLE);
			binding.naiView.setText("Name");
			binding.uidView.setText(getResources().getString(R.string.sim));
			binding.portView.setText(getResources().getString(R.string.carrier_geo));
			binding.ipAddrView.setText(getResources().getString(R.string.band));
			binding.typeView.setText(getResources().getString(R.string.endpoint_distance));
			binding.netMaskContainer.setVisibility(View.VISIBLE);
			binding.dnsContainer.setVisibility(View.VISIBLE);
			binding.summaryContainer.setVisibility(View.VISIBLE);

			// The dialog is shown before the values are bound. Binding afterwards still works
			// because the same view objects are filled.
			DialogUtil.getInstance().alertDialogWithCustomLayout(getActivity(), view);
			bindCellTowerDetails(binding, cellTowerData, modemData);
		}


	}

	/**
	 * Animated move, used by fitBoundsWhenLoaded to frame breadcrumbs or towers.
	 */
	private static void animateToBounds(LatLngBounds bounds, int padding, GoogleMap map) {
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
		map.animateCamera(cu);
	}

	/**
	 * Instant jump, used by moveCameraWhenLoaded to centre the device at a fixed zoom.
	 */
	private static void moveToLocation(GoogleMap map, LatLng latLng, float zoom) {
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
		map.moveCamera(cu);
	}

	/**
	 * Returns false so the EditText still handles the touch normally. startAutocomplete only acts
	 * on ACTION_UP, so a single tap opens the picker once.
	 */
	private boolean onLocationTouch(View view, MotionEvent event) {
		startAutocomplete(event.getAction());
		return false;
	}

	/**
	 * The options panel opens or closes only when AppConstants.EMPTY_TEXT is non-empty and is not
	 * "read_only". In every other case, toggling the switch only shows the insufficient-permission
	 * toast, and the switch stays as the user left it.
	 */
	private void onEnableLocationChecked(CompoundButton buttonView, boolean isChecked) {
		if(!AppConstants.EMPTY_TEXT.isEmpty() && !"read_only".equals(AppConstants.EMPTY_TEXT)) {
			if (isChecked) {
				bindLocationOptionsPanel(true, binding.deviceInfoLayout.servicesBinding);
			} else {
				binding.deviceInfoLayout.servicesBinding.cardView.setVisibility(View.GONE);
			}
		} else {
			if (getContext() != null) {
				ToastUtil.showToast(getContext(), getString(R.string.insufficent_permission));
			}
		}
	}

	private void onLocationOptionClicked(View v) {
		onRadioOptionChanged(binding.deviceInfoLayout.servicesBinding, v.getId());
	}

	/**
	 * Shows the options card and binds each choice from three inputs: whether the device supports
	 * it (visibility), whether locationMode is in the choice's list (checked), and whether the
	 * firmware is new enough (enabled). For example, with locationMode "serving_cell", the GNSS
	 * radio is checked because its list holds "auto" and "serving_cell", and the serving-cell
	 * checkbox is checked as well.
	 */
	private void bindLocationOptionsPanel(Boolean bindFirstRadioOption, LocationServicesLayoutBinding binding) {
		binding.cardView.setVisibility(View.VISIBLE);

		// Only the enable-switch path passes true and selects the group's first child. The bottom
		// sheet path passes false and keeps whatever is already checked.
		if (bindFirstRadioOption) {
			((RadioButton)binding.modeRadioGroup.getChildAt(0)).setChecked(true);
		}

		// GNSS location
		ArrayList<String> autoArray = new ArrayList<>();
		autoArray.add("auto");
		autoArray.add("serving_cell");
		// isEnabled is null here, so the GNSS radio's enabled state and its firmware hint are left
		// untouched.
		bindRadioOption(
				FeatureBindingConfig.INSTANCE.canEnableLocationServices(device),
				 binding.gpsRadioButton,
				 binding.hintText,
				FeatureBindingConfig.INSTANCE.checkBoxEnabled(locationMode,autoArray),
				null,
				null,
				null,
				null
		);

		// Serving cell with GNSS
		ArrayList<String> servingCellArray = new ArrayList<>();
		servingCellArray.add("serving_cell");
		// The firmware check uses the "SERVING_CELL_GEOVIEW" key. bindServingCellCheckBox looks up
		// the same key to build its "Require version" message.
		bindServingCellCheckBox(
				FeatureBindingConfig.INSTANCE.canEnableServingCell(device),
				binding.enableCheckBox,
				binding.titleText,
				FeatureBindingConfig.INSTANCE.checkBoxEnabled(locationMode,servingCellArray),
				FeatureBindingConfig.INSTANCE.hasServingCellMinFirmware(device, "SERVING_CELL_GEOVIEW"),
				getString(R.string.gnss_unavailable)
		);

		// Serving cell only
		ArrayList<String> servingCellOnlyArray = new ArrayList<>();
		servingCellOnlyArray.add("serving_cell_only");
		// The minimum firmware string is passed through to labelText, which bindRadioOption shows
		// as a hint when the option is disabled.
		String servingMinFw = FeatureBindingConfig.INSTANCE.getMinimumFWVersionForFeature("SERVING_CELL_ONLY_GEOVIEW", device);
		bindRadioOption(
				FeatureBindingConfig.INSTANCE.canEnableServingCellOnly(device),
				binding.thirdRadioButton,
				binding.valueText,
				FeatureBindingConfig.INSTANCE.checkBoxEnabled(locationMode,servingCellOnlyArray),
				FeatureBindingConfig.INSTANCE.hasServingCellMinFirmware(device, "SERVING_CELL_ONLY_GEOVIEW"),
				getString(R.string.auto_detect_servingcelltower_label),
				servingMinFw,
				binding.labelText
		);

		// Location tracking
		ArrayList<String> trackingArray = new ArrayList<>();
		trackingArray.add("breadcrumbs");
		bindRadioOption(
				FeatureBindingConfig.INSTANCE.canEnableLocationTracking(device),
				binding.networkRadioButton,
				binding.statusText,
				FeatureBindingConfig.INSTANCE.checkBoxEnabled(locationMode,trackingArray),
				FeatureBindingConfig.INSTANCE.hasServingCellMinFirmware(device, "LOCATION_BREADCRUMBS"),
				getString(R.string.location_tracking_label),
				null,
				null
		);

		// Manual entry
		ArrayList<String> manualArray = new ArrayList<>();
		manualArray.add("manual");
		// When the saved mode is "manual", that radio is checked and the address field is
		// prefilled, which also loads manualLatitude and manualLongitude. Otherwise the radio is
		// bound unchecked but still visible.
		if(FeatureBindingConfig.INSTANCE.checkBoxEnabled(locationMode,manualArray)){
			bindRadioOption(
					true,
					binding.fallbackRadioButton,
					binding.footerText,
					true,
					null,
					null,
					null,
					null
			);
			fillAddressFromLocation(binding.addressEditText);
		} else {
			bindRadioOption(
					true,
					binding.fallbackRadioButton,
					binding.footerText,
					false,
					null,
					null,
					null,
					null
			);
		}
	}

	private String reverseGeocode(double lat, double lng) {
		Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
		String addressText = "";

		try {
			List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
			if (addresses != null && addresses.size() > 0) {
				addressText = addresses.get(0).getAddressLine(0);
				String localityLine = addresses.get(0).getAddressLine(1);

				if (localityLine != null) {
					addressText = addressText + " " + localityLine;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return addressText;
	}

	/**
	 * Opens the full-screen Places picker for ID, NAME, LAT_LNG and ADDRESS. The result comes back
	 * through onActivityResult under autocompleteRequestCode. autocompleteFields is set in
	 * onCreateView, so this must not run earlier.
	 */
	private void startAutocomplete(int eventType) {
		if (eventType == MotionEvent.ACTION_UP) {
			Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, autocompleteFields)
					.build(getActivity());

			startActivityForResult(intent, autocompleteRequestCode);
		}
	}

	/**
	 * Unchecking the switch fires onEnableLocationChecked only if its listener is already set and
	 * the state actually changes. During the first refresh from onViewCreated, the listener is not
	 * yet attached.
	 */
	private void hideLocationViews() {
		binding.bottomLayout.setVisibility(View.GONE);
		mapView.setVisibility(View.GONE);
		binding.fab.hide();
		binding.secondaryFab.hide();
		binding.deviceInfoLayout.enableSwitch.setChecked(false);
	}

	/**
	 * The bottom option bar follows shouldShowLocationOptions. The options card and the
	 * placeholder are hidden, and the switch is reset, so the map is the only location view left
	 * showing.
	 */
	private void showMapWithLocationOptions() {
		binding.fab.show();

		if (deviceDetailsViewModel.shouldShowLocationOptions()) {
			binding.bottomLayout.setVisibility(View.VISIBLE);
		} else {
			binding.bottomLayout.setVisibility(View.GONE);
		}

		binding.secondaryFab.show();
		binding.deviceInfoLayout.enableSwitch.setChecked(false);
		binding.deviceInfoLayout.servicesBinding.cardView.setVisibility(View.GONE);
		binding.deviceInfoLayout.placeholderView.setVisibility(View.GONE);
		mapView.setVisibility(View.VISIBLE);
	}

	/**
	 * Re-highlights the control that matches the current map type, using the same mapping as the
	 * select methods, but without dimming the other two. It then applies the night or light JSON
	 * style by uiMode. An undefined night mode leaves the style as it is.
	 */
	private void applyMapStyle() {
		if (googleMap != null) {
			int mapType = googleMap.getMapType();

			switch (mapType) {
				case GoogleMap.MAP_TYPE_TERRAIN:
					binding.overlay.setVisibility(View.VISIBLE);
					binding.statusText.setTextColor(Color.BLUE);
					break;

				case GoogleMap.MAP_TYPE_SATELLITE:
					binding.separator.setVisibility(View.VISIBLE);
					binding.addressText.setTextColor(Color.BLUE);
					break;

				default:
					binding.divider.setVisibility(View.VISIBLE);
					binding.titleText.setTextColor(Color.BLUE);
					break;
			}

			int themeMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

			switch (themeMode) {
				case Configuration.UI_MODE_NIGHT_YES:
					googleMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json)));
					break;

				case Configuration.UI_MODE_NIGHT_NO:
					googleMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json_light)));
					break;
			}
		}
	}

	/**
	 * Shares the single map-loaded callback slot with fitBoundsWhenLoaded, so whichever is called
	 * last before loading finishes decides the final camera.
	 */
	private void moveCameraWhenLoaded(GoogleMap map, LatLng target, float zoom) {
		// Defer camera change until map is fully loaded
		map.setOnMapLoadedCallback(() -> moveToLocation(map, target, zoom));
	}

	/**
	 * Creates the fragment with an empty arguments bundle. Everything it shows comes from the
	 * activity's DeviceDetailsDataViewModel.
	 */
	public static GeoViewFragment newInstance() {
		GeoViewFragment fragment = new GeoViewFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Set as the layout's geoListener binding variable, so layout click attributes call its public
	 * methods. optionsCallback is handed to the bottom sheet so that sheet actions run the
	 * fragment's own methods.
	 */
	public class LocationOptionsHandler {
		/**
		 * Each sheet event maps onto a fragment action: binding the panel, sending the enable
		 * request, launching autocomplete, handling a radio change, deleting the location, or
		 * confirming disable.
		 */
		DeviceEventListener optionsCallback = new DeviceEventListener() {
			@Override
			public void onDeviceSelected(LocationServicesLayoutBinding locationBinding) {
				bindLocationOptionsPanel(false, locationBinding);
			}

			@Override
			public void onDeviceRemoved(LocationServicesLayoutBinding locationBinding) {
				sendLocationEnablingRequest(locationBinding);
			}

			@Override
			public void onPositionChanged(int eventType) {
				startAutocomplete(eventType);
			}

			@Override
			public void onDeviceUpdated(LocationServicesLayoutBinding locationBinding, int id) {
				onRadioOptionChanged(locationBinding, id);
			}

			@Override
			public void onRefresh() {
				deleteDeviceLocation();
			}

			@Override
			public void onEmpty() {
				confirmDisableLocation();
			}
		};

		/**
		 * Cancel puts the sheet's GPS option back without firing listeners. Yes sends
		 * JSONObject.NULL as the mode and closes the sheet, and the outcome comes back through the
		 * getLocationEnable observer.
		 */
		private void confirmDisableLocation() {
			DialogUtil.getInstance().alertDialogWithTwoButtons(getActivity(), "",
					getString(R.string.location_servies_setting_desc), getString(R.string.yes), getString(R.string.cancel),
					new DialogActionInterface.DialogActionTwoButtons() {
						@Override
						public void negativeAction() {
							bottomSheet.setGpsCheckedSilently();
						}

						@Override
						public void positiveAction() {
							binding.progressBar.setVisibility(View.VISIBLE);
							deviceViewModel.sendLocationEnabling(device, JSONObject.NULL);
							dismissLocationSheet();
						}
					}, false);
		}

		/**
		 * Clears the field after dismissing, so onActivityResult does not push an address into a
		 * closed sheet.
		 */
		private void dismissLocationSheet() {
			if (bottomSheet != null) {
				bottomSheet.dismiss();
				bottomSheet = null;
			}
		}

		/**
		 * Reverses hideInfoPanelAnimated: the circle grows from half the fab width to the layout
		 * width, around the same centre. The layout is made visible at animation start because it
		 * was left invisible when the panel last closed.
		 */
		public void showLocationInfoPanel(View view) {
			Animator anim = ViewAnimationUtils.createCircularReveal(
					binding.infoLayout,
					binding.infoLayout.getWidth() - binding.fab.getWidth() / 2,
					binding.fab.getHeight() / 2,
					binding.fab.getWidth() / 2.0f,
					binding.infoLayout.getWidth());

			anim.setDuration(200);
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			anim.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					binding.infoLayout.setVisibility(View.VISIBLE);
				}
			});

			anim.start();
			binding.fab.hide();
		}

		/**
		 * Each map-type selector marks its own control (divider, separator or overlay) and colours
		 * its text blue. It dims the other two with selection_map, then switches the map type.
		 * applyMapStyle relies on this same mapping.
		 */
		public void selectNormalMap(View view) {
			binding.divider.setVisibility(View.VISIBLE);
			binding.separator.setVisibility(View.INVISIBLE);
			binding.overlay.setVisibility(View.INVISIBLE);
			binding.titleText.setTextColor(Color.BLUE);
			binding.addressText.setTextColor(getContext().getColor(R.color.selection_map));
			binding.statusText.setTextColor(getContext().getColor(R.color.selection_map));
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}

		/**
		 * Satellite uses separator and addressText as its highlight pair.
		 */
		public void selectSatelliteMap(View view) {
			binding.divider.setVisibility(View.INVISIBLE);
			binding.separator.setVisibility(View.VISIBLE);
			binding.overlay.setVisibility(View.INVISIBLE);
			binding.addressText.setTextColor(Color.BLUE);
			binding.titleText.setTextColor(getContext().getColor(R.color.selection_map));
			binding.statusText.setTextColor(getContext().getColor(R.color.selection_map));
			googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}

		/**
		 * Terrain uses overlay and statusText as its highlight pair.
		 */
		public void selectTerrainMap(View view) {
			binding.divider.setVisibility(View.INVISIBLE);
			binding.separator.setVisibility(View.INVISIBLE);
			binding.overlay.setVisibility(View.VISIBLE);
			binding.statusText.setTextColor(Color.BLUE);
			binding.titleText.setTextColor(getContext().getColor(R.color.selection_map));
			binding.addressText.setTextColor(getContext().getColor(R.color.selection_map));
			googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		}

		/**
		 * Starts both requests that feed onDataLoadComplete. The refresh happens only after both
		 * results, success or failure, have arrived.
		 */
		public void refreshDevice(View view) {
			if (device != null) {
				binding.progressBar.setVisibility(View.VISIBLE);
				deviceViewModel.callSingleDeviceApi(device.getDeviceId());
				deviceViewModel.callCurrentKnownLocationApi(device.getDeviceId());
			}
		}

		/**
		 * Closes the info panel, then opens the picker at the stored date with future days
		 * blocked. A chosen day becomes hour 0, minute 0 (seconds are not reset). It is saved to
		 * the view model, shown on zoomInButton, and used to request that day's tracking points.
		 * Those arrive through the getLocationTrackingList observer.
		 */
		public void showDatePicker(View view) {
			hideInfoPanelAnimated();

			Calendar calendar = deviceViewModel.dateSelected;

			datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					deviceViewModel.dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
					deviceViewModel.setDatePickerDate(deviceViewModel.dateSelected.getTime());
					binding.zoomInButton.setText(dateFormat.format(deviceViewModel.dateSelected.getTime()));

					if (binding.progressBar != null) {
						binding.progressBar.setVisibility(View.VISIBLE);
					}

					deviceViewModel.sendLocationTrackingRequest(device.getDeviceId(), deviceViewModel.dateSelected);
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

			datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
			datePickerDialog.show();
		}

		/**
		 * A new sheet is built each time, carrying the current locationMode so it can preselect
		 * the active option.
		 */
		public void showLocationSheet(View view) {
			bottomSheet = new LocationServicesBottomSheetFragment(optionsCallback, locationMode);

			if (getFragmentManager() != null) {
				bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
			}
		}
	}

	/**
	 * Device and tower markers toggle their info window on repeated taps, each with its own flag.
	 * Tracking markers always open and re-centre, with no toggle.
	 */
	private void onMarkerTapped(Marker marker) {
		if (marker.getTag() instanceof LocationData) {
			if (locationInfoShown) {
				marker.hideInfoWindow();
				locationInfoShown = false;
			} else {
				focusMarker(marker);
				locationInfoShown = true;
			}
		}

		if (marker.getTag() instanceof GeoDeviceData) {
			if(cellTowerInfoShown){
				marker.hideInfoWindow();
				cellTowerInfoShown = false;
			} else{
				focusMarker(marker);
				cellTowerInfoShown = true;
			}
		}

		if(marker.getTag() instanceof LocationTrackingData) {
			focusMarker(marker);
		}
	}

	/**
	 * Adjusts the options panel for the selected choice. Non-manual choices hide the address field
	 * and save button and enable the action button. Manual shows the address field, shows save
	 * only when the device has saved location, prefills the address, and dims and disables the
	 * action button while the address is empty.
	 */
	private void onRadioOptionChanged(LocationServicesLayoutBinding binding, int checkedId) {
		switch (checkedId) {
			case R.id.gnss_cb:
				binding.addressEditText.setVisibility(View.GONE);
				binding.saveButton.setVisibility(View.GONE);
				binding.actionButton.setEnabled(true);
				binding.actionButton.setAlpha(1.0f);
				binding.enableCheckBox.setChecked(false);
				break;

			case R.id.auto_gnss_location_rb:
				binding.addressEditText.setVisibility(View.GONE);
				binding.saveButton.setVisibility(View.GONE);
				binding.actionButton.setEnabled(true);
				binding.actionButton.setAlpha(1.0f);
				break;

			// Selecting this id forces the GNSS radio on.
			case R.id.gnss_track_cb:
				binding.gpsRadioButton.setChecked(true);
				break;

			case R.id.serving_cell_tower_cb:
				binding.addressEditText.setVisibility(View.GONE);
				binding.saveButton.setVisibility(View.GONE);
				binding.actionButton.setEnabled(true);
				binding.actionButton.setAlpha(1.0f);
				binding.enableCheckBox.setChecked(false);
				break;

			case R.id.manually:
				binding.addressEditText.setVisibility(View.VISIBLE);
				binding.enableCheckBox.setChecked(false);

				if (device.getLocationData() != null) {
					binding.saveButton.setVisibility(View.VISIBLE);
				} else {
					binding.saveButton.setVisibility(View.GONE);
				}

				fillAddressFromLocation(binding.addressEditText);

				if (TextUtils.isEmpty(binding.addressEditText.getText())) {
					binding.actionButton.setEnabled(false);
					binding.actionButton.setAlpha(0.5f);
				}
				break;
		}
	}

	/**
	 * Opens the info window, then moves the camera to the marker's latitude plus the gap between
	 * the camera target and the visible region's centre. If the target is at 10.0 and the centre
	 * at 9.8, then for a marker at 40.0 the camera goes to 40.2 with the same longitude.
	 */
	private void focusMarker(Marker marker) {
		// Show info window
		marker.showInfoWindow();

		// Calculate offset and position
		CameraPosition position = googleMap.getCameraPosition();
		VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
		LatLngBounds bounds = visibleRegion.latLngBounds;

		double lngOffset = position.target.latitude - bounds.getCenter().latitude;
		double latOffset = marker.getPosition().latitude + lngOffset;

		// Animate camera to the offset marker position
		CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(latOffset, marker.getPosition().longitude));
		googleMap.animateCamera(update);
	}

	/**
	 * Checks each option separately, and every checked one sends its own request. Manual sends
	 * manualLatitude and manualLongitude as they stand. The GNSS radio sends "serving_cell" when
	 * the checkbox is ticked and "auto" otherwise. The outcome arrives through the
	 * getLocationEnable observer.
	 */
	private void sendLocationEnablingRequest(LocationServicesLayoutBinding binding) {
		if (binding.fallbackRadioButton.isChecked()) {
			this.binding.progressBar.setVisibility(View.VISIBLE);
			deviceViewModel.sendLocationEnablingManualGet(device, "manual", manualLatitude, manualLongitude);
		}

		if (binding.thirdRadioButton.isChecked()) {
			this.binding.progressBar.setVisibility(View.VISIBLE);
			deviceViewModel.sendLocationEnabling(device, "serving_cell_only");
		}

		if (binding.networkRadioButton.isChecked()) {
			this.binding.progressBar.setVisibility(View.VISIBLE);
			deviceViewModel.sendLocationEnabling(device, "breadcrumbs");
		}

		if (binding.gpsRadioButton.isChecked()) {
			this.binding.progressBar.setVisibility(View.VISIBLE);
			String payload = "auto";

			if (binding.enableCheckBox.isChecked()) {
				payload = "serving_cell";
			}

			deviceViewModel.sendLocationEnabling(device, payload);
		}
	}

	/**
	 * Copies the saved address into the field only when it is non-empty. It always overwrites the
	 * manual coordinates with the saved point, so sending manual mode without picking a new place
	 * resends the saved position.
	 */
	private void fillAddressFromLocation(EditText addressField) {
		if (locationData != null) {
			String address = locationData.getAddress();

			if (address != null && !address.isEmpty()) {
				addressField.setText(address);
			}

			manualLatitude = locationData.getLatitude();
			manualLongitude = locationData.getLongitude();
		}
	}

	/**
	 * Replaces the text's last character with the offline cell-tower image. For a 12-character
	 * message, the span covers index 11 to 12. Null or empty text, or a missing context, leaves
	 * the view unchanged.
	 */
	private void setOfflineCellTowerText(String deviceName, TextView textView) {
		if (getContext() == null || deviceName == null || deviceName.isEmpty()) {
			return;
		}

		SpannableStringBuilder builder = new SpannableStringBuilder(deviceName);
		ImageSpan span = new ImageSpan(getContext(), R.drawable.ic_offlinecelltower);

		int startIndex = deviceName.length() - 1;
		int endIndex = deviceName.length();

		builder.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}

	/**
	 * Checkbox counterpart of bindRadioOption. When disabled, the "Require version" message is
	 * written to the fragment's own services panel. setButtonEnabledWithHint then acts on that
	 * panel's enableCheckBox and descriptionText, whichever button was passed in.
	 */
	private void bindServingCellCheckBox(boolean visible, CheckBox button, TextView hintText, Boolean isChecked, Boolean isEnabled, String deviceMessage) {
		if (visible) {
			hintText.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);

			if (isChecked) {
				button.setChecked(true);
			}

			if (isEnabled) {
				button.setEnabled(true);
			} else {
				String minFW = FeatureBindingConfig.INSTANCE.getMinimumFWVersionForFeature("SERVING_CELL_GEOVIEW", device);
				binding.deviceInfoLayout.servicesBinding.descriptionText.setText("Require version " + minFW + " or later");
				button.setEnabled(false);
			}

			setOfflineCellTowerText(deviceMessage, hintText);
			setButtonEnabledWithHint(isEnabled, binding.deviceInfoLayout.servicesBinding.enableCheckBox, binding.deviceInfoLayout.servicesBinding.descriptionText);
		} else {
			hintText.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * The hint is visible exactly when the button is disabled.
	 */
	private void setButtonEnabledWithHint(boolean enabled, CompoundButton button, TextView hintText) {
		if (enabled) {
			hintText.setVisibility(View.GONE);
			button.setEnabled(true);
		} else {
			hintText.setVisibility(View.VISIBLE);
			button.setEnabled(false);
		}
	}

	/**
	 * Both the device observer and the location observer call this once per result, and the
	 * refresh runs on the second call unless either failed. Example: device result makes the count 1, location
	 * result makes it 2, so pendingLocation is copied onto device, the views refresh and the count
	 * returns to 0. Arrival order does not matter because pendingLocation is stored before the
	 * location call.
	 */
	private void onDataLoadComplete() {
		pendingRequests++;

		// Device and location requests both have to finish before the views refresh
		if (pendingRequests == 2 && loadFailed) {
			loadFailed = false;
			pendingRequests = 0;
			binding.progressBar.setVisibility(View.GONE);
			return;
		}

		if (pendingRequests == 2) {
			if (device != null) {
				// Copies the stored location even when it is null, so a device without a location
				// ends up without location data here.
				device.setLocationData(pendingLocation);
				locationMode = device.getLocationServiceMode();
				locationData = device.getLocationData();
			}

			refreshLocationViews();
			AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", DeviceDetailActivity.class.getName(), "DeviceDetailActivity_DeviceApiResult_success");

			// In breadcrumbs mode, this method neither hides the progress bar nor redraws the map.
			if (!device.getLocationServiceMode().equals("breadcrumbs")) {
				if (binding.progressBar != null) {
					binding.progressBar.setVisibility(View.GONE);
				}

				if (googleMap != null) {
					googleMap.clear();
					onMapReady(googleMap);
				}
			}

			pendingRequests = 0;
		}
	}

	/**
	 * A null target view is ignored. Otherwise the hint is shown with the version text when needed
	 * and hidden when not.
	 */
	private void setMinFirmwareHint(boolean needsHint, String minFW, TextView textView) {
		if (textView != null) {
			if (needsHint) {
				textView.setVisibility(View.VISIBLE);
				textView.setText("Require version " + minFW + " or later");
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Normalises a missing mode to "", which the rest of the code reads as no service mode.
	 */
	private void fetchLocationMode() {
		if (deviceViewModel.getLocationMode() != null) {
			locationMode = deviceViewModel.getLocationMode();
		} else {
			locationMode = "";
		}
	}

	/**
	 * Decides the location UI. When the "enablelocationservices" preference is off, everything is
	 * hidden and latencyText is shown. With a mode and a location, deviceLatLng is set, the
	 * address is reverse-geocoded onto locationData (blocking), and the map is shown. With no
	 * mode, the placeholder is shown and the map hidden. With a mode but no location, the map is
	 * shown with deviceLatLng null, which is the case where onMapReady raises the banner.
	 */
	private void refreshLocationViews() {
		if (PreferenceUtil.getIns().getStoredBoolean("enablelocationservices", false)) {
			if (!TextUtils.isEmpty(locationMode) && locationData != null) {
				deviceLatLng = new LatLng(locationData.getLatitude(), locationData.getLongitude());
				locationData.setAddress(reverseGeocode(locationData.getLatitude(), locationData.getLongitude()));

				if (locationMode.equals("breadcrumbs")) {
					binding.zoomInButton.setVisibility(View.VISIBLE);
					binding.controlsLayout.setVisibility(View.VISIBLE);
				} else {
					binding.zoomInButton.setVisibility(View.GONE);
					binding.controlsLayout.setVisibility(View.GONE);
				}

				showMapWithLocationOptions();
			} else {
				deviceLatLng = null;
				binding.zoomInButton.setVisibility(View.GONE);
				binding.controlsLayout.setVisibility(View.GONE);

				if (TextUtils.isEmpty(locationMode)) {
					binding.deviceInfoLayout.placeholderView.setVisibility(View.VISIBLE);

					// With this preference on, the manual address field is prefilled from the
					// saved point. Without a saved point, the action button is disabled only while
					// manual is the checked mode.
					if (PreferenceUtil.getIns().getStoredBoolean("enablelocationsbreadcrumbs", false)) {
						if (locationData != null) {
							manualLatitude = locationData.getLatitude();
							manualLongitude = locationData.getLongitude();
							binding.deviceInfoLayout.servicesBinding.addressEditText.setText(reverseGeocode(locationData.getLatitude(), locationData.getLongitude()));
						} else {
							if (binding.deviceInfoLayout.servicesBinding.modeRadioGroup.getCheckedRadioButtonId() == R.id.manually) {
								binding.deviceInfoLayout.servicesBinding.addressEditText.setText("");
								binding.deviceInfoLayout.servicesBinding.actionButton.setEnabled(false);
								binding.deviceInfoLayout.servicesBinding.actionButton.setAlpha(0.5f);
							} else {
								binding.deviceInfoLayout.servicesBinding.actionButton.setEnabled(true);
								binding.deviceInfoLayout.servicesBinding.actionButton.setAlpha(1.0f);
							}
						}
					}

					hideLocationViews();
				} else {
					showMapWithLocationOptions();
				}
			}
		} else {
			hideLocationViews();
			binding.latencyText.setVisibility(View.VISIBLE);
			binding.zoomInButton.setVisibility(View.GONE);
			binding.controlsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * isChecked only ever checks, never unchecks. A null isEnabled leaves the enabled state and
	 * the firmware hint alone. A null deviceMessage leaves the hint's existing text. When the
	 * option is not visible, both the button and its hint are hidden.
	 */
	private void bindRadioOption(boolean visible, RadioButton button, TextView hintText, Boolean isChecked, Boolean isEnabled, String deviceMessage, String minFW, TextView minField) {
		if (visible) {
			hintText.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);

			if (isChecked) {
				button.setChecked(true);
			}

			if (isEnabled != null) {
				if (isEnabled) {
					button.setEnabled(true);
					setMinFirmwareHint(false, minFW, minField);
				} else {
					button.setEnabled(false);
					setMinFirmwareHint(true, minFW, minField);
				}
			}

			setOfflineCellTowerText(deviceMessage, hintText);
		} else {
			hintText.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * Each observer reports exactly one completion per result, failed or not, so the counter in
	 * onDataLoadComplete always reaches 2 for a paired device and location load.
	 */
	private void observeDeviceResults() {
		deviceViewModel.getDeviceResult().observe(getViewLifecycleOwner(), new Observer<DeviceApiResult>() {
			// A successful result replaces the device field before counting, so onDataLoadComplete
			// copies the location onto the newest device object.
			public void handleResult(@Nullable final DeviceApiResult result) {
				if (result != null && result.isSuccessful()) {
					device = result.getSingleDevice();
					onDataLoadComplete();
				} else {
					loadFailed = true;
					onDataLoadComplete();
				}
			}

			@Override
			public void onChanged(@Nullable DeviceApiResult result) {
				handleResult(result);
			}
		});

		// A successful result only stores the location. It is attached to the device when the
		// second completion arrives.
		deviceViewModel.getLocationResult().observe(getViewLifecycleOwner(), new Observer<LocationApiResult>() {
			@Override
			public void onChanged(LocationApiResult locationApiResult) {
				handleResult(locationApiResult);
			}

			public void handleResult(@Nullable final LocationApiResult result) {
				if (result != null && result.isSuccessful()) {
					pendingLocation = result.getLocationData();
					onDataLoadComplete();
				} else {
					loadFailed = true;
					onDataLoadComplete();
				}
			}
		});
	}

	/**
	 * Every data-driven redraw below sets mapLoadPending before calling onMapReady, so the banner
	 * logic sees that fresh data triggered the redraw.
	 */
	private void observeViewModel() {
		deviceViewModel.getLocationTrackingList().observe(getViewLifecycleOwner(), new Observer<LocationTrackingApiResult>() {
			@Override
			public void onChanged(LocationTrackingApiResult locationTrackingApiResult) {
				handleResult(locationTrackingApiResult);
			}

			public void handleResult(@Nullable final LocationTrackingApiResult result) {
				if (binding.progressBar != null) {
					binding.progressBar.setVisibility(View.GONE);
				}

				if (result != null && result.isSuccessful()) {
					// The list comes from the view model's stored history, not from the result
					// object.
					locationTrackingList = deviceViewModel.getLocationHistory();

					AnalyticsUtil.getInstance(getActivity()).logEvent(
							"api_event",
							DeviceDetailActivity.class.getName(),
							"DeviceDetailActivity_LocationTrackingResult_success");

					if (googleMap != null) {
						googleMap.clear();
						mapLoadPending = true;
						onMapReady(googleMap);
					}
				}
			}
		});

		deviceViewModel.getCellTowerMutableObserver().observe(getViewLifecycleOwner(), new Observer<CellTowerModemModel>() {
			@Override
			public void onChanged(CellTowerModemModel model) {
				handleResult(model);
			}

			public void handleResult(@Nullable final CellTowerModemModel result) {
				// A result that arrives before the map exists is dropped, because cellTowerModel
				// is only assigned together with the redraw.
				if (result != null && googleMap != null) {
					cellTowerModel = result;
					googleMap.clear();
					mapLoadPending = true;
					onMapReady(googleMap);
				}
			}
		});

		deviceViewModel.getGpsInformationApiResult().observe(getViewLifecycleOwner(), new Observer<GpsInformationApiResult>() {
			@Override
			public void onChanged(GpsInformationApiResult gpsInformationApiResult) {
				handleResult(gpsInformationApiResult);
			}

			public void handleResult(@Nullable final GpsInformationApiResult result) {
				// Lifts the not-touchable window flag set when the GPS info request started,
				// whether the request succeeded or not.
				getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				binding.progressBar.setVisibility(View.GONE);

				if (result != null && result.isSuccessful()) {
					InterfaceStatusBinding bindingStatus = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_gps_information, null, false);
					View view = bindingStatus.getRoot();

					// The dialog is built only for an online device. Any other status gets a short
					// toast instead.
					if (device.getDeviceStatus().equalsIgnoreCase("Online")) {
						List<GpsInformationData.Datum> datum = result.getGpsInfoData();

						if (datum.size() > 0) {
							GpsInformationData.Data data = datum.get(0).getData();

							if (data != null) {
								String name = String.valueOf(data.getLock());
								// Capitalises the boolean text, so true becomes "True". The
								// remaining rows are filled only when there is a lock.
								bindingStatus.familyView.setText(String.valueOf(data.getLock()).substring(0, 1).toUpperCase() + name.substring(1));

								if (data.getLock()) {
									bindingStatus.primaryDnsView.setText(deviceViewModel.getLatitude());
									bindingStatus.onlineIconView.setText(deviceViewModel.getLongitude());
									bindingStatus.connectionView.setText(String.valueOf(data.getSatellites()));
									bindingStatus.summaryTextView.setText(DateUtil.getUTCTimeFormat(data.getTime().intValue()));
									bindingStatus.nameView.setText(deviceViewModel.ageConversion());
									// Zero altitude or zero ground speed shows "-". Any other
									// altitude gets "meters" appended directly.
									bindingStatus.idView.setText(data.getAltitudeMeters() != 0 ? data.getAltitudeMeters() + "meters" : "-");
									bindingStatus.mtuView.setText(data.getGroundSpeedKnots() != 0 ? "" + data.getGroundSpeedKnots() : "-");
									bindingStatus.modeView.setText(String.valueOf(data.getHeading()));
								}
							} else {
								bindingStatus.familyView.setText("False");
							}
						}

						DialogUtil.getInstance().alertDialogWithCustomLayout(getActivity(), view);
					} else {
						Toast.makeText(getActivity(), "GPS information is only available while the device is online.",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// Reloads the mode first. On success, it reloads the device and its location through the
		// paired counter and marks a pending map load, so a missing position raises the banner. On
		// failure, it shows the dialog for the stored response code.
		deviceViewModel.getLocationEnable().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				handleResult(aBoolean);
			}

			private void handleResult(Boolean result) {
				fetchLocationMode();

				if (result) {
					deviceViewModel.callSingleDeviceApi(device.getDeviceId());
					deviceViewModel.callCurrentKnownLocationApi(device.getDeviceId());
					mapLoadPending = true;
				} else {
					binding.progressBar.setVisibility(View.GONE);
					showApiErrorDialog(deviceViewModel.getLocationEnableResponseCode());
				}
			}
		});
	}

	/**
	 * Picks a layout by the marker tag's type. Tower and device markers fill the views that
	 * onMapReady inflated, while tracking markers inflate a fresh view each time. When nothing
	 * matches, it returns locationInfoView, which may be null; when both adapter methods return
	 * null, the map draws its default window.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		if (marker.getTag() instanceof GeoDeviceData) {
			if (cellTowerInfoView != null) {
				TextView longitudeLabel = cellTowerInfoView.findViewById(R.id.longitude_label);
				TextView latitudeLabel = cellTowerInfoView.findViewById(R.id.latitude_label);
				TextView accuracyLabel = cellTowerInfoView.findViewById(R.id.accuracy_label);

				cellTowerInfoView.findViewById(R.id.method_layout).setVisibility(View.GONE);
				cellTowerInfoView.findViewById(R.id.updated_layout).setVisibility(View.GONE);

				// The location layout's labels are reused for tower data: "Endpoint" holds the
				// device name, "Distance" the modem's distance from the tower, and "Modem" the
				// modem name with its SIM slot.
				longitudeLabel.setText("Endpoint");
				latitudeLabel.setText("Distance");
				accuracyLabel.setText("Modem");

				GeoDeviceData markerData = (GeoDeviceData) marker.getTag();
				Data data = markerData.getCellTowerData();
				com.telretra.domain.model.geoview.modems.response.Data modemData = markerData.getModemData();
				String cellId = data.getAttributes().getCellId();
				// With name mdm0 and slot 1, this produces "mdm0 (1)".
				String modem_carrier = modemData.getAttributes().getNetDeviceName() + " (" + modemData.getAttributes().getSimSlot() + ")";
				TextView accuracy = cellTowerInfoView.findViewById(R.id.accuracy);
				TextView latitude = cellTowerInfoView.findViewById(R.id.latitude);
				TextView longitude = cellTowerInfoView.findViewById(R.id.longitude);
				TextView addressLabel = cellTowerInfoView.findViewById(R.id.address_label);

				addressLabel.setText(cellId);
				longitude.setText(device.getName());
				cellTowerInfoView.findViewById(R.id.address).setVisibility(View.GONE);
				addressLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cell_tower, 0, 0, 0);

				if(modemData.getAttributes().getDistanceFromTower() != null) {
					latitude.setText(modemData.getAttributes().getDistanceFromTower() + "Meters");
				}

				accuracy.setText(modem_carrier);

				TextView more = cellTowerInfoView.findViewById(R.id.gps_info);
				more.setText(getString(R.string.cell_tower_information));
				// The listener is set on each render, so the dialog shows the tower and modem of
				// the marker that was tapped.
				more.setOnTouchListener(new CellTowerInfoTouchListener(more, markerData.getCellTowerData(), markerData.getModemData()));

				binding.mapWrapper.setMarkerWithInfoWindow(marker, cellTowerInfoView);

				return cellTowerInfoView;
			}
		}

		if (marker.getTag() instanceof LocationData) {
			if (locationInfoView != null) {
				TextView address = locationInfoView.findViewById(R.id.address);
				TextView longitude = locationInfoView.findViewById(R.id.longitude);
				TextView latitude = locationInfoView.findViewById(R.id.latitude);
				TextView accuracy = locationInfoView.findViewById(R.id.accuracy);
				TextView method = locationInfoView.findViewById(R.id.method);
				TextView updated = locationInfoView.findViewById(R.id.updated);

				// This local variable shadows the field, so the window shows the tapped marker's
				// own record.
				LocationData locationData = (LocationData) marker.getTag();

				if (locationData != null && locationInfoView != null) {
					String addressText = locationData.getAddress();

					if (addressText != null && !addressText.isEmpty() && address != null) {
						address.setText(addressText);
					} else {
						((LinearLayout)locationInfoView.findViewById(R.id.address_layout)).setVisibility(View.GONE);
					}

					longitude.setText(String.valueOf(locationData.getLongitude()));
					latitude.setText(String.valueOf(locationData.getLatitude()));
					accuracy.setText(locationData.getAccuracy() + " meters");
					method.setText(locationData.getMethod());
					updated.setText(locationData.getFixTimestamp());
					binding.mapWrapper.setMarkerWithInfoWindow(marker, locationInfoView);
				}

				return locationInfoView;
			}
		}

		if (marker.getTag() instanceof LocationTrackingData) {
			View infoWindow = getLayoutInflater().inflate(R.layout.location_tracking_info, null);
			TextView longitude = infoWindow.findViewById(R.id.longitude);
			TextView latitude = infoWindow.findViewById(R.id.latitude);
			TextView updated = infoWindow.findViewById(R.id.updated);
			LocationTrackingData locationData = (LocationTrackingData) marker.getTag();

			// Tracking windows show the marker's position. Only the timestamp comes from the
			// tagged record.
			longitude.setText(String.valueOf(marker.getPosition().longitude));
			latitude.setText(String.valueOf(marker.getPosition().latitude));

			if (locationData != null) {
				updated.setText(DateUtil.parseDate(locationData.getTimeStamp()));
			}

			return infoWindow;
		}

		return locationInfoView;
	}
	/**
	 * Used only when getInfoWindow returns null.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
	/**
	 * A picked place fills the address, enables the action button, stores the manual coordinates
	 * and passes the address to an open sheet. An error result only logs its status. A cancelled
	 * result changes nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == autocompleteRequestCode) {
			if (resultCode == Activity.RESULT_OK) {
				Place place = Autocomplete.getPlaceFromIntent(data);

				binding.deviceInfoLayout.servicesBinding.addressEditText.setText(place.getAddress());
				binding.deviceInfoLayout.servicesBinding.actionButton.setEnabled(true);
				binding.deviceInfoLayout.servicesBinding.actionButton.setAlpha(1.0f);

				manualLatitude = place.getLatLng().latitude;
				manualLongitude = place.getLatLng().longitude;

				if (bottomSheet != null) {
					bottomSheet.setAddress(place.getAddress());
				}

				Log.i("", "Place: " + place.getName() + ", " + place.getId());
			} else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
				Status status = Autocomplete.getStatusFromIntent(data);
				Log.i("", String.valueOf(status.getStatusMessage()));
			}
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
	/**
	 * Needs the activity's DeviceDetailsDataViewModel to already hold the current device, whose
	 * account ID must parse as an int. deviceViewModel is scoped to this fragment. getAllModems
	 * starts the cell tower fetch that the getCellTowerMutableObserver observer draws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deviceDetailsViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
		device = deviceDetailsViewModel.getCurrentDeviceInfo();
		locationTrackingList.addAll(deviceDetailsViewModel.getLocationTrackingData());
		AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event", GeoViewFragment.class.getName(), "GeoViewFragment_onCreate");
		deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
		deviceViewModel.getAllModems(Integer.parseInt(device.getAccountID()), device.getDeviceId());

	}
	/**
	 * Initialises Places before any autocomplete intent is built. It seeds dateSelected from the
	 * view model's stored picker date and shows it in the "MMM dd, yyyy" US format. Observers are
	 * registered here, against the view lifecycle owner.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_geo_view, container, false);
		Places.initialize(getActivity(), getString(R.string.google_maps_key));
		autocompleteFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
		rootView = binding.getRoot();
		binding.setGeoListener(new LocationOptionsHandler());

		Calendar date = Calendar.getInstance();
		date.setTime(deviceViewModel.getDatePickerDate());

		deviceViewModel.dateSelected = date;
		dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
		binding.zoomInButton.setText(dateFormat.format(deviceViewModel.getDatePickerDate()));
		binding.progressBar.setVisibility(View.GONE);
		observeDeviceResults();
		observeViewModel();

		return rootView;
	}
	/**
	 * Forwards the destroy to the MapView it hosts.
	 */
	@Override
	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}

		super.onDestroy();
	}
	/**
	 * Nulling the binding makes any later onMapReady call return early.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding.unbind();
		binding = null;
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}
	/**
	 * Rebuilds the whole map from the fields on each call, whether the map arrives or an observer
	 * calls it. The banner check runs before the binding guard. Listeners, markers and lines are
	 * set only when deviceLatLng exists, so a location-less device gets an empty map.
	 */
	@Override
	public void onMapReady(GoogleMap map) {
		Log.e("onMapReady", "called");
		if (binding != null) {
			if (binding.mapView.getVisibility() == View.VISIBLE && deviceLatLng == null && mapLoadPending) {
				showBanner(binding.fab);
			}
		}

		if (binding == null) {
			return;
		}

		googleMap = map;
		googleMap.clear();
		markers.clear();
		googleMap.setBuildingsEnabled(false);
		// The wrapper gets the map and a 19 dp offset, converted to pixels.
		binding.mapWrapper.init(googleMap, dpToPx(getActivity(), 19));

		if (deviceLatLng != null) {
			applyMapStyle();
			googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng latLng) {
					// Tapping the map toggles the overlay controls
					if (locationInfoShown || cellTowerInfoShown){
						locationInfoShown = false;
						cellTowerInfoShown = false;

						if (deviceDetailsViewModel.shouldShowLocationOptions()) {
							binding.bottomLayout.setVisibility(View.VISIBLE);
						} else {
							binding.bottomLayout.setVisibility(View.GONE);
						}

						binding.secondaryFab.show();

						if(locationMode.equals("breadcrumbs")){
							binding.zoomInButton.setVisibility(View.VISIBLE);
							binding.controlsLayout.setVisibility(View.VISIBLE);
						}
					}
					else {
						if(binding.fab.isShown()) {
							locationInfoShown = true;
							cellTowerInfoShown = true;

							binding.bottomLayout.setVisibility(View.GONE);
							binding.fab.hide();
							binding.secondaryFab.hide();

							if(locationMode.equals("breadcrumbs")){
								binding.zoomInButton.setVisibility(View.GONE);
								binding.controlsLayout.setVisibility(View.GONE);
							}
						}
					}
					hideInfoPanelAnimated();
				}
			});

			googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker marker) {
					onMarkerTapped(marker);
					// Returning true consumes the click, so only onMarkerTapped decides about
					// centring and info windows.
					return true;
				}
			});

			googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick(Marker marker) {

				}
			});

			LatLngBounds.Builder builder = new LatLngBounds.Builder();

			if (deviceLatLng != null) {
				AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", GeoViewFragment.class.getName(), "GeoViewFragment_onMapReady_success");
				// Compares the status with the offline string, ignoring case, to pick the offline
				// icon.
				int deviceIcon = device.getDeviceStatus().equalsIgnoreCase(this.getResources().getString(R.string.offline)) ? R.drawable.offline_device : R.drawable.ic_celltower;

				MarkerOptions options = new MarkerOptions()
						.position(deviceLatLng)
						.icon(createMarkerIcon(getActivity(), deviceIcon))
						.title(device.getName());

				deviceMarker = googleMap.addMarker(options);
				deviceMarker.setTag(locationData);
				markers.add(deviceMarker);
				Calendar calendar = Calendar.getInstance();

				// The device marker shows only when the picked date is today, compared by year,
				// month and day. If yesterday is picked, only that day's breadcrumbs stay visible.
				if (calendar.get(Calendar.YEAR) == deviceViewModel.dateSelected.get(Calendar.YEAR)
						&& calendar.get(Calendar.MONTH) == deviceViewModel.dateSelected.get(Calendar.MONTH)
						&& calendar.get(Calendar.DAY_OF_MONTH) == deviceViewModel.dateSelected.get(Calendar.DAY_OF_MONTH)) {

					deviceMarker.setVisible(true);
				}
				else {
					deviceMarker.setVisible(false);
				}

				if (deviceMarker.getTag() instanceof LocationData) {
					// The info view is inflated fresh on each redraw. A long press on its button
					// blocks window touches, shows progress and requests GPS information, and the
					// GPS observer lifts the block.
					locationInfoView = (ViewGroup) getLayoutInflater().inflate(R.layout.geoview_info, null);
					MarkerTouchListener listener = new MarkerTouchListener(locationInfoView.findViewById(R.id.gps_info)) {
						@Override
						protected void onLongPress(View anchor, Marker target) {
							getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
							binding.progressBar.setVisibility(View.VISIBLE);
							deviceViewModel.sendGpsInformation(device.getDeviceId());
						}
					};
					locationInfoView.findViewById(R.id.gps_info).setOnTouchListener(listener);
					googleMap.setInfoWindowAdapter(this);
				}
				// Centres the device at zoom 10 once loaded. A later bounds fit below replaces
				// this callback.
				moveCameraWhenLoaded(googleMap, deviceLatLng, 10);
			} else {
				AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", GeoViewFragment.class.getName(), "GeoViewFragment_onMapReady_fail");
			}

			if(locationMode.equals("breadcrumbs")) {
				binding.zoomInButton.setVisibility(View.VISIBLE);
				binding.controlsLayout.setVisibility(View.VISIBLE);
			}

			// Draws breadcrumbs only in breadcrumbs mode with at least one point. Each point gets
			// a 10 px marker tagged with its record and feeds both the polyline and the bounds
			// builder. The polyline is 20 px wide, geodesic, with round caps.
			if (locationMode.equals("breadcrumbs") && locationTrackingList.size() > 0) {
				binding.fab.show();
				AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", GeoViewFragment.class.getName(), "GeoViewFragment_onMapReady_locationTracking");
				PolylineOptions polylineOptions = new PolylineOptions()
						.width(20f)
						.color(getResources().getColor(R.color.colorPrimary, null))
						.geodesic(true)
						.startCap(new RoundCap())
						.endCap(new RoundCap());

				for (int i = 0; i < locationTrackingList.size(); i++) {
					LatLng ltLatLng = toLatLng(((LocationTrackingData) locationTrackingList.get(i)).getLatitude(), ((LocationTrackingData) locationTrackingList.get(i)).getLongitude());
					addDeviceMarker(ltLatLng);

					if (deviceMarker != null) {
						// The field is reused for each tracking point. Each point's marker is
						// tagged with its own record and kept in markers.
						deviceMarker.setTag(locationTrackingList.get(i));
						markers.add(deviceMarker);
						googleMap.setInfoWindowAdapter(this);
					}

					builder.include(ltLatLng);
					polylineOptions.add(ltLatLng);
				}

				googleMap.addPolyline(polylineOptions).setJointType(JointType.ROUND);
				// Guards builder.build(), which throws when no point was included.
				if (polylineOptions.getPoints() != null && polylineOptions.getPoints().size() > 0) {
					LatLngBounds bounds = builder.build();
					// Replaces the device-centring callback, so the camera frames all breadcrumbs
					// with 50 px padding.
					fitBoundsWhenLoaded(googleMap, bounds, 50);
				}
			}

			// Draws one marker per tower that has coordinates, paired with the modem at the same
			// list index. The 10 px polyline goes out from the device to each tower in turn. For
			// towers A and B, the points are D, A, D, B.
			if (cellTowerModel != null && cellTowerModel.getCellTowerList() != null) {
				PolylineOptions polylineOptions = new PolylineOptions()
						.width(10f)
						.color(getResources().getColor(R.color.cpTeal, null))
						.geodesic(true);

				for (int i = 0; i < cellTowerModel.getCellTowerList().size(); i++) {
					// Throws when a tower record has no attributes.
					Objects.requireNonNull(cellTowerModel.getCellTowerList().get(i).getAttributes());

					if (cellTowerModel.getCellTowerList().get(i).getAttributes().getLatitude() != null
							&& cellTowerModel.getCellTowerList().get(i).getAttributes().getLongitude() != null) {
						LatLng ltLatLng = toLatLng(cellTowerModel.getCellTowerList().get(i).getAttributes().getLatitude(), cellTowerModel.getCellTowerList().get(i).getAttributes().getLongitude());
						MarkerOptions options = new MarkerOptions()
								.position(ltLatLng)
								.icon(createMarkerIcon(getActivity(), R.drawable.ic_celltoweronline))
								.title(cellTowerModel.getCellTowerList().get(i).getAttributes().getServiceType());

						deviceMarker = googleMap.addMarker(options);
						if(deviceMarker != null && deviceLatLng != null) {
							GeoDeviceData geoDeviceData = new GeoDeviceData();
							geoDeviceData.setCellTowerData(cellTowerModel.getCellTowerList().get(i));
							geoDeviceData.setModemData(Objects.requireNonNull(cellTowerModel.getModemList()).get(i));
							deviceMarker.setTag(geoDeviceData);
							polylineOptions.add(deviceLatLng);
							builder.include(deviceLatLng);
							builder.include(ltLatLng);
							polylineOptions.add(ltLatLng);
							markers.add(deviceMarker);
							Calendar calendar = Calendar.getInstance();
							// Tower markers follow the same today-only visibility rule as the
							// device marker.
							if (calendar.get(Calendar.YEAR) == deviceViewModel.dateSelected.get(Calendar.YEAR)
									&& calendar.get(Calendar.MONTH) == deviceViewModel.dateSelected.get(Calendar.MONTH)
									&& calendar.get(Calendar.DAY_OF_MONTH) == deviceViewModel.dateSelected.get(Calendar.DAY_OF_MONTH)) {
								deviceMarker.setVisible(true);
							} else
								deviceMarker.setVisible(false);

							if (deviceMarker.getTag() != null && deviceMarker.getTag() instanceof GeoDeviceData) {
								// Re-inflated for each tower, so the last one is kept.
								// getInfoWindow refills it from whichever marker's tag is being
								// shown.
								cellTowerInfoView = (ViewGroup) getLayoutInflater().inflate(R.layout.geoview_info, null);
								Button more = cellTowerInfoView.findViewById(R.id.gps_info);
								more.setOnTouchListener(new CellTowerInfoTouchListener(more, cellTowerModel.getCellTowerList().get(i), cellTowerModel.getModemList().get(i)));
								googleMap.setInfoWindowAdapter(this);
							}

							if(deviceLatLng != null) {
								// Each tower re-requests zoom 5 on the device. The bounds fit
								// below replaces it whenever any tower point was added.
								moveCameraWhenLoaded(googleMap, deviceLatLng, 5);
							}
						}
					}
				}

				googleMap.addPolyline(polylineOptions);

				if (polylineOptions.getPoints() != null && polylineOptions.getPoints().size() > 0) {
					LatLngBounds bounds = builder.build();
					// Frames the device and every drawn tower with 150 px padding once the map has
					// loaded.
					fitBoundsWhenLoaded(googleMap, bounds, 150);
				}

				googleMap.addPolyline(polylineOptions);
			}
		}
	}
	/**
	 * Forwards the pause to the hosted MapView.
	 */
	@Override
	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}

		super.onPause();
	}
	/**
	 * Requests the map again, so onMapReady redraws from the current fields after every resume.
	 * The style is reapplied at once if a map is already held.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (mapView != null) {
			mapView.onResume();
			mapView.getMapAsync(this);

			if(googleMap != null) {
				applyMapStyle();
			}
		}
	}
	/**
	 * Starts the MapView and asks for the map. It then loads the mode and location from the device
	 * and runs the first refresh before any listener is attached, so that pass's switch reset
	 * fires nothing.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (binding != null) {
			mapView = binding.mapView;
			mapView.onCreate(savedInstanceState);
			mapView.onResume();
			mapView.getMapAsync(this);

			if (device != null) {
				locationMode = device.getLocationServiceMode();
				locationData = device.getLocationData();
			}

			refreshLocationViews();

			// Routes address field touches to the Places picker.
			binding.deviceInfoLayout.servicesBinding.addressEditText.setOnTouchListener((v, event) -> onLocationTouch(v, event));
			binding.deviceInfoLayout.enableSwitch.setOnCheckedChangeListener((button, isChecked) -> onEnableLocationChecked(button, isChecked));
			binding.deviceInfoLayout.servicesBinding.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The action button sends the enable request for the fragment's own options
					// panel.
					sendLocationEnablingRequest(binding.deviceInfoLayout.servicesBinding);
				}
			});
			binding.deviceInfoLayout.servicesBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					binding.deviceInfoLayout.servicesBinding.cardView.setVisibility(View.GONE);
					binding.deviceInfoLayout.enableSwitch.setChecked(false);
				}
			});
			binding.deviceInfoLayout.servicesBinding.saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The save button calls deleteDeviceLocation, which sends the delete only when
					// the saved location has an id.
					deleteDeviceLocation();
				}
			});
			binding.deviceInfoLayout.servicesBinding.modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					onRadioOptionChanged(binding.deviceInfoLayout.servicesBinding, checkedId);
				}
			});
			// The checkbox click passes its own id to onRadioOptionChanged, using the same path as
			// a radio change.
			binding.deviceInfoLayout.servicesBinding.enableCheckBox.setOnClickListener(v -> onLocationOptionClicked(v));
		}

		super.onViewCreated(view, savedInstanceState);
	}
}
