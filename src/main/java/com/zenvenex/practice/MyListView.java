/*
 * ListView that does not deliver a tap when the finger lifts on a different row from the one
 * pressed. It records the row under ACTION_DOWN. On ACTION_UP or ACTION_CANCEL over another row,
 * it clears the pressed state and does not pass the event on.
 */
package com.zenvenex.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 自定义ListView：抬起位置与按下位置不同时取消按下状态
 */
public class MyListView extends ListView {
    private Context context;
    /**
     * 按下时的Item位置
     */
    private int pressedPosition;

    public MyListView(Context context) {
        super(context);
        this.context = context;
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean result = true;
        // Masking out the pointer-index bits lets multi-touch variants of an action match the
        // cases below.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            //按下
            case MotionEvent.ACTION_DOWN:
                //保存用户点击的Item
                pressedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                result = super.dispatchTouchEvent(ev);
                break;
            // ACTION_MOVE is not passed to super, so the list and its rows never see moves through
            // this method; the method still returns true.
            case MotionEvent.ACTION_MOVE:
                //移动事件不分发
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //获取抬起时的Item位置
                int nextUpPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // For example, pressing row 2 and lifting on row 3 is dropped here, so row 2's
                // click never fires. pointToPosition returns INVALID_POSITION off the rows, so
                // pressing and lifting both off the rows still counts as a match.
                if (nextUpPosition != pressedPosition){
                    //当前抬手的Item不是当初按下的Item，同样取消
                    setPressed(false);
                    invalidate();
                    return result;
                }
                result = super.dispatchTouchEvent(ev);
                break;
            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }
}
