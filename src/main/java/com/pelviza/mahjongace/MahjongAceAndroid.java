/*
 * Android activity that runs MahjongAce through the libgdx Android backend. It initialises the
 * game in onCreate and passes configuration changes straight to the superclass.
 */
package com.pelviza.mahjongace;

import android.content.res.Configuration;
import android.os.Bundle;

import com.pelviza.MahjongAce;
import com.badlogic.gdx.backends.android.AndroidApplication;

public class MahjongAceAndroid extends AndroidApplication 
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initialize(new MahjongAce(), false );
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	
}
