// Stand-in for the lucky-wheel view library (rubikstudio.library): the wheel's frame, holding its PielView,
// with a mark at the top where the chosen sector stops.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends FrameLayout {
    /** The turning wheel. */
    public PielView n;
    private boolean touchEnabled = true;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        // Reads none of the wheel's custom XML attributes, unlike the library, which takes the
        // wheel's colours, cursor and centre image from them.
        super(context, attrs);
        n = new PielView(context);
        addView(n, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        markPaint.setColor(Color.parseColor("#212121"));
    }

    /** Draws the mark over the wheel: a dark triangle pointing down into the top sector. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float top = getHeight() / 2f - r;
        Path mark = new Path();
        mark.moveTo(cx - r / 8, top);
        mark.lineTo(cx + r / 8, top);
        mark.lineTo(cx, top + r / 5);
        mark.close();
        canvas.drawPath(mark, markPaint);
    }

    public void setData(List<LuckyItem> items) {
        n.items = items;
        n.invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return touchEnabled && super.dispatchTouchEvent(event);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        n.listener = listener;
    }

    public void setRound(int round) {
        n.round = round;
    }
}
