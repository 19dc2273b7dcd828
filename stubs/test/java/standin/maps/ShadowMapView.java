package standin.maps;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play-services map renderer, which needs Play services and so never starts under
 * Robolectric: a shadow of MapView whose getMapAsync hands the callback, at once, a real GoogleMap
 * built on a plain delegate. The delegate draws nothing; it keeps the markers, tile overlays,
 * camera, map type and listeners the code sets as plain state, reports the map loaded once a
 * callback is set and the camera idle after each move. A marker tapped through tap() goes to the
 * code's marker listener; a shown info window is asked of the code's adapter and laid out, as the
 * renderer does before drawing it. The camera and bitmap factories get plain delegates too, whose
 * updates and descriptors just carry their arguments. Registered for every test in
 * src/test/resources/robolectric.properties.
 */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    private static final LatLngBounds WORLD = new LatLngBounds(new LatLng(-85, -180), new LatLng(85, 180));
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object> markers = new ArrayList<>();
    private final List<TileOverlayOptions> tileOverlays = new ArrayList<>();
    private final Map<String, Object[]> listeners = new HashMap<>();
    private GoogleMap map;
    private View infoWindow;
    private LatLng target = new LatLng(0, 0);
    private float zoom;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;

    /** Nothing to create: there is no renderer to start. */
    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(a)));
        BitmapDescriptorFactory.zza(proxy(zzi.class, (p, m, a) -> ObjectWrapper.wrap(a)));
        if (map == null) map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::map));
        callback.onMapReady(map);
    }

    /** The markers now on the map. */
    public List<Marker> markers() {
        List<Marker> list = new ArrayList<>();
        for (Object marker : markers) list.add(new Marker((zzah) marker));
        return list;
    }

    /** The view of the info window last shown. */
    public View infoWindow() {
        return infoWindow;
    }

    /** Taps the marker: the code's marker-click listener gets it. */
    public void tap(Marker marker) {
        for (Object delegate : markers) {
            if (marker.equals(new Marker((zzah) delegate))) fire("setOnMarkerClickListener", delegate);
        }
    }

    /** The code's adapter gives the marker's window, else its contents; it is measured and laid out. */
    private void showInfoWindow(Object marker) throws Exception {
        Object[] adapter = listeners.get("setInfoWindowAdapter");
        if (adapter == null) return;
        com.google.android.gms.maps.internal.zzi windows = (com.google.android.gms.maps.internal.zzi) adapter[1];
        infoWindow = (View) ObjectWrapper.unwrap(windows.zzc((zzah) marker));
        if (infoWindow == null) infoWindow = (View) ObjectWrapper.unwrap(windows.zzb((zzah) marker));
        if (infoWindow == null) return;
        infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        infoWindow.layout(0, 0, infoWindow.getMeasuredWidth(), infoWindow.getMeasuredHeight());
    }

    /** The tile overlays now on the map. */
    public List<TileOverlayOptions> tileOverlays() {
        return tileOverlays;
    }

    private Object map(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "getCameraPosition": return new CameraPosition(target, zoom, 0, 0);
            case "getMaxZoomLevel": return 21f;
            case "getMapType": return mapType;
            case "setMapType": mapType = (int) args[0]; return null;
            case "clear": markers.clear(); tileOverlays.clear(); return null;
            case "addMarker": Object marker = marker((MarkerOptions) args[0]); markers.add(marker); return marker;
            case "addTileOverlay": tileOverlays.add((TileOverlayOptions) args[0]); break;
            case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                move((Object[]) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                main.post(() -> fire("setOnCameraIdleListener"));
                return null;
            case "setOnMapLoadedCallback": main.post(() -> fire(name)); break;
            default:
        }
        if (name.startsWith("set") && args != null && args.length == 1 && method.getParameterTypes()[0].isInterface()) {
            listeners.put(name, new Object[] {method.getParameterTypes()[0], args[0]});
        }
        return plain(proxy, method, args);
    }

    /** Camera updates carry the factory's arguments: a place, bounds or position, then a zoom. */
    private void move(Object[] update) {
        for (Object value : update == null ? new Object[0] : update) {
            if (value instanceof LatLng) target = (LatLng) value;
            if (value instanceof LatLngBounds) target = ((LatLngBounds) value).getCenter();
            if (value instanceof CameraPosition) { target = ((CameraPosition) value).target; zoom = ((CameraPosition) value).zoom; }
            if (value instanceof Float) zoom = (Float) value;
        }
    }

    /** Calls the one method of a listener the code set, if it set one. */
    private void fire(String setter, Object... arguments) {
        Object[] listener = listeners.get(setter);
        if (listener == null || listener[1] == null) return;
        try {
            ((Class<?>) listener[0]).getDeclaredMethods()[0].invoke(listener[1], arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A marker's delegate; the names are those play-services-maps 19.0.0 gives Marker's calls. */
    private Object marker(MarkerOptions options) {
        Object[] state = {options.getPosition(), ObjectWrapper.wrap(null), options.isVisible(), false};
        return proxy(zzah.class, (p, m, a) -> {
            switch (m.getName()) {
                case "zzj": return state[0];
                case "zzw": state[0] = a[0]; return null;
                case "zzi": return state[1];
                case "zzz": state[1] = a[0]; return null;
                case "zzI": return state[2];
                case "zzB": state[2] = a[0]; return null;
                case "zzH": return state[3];
                case "zzD": state[3] = true; showInfoWindow(p); return null;
                case "zzn": state[3] = false; return null;
                case "zzm": return options.getTitle();
                case "zzk": return "m" + System.identityHashCode(p);
                case "zzg": return System.identityHashCode(p);
                case "zzo": markers.remove(p); return null;
                default: return plain(p, m, a);
            }
        });
    }

    /** Any other call: equality by identity, a world-wide visible region, else an empty answer. */
    private Object plain(Object proxy, Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        if (method.getName().equals("getVisibleRegion")) {
            return new VisibleRegion(WORLD.southwest, new LatLng(-85, 180), new LatLng(85, -180), WORLD.northeast, WORLD);
        }
        if (type == IObjectWrapper.class) return ObjectWrapper.wrap(new Point());
        if (type == boolean.class) return args != null && args.length == 1 && proxy == args[0];
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type.isInterface()) return proxy(type, this::plain);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) ->
                m.getDeclaringClass() == Object.class ? (m.getName().equals("equals") ? p == a[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getName()) : handler.invoke(p, m, a));
    }
}
