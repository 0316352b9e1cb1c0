/*
 * Runs a mahjong solitaire game on libGDX, with one class holding every screen, asset and piece of
 * game state. create loads fonts, textures and audio, reads saved progress, then InitScreens
 * rebuilds the scene2d stage for whatever the status string names: language flags, menu, level
 * select, game, scores, help or credits. Button click listeners change status and call InitScreens
 * again, while render advances the timers, polls controls on the game screen and draws the stage.
 * On the game screen InitTiles turns a level layout into tile and shadow GameObjects,
 * CreateNewGame scatters the faces, SetTiles draws them layer by layer, and TouchTile with
 * CheckFree removes matching free pairs. The saved level, player name and a ten-entry score table
 * live in libGDX Preferences.
 */
package com.pelviza;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.badlogic.gdx.utils.Array;

/**
 * Acts as the lifecycle listener and also as the input processor that create registers, so every
 * touch reaches the stage through the callbacks at the end of the class.
 */
public class MahjongAce implements ApplicationListener, InputProcessor 
{	
	/**
	 * Localised captions. Init assigns them for the chosen language before the menu is built, and
	 * the labels and buttons then read them.
	 */
	String StringPlay, StringHelp, StringCredits, StringOptions, StringScores, StringExit, StringMenu, StringPlayer;
	String StringEnterName, StringLevel, StringTiles, StringTime, StringScore, StringNext, StringTotal, StringHint, StringShuffle, StringLevels;
	String StringHelp1, StringHelp2, StringHelp3, StringHelp4, StringHelp5;
	/**
	 * GameTime is the "MM:SS" clock text that CountTime rebuilds once per second from the three
	 * parts.
	 */
	String GameTime, GameTimeHour, GameTimeMin, GameTimeSec;
	
	/**
	 * gameLevel.masLevels is indexed as [level-1][layer][cell], and each cell array holds fw*fh
	 * flags.
	 */
	Levels gameLevel = new Levels();
	
	/**
	 * Scanned by CheckEnd for cells whose value is 3.
	 */
	Array<Integer> mas = new Array<Integer>();
	/**
	 * Ten GameObjects in rank order, the best score first, mirroring the scoresN and playerN
	 * preference keys.
	 */
	Array<GameObject> masScores = new Array<GameObject>();
	/**
	 * masShadows and masTiles are parallel lists. InitTiles adds entries in id order, so get(id)
	 * on either list returns the object whose id is id.
	 */
	Array<GameObject> masShadows = new Array<GameObject>();
	Array<GameObject> masTiles = new Array<GameObject>();
	/**
	 * Menu captions in button order. Index i becomes the button named "bMenu"+i, and InitMenu's
	 * listener maps that name to a screen.
	 */
	Array<String> masMenu = new Array<String>(6);
	/**
	 * One layer of the current level as a flat fw*fh array read at fw*y+x, where 1 places a tile
	 * whose top-left half-cell is (x, y).
	 */
	int[] masField;
	int[][] masLevel;
    float angle; 
    float timeStep = 0.05f;
    /**
     * Seconds accumulated from frame deltas. curFrame drives the one-second clock tick, and
     * curFrameHint grows only while a hint is shown.
     */
    float curFrame, curFrameTime, curFrameHint;		
    float dt;
    
    Vector2 gravity = new Vector2(0f,-10f);    
	Vector2[] points;
	Vector2 point = new Vector2();
	/**
	 * Pointer position at the start of the current touch, used as the anchor when dragging the
	 * field.
	 */
	Vector2 posPre = new Vector2();
	/**
	 * Elapsed play time, split into seconds, minutes and hours by CountTime.
	 */
	int count, countSec, countMin, countHour;
    
    /**
     * sx and sy are the board origin (half a cell width, one cell height). ss scales sizes
     * authored for 480 wide, and ssm is 1024 divided by the virtual width, so dividing by it
     * scales sizes authored for 1024 wide.
     */
    float sx, sy, sr, ss, ssm;
    
    GL10 gl;
    FPSLogger fps = new FPSLogger(); 
    
    OrthographicCamera camera;
	
   	TextureRegion texReg, texReg2;
	TextureRegion[][] texRegs;
	TextureRegion[] aniReg;
	TextureRegion[][] aniRegs;
	Texture imgBGFlags, imgBGMenu, imgBGOptions, imgBLevel;
	Texture imgBorderSide, imgBorderTop, imgButtonBG;
	Texture imgButtonMusic, imgButtonPause, imgButtonSound, imgButtonZoomIn, imgButtonZoomOut, imgFlags;
	Texture imgShadow, imgSplash, imgTiles, imgTilesSel, imgSet, imgTitle, imgLevelTemp;
	Texture imgLevel1, imgLevel2, imgLevel3, imgLevel4, imgLevel5, imgLevel6, imgLevel7;	
	Texture imgLevel8, imgLevel9, imgLevel10, imgLevel11, imgLevel12, imgLevel13, imgLevel14, imgLevel15;
	Texture imgLevel16, imgLevel17, imgLevel18, imgLevel19, imgLevel20, imgLevel21, imgLevel22, imgLevel23;
	Texture imgLevel24, imgLevel25, imgLevel26, imgLevel27, imgLevel28, imgLevel29, imgLevel30;
	
	SpriteBatch batch;
	Music music;
	Sound SoundClick, SoundMenuEnter, SoundMenuSelect, SoundRemove, SoundSplash;
	BitmapFont font, fontButton, fontTitle;
	BitmapFont.TextBounds txtBounds;
	Input input;		
	InputProcessor inputProc;
	Button btn, btnPause, btnMusic, btnSound, btnZoomIn, btnZoomOut, btnMenu, btnShoot;
	Preferences prefs;
	GameObject obj, obj2;
	GameObject objField= new GameObject();  
	GameObject objMouse= new GameObject();
	GameObject objTile = new GameObject(), objTile2 = new GameObject(), objTileTemp = new GameObject();
	GameObject objShadow = new GameObject(), objShadow2 = new GameObject(); 
	Label lblFPS, lblLevel, lblTiles, lblTime, lblScore, lbl;
	
	Animation aniBomb;
	Stage stage;
	Group grp, grpGame, grpBG, grpField, grpSplash;
	Actor actor, actBGStats;
	Sprite spr;
	Image img;
	
	ParticleEffect parEffect;
	ParticleEmitter parEmitter;
	
	Input.TextInputListener textListener;
	
	boolean buttonOver, rotate, touched, mouseDown;
	boolean musicPlay, selectFirst, click, start, paused, showSplash, levelDone, inputScore, scoreSaved, hintActive, shuffle;
	boolean soundPlay = true;
	
	/**
	 * Shared scratch counters. Several methods reuse n and k as loop indices.
	 */
	int n, num, k, c; 
	int xPos, yPos, xGun, xGunPre, levelX, levelY, levelNum, levelNumPre, rnd;
	int menuNum, menuNumPre, menuStartX, menuStartY, menuX, menuY, menuItems, countPower;
	int levelStartX, levelStartY, level, levelSaved, scoreLevel, score, scoreHigh;
	int countGoals, numGoals;
	int mouseX, mouseY;
	    	
	int levelSpaceX, levelSpaceY, shift, layer;
	
	int id;
	String ButtonId, message, strText;
	/**
	 * cellPre is the id of the tile currently selected, or -1 when no tile is selected since
	 * StartUp.
	 */
	int cell, cellPre;
	int dist, distX, distY;
	
	int bGameWidth, bGameHeight, buttonWidth, buttonHeight, BLevelWidth, BLevelHeight, menuWidth, menuHeight, menuSpace;
	/**
	 * maxImages is the number of face slots InitTiles cycles through, maxLevel is the number of
	 * levels, and maxSet is the number of tile art rows in the tile sheets.
	 */
	int maxImages = 42;
	int maxLevel = 30;
	int maxSet = 7;
	int maxTiles = 144;
	
	int stones, moves;
	    
	/**
	 * Layer grid size in half-tile cells: a tile at (x, y) covers x..x+1 and y..y+1, which is why
	 * neighbours are tested two cells apart.
	 */
	int fw = 36;
    int fh = 16;
    /**
     * Tile size on screen in pixels, derived from the virtual height in create.
     */
    float cellSize;    
    int cellW, cellH;        
    float cx, cy;
    /**
     * W and H are the 4:3 virtual area, WD and HD the device surface. camShiftX and camShiftY
     * centre the virtual area on the device.
     */
    int W, H, WD, HD;
    int camShiftX, camShiftY;
    
    /**
     * Reference resolutions. WC feeds ss, WM feeds ssm, and WS with HS feed cx and cy.
     */
    int WC = 480;
    int HC = 320;
    int WS = 640;
    int HS = 480;
    int WM = 1024;
    int HM = 768;  
    
    /**
     * Level select grid of 6 columns by 5 rows, which gives exactly maxLevel buttons.
     */
    int colsLevels = 6;
    int rowsLevels = 5;
	
	int lives = 3;
	int wallNum = 2;
	/**
	 * Selected tile art set, used as the row of the tile sheets, each row 60 px tall.
	 */
	int set = 0;
	
	float power, powerStep = 1.0f;
	/**
	 * Scale of the field group. The zoom buttons multiply or divide it by 1.2 within their bounds.
	 */
	float zoom = 1.0f;
	boolean drawDebug;
	
	boolean doSleep = true;
	
	/**
	 * idHint and idHint2 hold the highlighted pair until CountTimeHint clears it. idTile is the
	 * index parsed from the tapped tile's name.
	 */
	int idHint, idHint2, idTile;
	
	/**
	 * Two-letter language code chosen on the flag screen. Init, InitTitle and the flag listener
	 * all key on the same six codes.
	 */
	String Lang;
	/**
	 * Name of the current screen. InitScreens builds from it and render dispatches on it.
	 */
	String status;
	
	/**
	 * Preferences file name for saved progress. The name, level and score keys live inside it.
	 */
	String gameFolder = "mahjong_ace";
	String fileLevel = "level.txt";
	String fileScore = "score.txt";
	String playerName = "PLAYER1";
	
	/**
	 * Field group position when the current drag began. It is refreshed on release so the next
	 * drag starts where the last one ended.
	 */
	float xStart, yStart;
  	
