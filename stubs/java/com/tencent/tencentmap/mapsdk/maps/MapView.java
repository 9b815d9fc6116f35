// Stand-in for the Tencent map SDK (com.tencent.tencentmap), a host that is not rebuilt here. A
// plain view in place of the map: no tiles are loaded; it says so and lists the map's camera, "my
// location" and markers as text. onDestroy deactivates the map's location source.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MapView extends FrameLayout {

    private final TencentMap map = new TencentMap(this);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean onTop;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8E8E8);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public TencentMap getMap() {
        return map;
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.stopSource();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float line = textPaint.getTextSize() * 1.4f;
        float x = getPaddingLeft() + line / 2;
        float y = getPaddingTop() + line;
        canvas.drawText("Map not available", x, y, textPaint);
        if (map.camera != null) {
            y += line;
            canvas.drawText("Camera: " + map.camera.position, x, y, textPaint);
        }
        if (map.myLocation != null) {
            y += line;
            canvas.drawText("My location: " + map.myLocation.getLatitude() + ", "
                    + map.myLocation.getLongitude(), x, y, textPaint);
        }
        for (Marker marker : map.markers) {
            y += line;
            if (y > getHeight()) {
                break;
            }
            canvas.drawText("Marker: " + marker, x, y, textPaint);
        }
    }
}
