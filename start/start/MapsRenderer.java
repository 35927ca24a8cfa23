package start;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzca;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Stands in for the Maps renderer that Play services loads into the app (the maps module behind MapView and
 * MapsInitializer), which this machine lacks: a plain map without tiles, for play-services-maps 18.0.2's
 * delegates. It keeps the camera and the markers that the app sets and runs the app's camera-move and
 * marker-click listeners; it shows as lines of text, the camera's target and zoom, then each marker's title
 * and position (a tap on a marker's line clicks that marker). {@link #install()} loads it as Play services
 * would, for the start's device ({@link Host#device()}).
 */
public class MapsRenderer {
    private final LinearLayout view;
    private final IGoogleMapDelegate map;
    private final Map<zzx, MarkerOptions> markers = new LinkedHashMap<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private float minZoom = 2, maxZoom = 21;
    private zzt moveListener;
    private zzat clickListener;

    /** Hands the library this renderer as the loaded maps module: MapsInitializer and each MapView take it from there. */
    public static void install() throws Exception {
        Field module = zzca.class.getDeclaredField("zzc");
        module.setAccessible(true);
        module.set(null, proxy(zzf.class, (p, m, a) -> {
            switch (m.getName()) {
                case "zze": return proxy(ICameraUpdateFactoryDelegate.class, MapsRenderer::cameraUpdate);
                case "zzj": return proxy(zzi.class, (q, d, b) -> ObjectWrapper.wrap(b == null ? "default marker" : b[0])); // bitmap descriptors
                case "zzg": return new MapsRenderer((Context) ObjectWrapper.unwrap((IObjectWrapper) a[0]), (GoogleMapOptions) a[1]).mapView();
                default: return null;
            }
        }));
    }

    /** An interface's proxy whose handler answers by method name; what it leaves null is the type's zero. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            switch (m.getName()) {
                case "equals": return p == a[0];
                case "hashCode": return System.identityHashCode(p);
                case "toString": return type.getSimpleName() + " stand-in";
            }
            Object r = handler.invoke(p, m, a);
            if (r != null || !m.getReturnType().isPrimitive() || m.getReturnType() == void.class) return r;
            return m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == float.class ? (Object) 0f : (Object) 0;
        });
    }

    /** A camera update is what it does to the camera's position. */
    private static Object cameraUpdate(Object proxy, java.lang.reflect.Method m, Object[] a) {
        UnaryOperator<CameraPosition> update;
        switch (m.getName()) {
            case "newCameraPosition": update = p -> (CameraPosition) a[0]; break;
            case "newLatLng": update = p -> new CameraPosition((LatLng) a[0], p.zoom, p.tilt, p.bearing); break;
            case "newLatLngZoom": update = p -> new CameraPosition((LatLng) a[0], (Float) a[1], p.tilt, p.bearing); break;
            case "zoomTo": update = p -> new CameraPosition(p.target, (Float) a[0], p.tilt, p.bearing); break;
            default: update = p -> p;
        }
        return ObjectWrapper.wrap(update);
    }

    private MapsRenderer(Context context, GoogleMapOptions options) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        if (options != null && options.getCamera() != null) camera = options.getCamera();
        map = proxy(IGoogleMapDelegate.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getCameraPosition": return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    @SuppressWarnings("unchecked")
                    UnaryOperator<CameraPosition> update = (UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    move(update.apply(camera));
                    if (m.getName().endsWith("Callback") && a[a.length - 1] != null) {
                        ((zzd) a[a.length - 1]).zzc(); // CancelableCallback.onFinish (zzb is onCancel)
                    }
                    return null;
                case "setMinZoomPreference": minZoom = (Float) a[0]; return null;
                case "setMaxZoomPreference": maxZoom = (Float) a[0]; return null;
                case "setOnCameraMoveListener": moveListener = (zzt) a[0]; return null;
                case "setOnMarkerClickListener": clickListener = (zzat) a[0]; return null;
                case "addMarker": return marker((MarkerOptions) a[0]);
                case "clear": markers.clear(); show(); return null;
                default: return null;
            }
        });
        show();
    }

    private IMapViewDelegate mapView() {
        return proxy(IMapViewDelegate.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getView": return ObjectWrapper.wrap(view);
                case "getMap": return map;
                case "getMapAsync":
                    zzar ready = (zzar) a[0];
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            ready.zzb(map);
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        }
                    });
                    return null;
                default: return null;
            }
        });
    }

    /** The camera moves (the zoom within the app's preferences); the app's camera-move listener hears of it. */
    private void move(CameraPosition to) throws RemoteException {
        camera = new CameraPosition(to.target, Math.max(minZoom, Math.min(maxZoom, to.zoom)), to.tilt, to.bearing);
        show();
        if (moveListener != null) moveListener.zzb();
    }

    /** A marker keeps its options: title, snippet, position, visibility (icons are not drawn). */
    private zzx marker(MarkerOptions options) {
        zzx marker = proxy(zzx.class, (p, m, a) -> {
            switch (m.getName()) {
                case "zzi": return options.getPosition();
                case "zzj": return "m" + System.identityHashCode(p);
                case "zzk": return options.getSnippet();
                case "zzl": return options.getTitle();
                case "zzG": return options.isVisible();
                case "zzg": return System.identityHashCode(p);
                case "zzC": return p == a[0];
                case "zzu": options.position((LatLng) a[0]); break;
                case "zzw": options.snippet((String) a[0]); break;
                case "zzy": options.title((String) a[0]); break;
                case "zzz": options.visible((Boolean) a[0]); break;
                case "zzn": markers.remove(p); break;
                default: return null;
            }
            show();
            return null;
        });
        markers.put(marker, options);
        show();
        return marker;
    }

    /** What the map shows: the camera, then each visible marker, whose line takes a tap as the marker does. */
    private void show() {
        view.removeAllViews();
        line(String.format(Locale.US, "map camera at %.5f, %.5f zoom %.1f", camera.target.latitude, camera.target.longitude, camera.zoom));
        for (Map.Entry<zzx, MarkerOptions> e : markers.entrySet()) {
            MarkerOptions o = e.getValue();
            if (!o.isVisible()) continue;
            TextView marker = line(String.format(Locale.US, "marker %s at %.5f, %.5f", o.getTitle(), o.getPosition().latitude, o.getPosition().longitude));
            marker.setOnClickListener(v -> {
                try {
                    if (clickListener == null || !clickListener.zzb(e.getKey())) move(new CameraPosition(o.getPosition(), camera.zoom, camera.tilt, camera.bearing));
                } catch (RemoteException ex) {
                    throw new RuntimeException(ex);
                }
            });
        }
    }

    private TextView line(String text) {
        TextView t = new TextView(view.getContext());
        t.setText(text);
        view.addView(t);
        return t;
    }
}