	@Override
    public void create() 
	{
		// The device surface size, which may differ from the 4:3 virtual area laid out below.
		WD = Gdx.graphics.getWidth();
		HD = Gdx.graphics.getHeight(); 
		
		H = HD;		
		// Width for a 4:3 area, floored to a multiple of 10 after adding 10. For example, H=480
		// gives (int)(63.98+1)*10 = 640, and H=320 gives 430.
		W = (int)(H * 1.333f/10 + 1) * 10;
	
        ss = W/ (float)WC; // scale relative to 480x320
        // For W=640, ssm = 1024/640 = 1.6, so a size of 5 authored for 1024 wide becomes 3.125.
        ssm = WM / (float)W;
        // Integer division, so a 4:3 area such as 640x480 gives 1.
        sr = W / H;
		
        // Ratios of the 640x480 reference to the virtual area.
        cx = WS / (float)W;
        cy = HS / (float)H;				
		
        // Half of the spare device space on each axis, rounded up to a multiple of 10. For
        // example, WD=854 with W=640 gives 107, stored as 110.
        camShiftX = (WD - W) / 2;
        camShiftY = (HD - H) / 2;
        
        if (camShiftX > 0) camShiftX = ((camShiftX+9)/10) * 10;
        if (camShiftY > 0) camShiftY = ((camShiftY+9)/10) * 10;               
        
        // Sizes divided by ssm are authored for a 1024-wide layout. Sizes multiplied by ss are
        // authored for 480 wide.
        levelSpaceX = (int)(24 / ssm);
        levelSpaceY = (int)(16 / ssm);
        bGameWidth = (int)(ss * 24);
        bGameHeight = (int)(ss * 24);
        buttonWidth = (int)(ss * 64);
        buttonHeight = (int)(ss * 24);
        BLevelWidth = (int)(ss * 64);
        BLevelHeight = (int)(ss * 48);
        menuWidth = (int)(ss * 128);
        menuHeight = (int)(ss * 32);
        menuSpace = (int)(16 / ssm);
        
        // Replaced by the saved level when LoadInfo runs at the end of create.
        level = 1;              
        
        // Sixteen rows fit the height with a 1.12 enlargement. For H=480, cellSize = 33.6, cellW =
        // 33, cellH = 42, sx = 16 (integer halving) and sy = 42.
        cellSize = (H / (float)fh) * 1.12f;		        
        cellW = (int)cellSize;
        cellH = (int)(cellSize * 1.25);
        sx = cellW/ 2;
        sy = cellH;
        
        // Offset applied per layer to draw stacked tiles up and to the left. For W=640 it is
        // (int)(5/1.6) = 3 px.
        shift = (int)(5 / ssm);
        
		gl = Gdx.graphics.getGL10();
		// Camera spans exactly the virtual area, with its centre in the middle. render copies its
		// combined matrix into the batch each frame.
		camera = new OrthographicCamera(W, H);
		camera.position.set(W/2, H/2, 0);
		camera.update();
		camera.apply(gl);						
		
		// input manager
		input = Gdx.app.getInput();
		// Registers this class so the touch callbacks below can forward events to the stage.
		input.setInputProcessor(this);
		
		// preferences for saving game progress
		prefs = Gdx.app.getPreferences(gameFolder);
		
        points = new Vector2[]{
				new Vector2(-20,-30),
				new Vector2(30,-20),
				new Vector2(20,30),
				new Vector2(-40,30)
		};
		
        // FONTS
        txtBounds = new BitmapFont.TextBounds();
        
        // Font sizes are chosen by scale band: below 1, from 1 to 2, and 2 or more. Each band
        // loads a body, a button and a title font.
        if ((ss > 0) && (ss < 1)) 
    	{
        	font = new BitmapFont(Gdx.files.internal("data/fonts/font10.fnt"), false);
    		fontButton = new BitmapFont(Gdx.files.internal("data/fonts/font8.fnt"), false);
        	fontTitle = new BitmapFont(Gdx.files.internal("data/fonts/font14.fnt"), false);
    	}
    	else if ((ss >= 1) && (ss < 2)) 
    	{
    		// 640 x 480
        	font = new BitmapFont(Gdx.files.internal("data/fonts/font16.fnt"), false);
    		fontButton = new BitmapFont(Gdx.files.internal("data/fonts/font12.fnt"), false);
        	fontTitle = new BitmapFont(Gdx.files.internal("data/fonts/font22.fnt"), false);
    	}
    	else if (ss >= 2) 
    	{
    		// 1024 x 800
        	font = new BitmapFont(Gdx.files.internal("data/fonts/font24.fnt"), false);
    		fontButton = new BitmapFont(Gdx.files.internal("data/fonts/font18.fnt"), false);
        	fontTitle = new BitmapFont(Gdx.files.internal("data/fonts/font32.fnt"), false);
    	}	
        
        obj = new GameObject();
        
        // The stage covers the whole device surface, while each group is shifted by camShift so
        // everything inside is laid out in virtual coordinates.
        stage = new Stage(WD, HD, false);
        
        // Background group. InitScreens adds it first, so it draws beneath the field and the UI.
        grpBG = new Group("bg");
        grpBG.x = camShiftX;
        grpBG.y = camShiftY;
        
        // Holds the tile and shadow actors. It is scaled by zoom and moved by dragging,
        // independently of the UI.
        grpField = new Group("field");
        grpField.x = camShiftX;
        grpField.y = camShiftY;
        
        // UI group for labels, buttons and the splash. InitScreens empties it on every screen
        // change.
        grpGame = new Group("game");
        grpGame.x = camShiftX;
        grpGame.y = camShiftY;
        
        imgBGFlags = new Texture(Gdx.files.internal("data/images/bgFlags.png"));
        imgBGMenu = new Texture(Gdx.files.internal("data/images/bgMenu.jpg"));
        imgBGOptions = new Texture(Gdx.files.internal("data/images/bgOptions.jpg"));
        
        imgBLevel = new Texture(Gdx.files.internal("data/images/BLevel.png"));
                      
        imgBorderSide = new Texture(Gdx.files.internal("data/images/borderSide.png"));
        imgBorderTop = new Texture(Gdx.files.internal("data/images/borderTop.png"));
        
        imgButtonBG = new Texture(Gdx.files.internal("data/images/buttonBG.png"));
        
        imgButtonMusic = new Texture(Gdx.files.internal("data/images/ButtonMusic.png"));
        imgButtonPause = new Texture(Gdx.files.internal("data/images/ButtonPause.png"));
        imgButtonSound = new Texture(Gdx.files.internal("data/images/ButtonSound.png"));
        imgButtonZoomIn = new Texture(Gdx.files.internal("data/images/ButtonZoomIn.png"));
        imgButtonZoomOut = new Texture(Gdx.files.internal("data/images/ButtonZoomOut.png"));
        imgFlags = new Texture(Gdx.files.internal("data/images/flags.jpg"));

        imgSet = new Texture(Gdx.files.internal("data/images/set.png"));
        
        imgShadow = new Texture(Gdx.files.internal("data/images/shadow.png"));
        imgSplash = new Texture(Gdx.files.internal("data/images/splash.png"));
        imgTiles = new Texture(Gdx.files.internal("data/images/tiles.png"));
        imgTilesSel = new Texture(Gdx.files.internal("data/images/tiles_sel.png"));
        
        imgTitle = new Texture(Gdx.files.internal("data/images/title.png"));
        
        imgLevel1 = new Texture(Gdx.files.internal("data/images/levels/1.png"));
        imgLevel2 = new Texture(Gdx.files.internal("data/images/levels/2.png"));
        imgLevel3 = new Texture(Gdx.files.internal("data/images/levels/3.png"));
        imgLevel4 = new Texture(Gdx.files.internal("data/images/levels/4.png"));
        imgLevel5 = new Texture(Gdx.files.internal("data/images/levels/5.png"));
        imgLevel6 = new Texture(Gdx.files.internal("data/images/levels/6.png"));
        imgLevel7 = new Texture(Gdx.files.internal("data/images/levels/7.png"));

        imgLevel8 = new Texture(Gdx.files.internal("data/images/levels/8.png"));
        imgLevel9 = new Texture(Gdx.files.internal("data/images/levels/9.png"));
        imgLevel10 = new Texture(Gdx.files.internal("data/images/levels/10.png"));
        imgLevel11 = new Texture(Gdx.files.internal("data/images/levels/11.png"));
        imgLevel12 = new Texture(Gdx.files.internal("data/images/levels/12.png"));
        imgLevel13 = new Texture(Gdx.files.internal("data/images/levels/13.png"));
        imgLevel14 = new Texture(Gdx.files.internal("data/images/levels/14.png"));
        imgLevel15 = new Texture(Gdx.files.internal("data/images/levels/15.png"));
        
        imgLevel16 = new Texture(Gdx.files.internal("data/images/levels/16.png"));
        imgLevel17 = new Texture(Gdx.files.internal("data/images/levels/17.png"));
        imgLevel18 = new Texture(Gdx.files.internal("data/images/levels/18.png"));
        imgLevel19 = new Texture(Gdx.files.internal("data/images/levels/19.png"));
        imgLevel20 = new Texture(Gdx.files.internal("data/images/levels/20.png"));
        imgLevel21 = new Texture(Gdx.files.internal("data/images/levels/21.png"));
        imgLevel22 = new Texture(Gdx.files.internal("data/images/levels/22.png"));
        imgLevel23 = new Texture(Gdx.files.internal("data/images/levels/23.png"));
        
        imgLevel24 = new Texture(Gdx.files.internal("data/images/levels/24.png"));
        imgLevel25 = new Texture(Gdx.files.internal("data/images/levels/25.png"));
        imgLevel26 = new Texture(Gdx.files.internal("data/images/levels/26.png"));
        imgLevel27 = new Texture(Gdx.files.internal("data/images/levels/27.png"));
        imgLevel28 = new Texture(Gdx.files.internal("data/images/levels/28.png"));
        imgLevel29 = new Texture(Gdx.files.internal("data/images/levels/29.png"));
        imgLevel30 = new Texture(Gdx.files.internal("data/images/levels/30.png"));
         
        
        batch = new SpriteBatch();
        spr = new Sprite();
        
        // init audio
        InitAudio();
        
        menuStartX = (W - menuWidth) / 2;
        // menuItems is still 0 at this point, because Init fills the menu list later. InitMenu
        // recomputes both menu values once the captions exist.
        menuStartY = (H - (menuItems * (menuHeight + menuSpace)) + menuSpace)/2; 
        
        // Level grid origin. InitLevels recomputes it before laying out the buttons.
        levelStartX = (W - colsLevels * (BLevelWidth + levelSpaceX) - levelSpaceX) / 2;
        levelStartY = (H - (rowsLevels-2) * (BLevelHeight + levelSpaceY) - levelSpaceY) / 2;                
        
        // The first screen is language selection, and Init runs only after a flag is chosen.
        status = "flags";
        
        // Saved progress is loaded before the first screen, so level and levelSaved are in place
        // when the level select grid is built.
        LoadInfo();
        InitScreens();
	}

