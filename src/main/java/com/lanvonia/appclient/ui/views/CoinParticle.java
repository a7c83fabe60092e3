/*
 * Builds falling-coin descriptors whose public fields a drawing view reads each frame. createCoin
 * fills every field from Math.random, scaled against the canvas size and the scale argument.
 */
package com.lanvonia.appclient.ui.views;

public class CoinParticle {

	
	public static int MAX_SIZE = 100;
	
	
	public float startX;
	public float startY;
	public float endX;
    public float fallSpeed;
    public int size;
    public int scaledSize;
    
    
    public static CoinParticle createCoin(float canvasWidth, float canvasHeight, float scale) {
    	CoinParticle coin = new CoinParticle();
    	// Size runs from 5 up to just under 5 + MAX_SIZE, truncated to int; e.g. random 0.5 gives
    	// 55.
    	coin.size = (int) (5 + (float) Math.random() * MAX_SIZE);
    	coin.scaledSize = (int) (coin.size * scale);
    	coin.startX = (float) Math.random() * (canvasWidth - coin.size);
    	coin.endX = (float) Math.random() * (canvasWidth - coin.size);
    	// startY lies between -canvasHeight and 0, so each coin begins above the visible area.
    	coin.startY = 0 - (float) Math.random() * canvasHeight;
    	coin.fallSpeed = canvasHeight * 1.5f + (float) Math.random() * (canvasHeight - coin.scaledSize);
    	return coin;
    }
	
	
}
