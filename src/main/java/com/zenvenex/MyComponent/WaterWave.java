/*
 * Fills the lower part of the view with one sine wave. After startWave(), each animation update
 * stores a new phase and redraws, so the crest slides sideways for two seconds.
 */
package com.zenvenex.MyComponent;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹：startWave() 后波浪流动两秒
 */
public class WaterWave extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wave = new Path();
	private float phase;

	public WaterWave(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0x663A6FD8);
	}

	public void startWave() {
		// The phase runs from 0 to 4π, which shifts the wave by two full wavelengths.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) (4 * Math.PI));
		animator.setDuration(2000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		wave.reset();
		wave.moveTo(0, h);
		for (int x = 0; x <= w; x += 4) {
			// One wavelength spans the width, centered at mid-height with amplitude h/4, and
			// max(w, 1) avoids dividing by zero. For w=400, h=200 and phase 0, x=100 gives y=150.
			wave.lineTo(x, (float) (h / 2f + h / 4f * Math.sin(2 * Math.PI * x / Math.max(w, 1) + phase)));
		}
		wave.lineTo(w, h);
		wave.close();
		canvas.drawPath(wave, paint);
	}
}