	/**
	 * Fills the captions for Lang and then appends the five menu entries. menuItems is the list
	 * size that InitMenu lays out.
	 */
	public void Init()
	{
		levelDone = false;
		
		// Only the block matching Lang runs. An unmatched code leaves the captions as they were.
		if (Lang == "en")
		{
			StringCredits = "CREDITS";
			StringEnterName = "enter your name";
			StringExit = "EXIT";
			StringHelp = "HELP";
			StringHint = "HINT";
			StringLevel = "Level";
			StringLevels = "LEVELS";
			StringMenu = "MENU";
			StringNext = "NEXT";
			StringOptions = "OPTIONS";
			StringPlay = "PLAY";
			StringPlayer = "Player";
			StringScore = "Score";
			StringScores = "SCORES";
			StringShuffle = "SHUFFLE";
			StringTiles = "Tiles";
			StringTime = "Time";
			StringTotal = "Total";
			
			StringHelp1 = "You have to match tiles in pairs until all of tiles are gone."; 
			StringHelp2 = "Once two tiles have been matched, they will disappear."; 
			StringHelp3 = "When you click on a tile - it becomes highlighted.";
			StringHelp4 = "You can select a tile, when it has at least one side edge free."; 
			StringHelp5 = "(no other tiles touching it, and cannot have any tiles on top of it)"; 

		}
		
		if (Lang == "fr")
		{
			StringCredits = "AUTEUR";
			StringEnterName = "introduisez votre nom";
			StringExit = "SORTIE";
			StringHelp = "AIDE";
			StringHint = "ALLUSION";
			StringLevel = "Niveau";
			StringLevels = "NIVEAUX";
			StringMenu = "MENU";
			StringNext = "ENSUITE";
			StringOptions = "OPTIONS";
			StringPlay = "JEU";
			StringPlayer = "Joueur";
			StringScore = "Score";
			StringScores = "TAS";
			StringShuffle = "PAS TRAINANTS";
			StringTiles = "Tuiles";
			StringTime = "Temps";
			StringTotal = "Total";
			
			StringHelp1 = "Vous devez correspondre aux tuiles dans les paires jusqu'a ce que toutes les tuiles soient s'en allees."; 
			StringHelp2 = "Une fois deux tuiles ont ete correspondus, ils disparaitront."; 
			StringHelp3 = "Quand vous cliquez sur une tuile - cela devient souligne.";
			StringHelp4 = "Vous pouvez choisir une tuile, quand il a au moins un bord de cote libre."; 
			StringHelp5 = " (nulle autre tuile le touchant et ne peut pas en avoir de tuiles sur le haut)";

		}
		
		if (Lang == "it")
		{
			StringCredits = "AUTORE";
			StringEnterName = "entri nel Suo nome";
			StringExit = "USCITA";
			StringHelp = "AIUTO";
			StringHint = "ACCENNO";
			StringLevel = "Livello";
			StringLevels = "LIVELLI";
			StringMenu = "MENU";
			StringNext = "POI";
			StringOptions = "SCELTE";
			StringPlay = "GIOCO";
			StringPlayer = "Giocatore";
			StringScore = "Punteggio";
			StringScores = "MUCCHIO";
			StringShuffle = "MESCOLATA";
			StringTiles = "Tegole";
			StringTime = "Tempo";
			StringTotal = "Totale";
			
			StringHelp1 = "Lei deve accordarsi con tegole in paia finche tutte le tegole andassero via."; 
			StringHelp2 = "Una volta due tegole sono stati accordati, loro scompariranno."; 
			StringHelp3 = "Quando Lei clicca una tegola - diventa messo in risalto.";
			StringHelp4 = "Lei puo scegliere una tegola, quando ha almeno un orlo di parte libero."; 
			StringHelp5 = " (nessune altre tegole che lo toccano, e non puo averne nessuna tegola su cima)";
		}
		
		if (Lang == "de")
		{
			StringCredits = "AUTOR";
			StringEnterName = "geben Sie Ihren Namen ein";
			StringExit = "AUSGANG";
			StringHelp = "HILFE";
			StringHint = "HINWEIS";
			StringLevel = "Niveau";
			StringLevels = "NIVEAUS";
			StringMenu = "MENU";
			StringNext = "ALS NACHSTES";
			StringOptions = "OPTIONEN";
			StringPlay = "SPIEL";
			StringPlayer = "Spieler";
			StringScore = "Kerbe";
			StringScores = "HUNDERTE";
			StringShuffle = "SCHLURFEN";
			StringTiles = "Ziegel";
			StringTime = "Zeit";
			StringTotal = "Ganz";
			
			StringHelp1 = "Mussen Sie Ziegel in Paaren vergleichen, bis alle Ziegel weg sind."; 
			StringHelp2 = "Einmal zwei Ziegel sind verglichen worden, sie werden verschwinden."; 
			StringHelp3 = "Wenn Sie auf einen Ziegel klicken - wird es hervorgehoben.";
			StringHelp4 = "Konnen Sie einen Ziegel auswahlen, wenn er mindestens einen freien Seitenrand hat."; 
			StringHelp5 = " (keine anderen Ziegel, die es, und kann keine Ziegel obendrein beruhren haben)";			
		}
		
		if (Lang == "es")
		{
			StringCredits = "AUTOR";
			StringEnterName = "ingrese su nombre";
			StringExit = "SALIDA";
			StringHelp = "AYUDA";
			StringHint = "INDIRECTA";
			StringLevel = "Nivel";
			StringLevels = "NIVELES";
			StringMenu = "MENU";
			StringNext = "DESPUES";
			StringOptions = "OPCIONES";
			StringPlay = "JUEGO";
			StringPlayer = "Jugador";
			StringScore = "Resultado";
			StringScores = "TANTEOS";
			StringShuffle = "ARRASTRE";
			StringTiles = "Azulejos";
			StringTime = "Tiempo";
			StringTotal = "Total";
			
			StringHelp1 = "Usted tiene que corresponder a azulejos en pares hasta que todos azulejos sean idos."; 
			StringHelp2 = "Una vez dos azulejos han sido combinados, ellos desapareceran."; 
			StringHelp3 = "Cuando usted hace clic en un azulejo - se hace destacado.";
			StringHelp4 = "Usted puede seleccionar un azulejo, cuando tiene al menos un borde de lado libre."; 
			StringHelp5 = " (ningunos otros azulejos que lo tocan, y no puede tener ningun azulejo encima de ello)";
		}
		
		if (Lang == "pt")
		{
			StringCredits = "AUTOR";
			StringEnterName = "digite o seu nome";
			StringExit = "SAIDA";
			StringHelp = "AJUDA";
			StringHint = "INSINUACAO";
			StringLevel = "Nivel";
			StringLevels = "NIVEIS";
			StringMenu = "CARDAPIO";
			StringNext = "DEPOIS";
			StringOptions = "OPCOES";
			StringPlay = "JOGO";
			StringPlayer = "Jogador";
			StringScore = "Conta";
			StringScores = "GRANDE NUMERO";
			StringShuffle = "CONFUSAO";
			StringTiles = "Telhas";
			StringTime = "Tempo";
			StringTotal = "Total";
			
			StringHelp1 = "Voce tem de combinar com telhas em pares ate que todas de telhas sejam idas."; 
			StringHelp2 = "Uma vez duas telhas foram combinados, eles desaparecerao."; 
			StringHelp3 = "Quando voce clica em uma telha - fica destacado.";
			StringHelp4 = "Voce pode selecionar uma telha, quando tem pelo menos uma borda de lado livre."; 
			StringHelp5 = " (nenhuma outra telha que o toca, e nao pode ter nenhuma telha em cima dele)";
		}
		
		// The order here must match the button names handled in InitMenu: index 0 opens levels, 1
		// scores, 2 help, 3 credits and 4 exits.
		masMenu.add(StringPlay);
		masMenu.add(StringScores);
		masMenu.add(StringHelp);
		masMenu.add(StringCredits);
		masMenu.add(StringExit);
		menuItems = masMenu.size;		
	}
	
    /**
     * Rebuilds the stage for status. Listeners call this after changing status, so each screen
     * change discards the old game and field actors and creates new ones.
     */
    public void InitScreens()
    {
    	stage.clear();
    	grpGame.clear();
    	grpField.clear();

		if (status.equals("flags")) 
		{
			InitBG(imgBGMenu);
			InitFlags();
		}
			
		else if (status.equals("menu")) 
		{
			InitBG(imgBGMenu);
			InitTitle();
			InitMenu();
	        // Asks for a name when none is saved. The prompt answers through a callback, so the
	        // second test fills in the default caption when no prompt was shown.
	        if (playerName=="") InputText();
	        if (playerName=="") playerName = StringPlayer;
		}
		else if (status.equals("levels")) 
		{
			InitBG(imgBGOptions);
			InitTextTitle();
			InitLevels();
		}
		else if (status.equals("game")) 
		{	
			// Build order matters here. InitTiles fills masTiles before LoadGameData counts it,
			// InitParticles creates the effect that TouchTile starts, and InitButtonPause runs
			// before the other small buttons, which position themselves from btnPause.
			InitBG(imgBGMenu);
			InitTiles();
			InitButtonsSet();
			InitButtonShuffle();
			InitButtonHint();
			InitParticles(1);
			InitText();
	        InitButtonPause();
			InitButtonMusic();
			InitButtonSound();
			InitButtonZoomIn();
			InitButtonZoomOut();
	        LoadGameData();
		}
		else if (!status.equals("end"))
		{
			InitBG(imgBGOptions);
			InitTextTitle();
			
			if (status.equals("scores")) 
			{
				// Records the score once per finished level. StartUp clears inputScore when the
				// next board starts.
				if ((levelDone) && (inputScore == false)) 
				{
					SaveScores();
					inputScore = true;
				}
				InitTextScores();
			}
			
			if (status.equals("credits")) 
			{
				InitTextCredits();
			}
			
			if (status.equals("help")) 
			{
				InitTextHelp();
			}
		}			
		
		// Every screen except the flags and the menu gets a button back to the menu.
		if ((!status.equals("flags")) && (!status.equals("menu")))
			InitButtonMenu();
		
		// Adding order sets drawing order: background, then the field, then the UI on top.
		stage.addActor(grpBG);
		stage.addActor(grpField);
		stage.addActor(grpGame);	
    }

    /**
     * Builds the HUD labels in grpGame. Their x and y values are fixed here, and DrawText rewrites
     * their text every frame.
     */
    public void InitText()
    {
        lblLevel = new Label("lblLevel", font, StringLevel + ": ");
        lblLevel.x = ss * 8;
        // The level label sits near the top, while the tiles, time and score labels share one row
        // near the bottom, spaced ss*80 and ss*170 apart.
        lblLevel.y = H - 16 / ssm;
        grpGame.addActor(lblLevel);
        	    
        lblTiles = new Label("lblTiles", font, StringTiles + ": ");
        lblTiles.x = ss * 8;
        lblTiles.y = 40 / ssm;
        grpGame.addActor(lblTiles);
        	    
        lblTime = new Label("lblTime", font, StringTime + ": ");
        lblTime.x = lblTiles.x + ss * 80;
        lblTime.y = lblTiles.y;
        grpGame.addActor(lblTime);
      	    
        lblScore = new Label("lblScore", font, StringScore + ": ");
        lblScore.x = lblTiles.x + ss * 170;
        lblScore.y = lblTiles.y;
        grpGame.addActor(lblScore);
        	    
        lblFPS = new Label("lblFPS", font, "");
        lblFPS.x = ss * 12;
        lblFPS.y = H - ss * 24;
    }
       
