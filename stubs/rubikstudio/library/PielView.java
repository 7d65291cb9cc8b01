// Stand-in for the lucky-wheel view library (rubikstudio.library): draws one coloured sector per item
// with its text, item 0 at the top, and turns to an item.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class PielView extends View {
    List<LuckyItem> items = new ArrayList<>();
    int round;
    LuckyWheelView.LuckyRoundItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PielView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only each sector's colour and text, with no icon or centre image, unlike the
        // library, which also draws item icons.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / items.size();
        textPaint.setTextSize(r / 6);
        for (int i = 0; i < items.size(); i++) {
            float start = -90 - sweep / 2 + i * sweep;
            paint.setColor(items.get(i).b);
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            canvas.drawText(items.get(i).a, cx + (float) Math.cos(middle) * r * 0.7f,
                    cy + (float) Math.sin(middle) * r * 0.7f + textPaint.getTextSize() / 3, textPaint);
        }
    }

    /** Turns `round` full turns (backwards when direction < 0) and on until item index is at the top, then reports it. */
    public void rotateTo(int index, int direction, boolean animate) {
        float from = getRotation() % 360;
        float ahead = ((-index * 360f / items.size() - from) % 360 + 360) % 360;
        float to = direction < 0 ? from - round * 360 - (360 - ahead) % 360 : from + round * 360 + ahead;
        Runnable report = () -> {
            if (listener != null) {
                listener.LuckyRoundItemSelected(index);
            }
        };
        setRotation(from);
        if (!animate) {
            setRotation(to);
            report.run();
            return;
        }
        animate().rotation(to).setDuration(1000L + round * 500L).setInterpolator(new DecelerateInterpolator())
                .withEndAction(report).start();
    }
}
