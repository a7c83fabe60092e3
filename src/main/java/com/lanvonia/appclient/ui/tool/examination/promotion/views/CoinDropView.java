/*
 * Coin-drop effect built on a RelativeLayout. setCoin decodes a bitmap, measures its
 * height-to-width ratio and lays out one ImageView per CoinParticle; dropCoins then runs a
 * decelerating TranslateAnimation on each view. coins and coinViews are parallel lists matched by
 * index, and a sound player with a rewind listener is prepared once in the constructor.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.views.CoinParticle;
import com.lanvonia.appclient.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CoinDropView extends RelativeLayout {

	/**
	 * Read once at construction and passed to each CoinParticle.
	 */
	int screenWidth, screenHeight;
	Bitmap coinBitmap;

	// 金币水果粒子
	List<CoinParticle> coins = new ArrayList<CoinParticle>();
	// 金币水果图
	List<View> coinViews = new ArrayList<View>();

	// 音效
	MediaPlayer player;

	private int coinCount;

	public CoinDropView(Context context) {
		this(context, null);
	}

	public CoinDropView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CoinDropView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		screenWidth = DisplayUtil.getScreenWidth(context);
		screenHeight = DisplayUtil.getScreenHeight(context);

		coinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coin);
		// The constructor lays out no coins, so dropCoins does nothing until setCoin has filled
		// the lists.
		coinCount = 32;

		prepareSound(context);
	}

	private void prepareSound(Context context) {
		// The null check keeps a repeated call from creating a second player.
		if (player == null) {
			player = MediaPlayer.create(context, R.raw.diaoluo_da);
			// create gives null when the sound cannot be played; the drop then stays silent.
			if (player != null) {
				player.setOnCompletionListener(new RewindOnCompletionListener(this));
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 按照粒子数量来布置粒子控件
	 * 
	 * @param th
	 *            水果高度/宽度的比率
	 */
	private void layoutCoins(int howMany, float th) {
		// All three are cleared together so that index i in coins always matches index i in
		// coinViews and the i-th child, which dropCoins relies on.
		coins.clear();
		coinViews.clear();
		this.removeAllViews();

		for (int i = 0; i < howMany; i++) {
			CoinParticle coin = CoinParticle.createCoin(screenWidth, screenHeight, th);
			coins.add(coin);

			ImageView coinView = new ImageView(getContext());
			LayoutParams lp = new LayoutParams(coin.size, coin.scaledSize);
			coinView.setLayoutParams(lp);
			coinView.setImageBitmap(coinBitmap);
			coinViews.add(coinView);
			this.addView(coinView);
		}
	}

	public void setCoin(int rid, int howMany) {
		coinCount = howMany;
		coinBitmap = BitmapFactory.decodeResource(getResources(), rid);
		// Height over width: a 60 by 40 bitmap gives 40 / 60 = 0.667. The float casts keep integer
		// division from yielding 0.
		float th = (float) coinBitmap.getHeight() / (float) coinBitmap.getWidth();
		layoutCoins(coinCount, th);
	}

	public void dropCoins(int dropLine) {
		for (int i = 0; i < coins.size(); i++) {
			CoinParticle coin = coins.get(i);
			final View coinView = coinViews.get(i);
			TranslateAnimation ta = new TranslateAnimation(coin.startX, coin.endX,
					coin.startY, coin.fallSpeed);
			// dropLine is the duration in milliseconds shared by every coin.
			ta.setDuration(dropLine);
			ta.setInterpolator(new DecelerateInterpolator());
			ta.setAnimationListener(new CoinDropAnimationListener(this, coinView));
			coinView.startAnimation(ta);
		}
	}

}