    /**
     * Stacks one button per menu caption, top to bottom, and puts a centred label over each.
     */
    public void InitMenu()
    {	 
    	n = 0;        
    	
        menuStartX = (W - menuWidth) / 2;
        // The 64/ssm term shifts the stack down to leave room for the title image above it.
        menuStartY = (int)((H + 64/ssm - (menuItems * (menuHeight + menuSpace)) + menuSpace)/2);
        
    	for (int i=0; i<menuItems; i++)
    	{	            
			menuX = menuStartX;
           	// menuY counts down from the top of the screen. Stage y counts up, so the button is
           	// placed at H - menuY.
           	menuY = menuStartY + n * (menuHeight + menuSpace) + menuHeight;
            
    	   	// The button texture holds two frames side by side: the left half is the normal look
    	   	// and the right half the pressed look.
    	   	texReg = new TextureRegion(imgButtonBG, 0, 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight()); 	
    	   	texReg2 = new TextureRegion(imgButtonBG, (imgButtonBG.getWidth() / 2), 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight());
    	   		   	   			
    	    btn = new Button("bMenu" + i, texReg, texReg2);
    	   	btn.width = menuWidth; 
    	  	btn.height =  menuHeight;
    	   	btn.x = menuX;
    	   	btn.y = H - menuY;
    	   	// Plays the select sound, maps the button name to a screen, and rebuilds. The exit
    	   	// entry ends the process before any rebuild happens.
    	   	btn.clickListener = new Button.ClickListener()
    		{
    			public void clicked(Button button)  
    			{
    				if (soundPlay==true) SoundMenuSelect.play();
    				if (button.name.equals("bMenu0")) status = "levels";    			
    				if (button.name.equals("bMenu1")) status = "scores";
    				if (button.name.equals("bMenu2")) status = "help";
    				if (button.name.equals("bMenu3")) status = "credits";    			
    				if (button.name.equals("bMenu4")) 
    				{
    					status = "exit";
    					System.exit(0);
    				}
    				InitScreens();
    			}
    		};
    	     
    		grpGame.addActor(btn);
    	  
    	   	txtBounds = font.getBounds(masMenu.get(i)); 
    	   	
    	   	lbl = new Label("lblBMenu" + n, font, masMenu.get(i));
    		// Centres the caption using the font's measured text bounds. The label ignores touches
    		// so the button underneath gets the click.
    		lbl.x = btn.x + (btn.width - txtBounds.width)/2;
    		lbl.y = btn.y + (btn.height + txtBounds.height)/2;
    		lbl.touchable = false;
    		grpGame.addActor(lbl);  
    		            
        	n++;
        } 
    }
    /**
     * Creates a tile and a shadow for every 1 cell in every layer of the current level. Layers are
     * scanned in order and cells row by row, so ids rise with layer.
     */
    public void InitTiles()
	{
		// The field n is cleared here, but the loops below count with the local n.
		n = 0;
		layer = -1;
		int k = 0;
		int m = 0;
		int n = 0;
		masTiles.clear();
		masShadows.clear();
		
		masLevel = gameLevel.masLevels[level-1];
		
		for (int j=0; j<masLevel.length; j++)
		{
			layer++;
			masField = masLevel[j];
			
			for (int y=0; y<fh; y++)
			{
				for (int x=0;x<fw;x++)
				{
					if (masField[fw*y+x] == 1)
					{
						// every two tiles share an image; images 34-37 and 38-41 map onto single faces
						k++;
						// k counts tiles within the current face slot m, and every third tile
						// starts a new slot. For example, tiles 1 and 2 get face 1 and tiles 3 and
						// 4 get face 2.
						if (k==3)
						{
							k=1;
							m++;
							if (m == maxImages) m = 0;
						}
						int a;
						// In slots 34 to 41 the extra k++ makes each tile use up a whole slot. So
						// four consecutive tiles get face 35, the next four get face 36, and m
						// then wraps to 0 at maxImages.
						if ((m>=34) && (m<=37))
						{
							a = 35;
							k++;
						}
						else if ((m>=38) && (m<=41))
						{
							a = 36;
							k++;
						}
						else a = m + 1;
						
						objTile = new GameObject();
						objTile.id = n;
						objTile.name = "tile" + n;
						objTile.width = cellW;
						objTile.height = cellH;
						// The (x+1)*width/2 term places tiles on half-cell steps, so neighbours
						// are two cells apart. Each layer moves left by shift and up by shift so
						// stacks look raised.
						objTile.x = sx + (x+1)*objTile.width / 2 - layer * shift;
						objTile.y = sy + (y+1)*objTile.height / 2 + layer * shift;
						objTile.xp = x;
						objTile.yp = y;
						objTile.layer = layer;
						objTile.tile = a;
						objTile.visible = true;
						objTile.click = false;
						masTiles.add(objTile);
						
						objShadow = new GameObject();
						objShadow.id = n;
						objShadow.name = "shadow" + n;
						// The shadow is 5/ssm larger than the tile and drawn 5/ssm lower, so it
						// shows below and to the right of the tile.
						objShadow.width = cellW + (5 / ssm);
						objShadow.height = cellH + (5 / ssm);
						objShadow.x = objTile.x;
						objShadow.y = objTile.y - 5 / ssm;
						objShadow.xp = x;
						objShadow.yp = y;
						objShadow.layer = layer;
						objShadow.tile = a;
						objShadow.visible = true;
						masShadows.add(objShadow);
						
						n++;
					}					
				}
			}
			
		}
	}

    /**
     * Handles a tap on a tile button. The button name is "tile"+id, so the text after the fourth
     * character is the index into both lists.
     */
    public void TouchTile(Button btn)
    {	
				idTile = Integer.valueOf(btn.name.substring(4, btn.name.length()));
				objTile = masTiles.get(idTile);
				objShadow = masShadows.get(objTile.id);				

				// Blocked tiles, and tiles already removed, do nothing when tapped.
				objTile.active = CheckFree(objTile);
			
			if (objTile.active)
			{
			
				// A tile already marked as selected or as a hint, or the selected tile tapped
				// again, is ignored.
				if ((objTile.click == false) && (objTile.id != cellPre))
				{
					if (soundPlay==true) SoundClick.play(); 
					
					// First pick: the tile is marked and redrawn with the highlight. Setting click
					// to true also skips the pair test just below for this tap.
					if (selectFirst == false)
					{
						click = true;	
						selectFirst = true;
						objTile.click = true;
						cellPre = objTile.id;
						SetTiles();
					}
					
					// Second pick: click was reset to false at the end of the previous tap, so
					// this branch compares the new tile with the one stored in cellPre.
					if ((selectFirst == true) && (click== false))
					{
						click = true;
						objTile2 = masTiles.get(cellPre);
						objShadow2 = masShadows.get(cellPre);
						
						// A matching pair removes both tiles and both shadows and awards level*10
						// points, so a pair on level 3 scores 30. The particle effect plays where
						// the tapped tile stood.
						if (objTile.tile == objTile2.tile)
						{
							stones-=2;
							score += level * 10;
							if (soundPlay==true) SoundRemove.play(); 
							
							objTile.visible = false;
							objTile.click = false; 
							objTile2.visible = false;
							objTile2.click = false;
							objShadow.visible = false;
							objShadow2.visible = false;
							parEffect.setPosition(objTile.x, objTile.y);
							parEffect.start();
							
							grpField.removeActor(grpField.findActor(objTile.name));
							grpField.removeActor(grpField.findActor(objTile2.name));
							grpField.removeActor(grpField.findActor(objShadow.name));
							grpField.removeActor(grpField.findActor(objShadow2.name));
														
							selectFirst = false;
							
							// Clearing the board adds a bonus of level*100, for example 300 on
							// level 3, and opens the win splash, which pauses the game.
							if (stones == 0)
							{
								score += level * 100;
								showSplash = true;
								ShowSplash("win");
							}
						}
						else
						{
							// On a mismatch the newly tapped tile becomes the selection and the
							// old one loses its highlight.
							cellPre = objTile.id;
							click = true;
							selectFirst = true;
							objTile.click = true;		
							objTile2.click = false;
							SetTiles();
						}
					}
				}			
				// Cleared after every tap that reaches this point, so the next tap on a free tile
				// counts as the second pick of a pair.
				click = false;
				
			}
    				
	}
       
    
	/**
	 * A tile is free when it is visible, nothing covers it, and at least one side is open. Removed
	 * tiles are never free.
	 */
	public boolean CheckFree(GameObject objTileCheck)
	{
		boolean up = true;
		boolean left = true;
		boolean right = true;
		boolean result = false;
		GameObject objTileCheck2;
		
		if (objTileCheck.visible)
		{
				result = true;
				// Covering test. Only tiles with a higher id are checked, which relies on ids
				// rising by layer. Any visible one within one half-cell on both axes covers this
				// tile.
				for (int i=objTileCheck.id+1; i<masTiles.size; i++)
				{
					objTileCheck2 = masTiles.get(i);
					if (objTileCheck2.visible)
					{
						if ((objTileCheck.xp == objTileCheck2.xp) && (objTileCheck.yp == objTileCheck2.yp)) up = false;
						if ((Math.abs(objTileCheck.xp - objTileCheck2.xp) < 2) && (Math.abs(objTileCheck.yp - objTileCheck2.yp) < 2)) up = false;
					}						
				}	
				// Side test within the same layer. A visible tile exactly two cells left or right,
				// with its row within one cell, closes that side. For example, a tile at (4,2) is
				// closed on the left by one at (2,3).
				for (k=0; k<masTiles.size; k++)
				{
					objTileCheck2 = masTiles.get(k);
					if (objTileCheck2.visible)
					{
						if ((objTileCheck.xp-2 == objTileCheck2.xp) && (Math.abs(objTileCheck.yp - objTileCheck2.yp) < 2) && (objTileCheck.layer == objTileCheck2.layer)) left = false;
						if ((objTileCheck.xp+2 == objTileCheck2.xp) && (Math.abs(objTileCheck.yp - objTileCheck2.yp) < 2) && (objTileCheck.layer == objTileCheck2.layer)) right = false;
					}	
				}		
				if (up == false) result = false;
				// A tile with both sides closed is held in place, even if nothing covers it.
				if ((left == false) && (right == false)) result = false;
		}
		
		return result;
	}

    
    /**
     * Resets the field group's scale to zoom, lays out the field again, swaps faces randomly, and
     * redraws every visible tile.
     */
    public void CreateNewGame()
    {
    	grpField.clear();
    	
    	grpField.scaleX = zoom;
    	grpField.scaleY = zoom;
    	// Both sizes use scaleX. Centring then uses them, so at zoom 1.2 with W=640 the field is
    	// 768 wide and x is camShiftX - 64.
    	grpField.width = W * grpField.scaleX;
    	grpField.height = H * grpField.scaleX;
    	
    	// A new board or a zoom re-centres the field and resets the drag anchor. A shuffle keeps
    	// the position the player dragged to.
    	if (!shuffle)
    	{
	    	grpField.x = camShiftX + (W - grpField.width) / 2;
	    	grpField.y = H - camShiftY - (H + grpField.height) / 2;  
	    	xStart = grpField.x;
	    	yStart = grpField.y;
    	}
    	
    	for (int n=0; n<masTiles.size; n++)
    	{
    		// For each index, a random partner in 0..size-1 is chosen. Swapping faces only keeps
    		// the count of each face unchanged, so pairs stay complete.
    		int rnd = (int)(Math.random() * masTiles.size);
    		
    		objTile = masTiles.get(n);
    		objTile2 = masTiles.get(rnd);
    		
    		// Removed tiles keep their faces, so a zoom or a shuffle in the middle of a level only
    		// swaps faces still on the board with each other. A fresh layout has every tile on it.
    		if ((objTile.visible) && (objTile2.visible))
    		{
	    		int t = objTile.tile;
	    		objTile.tile = objTile2.tile;
	    		objTile2.tile = t;   			
    		}
    	}
    	
    	SetTiles();
    	    	    	
    }

    /**
     * Draws layers bottom to top so higher tiles overlap lower ones. Layers 0 through 9 are drawn.
     */
    public void SetTiles()
    {	    	
    	SetTilesLayer(0);
    	SetTilesLayer(1);
    	SetTilesLayer(2);
    	SetTilesLayer(3);
    	SetTilesLayer(4);
    	SetTilesLayer(5);
    	SetTilesLayer(6);
    	SetTilesLayer(7);
    	SetTilesLayer(8);
    	SetTilesLayer(9);
    	    	    	
    }

    /**
     * Within a layer, shadows are added before tiles, so every tile in the layer draws over every
     * shadow in it.
     */
    public void SetTilesLayer(int layer)
    {	    	
        for (int n=0; n<masShadows.size; n++)	
		{
	    	objShadow = masShadows.get(n);
	    	if ((objShadow.visible) && (objShadow.layer == layer)) SetShadow(objShadow);
		}
    	
    	for (n=0; n<masTiles.size; n++)
    	{
    		objTile = masTiles.get(n);
    		if ((objTile.visible) && (objTile.layer == layer)) SetTile(objTile);
    	}    	
    }
    /**
     * Replaces any actor with this shadow's name, so a redraw doesn't stack duplicate shadows.
     */
    public void SetShadow(GameObject objShadow)
    {
		if (grpField.findActor(objShadow.name) != null) grpField.removeActor(grpField.findActor(objShadow.name));
    	
        texReg = new TextureRegion(imgShadow, 0 * 30, 0 * 45, 37, 45);
        objShadow.img = new Image(objShadow.name, texReg);
        objShadow.img.width = objShadow.width; 
        objShadow.img.height =  objShadow.height;
        objShadow.img.x = objShadow.x;
        objShadow.img.y = objShadow.y;        
        grpField.addActor(objShadow.img);
    }


    /**
     * Replaces any actor with this tile's name, then builds a button from the tile sheet. Selected
     * or hinted tiles use the second sheet.
     */
    public void SetTile(GameObject objTile)
    {    	
		if (grpField.findActor(objTile.name) != null) grpField.removeActor(grpField.findActor(objTile.name));
    	
    	// The sheet column is the face times 48 and the row is set times 60. For example, face 5
    	// in set 2 is cut from (240, 120).
    	if (objTile.click==false)
    		texReg = new TextureRegion(imgTiles, objTile.tile * 48, set * 60, 48, 60);
    	else
        	texReg = new TextureRegion(imgTilesSel, objTile.tile * 48, set * 60, 48, 60);
        	
        objTile.btn = new Button(objTile.name, texReg);     
        objTile.btn.width = cellW; 
        objTile.btn.height =  cellH;
        objTile.btn.x = objTile.x;
        objTile.btn.y = objTile.y;
        // Each tile button sends its clicks to TouchTile, which reads the tile id from the button
        // name.
        objTile.btn.clickListener = new Button.ClickListener()
		{
			public void clicked(Button btn)  
			{
				TouchTile(btn);
			}
		};
        grpField.addActor(objTile.btn);
    }
    
