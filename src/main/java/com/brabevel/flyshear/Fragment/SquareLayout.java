/*
 * RelativeLayout that stays square by measuring with its width spec for both dimensions.
 */
package com.brabevel.flyshear.Fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义视图，始终保持正方形
 */
public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public SquareLayout(Context context) {
		super(context);
		
	}

	/**
	 * Passing widthMeasureSpec twice makes the height follow the width, so a slot 300 pixels wide
	 * yields a 300x300 layout.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//调用measure会回调Layout 的onMeasure方法，重新测量起宽高后传递给他子View的宽高
		super.onMeasure(widthMeasureSpec, widthMeasureSpec); //正方形，令宽高一致就可以
	}

}
