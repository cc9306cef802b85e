package com.cl.c3d;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A small solid square shown over the game. It brings its own layout params, so the decor view
 * it is added to does not stretch it.
 */
public class FloatView extends View {
    private static final int SIZE_DP = 48;

    public FloatView(Context context) {
        super(context);
        int size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
    }
}