    public void Shuffle()
    {    	
    	// The flag tells CreateNewGame to keep the board position. It is cleared again before
    	// returning.
    	shuffle = true;
    	CreateNewGame();
    	shuffle = false;
    }
    
    /**
     * Highlights the first free matching pair found in index order and records its ids for
     * CountTimeHint. The countActive limit stops later pairs from being marked.
     */
    public void Hint()
    {    	
    	int countActive = 0;
    	// Stops one short of the end, because each candidate needs a later partner.
    	for (int i=0; i<masTiles.size-1; i++)
    	{
    		objTile = masTiles.get(i);
			objTile.active = CheckFree(objTile);
			
			if (objTile.active)
			{
				for (int k=i+1; k<masTiles.size; k++)
				{
					objTile2 = masTiles.get(k);
					if (objTile.tile == objTile2.tile) 
					{		
						// Removed tiles can still match by face, but CheckFree rejects them
						// because they are not visible.
						objTile2.active = CheckFree(objTile2);
						if ((objTile2.active) && (countActive < 1)) 
						{	
							countActive++;
							objTile.click = true;
							objTile2.click = true;
							idHint = objTile.id;
							idHint2 = objTile2.id;
							SetTiles();					
						}
					}
				}
			}
    	}
    }
    
    public void EndGame()
    {
        ShowScore();
    }

    /**
     * Stores the score at most once per game, guarded by scoreSaved, which the level select
     * resets. It then switches to the scores screen.
     */
    public void ShowScore()
    {
    	if (scoreSaved==false)
    	{	       
    		scoreSaved = true;
    		SaveScores();
    		InitTextScores();	        	
    	}
		status = "scores";
       	InitScreens();
    }

    /**
     * Reads the saved name and highest unlocked level. A missing or out-of-range level becomes 1,
     * and the current level starts from it.
     */
    public void LoadInfo()
    {
    	if (prefs!=null)
    	{
    		playerName = prefs.getString("name");
    		levelSaved = prefs.getInteger("level");    		
    		if ((levelSaved <=0) || (levelSaved > maxLevel)) levelSaved = 1;
    	}
    	level = levelSaved;
    	LoadScores();
    }
    
    /**
     * Builds the ten-entry table from the keys scores1..scores10 and player1..player10. Missing
     * keys read as libGDX's defaults of 0 and an empty string.
     */
    public void LoadScores()
    {
    	masScores.clear();
    	
    	for (int i=0; i<10; i++)
    	{
    		obj = new GameObject();
    		obj.score = prefs.getInteger("scores" + (i+1));
    	    obj.textPlace = Integer.toString(i+1);
    	    obj.textUser = prefs.getString("player" + (i+1));
    	    obj.textScores = Integer.toString(obj.score);
    	    masScores.add(obj);
    	}
    	
    }


    /**
     * Saves the name every time. The stored level only ever rises, so finishing an earlier level
     * never locks later ones.
     */
    public void SaveInfo()
    {
    	prefs.putString("name", playerName);
    	
    	if (level > levelSaved)
    	{
    		levelSaved = level;
    		prefs.putInteger("level", levelSaved);
    	}
    	prefs.flush();
    }
    
    /**
     * Inserts the current score before the first entry it equals or beats, then drops the last
     * entry to keep ten. For example, with 500 and 300 on top, a score of 300 goes in at place 2.
     */
    public void SaveScores()
    {
    	for (int i=0; i<masScores.size; i++)
    	{
    		obj = masScores.get(i);
    		// A score of zero or less is never entered.
    		if ((score <= 0) || (score < obj.score)) continue;
    	    obj2 = new GameObject();
    		obj2.score = score;
    	    obj2.textPlace = Integer.toString(i+1);
    	    obj2.textUser = playerName;
    	    obj2.textScores = Integer.toString(score);
    	    masScores.insert(i, obj2);
    	    masScores.pop();
    	    break;
    	}
    	// Writes the whole table back, because an insertion moves every entry below it down one
    	// place.
    	for (int i=0; i<masScores.size; i++)
    	{
    		obj = masScores.get(i);
    		prefs.putInteger("scores" + (i+1), obj.score);
    		prefs.putString("player" + (i+1), obj.textUser);
    	}    	    	
    	prefs.flush();
    }
    
    /**
     * Three columns for place, player and score, at x values authored for 1024 wide. Rows step
     * down one title line each from a top edge that centres ten lines vertically.
     */
    public void InitTextScores()
    {
    	for (int i=0; i<masScores.size; i++)
    	{
    		obj = masScores.get(i);
           	lbl = new Label("place" + (i) + 1, fontTitle, Integer.toString(i+1) + ".");
           	lbl.x = 320 / ssm;
        	lbl.y = (H + fontTitle.getLineHeight() * 10) / 2 - fontTitle.getLineHeight() * i;
        	lbl.touchable = false;
        	grpGame.addActor(lbl);
        
            lbl = new Label("player" + (i) + 1, fontTitle, obj.textUser);
            lbl.x = 430 / ssm;
        	lbl.y = (H + fontTitle.getLineHeight() * 10) / 2 - fontTitle.getLineHeight() * i;
        	lbl.touchable = false;
        	grpGame.addActor(lbl);
        
            lbl = new Label("score" + (i) + 1, fontTitle, obj.textScores);
            lbl.x = 640 / ssm;
        	lbl.y = (H + fontTitle.getLineHeight() * 10) / 2 - fontTitle.getLineHeight() * i;
        	lbl.touchable = false;
        	grpGame.addActor(lbl);
    	}    	   
    }
    
    /**
     * Lays out six language buttons in two rows of three, each twice as wide as a level button and
     * backed by a frame image 2 px larger on every side.
     */
    public void InitFlags()
    {
    	n = 0;
     	levelStartX = (W - ((BLevelWidth*2 + levelSpaceX)*3 - levelSpaceX)) / 2;
        levelStartY = (H - (2-2)*(BLevelHeight + levelSpaceY) - levelSpaceY) / 2; 
        
    	for (int y=0; y<2; y++)
    	{
    		for (int x=0; x<3; x++)
        	{	
        		id = (colsLevels) * y + x + 1; 
        		levelX = levelStartX + ((BLevelWidth*2 + levelSpaceX) * x);
        		levelY = levelStartY + (BLevelHeight + levelSpaceY) * y;

        		texReg = new TextureRegion(imgBGFlags, 0, 0, 128, 64); 	
            	img = new Image("imgBGFlag" + n, texReg);
           	   	img.width = BLevelWidth*2 + 4; 
           	  	img.height =  BLevelHeight + 4;
           	   	img.x = levelX - 2;
           	   	img.y = H - levelY - 2;
            	grpGame.addActor(img);        	
        		
                // The flag texture holds the flags side by side, 128 px each, so button n uses
                // column n. In row-major order the codes are en, fr, it on top and de, es, pt
                // below.
                texReg = new TextureRegion(imgFlags, (n * 128), 0, 128, 64);
                texReg2 = new TextureRegion(imgFlags, (n * 128), 0, 128, 64); 	
        		
            	btn = new Button("imgFlag" + n, texReg, texReg2);
           	   	btn.width = BLevelWidth*2; 
           	  	btn.height =  BLevelHeight;
           	   	btn.x = levelX;
           	   	btn.y = H - levelY;
           	   	btn.clickListener = new Button.ClickListener()
           		{
           			public void clicked(Button btn)  
           			{    				
           				if (soundPlay==true) SoundMenuSelect.play();
           				if (btn.name.equals("imgFlag0")) Lang = "en";
           				if (btn.name.equals("imgFlag1")) Lang = "fr";
           				if (btn.name.equals("imgFlag2")) Lang = "it";
           				if (btn.name.equals("imgFlag3")) Lang = "de";
           				if (btn.name.equals("imgFlag4")) Lang = "es";
           				if (btn.name.equals("imgFlag5")) Lang = "pt";

           				// Init must run before InitScreens, because the menu is built from the
           				// captions and list that Init fills.
           				status = "menu";
           				Init();
           				InitScreens();                   			
           			}
           		};
            	grpGame.addActor(btn);            	
            	n++;
        	}     		        		
        }    	
	}
    
    /**
     * Builds the 6x5 level grid with ids 1 to 30 in row-major order. Levels above levelSaved get
     * the left, locked half of the button texture and ignore touches.
     */
    public void InitLevels()
    {
    	n = 0;
     	levelStartX = (W - colsLevels * (BLevelWidth + levelSpaceX) + levelSpaceX) / 2;
        levelStartY = (H - (rowsLevels-2)*(BLevelHeight + levelSpaceY) - levelSpaceY) / 2; 
        
    	for (int y=0; y<rowsLevels; y++)
    	{
    		for (int x=0; x<colsLevels; x++)
        	{	
        		id = (colsLevels) * y + x + 1; 
        		levelX = levelStartX + ((BLevelWidth + levelSpaceX) * x);
        		levelY = levelStartY + (BLevelHeight + levelSpaceY) * y;
               	texReg2 = new TextureRegion(imgBLevel, (imgBLevel.getWidth() / 2), 0, (imgBLevel.getWidth() / 2) , imgBLevel.getHeight());
           		// Unlocked buttons use the right half for both states. For example, with
           		// levelSaved=4 only buttons 1 to 4 are playable and show a thumbnail.
           		if (id > levelSaved) texReg = new TextureRegion(imgBLevel, 0, 0, (imgBLevel.getWidth() / 2), imgBLevel.getHeight()); 	
           		else  texReg = texReg2;
               	btn = new Button("" + id, texReg, texReg2);
        	    	
           	   	btn.width = BLevelWidth; 
           	  	btn.height =  BLevelHeight;
           	   	btn.x = levelX;
           	   	btn.y = H - levelY;
           	   	if (id > levelSaved) btn.touchable = false;
           	   	// Starting a level takes the number from the button name, resets score, lives and
           	   	// the save flags, and builds the game screen.
           	   	btn.clickListener = new Button.ClickListener()
           		{
           			public void clicked(Button button)  
           			{    				
           				if (soundPlay==true) SoundMenuSelect.play();
           				level = Integer.parseInt(button.name);
           				score = 0;
           				lives = 3;
           				levelDone = false;
           				
           				scoreSaved = false;
           				status = "game";
           				InitScreens();                   			
           			}
           		};
            	grpGame.addActor(btn);
           		
           		if (id<=levelSaved)
           		{                	   	
	           		SetLevelPic(id);
	
	           		// The thumbnail is inset 8/ssm on every side of its button and ignores
	           		// touches.
	           		texReg = new TextureRegion(imgLevelTemp, 0, 0, 128, 128); 	
	               	img = new Image("imgLevel" + String.valueOf(n), texReg);
	              	img.width = BLevelWidth - 16 / ssm; 
	              	img.height = BLevelHeight - 16 / ssm;
	               	img.x = levelX + 8 / ssm;
	               	img.y = H - levelY + 8 / ssm;
	               	img.touchable = false;
	               	grpGame.addActor(img);
           		}
           		
            	// n+1 equals id here, so each button shows its level number in its lower right
            	// corner.
            	strText = Integer.toString(n+1);                	
        		txtBounds = font.getBounds(strText); 
            	   	
            	lbl = new Label("lblBLevel" + n, font, strText);
        		lbl.x = btn.x + btn.width - txtBounds.width;
        		lbl.y = btn.y + txtBounds.height;
        		lbl.touchable = false;
        		grpGame.addActor(lbl);            	
        		
               	n++;        		
        	}     		        		
        }    	
	}
    /**
     * Points imgLevelTemp at the thumbnail for level id. Any other id leaves the previous texture
     * in place.
     */
    public void SetLevelPic(int id)
    {
		if (id==1) imgLevelTemp = imgLevel1;		
		if (id==2) imgLevelTemp = imgLevel2;
		if (id==3) imgLevelTemp = imgLevel3;
		if (id==4) imgLevelTemp = imgLevel4;
		if (id==5) imgLevelTemp = imgLevel5;
		
		if (id==6) imgLevelTemp = imgLevel6;		
		if (id==7) imgLevelTemp = imgLevel7;
		if (id==8) imgLevelTemp = imgLevel8;
		if (id==9) imgLevelTemp = imgLevel9;
		if (id==10) imgLevelTemp = imgLevel10;

		if (id==11) imgLevelTemp = imgLevel11;		
		if (id==12) imgLevelTemp = imgLevel12;
		if (id==13) imgLevelTemp = imgLevel13;
		if (id==14) imgLevelTemp = imgLevel14;
		if (id==15) imgLevelTemp = imgLevel15;

		if (id==16) imgLevelTemp = imgLevel16;		
		if (id==17) imgLevelTemp = imgLevel17;
		if (id==18) imgLevelTemp = imgLevel18;
		if (id==19) imgLevelTemp = imgLevel19;
		if (id==20) imgLevelTemp = imgLevel20;
		
		if (id==21) imgLevelTemp = imgLevel21;		
		if (id==22) imgLevelTemp = imgLevel22;
		if (id==23) imgLevelTemp = imgLevel23;
		if (id==24) imgLevelTemp = imgLevel24;
		if (id==25) imgLevelTemp = imgLevel25;

		if (id==26) imgLevelTemp = imgLevel26;		
		if (id==27) imgLevelTemp = imgLevel27;
		if (id==28) imgLevelTemp = imgLevel28;
		if (id==29) imgLevelTemp = imgLevel29;
		if (id==30) imgLevelTemp = imgLevel30;
    }
    
