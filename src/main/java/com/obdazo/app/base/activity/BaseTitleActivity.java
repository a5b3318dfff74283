/*
 * Adds a custom title bar on top of BaseActivity: the status bar is made transparent with content
 * drawn under it, and the bar is padded down to clear it. initTitleBar, run by the base onCreate
 * before initView, finds the bar's views, sizes the bar and makes this activity the click listener
 * for its left, centre and right parts. Clicks reach onLeftClick, centerClick or onRightClick,
 * which subclasses override, and the setters switch the left and right slots between text and
 * image. titleBar, rlLeft, llCentre, ivRightImg and tvRightText are used without null checks, so
 * the layout must contain them.
 */
package com.obdazo.app.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.obdazo.app.R;
import com.obdazo.app.utils.view.ScreenBangUtil;

import com.blankj.utilcode.util.SizeUtils;

public abstract class BaseTitleActivity extends BaseActivity {

	public LinearLayout titleBar;
	public RelativeLayout rlLeft;
	public LinearLayout llCentre;
	public TextView tvCentreText;
	public LinearLayout rlRight;
	public TextView tvRightText;
	public ImageView ivRightImg;
	public ImageView ivLeftImg;
	public TextView tvLeftText;
	public View viewToLine;
	public RelativeLayout rlHead;

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// Lets content reach under the translucent status bar; the title bar's top padding takes
		// the place of the system inset.
		getRootView().setFitsSystemWindows(false);
		titleBar = findViewById(R.id.titleBar);
		rlLeft = findViewById(R.id.rl_left);
		tvCentreText = findViewById(R.id.tv_centre_text);
		rlRight =  findViewById(R.id.rl_right);
		tvRightText = findViewById(R.id.tv_right_text);
		ivRightImg = findViewById(R.id.iv_right_img);
		ivLeftImg = findViewById(R.id.iv_left_img);
		rlHead = findViewById(R.id.rl_head);
		tvLeftText = findViewById(R.id.tv_left_text);
		viewToLine = findViewById(R.id.view_top_line);
		llCentre = findViewById(R.id.llCentre);
		// The cast requires titleBar's parent to be a LinearLayout, or a ClassCastException is
		// thrown.
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) titleBar.getLayoutParams(); //取titleBar当前的布局参数
		// For example, a header height of 72 and SizeUtils.dp2px(50.0F) returning 150 gives a bar 222 tall,
		// with 72 of top padding.
		linearParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext)+ SizeUtils.dp2px(50.0F);// 高度为状态栏高度加标题栏高度
		titleBar.setLayoutParams(linearParams); //使设置好的布局参数应用到titleBar
		titleBar.setPadding(0,ScreenBangUtil.getPhoneHeaderHeight(mContext),0,0);
		titleBar.setVisibility(View.VISIBLE);
		//实现接口
		rlLeft.setOnClickListener(this);
		llCentre.setOnClickListener(this);
		ivRightImg.setOnClickListener(this);
		tvRightText.setOnClickListener(this);
	}

	/**
	 * 顶部左边点击，默认关闭当前页面
	 */
	public void onLeftClick(View view) {
		finish();
	}
	
	
	@Override
	public void onClick(View v) {
		// super.onClick runs the base debounce and handleClick, and the switch then maps the title
		// ids to their hooks, with the right image and right text both going to onRightClick.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rl_left:
				onLeftClick(v);
				break;
			case R.id.iv_right_img:
			case R.id.tv_right_text:
				rightClick(v);
				break;
			case R.id.llCentre:
				centerClick(v);
				break;
		}
	}
	

	/**
	 * 隐藏头部布局
	 */
	public void hideTitleBar() {
		if (titleBar != null) {
			titleBar.setVisibility(View.GONE);
		}
	}


	/**
	 * 设置标题
	 *
	 * @param title
	 */
	public void setTtle(CharSequence title) {
		setTtle(title, 0, 0);
	}


	/**
	 * 设置标题
	 *
	 * @param title
	 */
	public void setTtle(CharSequence title, int textSize) {
		setTtle(title, textSize, 0);
	}

	/**
	 * 设置标题
	 *
	 * @param text
	 */
	public void setTtle(CharSequence text, int textSize, int textColor) {
		if (null != tvCentreText) {
			if (textSize != 0) {
				tvCentreText.setTextSize(textSize);
			}

			if (textColor != 0) {
				tvCentreText.setTextColor(textColor);
			}
			tvCentreText.setText(text);
		}
	}

	/**
	 * 设置文本左边文本
	 *
	 * @param leftText
	 */
	public void setLefttText(CharSequence leftText) {
		setLefttText(leftText, 0, 0);
	}

	/**
	 * 设置文本左边文本
	 *
	 * @param leftText
	 */
	public void setLefttText(CharSequence leftText, float textSize) {
		setLefttText(leftText, textSize, 0);
	}

	/**
	 * 设置文本左边文本
	 *
	 * @param leftText
	 */
	public void setLefttText(CharSequence leftText, float textSize, int textColor) {
		if (null != rlLeft && View.GONE == rlLeft.getVisibility()) {
			rlLeft.setVisibility(View.VISIBLE);
		}

		if (null != ivLeftImg) {
			ivLeftImg.setVisibility(View.GONE);
		}
		if (null != tvLeftText) {
			if (textSize != 0) {
				tvLeftText.setTextSize(textSize);
			}

			if (textColor != 0) {
				tvLeftText.setTextColor(textColor);
			}
			tvLeftText.setText("");
			tvLeftText.setText(leftText);
			tvLeftText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置右边文文本
	 *
	 * @param rightText
	 */
	public void setRightText(CharSequence rightText) {
		setRightText(rightText, 0, 0);
	}

	/**
	 * 设置右边文文本
	 *
	 * @param rightText
	 */
	public void setRightText(CharSequence rightText, float textSize) {
		setRightText(rightText, textSize, 0);
	}

	/**
	 * 设置右边文文本
	 *
	 * @param rightText
	 */
	public void setRightText(CharSequence rightText, float textSize, int textColor) {
		if (null != rlRight && View.GONE == rlRight.getVisibility()) {
			rlRight.setVisibility(View.VISIBLE);
		}
		if (null != ivRightImg) {
			ivRightImg.setVisibility(View.GONE);
		}
		if (null != tvRightText) {
			tvRightText.setVisibility(View.VISIBLE);
			if (textSize != 0) {
				tvRightText.setTextSize(textSize);
			}

			if (textColor != 0) {
				tvRightText.setTextColor(textColor);
			}
			tvRightText.setText("");
			tvRightText.setText(rightText);
		}
	}

	/**
	 * 设置右边仅显示图片
	 *
	 * @param rightImageRes
	 */
	public void setRightImage(int rightImageRes) {
		if (null != rlRight && View.GONE == rlRight.getVisibility()) {
			rlRight.setVisibility(View.VISIBLE);
		}
		if (null != tvRightText) {
			tvRightText.setVisibility(View.GONE);
		}
		if (null != ivRightImg) {
			ivRightImg.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			ivRightImg.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			ivRightImg.setVisibility(View.VISIBLE);
			ivRightImg.setImageResource(rightImageRes);
		}
	}

	/**
	 * 设置右边图片和文本
	 * @param text
	 * @param drawable
	 */
	public void setRightImgText(String text,int drawable) {
		if (null != rlRight && View.GONE == rlRight.getVisibility()) {
			rlRight.setVisibility(View.VISIBLE);
		}
		if (null != tvRightText) {
			tvRightText.setVisibility(View.VISIBLE);
			tvRightText.setText(text);
		}
		if (null != ivRightImg) {
			ivRightImg.setVisibility(View.VISIBLE);
			ivRightImg.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			ivRightImg.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			ivRightImg.setVisibility(View.VISIBLE);
			ivRightImg.setImageResource(drawable);
		}

	}
	/**
	 * title 顶部线条显示和隐藏
	 * @param visibility
	 */
	public void setTopLineVisibility(int visibility) {
		if (viewToLine != null) {
			viewToLine.setVisibility(visibility);
		}
	}


	/**
	 * 设置背景图
	 *
	 * @param resourse
	 */
	public void setTitleBackground(@DrawableRes int resourse) {
		if (titleBar != null) {
			titleBar.setBackgroundResource(resourse);
		}
	}

	public void setTitleBackground() {
		if (titleBar != null) {
			titleBar.setBackgroundResource(R.mipmap.bg_base_title);
		}
	}
	/**
	 * 设置头部背景颜色
	 *
	 */
	public void setTitleBarColor(@ColorRes int color) {
		if (titleBar != null) {
			titleBar.setBackgroundColor(getResources().getColor(color));
		}
	}

	/**
	 * Applies the same visibility to the top line and rl_head; the title bar itself keeps its own
	 * visibility.
	 */
	public void setHeadViewVisibility(int visibility) {
		if (viewToLine != null) {
			viewToLine.setVisibility(visibility);
		}
		if (rlHead != null) {
			rlHead.setVisibility(visibility);
		}
	}

	/**
	 * 顶部右边点击
	 *
	 * @param view
	 */
	public void onRightClick(View view) {
	}

	/**
	 * 顶部标题点击
	 *
	 * @param view
	 */
	public void centerClick(View view) {
	}

	/**
	 * 顶部（标题）右边点击
	 */
	private void rightClick(View view) {
		onRightClick(view);
	}


	/**
	 * 获取头部布局
	 *
	 * @return
	 */
	public LinearLayout getTitleRootView() {
		return titleBar;
	}

	/**
	 * 获取TV
	 *
	 * @return
	 */
	public TextView getCentreView() {
		return tvCentreText;
	}


	/**
	 * 获取头部右边布局
	 *
	 * @return
	 */
	public LinearLayout getRigRootView() {
		return rlRight;
	}

	/**
	 * 获取头部右边图片，可自定义大小
	 */
	public ImageView getRigImageView() {
		return ivRightImg;
	}


	/**
	 * 获取头部右边文本
	 */
	public TextView getRigTextView() {
		return tvRightText;
	}

	/**
	 * 获取头部左边布局
	 *
	 * @return
	 */
	public RelativeLayout getLeftRootView() {
		return rlLeft;
	}
	/**
	 * 获取头部左边图片，可自定义大小
	 */
	public ImageView getLeftImageView() {
		return ivLeftImg;
	}

	/**
	 * 获取头部左边文本
	 */
	public TextView getLeftTextView() {
		return tvLeftText;
	}

	/**
	 * 设置右边布局是否显示
	 */
	public void setRighViewVisibility(int visibility) {
		rlRight.setVisibility(visibility);
	}
	/**
	 * 设置左边布局是否显示
	 */
	public void setLeftViewVisibility(int visibility) {
		rlLeft.setVisibility(visibility);
	}

	/**
	 * Makes BaseActivity lay the window out under a transparent status bar and skip
	 * fitsSystemWindows on the root.
	 */
	@Override
	public boolean translucentStatusBar() {
		return true;
	}

	/**
	 * BaseActivity reads this only when translucentStatusBar is false, so it takes effect only in
	 * a subclass that turns translucency off.
	 */
	@Override
	public int setStatusBarColor() {
		return getResources().getColor(R.color.transparent);
	}

}
