/*
 * Animates a sprite over a sprite sheet laid out as a grid of equally sized tiles. play and pause
 * switch playback and clear the frame timer, and update adds the elapsed seconds to the timer.
 * When the timer passes the rate, update advances one column, moves to the next row after the last
 * column, and calls goToFrame to move the texture region.
 */
package com.pelviza;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;


public class AnimatedSprite extends Sprite
{
	protected float mAnimationRateInSeconds = 1f;
	protected boolean mIsPlay = false;
	protected int mRowCount;
	protected int mColumnCount;
	
	protected float mFrameTimeCounter;
	protected int mCurRow;
	protected int mCurColumn;
	protected int mStartX;
	protected int mStartY;
	


	
	public AnimatedSprite(Texture pTexture, int pSrcX, int pSrcY, int pTileWidth, int pTileHeight, int pRowCount, int pColumnCount)
	{
		super( pTexture, pSrcX,pSrcY, pTileWidth, pTileHeight );
		mRowCount = pRowCount;
		mColumnCount = pColumnCount;
		mStartX = pSrcX;
		mStartY = pSrcY;
	}

	
	public void setAnimationRate(float pAnimationRateInSeconds)
	{
		mAnimationRateInSeconds = pAnimationRateInSeconds;
	}

	public void play()
	{
		mIsPlay = true;
		mFrameTimeCounter = 0;
	}
	

	public void pause()
	{
		mIsPlay = false;
		mFrameTimeCounter = 0;
	}
	
	

	public void goToFrame( int pFrameRow,  int pFrameColumn)
	{
		// The first argument shifts the region along x by tile widths, and the second shifts it
		// along y by tile heights.
		this.setRegion(mStartX+ (int)this.getWidth()*pFrameRow,mStartY+ (int)this.getHeight() *pFrameColumn,(int)this.getWidth(), (int)this.getHeight() );
	}

	


	public void update(float pSecondsElapsed) {
		if ( mIsPlay)
		{
			
			mFrameTimeCounter += pSecondsElapsed;
			// The test is strictly greater than the rate, and the counter resets to zero, so
			// leftover time is dropped. With a rate of 0.1 and steps of 0.05, the frame changes on
			// the third call.
			if ( mFrameTimeCounter > mAnimationRateInSeconds)
			{
				mFrameTimeCounter = 0;
				mCurColumn++;
				// With 4 columns, column 3 becomes 4, the row advances, and the next line wraps
				// the column to 0.
				if (mCurColumn == mColumnCount)
				{
					mCurRow = (mCurRow + 1) % mRowCount;
				}
				mCurColumn %= mColumnCount;
				goToFrame(mCurColumn,mCurRow);
			}		
		}
	}
}