    /**
     * Picks the heading for the current screen and centres it at the top. For any other status,
     * strText keeps whatever text it last held.
     */
    public void InitTextTitle()
    {
    	if (status == "scores") strText = StringScores;
    	if (status == "levels") strText = StringLevels;
    	if (status == "options") strText = StringOptions;
    	if (status == "help") strText = StringHelp;
    	if (status == "credits") strText = StringCredits;
    	
           	txtBounds = font.getBounds(strText); 
           	lbl = new Label("lblTitle" + status, font, strText);
           	lbl.x = (W - txtBounds.width)/2;
        	lbl.y = H - txtBounds.height;
        	grpGame.addActor(lbl);  
    }
    
    public void InitButtonMenu()
    {	 
   	 	texReg = new TextureRegion(imgButtonBG, 0, 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight()); 	
   	   	texReg2 = new TextureRegion(imgButtonBG, (imgButtonBG.getWidth() / 2), 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight());
   	   		   	   			
   	    btn = new Button("bMenu", texReg, texReg2);
   	   	btn.width = buttonWidth; 
   	  	btn.height =  buttonHeight;
   	   	// The menu button sits at the bottom right, 8/ssm from the right edge and 5/ssm from the
   	   	// bottom.
   	   	btn.x = W - btn.width - 8 / ssm;
   	   	btn.y = 5 / ssm;
   	   	btn.clickListener = new Button.ClickListener()
   		{
   			public void clicked(Button button)  
   			{
   				if (soundPlay==true) SoundMenuSelect.play();
   		    	status = "menu";
   				InitScreens();
   			}
   		};
    	grpGame.addActor(btn);

           strText = StringMenu;
           txtBounds = fontButton.getBounds(strText); 
           
           lbl = new Label("BMenu", fontButton, strText);
           lbl.x = btn.x + (btn.width - txtBounds.width)/2;
       	   lbl.y = btn.y + (btn.height + txtBounds.height)/2;
       	   lbl.touchable = false;
       	   grpGame.addActor(lbl);  
    }
    
    /**
     * The pause button is the first of five small buttons in a row at the top right, and the other
     * four take their x and y from it.
     */
    public void InitButtonPause()
    {	 
	 	texReg = new TextureRegion(imgButtonPause, 0, 0, (imgButtonPause.getWidth() / 2), imgButtonPause.getHeight());
        texReg2 = new TextureRegion(imgButtonPause, (imgButtonPause.getWidth() / 2), 0, (imgButtonPause.getWidth() / 2), imgButtonPause.getHeight());

    	// The two frames are swapped according to paused, so the button's resting look shows the
    	// current state.
    	if (paused==false) btnPause = new Button("BPause", texReg2, texReg);
    	else btnPause = new Button("BPause", texReg, texReg2);
 	   
    	btnPause.width = bGameWidth; 
    	btnPause.height =  bGameHeight;
    	// Leaves room for five buttons with 8/ssm gaps plus a right margin.
    	btnPause.x = W - ((btnPause.width + 8 / ssm) * 5 - 8 / ssm) - 8 / ssm;
    	btnPause.y = H - btnPause.height - 8 / ssm;
    	
    	grpGame.addActor(btnPause);
    	btnPause.clickListener = new Button.ClickListener()
 		{
 			public void clicked(Button button)  
 			{
 				if (soundPlay==true) SoundMenuSelect.play();
 				// Pausing stops the music. Resuming restarts it only if the player had music on.
 				// The button is then rebuilt so its frames match the new state.
 				paused = !paused;
 				
 				if (paused)
 				{
	 				if (music.isPlaying()) music.stop();
 				}
 				else
 					if (musicPlay) music.play();
 				grpGame.removeActor(btnPause);
 				InitButtonPause();
 			}
 		};
    }
    
    public void InitButtonMusic()
    {	 
	 	texReg = new TextureRegion(imgButtonMusic, 0, 0, (imgButtonMusic.getWidth() / 2), imgButtonMusic.getHeight());
        texReg2 = new TextureRegion(imgButtonMusic, (imgButtonMusic.getWidth() / 2), 0, (imgButtonMusic.getWidth() / 2), imgButtonMusic.getHeight());

     	// Frame order follows whether music is actually playing when the button is built.
     	if (music.isPlaying()) btnMusic = new Button("BMusic", texReg, texReg2);
    	else btnMusic = new Button("BMusic", texReg2, texReg);
 	   
    	btnMusic.width = bGameWidth; 
    	btnMusic.height =  bGameHeight;
    	btnMusic.x = btnPause.x + (btnPause.width + 8 / ssm);
    	btnMusic.y = btnPause.y;
    	
    	grpGame.addActor(btnMusic);
    	btnMusic.clickListener = new Button.ClickListener()
 		{
 			public void clicked(Button button)  
 			{
 				if (soundPlay==true) SoundMenuSelect.play();
 				// Music and sound toggles are ignored while the game is paused.
 				if (!paused)
 				{
	 				musicPlay = !musicPlay;
	 				if (music.isPlaying()) music.stop();
	 				else music.play();
	 				grpGame.removeActor(btnMusic);
	 				InitButtonMusic();
 				}
 			}
 		};
    }

    public void InitButtonSound()
    {	 
	 	texReg = new TextureRegion(imgButtonSound, 0, 0, (imgButtonSound.getWidth() / 2), imgButtonSound.getHeight());
        texReg2 = new TextureRegion(imgButtonSound, (imgButtonSound.getWidth() / 2), 0, (imgButtonSound.getWidth() / 2), imgButtonSound.getHeight());

     	// Frame order follows soundPlay.
     	if (!soundPlay) btnSound = new Button("BSound", texReg2, texReg);
    	else btnSound = new Button("BSound", texReg, texReg2);
 	   
    	btnSound.width = bGameWidth; 
    	btnSound.height =  bGameHeight;
    	btnSound.x = btnPause.x + (btnPause.width + 8 / ssm) * 2;
    	btnSound.y = btnPause.y;
    	
    	grpGame.addActor(btnSound);
    	btnSound.clickListener = new Button.ClickListener()
 		{
 			public void clicked(Button button)  
 			{
 				// The click sound plays before the flag flips, so it is heard when turning sound
 				// off but not when turning it on.
 				if (soundPlay==true) SoundMenuSelect.play();
 				if (!paused)
 				{
	 				soundPlay = !soundPlay;
	 				grpGame.removeActor(btnSound);
	 				InitButtonSound();
 				}
 			}
 		};	    
    }

    public void InitButtonZoomIn()
    {	 
	 	texReg = new TextureRegion(imgButtonZoomIn, 0, 0, (imgButtonZoomIn.getWidth() / 2), imgButtonZoomIn.getHeight());
        texReg2 = new TextureRegion(imgButtonZoomIn, (imgButtonZoomIn.getWidth() / 2), 0, (imgButtonZoomIn.getWidth() / 2), imgButtonZoomIn.getHeight());

    	btnZoomIn = new Button("BZoomIn", texReg2, texReg);
 	   
    	btnZoomIn.width = bGameWidth; 
    	btnZoomIn.height =  bGameHeight;
    	btnZoomIn.x = btnPause.x + (btnPause.width + 8 / ssm) * 3;
    	btnZoomIn.y = btnPause.y;
    	
    	grpGame.addActor(btnZoomIn);
    	btnZoomIn.clickListener = new Button.ClickListener()
 		{
 			public void clicked(Button button)  
 			{
 				if (soundPlay==true) SoundMenuSelect.play();
 				// Each press multiplies the zoom by 1.2 while it is below 5. Eight presses from 1
 				// reach about 4.30 and a ninth reaches about 5.16, after which presses do nothing.
 				if ((!paused) && (zoom < 5))
 				{
	 				zoom *= 1.2;
	 				// CreateNewGame re-centres the field and also swaps the remaining faces again.
	 				CreateNewGame();
 				}
 			}
 		};	    
    }

    public void InitButtonZoomOut()
    {	 
	 	texReg = new TextureRegion(imgButtonZoomOut, 0, 0, (imgButtonZoomOut.getWidth() / 2), imgButtonZoomOut.getHeight());
        texReg2 = new TextureRegion(imgButtonZoomOut, (imgButtonZoomOut.getWidth() / 2), 0, (imgButtonZoomOut.getWidth() / 2), imgButtonZoomOut.getHeight());

    	btnZoomOut = new Button("BZoomOut", texReg2, texReg);
 	   
    	btnZoomOut.width = bGameWidth; 
    	btnZoomOut.height =  bGameHeight;
    	btnZoomOut.x = btnPause.x + (btnPause.width + 8 / ssm) * 4;
    	btnZoomOut.y = btnPause.y;
    	
    	grpGame.addActor(btnZoomOut);
    	btnZoomOut.clickListener = new Button.ClickListener()
 		{
 			public void clicked(Button button)  
 			{
 				if (soundPlay==true) SoundMenuSelect.play();
 				// Each press divides the zoom by 1.2 while it is above 0.5. From 1, four presses
 				// reach about 0.48 and further presses do nothing.
 				if ((!paused) && (zoom > 0.5))
 				{
		 				zoom /= 1.2;
		 				CreateNewGame();
 				}
 			}
 		};	    
    }
    
