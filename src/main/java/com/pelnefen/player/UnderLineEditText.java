/*
 * An EditText that draws a red stroked line under its text, 10 pixels above the bottom edge.
 */
package com.pelnefen.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

public class UnderLineEditText extends EditText {
	protected Paint paint;
	
	public UnderLineEditText(Context context) {
		super(context);
        // Only this constructor replaces the default background with a transparent one.
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        
		paint=new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(20);
		paint.setColor(Color.RED);
	}
	
	public UnderLineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint=new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
		// The line is drawn after super.onDraw so it lies over the text, and it runs from x = 10
		// to the full width; for example, a 100-pixel-tall view gets y = 90.
		canvas.drawLine(10, getHeight() - 10, getWidth() , getHeight() - 10, paint);
	}
}
