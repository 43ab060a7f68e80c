// Stand-in for the Baidu map view (com.baidu.mapapi.map.MapView), for both SDK generations that
// the app uses: it shows a plain map plane with the markers of its BaiduMap and the places of its
// overlays, around the centre that was set (else the first place shown, else Beijing), at the
// zoom level set (12 unless changed). No tiles are fetched.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float zoom = 12f;
    private boolean zoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setBuiltInZoomControls(boolean on) {
        zoomControls = on;
    }

    public void refresh() {
        invalidate();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
        map.markers.clear();
        overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        paint.setColor(Color.rgb(0xDD, 0xD8, 0xCF));
        float step = 48 * getResources().getDisplayMetrics().density;
        for (float x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (MarkerOptions marker : map.markers) {
            drawMarker(canvas, marker.position.latitude, marker.position.longitude, marker.icon, null);
        }
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this);
        }
        if (zoomControls) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            canvas.drawText("+  −", getWidth() - 4 * step / 3, getHeight() - step / 3, paint);
        }
    }

    private LatLng center() {
        if (map.center != null) {
            return map.center;
        }
        if (!map.markers.isEmpty()) {
            return map.markers.get(0).position;
        }
        for (Overlay overlay : overlays) {
            if (overlay instanceof PoiOverlay) {
                MKPoiInfo poi = ((PoiOverlay) overlay).first();
                if (poi != null && poi.pt != null) {
                    return new LatLng(poi.pt.getLatitudeE6() / 1e6, poi.pt.getLongitudeE6() / 1e6);
                }
            }
        }
        return new LatLng(39.9042, 116.4074);
    }

    void drawMarker(Canvas canvas, double lat, double lng, BitmapDescriptor icon, String label) {
        LatLng c = center();
        double pixelsPerDegree = 256 * Math.pow(2, zoom) / 360 * getResources().getDisplayMetrics().density;
        float x = (float) (getWidth() / 2f + (lng - c.longitude) * pixelsPerDegree);
        float y = (float) (getHeight() / 2f - (lat - c.latitude) * pixelsPerDegree);
        Bitmap bitmap = icon != null ? icon.getBitmap(getContext()) : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
        } else {
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
        }
        if (label != null) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(13 * getResources().getDisplayMetrics().density);
            canvas.drawText(label, x + 10 * getResources().getDisplayMetrics().density, y, paint);
        }
    }
}