    public void InitButtonShuffle()
    {	 
   	 	texReg = new TextureRegion(imgButtonBG, 0, 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight()); 	
   	   	texReg2 = new TextureRegion(imgButtonBG, (imgButtonBG.getWidth() / 2), 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight());
   	   		   	   			
   	    btn = new Button("BShufle", texReg, texReg2);
   	   	// The shuffle button is one and a half times the standard width.
   	   	btn.width = buttonWidth + (buttonWidth / 2); 
   	  	btn.height =  buttonHeight;
   	   	btn.x = W/2 + (btn.width / 2) - (buttonWidth / 2) - 16 / ssm;
   	   	btn.y = 5 / ssm;
   	   	btn.clickListener = new Button.ClickListener()
   		{
   			public void clicked(Button button)  
   			{
   				if (soundPlay==true) SoundMenuSelect.play();
   		    	Shuffle();
   			}
   		};
    	grpGame.addActor(btn);  

           strText = StringShuffle;
           txtBounds = fontButton.getBounds(strText); 
           
           lbl = new Label("BMenu", fontButton, strText);
           lbl.x = btn.x + (btn.width - txtBounds.width)/2;
       	   lbl.y = btn.y + (btn.height + txtBounds.height)/2;
       	   lbl.touchable = false;
       	   grpGame.addActor(lbl);  
    }
    
    public void InitButtonHint()
    {	 
   	 	texReg = new TextureRegion(imgButtonBG, 0, 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight()); 	
   	   	texReg2 = new TextureRegion(imgButtonBG, (imgButtonBG.getWidth() / 2), 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight());
   	   		   	   			
   	    btn = new Button("BHint", texReg, texReg2);
   	   	btn.width = buttonWidth; 
   	  	btn.height =  buttonHeight;
   	   	btn.x = W/2 + (btn.width / 2) + btn.width + 24 / ssm;
   	   	btn.y = 5 / ssm;
   	   	btn.clickListener = new Button.ClickListener()
   		{
   			public void clicked(Button button)  
   			{
   				if (soundPlay==true) SoundMenuSelect.play();
   		    	// Only one hint runs at a time. CountTimeHint clears the flag and the highlight
   		    	// after half a second.
   		    	if (hintActive==false) 
   		    	{
   	   		    	hintActive = true;
   		    		Hint();
   		    	}
   			}
   		};
    	grpGame.addActor(btn);  

           strText = StringHint;
           txtBounds = fontButton.getBounds(strText); 
           
           lbl = new Label("BHint", fontButton, strText);
           lbl.x = btn.x + (btn.width - txtBounds.width)/2;
       	   lbl.y = btn.y + (btn.height + txtBounds.height)/2;
       	   lbl.touchable = false;
       	   grpGame.addActor(lbl);  
    }
    
    /**
     * Builds one button per tile art set. The set texture stacks the sets in 64 px rows, with the
     * normal frame on the left and the pressed frame on the right.
     */
    public void InitButtonsSet()
    {	 
	 	for (int i=0; i<maxSet; i++)
		{	 
		 	texReg = new TextureRegion(imgSet, 0, i * 64, 64, 64);
	        texReg2 = new TextureRegion(imgSet, 64, i * 64, 64, 64);
	
	    	btn = new Button("BSet" + i, texReg, texReg2);
	 	   
	    	btn.width = 48 / ssm; 
	    	btn.height =  48 / ssm;
	    	// Centres the row. For W=1024 (ssm 1) each button is 48 px, the row starts at (1024 -
	    	// 72*7)/2 = 260, and buttons are 64 px apart.
	    	btn.x = (W - (btn.width + btn.height / 2) * maxSet)/2 + i * (btn.width + 16 / ssm);
	    	btn.y = H - btn.height - 10 / ssm;
	    	
	    	btn.clickListener = new Button.ClickListener()
	 		{
	 			public void clicked(Button button)  
	 			{
	 				if (soundPlay==true) SoundMenuSelect.play();

	 				if (button.name.equals("BSet0")) set = 0;
	 				if (button.name.equals("BSet1")) set = 1;
	 				if (button.name.equals("BSet2")) set = 2;
	 				if (button.name.equals("BSet3")) set = 3;
	 				if (button.name.equals("BSet4")) set = 4;
	 				if (button.name.equals("BSet5")) set = 5;
	 				if (button.name.equals("BSet6")) set = 6;
	 				
	 				// Switching sets clears the field and redraws every visible tile from the
	 				// chosen row of the sheet.
	 				grpField.clear();
	 				SetTiles();
	 			}
	 		};	    	
	    	grpGame.addActor(btn);
		}
    }
    
    public void InitParticles(int type)
    {    	
        // Releases the effect from any earlier game screen before loading a new one.
        if (parEffect != null) parEffect.dispose();
        parEffect = new ParticleEffect();
        // Loads the effect file from the particles folder, which is also where its images are
        // found.
        parEffect.load(Gdx.files.internal("data/particles/par1"), Gdx.files.internal("data/particles"));
    }
    
    public void InitAudio()
    {    
        music = NewMusic("data/music.ogg");
        music.setLooping(true);
        music.play();
        musicPlay = true;

        SoundClick = NewSound("data/sounds/click.wav");
        SoundMenuEnter = NewSound("data/sounds/menuEnter.wav");
        SoundMenuSelect = NewSound("data/sounds/menuSelect.wav");
        SoundRemove = NewSound("data/sounds/remove.wav");
        SoundSplash = NewSound("data/sounds/splash.mp3");
    }
    
    public Music NewMusic(String file) 
    {
        return Gdx.audio.newMusic(Gdx.files.getFileHandle(file, Files.FileType.Internal));
    }

    public Sound NewSound(String file) 
    {
        return Gdx.audio.newSound(Gdx.files.getFileHandle(file, Files.FileType.Internal));
    }
    
    /**
     * Opens the platform text prompt for a name, only where an on-screen keyboard exists. The
     * result arrives later through the listener, which sets playerName or, on cancel, the default
     * caption.
     */
    public void InputText()
    {
       	textListener = new Input.TextInputListener() 
    	{
    		public void input (String text) 
    		{
    			playerName = text;
    		}
    		public void cancled () 
    		{
    			playerName = StringPlayer;
    		}
    	};

		if (input.supportsOnscreenKeyboard())
    	{
			input.setOnscreenKeyboardVisible(true);
    		input.getTextInput(textListener, StringEnterName, StringPlayer);
    	}
    }
    
    public void LoadGameData()
    {    	
    	StartUp();
    }
    
    
    /**
     * Resets the clock, selection state and score-entry flag, counts the board's tiles as stones,
     * then builds the board. It must run after InitTiles has filled masTiles.
     */
    public void StartUp()
    {    	    	
    	count = 0;
    	curFrame = 0;
    	countSec = 0;
    	countMin = 0;
    	countHour = 0;
    	cellPre = -1;
    	stones = masTiles.size;

        start = false;   
        click = false;
        selectFirst = false;
        inputScore = false;
        
        GameTime = "00:00";
        
        CreateNewGame();
    }
    
    /**
     * Crops the top and bottom equally so that 768 px of height remain, then stretches the rest
     * over the virtual area. For example, a 1024 px tall image keeps rows 128 to 895.
     */
    public void InitBG(Texture img)
    {  	
    	int shift = (img.getHeight() - 768)/2;
    	
    	texReg = new TextureRegion(img, 0, shift, img.getWidth(), img.getHeight() - shift*2);
       	actor = new Image("bg", texReg);
       	actor.width = W;
    	actor.height = H;
       	grpBG.addActor(actor);
    }
  
    /**
     * Frames the screen with strips: top and bottom from imgBorderTop, left and right from
     * imgBorderSide. Strip thickness is the texture size divided by ssm, and the horizontal strips
     * take their width from actBGStats.
     */
    public void InitBorders()
    {  	
       	img = new Image("imgBorderTop", imgBorderTop);
       	img.width = actBGStats.width;
    	img.height = imgBorderTop.getHeight() / ssm;
       	img.x = 0;
       	img.y = H - img.height;
       	grpGame.addActor(img);

       	img = new Image("imgBorderBottom", imgBorderTop);
       	img.width = actBGStats.width;
    	img.height = imgBorderTop.getHeight() / ssm;
       	img.x = 0;
       	img.y = 0;
       	grpGame.addActor(img);
       	
       	img = new Image("imgBorderLeft", imgBorderSide);
       	img.width = imgBorderSide.getWidth() / ssm;
    	img.height = H;
       	img.x = 0;
       	img.y = 0;
       	grpGame.addActor(img);
       	
       	img = new Image("imgBorderRight", imgBorderSide);
       	img.width = imgBorderSide.getWidth() / ssm;
    	img.height = H;
       	img.x = W - img.width;
       	img.y = 0;
       	grpGame.addActor(img);
    }
    
    /**
     * The title texture holds one 1024x128 row per language, in the same order as the flag
     * buttons.
     */
    public void InitTitle()
    {  	
    	int row = 0;

       	if (Lang == "en") row = 0;
       	if (Lang == "fr") row = 1;
       	if (Lang == "it") row = 2;
       	if (Lang == "de") row = 3;
       	if (Lang == "es") row = 4;
       	if (Lang == "pt") row = 5;
    	
    	texReg = new TextureRegion(imgTitle, 0, 128 * row, 1024, 128);
       	actor = new Image("bg", texReg);
       	actor.width = W * 0.9f;
    	// The height is 128 scaled by W/1024, for example 80 px when W=640. The width is 90
    	// percent of W.
    	actor.height = 128f / (1024f/W);
       	actor.x = (W - actor.width) / 2;
       	actor.y = H - actor.height * 1.2f;
       	grpGame.addActor(actor);
    }
    
	@Override
	public void render () 
	{				 
		// Frame delta in seconds, added to the clock and hint timers below.
		dt = Gdx.graphics.getDeltaTime();
		curFrame += dt;
		curFrameTime += dt;
		if (hintActive) curFrameHint += dt;
		
		// Pointer position relative to the virtual area. Input y counts from the top of the
		// screen.
		mouseX= input.getX() - camShiftX;
		mouseY = input.getY() - camShiftY;
		
		gl = Gdx.graphics.getGL10();  
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);   
		
		batch.getProjectionMatrix().set(camera.combined);
		batch.begin();
		
		batch.setColor(Color.WHITE);
				
		// Only the game screen does per-frame work in this batch. Every screen is drawn by the
		// stage afterwards.
		if (status == "menu") DrawScreenMenu();
		else if (status == "levels") DrawScreenLevels();
		else if (status == "game") DrawScreenGame();
		else if (status == "scores") DrawScreenScore();
		else if (status == "options") DrawScreenOptions();
		else if (status == "help") DrawScreenHelp();
		else if (status == "credits") DrawScreenCredits();
		
		batch.end();    
	
