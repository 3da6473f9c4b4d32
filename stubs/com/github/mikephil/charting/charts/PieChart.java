// Stand-in for MPAndroidChart's PieChart, which no registry here serves: a View that draws each
// entry as a slice in proportion to its value, in the data set's colours, with its value (as a
// percentage of the whole when setUsePercentValues(true)) at the data's text size.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private PieData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public Description getDescription() {
        return description;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Null data draws nothing here, whereas MPAndroidChart shows its no-data text.
        if (data == null) {
            return;
        }
        float total = 0;
        for (PieEntry entry : data.dataSet.entries) {
            total += entry.value;
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = data.dataSet.sliceSpace, angle = -90;
        paint.setTextSize(data.valueTextSize * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        int[] colors = data.dataSet.colors;
        for (int i = 0; i < data.dataSet.entries.size(); i++) {
            PieEntry entry = data.dataSet.entries.get(i);
            float sweep = 360 * entry.value / total;
            if (sweep > 0) {
                paint.setColor(colors[i % colors.length]);
                // Slices are drawn as full wedges, without the centre hole MPAndroidChart draws by
                // default; the description, legend and entry labels are never drawn either.
                canvas.drawArc(oval, angle + gap / 2, Math.max(sweep - gap, 0.5f), true, paint);
                double middle = Math.toRadians(angle + sweep / 2);
                paint.setColor(Color.WHITE);
                String text = usePercentValues ? String.format("%.1f %%", 100 * entry.value / total) : String.valueOf(entry.value);
                canvas.drawText(text, cx + (float) Math.cos(middle) * radius * 0.6f,
                        cy + (float) Math.sin(middle) * radius * 0.6f, paint);
            }
            angle += sweep;
        }
    }
}
