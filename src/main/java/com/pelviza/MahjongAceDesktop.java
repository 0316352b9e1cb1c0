/*
 * Starts MahjongAce on the desktop in an 800×480 JOGL window.
 */
package com.pelviza;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class MahjongAceDesktop 
{
	public static void main (String[] argv) 
	{
	
		String Title= "Mahjong Ace";
		new JoglApplication(new MahjongAce(),Title, 800, 480, false);
	}
}