    	// Caps the action step at 1/30 s, so a long frame doesn't jump actions forward by the
    	// whole delay.
    	stage.act(Math.min(dt, 1/30f));
    	stage.draw();
	}   
	
    public void DrawScreenMenu()
    {    		
    	
    }

    public void DrawScreenLevels()
    {
		
    }
    
    /**
     * Controls are polled even while paused, since CheckControls handles its own pause checks.
     * Both timers stop while paused, which includes the win splash.
     */
    public void DrawScreenGame()
    {    	
    	CheckControls();
    	if (!paused) 
    	{
			CountTime();
			CountTimeHint();
    	}
    	DrawText();
    }
    
    /**
     * Rewrites the HUD text every frame from the current level, tiles left, clock and score.
     */
    public void DrawText()
    {
        lblLevel.text = StringLevel + ": " + Integer.toString(level);
        lblTiles.text = StringTiles + ": " + Integer.toString(stones);
        lblTime.text = StringTime + ": " + GameTime;
        lblScore.text = StringScore + ": " + Integer.toString(score);
    	lblFPS.text = Integer.toString(Gdx.graphics.getFramesPerSecond());

    }
    public void DrawScreenScore()
    {
		
    }

    public void DrawScreenOptions()
    {
		
    }

    public void DrawScreenHelp()
    {
		
    }
    public void DrawScreenCredits()
    {
		
    }

    /**
     * Centres the help text. The blank entry adds a gap between the two paragraphs, and the lines
     * are spaced two line heights apart.
     */
    public void InitTextHelp()
    {    	
    	Array<String> masHelp = new Array<String>();
        masHelp.add(StringHelp1);
        masHelp.add(StringHelp2);
        masHelp.add("");
        masHelp.add(StringHelp3);
        masHelp.add(StringHelp4);
        masHelp.add(StringHelp5);
        
        for (int i=0; i<masHelp.size; i++)
    	{
    		strText = masHelp.get(i);
           	txtBounds = font.getBounds(strText); 
        	// Half the block height added to a centred line puts the block around mid-screen. For
        	// example, 6 lines of 20 px give an offset of 60.
        	yStart = (int)((masHelp.size) * font.getLineHeight()/2);
           	lbl = new Label("txtHelp" + i, font, strText);
           	lbl.x = (W - txtBounds.width)/2;
        	lbl.y = yStart + (H - txtBounds.height - i * font.getLineHeight()*2)/2;
        	lbl.touchable = false;
        	grpGame.addActor(lbl); 
    	}    	    	   
    }
    
    /**
     * Centres the credit lines in the title font, using the body font's line height for spacing.
     */
    public void InitTextCredits()
    {    	
    	Array<String> masCredits = new Array<String>();
        masCredits.add("Sample Studio (c) 2011");
        masCredits.add("www.sample-studio.example");
        
        for (int i=0; i<masCredits.size; i++)
    	{
    		strText = masCredits.get(i);
           	txtBounds = fontTitle.getBounds(strText); 
        	yStart = (int)((masCredits.size) * font.getLineHeight()/2);
           	lbl = new Label("txtCredits" + i, fontTitle, strText);
           	lbl.x = (W - txtBounds.width)/2;
        	lbl.y = yStart + (H - txtBounds.height - i * font.getLineHeight()*2)/2;
        	lbl.touchable = false;
        	grpGame.addActor(lbl); 
    	}    	    	   
    }
    
    /**
     * Ticks once per accumulated second. The leftover fraction is dropped because curFrame is
     * reset to 0 rather than reduced by 1.
     */
    public void CountTime()
    {
    	if (curFrame >= 1)
    	{
			curFrame = 0;
			countSec++;			
			if (countSec==60)
			{
				countSec = 0;
				countMin++;
			}
			if (countMin==60)
			{
				countMin = 0;
				countHour++;
			}
			if (countSec < 10) GameTimeSec = "0" + countSec;
			else GameTimeSec = Integer.toString(countSec);
			if (countMin < 10) GameTimeMin = "0" + countMin;
			else GameTimeMin= Integer.toString(countMin);
			if (countHour < 10) GameTimeHour = "0" + countHour;
			else GameTimeHour = Integer.toString(countHour);
			
			// Only minutes and seconds are shown. For example, 75 s reads "01:15", and hours are
			// counted but not displayed.
			GameTime = GameTimeMin + ":" + GameTimeSec;
    	}
		
    }
    
    /**
     * Half a second after a hint, both highlighted tiles lose their mark and the field is redrawn.
     * curFrameHint grows only while a hint is active, so this runs once per hint.
     */
    public void CountTimeHint()
    {
    	if (curFrameHint >= 0.5)
    	{
    		curFrameHint = 0;
    		hintActive = false;
    		
			objTile = masTiles.get(idHint);
			objTile.click = false;
			objTile2 = masTiles.get(idHint2);
			objTile2.click = false;
			SetTiles();					
    	}		
    }
    
    
    
    /**
     * Opens the win splash when no cell in mas holds 3.
     */
    public void CheckEnd()
    {
    		c = 0;
    		for (int i=0; i<fw*fh; i++)
    		{
    			if (mas.get(i) == 3) c++;
    		}
    		if (c==0) 
    		{
    			showSplash = true;
    			ShowSplash("win");
    		}
    }

    
	public void CheckControls()
	{
        // isKeyPressed stays true while a key is held, so holding one of these keys steps the
        // level once per frame and rebuilds the screen each time.
        if (input.isKeyPressed(7))
        {
    		if (level < maxLevel)
    		{
    			level++;
    			InitScreens();
    		}
        }

        if (input.isKeyPressed(16))
        {
    		if (level > 1)
    		{
    			level--;
    			InitScreens();
    		}
        }
		
		objMouse.x = mouseX;
		objMouse.y = mouseY;
		// Converts the pointer into a full-cell grid index relative to the board origin.
		objMouse.xp = (int) ((objMouse.x - sx) / cellSize);
		objMouse.yp = (int) ((objMouse.y - sy) / cellSize);
		objMouse.cell = objMouse.yp * fw + objMouse.xp;		
    	
    	if (!paused)
        {
	    	// The first frame of a touch records the anchor. While the touch lasts, the field
	    	// follows the pointer's offset from that anchor.
	    	if (input.justTouched())
			{    	
	    		posPre.x = mouseX;
	    		posPre.y = mouseY;
			}
    		if (input.isTouched())
    		{
    			// drag the playing field
    			if (status.equals("game")) 
    			{
    				distX = (int)Math.abs(posPre.x - mouseX);
    				distY = (int)Math.abs(posPre.y - mouseY);	    				
    				// x follows the pointer directly, while y is inverted because input y grows
    				// downward. For example, a drag from (100,200) to (130,180) moves the field 30
    				// right and 20 up.
    				grpField.x = xStart - (posPre.x - mouseX);
    				grpField.y = yStart + (posPre.y - mouseY);
    			}	    				
    		}
    		else 
    		{
    			// Once the pointer is released, the current position becomes the start for the
    			// next drag.
    			xStart = grpField.x;
    			yStart = grpField.y;    				
    		}
    	}
	}
	
	/**
	 * Shows the result panel with a Next button and the score, centred and scaled by ss. It pauses
	 * the game, which stops the timers and the toggle and zoom buttons.
	 */
	public void ShowSplash(String result)
    {    
    	if (soundPlay==true) SoundSplash.play();
         grpSplash = new Group("splash");

    	paused = true;
        img = new Image("BGSplash", imgSplash);
       	img.width = imgSplash.getWidth() * ss;
    	img.height = imgSplash.getHeight() * ss;
       	img.x = (W - img.width)/2;
       	img.y = (H - img.height)/2;
       	
       	grpSplash.addActor(img);
       	
	 	texReg = new TextureRegion(imgButtonBG, 0, 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight()); 	
   	   	texReg2 = new TextureRegion(imgButtonBG, (imgButtonBG.getWidth() / 2), 0, (imgButtonBG.getWidth() / 2), imgButtonBG.getHeight());
   	   		   	   			
   	    btn = new Button("btnNext", texReg, texReg2);
   	   	btn.width = buttonWidth; 
   	  	btn.height =  buttonHeight;
   	   	btn.x = img.x  + (img.width - btn.width)/2;
   	   	// The button sits two button heights below the centre of the screen, and the score label
   	   	// sits just above the centre.
   	   	btn.y = H / 2 - btn.height * 2;
   	   	btn.clickListener = new Button.ClickListener()
   		{
   			public void clicked(Button button)  
   			{
   				if (soundPlay==true) SoundMenuSelect.play();
   				CloseSplash();
   			}
   		};
    	grpSplash.addActor(btn);

           strText = StringNext;
           txtBounds = font.getBounds(strText); 
           lbl = new Label("lblBNext" + n, font, strText);
           lbl.x = btn.x + (btn.width - txtBounds.width)/2;
       	   lbl.y = btn.y + (btn.height + txtBounds.height)/2;
       	   lbl.touchable = false;
       	   grpSplash.addActor(lbl);  

           strText = "Score: " + score;
           txtBounds = fontTitle.getBounds(strText); 
           lbl = new Label("lblSplashScore", fontTitle, strText);
           lbl.x = img.x + (img.width - txtBounds.width)/2;
       	   lbl.y = H / 2 + txtBounds.height;
       	   lbl.touchable = false;
       	   grpSplash.addActor(lbl);  
       	   
       	// The splash lives in grpGame, so any screen rebuild removes it along with the rest of the
       	// UI.
       	grpGame.addActor(grpSplash); 
    }
	
    /**
     * Marks the level done and closes the splash. Below the last level it advances the level and
     * saves it, otherwise it switches to the end screen.
     */
    public void CloseSplash()
    {   
    	levelDone = true;
    	showSplash = false;
		paused = false;
		grpGame.removeActor(grpSplash);

		if (level < maxLevel)
		{
			level++;
			SaveInfo();
		}
		else status = "end";
		// status is still "game" after a normal level, so this rebuild starts the next level's
		// board straight away.
		InitScreens();
    }
    
    
    
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		// Touches go to the stage, which delivers them to button listeners. Returning false leaves
		// the event unconsumed.
		stage.touchDown(x, y, pointer, button);
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) 
	{	
		// Keeps the actor that received the release when the stage handled it.
		if (stage.touchUp(x, y, pointer, button)) actor = stage.getLastTouchedChild();
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) 
	{
		stage.touchDragged(x, y, pointer);

		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) 
	{	
		stage.touchMoved(x, y);		 
		
		return false;
	}

	@Override
	public boolean scrolled(int amount) 
	{
		return false;
	}

	@Override
	public void resize(int width, int height) 
	{
		// render overwrites this projection every frame with the camera matrix.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	@Override
	public void pause() 
	{		
	}

	@Override
	public void resume() 
	{
	}

	/**
	 * Releases every font, texture, sound, the music, the batch and the stage. The particle effect
	 * is released only if a game screen created one.
	 */
	@Override
	public void dispose() 
	{
		font.dispose();
		fontButton.dispose();
		fontTitle.dispose();
        imgBGFlags.dispose();
        imgBGMenu.dispose();
        imgBGOptions.dispose();
        imgBLevel.dispose();
        imgBorderSide.dispose();
        imgBorderTop.dispose();
        imgButtonBG.dispose();
        imgButtonMusic.dispose();
        imgButtonPause.dispose();
        imgButtonSound.dispose();
        imgButtonZoomIn.dispose();
        imgButtonZoomOut.dispose();
        imgFlags.dispose();
        imgSet.dispose();
        imgShadow.dispose();
        imgSplash.dispose();
        imgTiles.dispose();
        imgTilesSel.dispose();
        imgTitle.dispose();
        
        imgLevel1.dispose();
        imgLevel2.dispose();
        imgLevel3.dispose();
        imgLevel4.dispose();
        imgLevel5.dispose();
        imgLevel6.dispose();
        imgLevel7.dispose();
        imgLevel8.dispose();
        imgLevel9.dispose();
        
        imgLevel10.dispose();
        imgLevel11.dispose();
        imgLevel12.dispose();
        imgLevel13.dispose();
        imgLevel14.dispose();
        imgLevel15.dispose();
        imgLevel16.dispose();
        imgLevel17.dispose();
        imgLevel18.dispose();
        imgLevel19.dispose();
        
        imgLevel20.dispose();
        imgLevel21.dispose();
        imgLevel22.dispose();
        imgLevel23.dispose();
        imgLevel24.dispose();
        imgLevel25.dispose();
        imgLevel26.dispose();
        imgLevel27.dispose();
        imgLevel28.dispose();
        imgLevel29.dispose();
        
        imgLevel30.dispose();
        
		music.dispose();
		SoundClick.dispose();
		SoundMenuEnter.dispose();
		SoundMenuSelect.dispose();
        SoundRemove.dispose();
        SoundSplash.dispose();
        batch.dispose();
        stage.dispose();
        if (parEffect != null) parEffect.dispose();
	}

	/**
	 * Keys are read by polling in CheckControls, so the key callbacks do nothing.
	 */
	@Override
	public boolean keyDown(int keycode) 
	{		
		return false;
	}

	@Override
	public boolean keyTyped(char character) 
	{		
		return false;
	}

	@Override
	public boolean keyUp(int keycode) 
	{
		return false;
	}
}
