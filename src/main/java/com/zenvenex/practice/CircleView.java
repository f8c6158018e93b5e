/*
 * Draws a circular progress indicator: a background ring, an optional translucent filled disc
 * inside it, a centred percentage or custom label, and a progress arc or pie slice starting at the
 * top. Colors, sizes, maximum and display style come from RoundProgressBar attributes in the
 * constructor, and setters can change them later. One Paint is reused for every drawing step, so
 * each step in onDraw sets the style, color and width it needs. setProgress clamps its input and
 * requests a redraw from any thread; the other setters only store values for the next draw.
 */
package com.zenvenex.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zenvenex.kowords.R;

public class CircleView extends View {
	private String text;
	private Paint paint;
	/**
	 * When true, onDraw fills a translucent black disc inside the ring; starts enabled.
	 */
	private boolean innerRace = true;
	
	static int instanceCount = 0;

	private int cricleColor; // 外环颜色
	private int cricleProgressColor; // 圆环颜色
	private int textColor; // 中间文字颜色
	private float textSize; // 中间字体大小
	private float roundWidth; // 圆环宽度
	private int max; // 最大进度
	private int progress = 43; // 当前进度
	private boolean showText; // 是否显示中间的文字
	/**
	 * 0 draws a stroked arc and allows the centre text; 1 draws a filled pie slice with no text;
	 * other values draw neither.
	 */
	private int style; // 实心或者空心

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes missing from the XML fall back to gray ring colors, red text, text size 15 and
	 * ring width 10 in pixels, a maximum of 100, visible text and style 0; the TypedArray is
	 * recycled once read.
	 */
	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		cricleColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundColor, Color.GRAY);
		cricleProgressColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundProgressColor, Color.GRAY);
		textColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_textColor, Color.RED);
		textSize = mTypedArray
				.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray
				.getDimension(R.styleable.RoundProgressBar_roundWidth, 10);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		showText = mTypedArray.getBoolean(
				R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);

		mTypedArray.recycle();
	}

	public int getCricleColor() {
		return cricleColor;
	}

	public int getCricleProgressColor() {

		return cricleProgressColor;
	}

	/**
	 * 获取最大进度.需要同步
	 * 
	 */
	public synchronized int getMax() {
		return max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 获取圆环宽度
	 * 
	 * @return
	 */
	public float getRoundWidth() {
		return roundWidth;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The radius comes from the width only: width 400 and ring width 10 give centre 200,
		// radius 200 - 5 - 40 = 155 and inner disc radius 200 - 5 - 60 = 135.
		int radius = (int) (centre - roundWidth / 2 - roundWidth * 4); // 圆环的半径
		int copyRadius = (int) (centre - roundWidth / 2 - roundWidth * 6); // 内圈实心圆的半径
		int centreY = getHeight() / 2; // 获取圆心的y坐标

		// 画出外圆环
		paint.setColor(cricleColor); // 设置背景环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centreY, radius, paint); // 画出圆环

		if (innerRace) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.BLACK);
			// Alpha is set after the color because setColor replaces the alpha as well.
			paint.setAlpha(130);

			canvas.drawCircle(centre, centreY, copyRadius, paint); // 画出内圈
		}
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
		// 画出进度百分比
		if (showText && (percent != 0 || text != null) && style == 0) {
			// 显示默认的百分比还是文字
			String textToDraw = percent + "%";
			// The block runs only with style 0 and when the percentage is nonzero or text is set,
			// so zero progress with no text draws nothing in the centre; a non-empty text replaces
			// the percentage, but an empty string still shows it.
			if (text != null && text.length() > 0) {
				textToDraw = text;
			}
			Rect bounds = new Rect(centre - radius, centreY - radius, centre
					+ radius, centreY + radius);
			float textHeight = bounds.height();
			Paint.FontMetrics fm = paint.getFontMetrics();
			// Centres the text vertically in the ring's bounding square: top plus half the height
			// left over after the glyph height (bottom minus ascent), then minus the negative
			// ascent to move down from the glyph top to the baseline.
			float baseline = bounds.top + (bounds.bottom - bounds.top - fm.bottom + fm.ascent) / 2 - fm.ascent;
			canvas.drawText(textToDraw, centre - paint.measureText(textToDraw) / 2,baseline, paint);
		}

		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(cricleProgressColor); // 设置进度的颜色
		RectF oval = new RectF(centre - radius, centreY - radius, centre + radius,
				centreY + radius); // 用于定义的圆弧的形状和大小的界限

		switch (style) {
		case 0: // 画出圆环的进度
		{
			paint.setStyle(Paint.Style.STROKE);
			// Starts at -90 degrees (twelve o'clock) and uses integer arithmetic: progress 43 of
			// 100 gives 15480 / 100 = 154 degrees, truncated.
			canvas.drawArc(oval, -90, 360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		}
		case 1: // 画出扇形的进度
		{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter is true so the arc closes to the centre as a pie slice; nothing is drawn
			// at zero progress.
			if (progress != 0)
				canvas.drawArc(oval, -90, 360 * progress / max, true, paint); // 根据进度画圆弧
			break;
		}

		}

	}

	/**
	 * Like the other plain setters, this only stores the value; it appears on the next redraw.
	 */
	public void setCricleColor(int cricleColor) {
		this.cricleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}
	
	//里面那根线
	public void setInnerRace(boolean yes) {
		this.innerRace = yes;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		// Zero is accepted, and progress already stored is neither clamped to the new maximum nor
		// redrawn.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		// Out-of-range values are clamped: -5 becomes 0, and 150 with max 100 becomes 100.
		// postInvalidate lets callers on background threads schedule the redraw.
		if (progress < 0) {
			progress = 0;
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

}
