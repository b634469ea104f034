// Stand-in for the Google Maps renderer behind the platform MapFragment (com.google.android.gms.maps), which
// needs Google Play services that this machine doesn't have (there the map never calls onMapReady). A
// Robolectric shadow, used by the start command and the tests through src/test/resources/robolectric.properties
// (which also has Robolectric instrument com.google.android.gms.maps). getMapAsync hands the callback a real
// GoogleMap whose delegate keeps only the camera: a move or animation sets its position and, once the camera
// has stopped, calls the camera-idle listener; getCameraPosition reads it back. Everything else (UI settings,
// markers, listeners other than camera-idle) does nothing, and the map's view is an empty area.
package hostservices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@Implements(MapFragment.class)
public class ShadowMapFragment {

    /** The map's view: an empty area (the real one shows that Play services are missing). */
    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // the library's CameraUpdateFactory.initialize (named zza in this version)
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, ShadowMapFragment::cameraUpdate));
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, new Camera()));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A camera update carries what it sets: a whole position, a target (zoom kept) or a zoom; others set nothing. */
    private static Object cameraUpdate(Method m, Object[] args) {
        switch (m.getName()) {
            case "newLatLngZoom": return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
            case "newCameraPosition": case "newLatLng": case "zoomTo": return ObjectWrapper.wrap(args[0]);
            default: return ObjectWrapper.wrap(null);
        }
    }

    /** The map's delegate: the camera and its idle listener. */
    private static class Camera implements Answer {
        private final Handler main = new Handler(Looper.getMainLooper());
        private CameraPosition position = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        private com.google.android.gms.maps.internal.zzn idleListener; // the library's camera-idle listener

        private final Runnable idle = () -> {
            try {
                if (idleListener != null) idleListener.onCameraIdle();
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        };

        @Override
        public Object answer(Method m, Object[] args) {
            String name = m.getName();
            if (name.equals("getCameraPosition")) return position;
            if (name.equals("getUiSettings")) return proxy(IUiSettingsDelegate.class, (mm, a) -> null);
            if (name.equals("setOnCameraIdleListener")) idleListener = (com.google.android.gms.maps.internal.zzn) args[0];
            if (name.equals("moveCamera") || name.startsWith("animateCamera")) {
                Object update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                if (update instanceof CameraPosition) position = (CameraPosition) update;
                if (update instanceof LatLng) position = new CameraPosition((LatLng) update, position.zoom, position.tilt, position.bearing);
                if (update instanceof Float) position = new CameraPosition(position.target, (Float) update, position.tilt, position.bearing);
                main.removeCallbacks(idle);
                main.post(idle);
            }
            return null;
        }
    }

    interface Answer {
        Object answer(Method m, Object[] args);
    }

    /** A delegate interface answered by the function; primitives it leaves null come back as false or 0. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            Object out = answer.answer(m, args);
            Class<?> r = m.getReturnType();
            if (out != null || !r.isPrimitive() || r == void.class) return out;
            return r == boolean.class ? (Object) false : r == float.class ? (Object) 0f : r == int.class ? (Object) 0 : (Object) 0L;
        });
    }
}
