/*
 * Draws a seek bar whose track is split into coloured segments, one per ProgressItem, each
 * coloured by its signal-strength label. setItems supplies the segments and the fraction of the
 * view width they span. onDraw lays the segments out left to right, then draws the standard seek
 * bar over them.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ProgressItem;

import java.util.ArrayList;

public class CustomProgressBar extends AppCompatSeekBar {

    /**
     * This is set by every constructor and by setItems. onDraw dereferences it, so views inflated
     * from XML draw nothing until setItems gives them segments.
     */
    private ArrayList items;
    /**
     * The share of the view width the segments cover. It is 0 until setItems is called, which
     * gives zero-width segments.
     */
    private double fraction;


    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new ArrayList();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList();
    }

    public CustomProgressBar(Context context) {
        super(context);
        items = new ArrayList();
    }

    /**
     * Replaces the segments; they appear on the next draw pass.
     */
    public void setItems(ArrayList items, double fraction) {
        this.items = items;
        this.fraction = fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) { //signal strength is classified as poor,fair,good excellent
        if (items.size() > 0) {
            // Example: a width of 1000 and a fraction of 0.5 give 500 pixels, so items of 30 and
            // 70 percent span 0–150 and 150–500.
            double progressWidth = getWidth() * fraction;
            int SBheight = getHeight();
            int thumbOffset = getThumbOffset();
            int startWidth = 0;
            for (int count = 0; count < items.size(); count++) {
                ProgressItem progressItem = (ProgressItem) items.get(count);
                Paint signalPaint = new Paint();
                // Labels other than the four known ones leave the paint at its default colour.
                switch (progressItem.getSignalStrength()) {
                    case "poor":
                        signalPaint.setColor(ContextCompat.getColor(getContext(), R.color.cpPoor));
                        break;
                    case "fair":
                        signalPaint.setColor(ContextCompat.getColor(getContext(), R.color.cpFair));
                        break;
                    case "good":
                        signalPaint.setColor(ContextCompat.getColor(getContext(), R.color.cpGood));
                        break;
                    case "excellent":
                        signalPaint.setColor(ContextCompat.getColor(getContext(), R.color.cpExcellent));
                        break;
                    default:
                        break;
                }
                int itemWidth = (int) (progressItem.getProgressPercentage() * progressWidth / 100);
                int curentWidth = startWidth + itemWidth;
                // Truncation to int can leave a gap at the end. Three items of 33.3 percent over
                // 500 pixels end at 166, 332 and 498, so the last one is stretched to 500.
                if (count == items.size() - 1 && curentWidth != progressWidth) {
                    curentWidth = (int) progressWidth;
                }
                Rect rect = new Rect();
                // Each segment is inset top and bottom by half the thumb offset.
                rect.set(startWidth, thumbOffset / 2, curentWidth, SBheight - thumbOffset / 2);
                canvas.drawRect(rect, signalPaint);
                startWidth = curentWidth;
            }
            // Drawn after the segments, so the thumb and track appear above them.
            super.onDraw(canvas);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
