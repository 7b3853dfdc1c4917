/*
 * Runs the five-reel slot screen: show builds a Stage of reel tiles, payout lines, buttons and
 * machine art from preloaded assets, and render drives every frame. A spin moves through flag
 * states held in fields. StartSpinning charges the pull and picks random stops, and
 * UpdateTilePositions scrolls the 5 by 4 tile grid each frame. When the spin time runs out or the
 * spin button is pressed again, UpdateTilePositions places the result symbols column by column and
 * finally raises bNeedCheckForWin. On the next render each active payout line's five reel
 * positions go to ReelManager for scoring, and a score change starts a popup and a coin particle
 * effect sized by the winnings.
 */
package com.lorberio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.math.BigDecimal;
import java.util.Random;

/**
 * Fields are shared between render, UpdateTilePositions and the button handlers; apart from what
 * the constructor sets, everything is built in show, so show must run before render or dispose.
 */
public class MainSlotScreen implements Screen, InputProcessor {
    private Group UIGroup;
    /**
     * Scroll speed in stage units per second; at 1000 and a 60 fps delta of about 0.0167, a tile
     * moves about 16.7 units per frame.
     */
    private float reelSpinSpeed;
    /**
     * bSpinning is set while tiles scroll with random symbols, bStopping while result symbols are
     * being placed, and bStopped once idle; Spin needs the first two false and IncreaseLines needs
     * bStopped.
     */
    private boolean bSpinning;
    private boolean bStopping;
    private boolean bStopped;
    /**
     * One-shot request set by the stopping pass and cleared by render after the active lines are
     * scored, so each spin is scored once.
     */
    private boolean bNeedCheckForWin;
    /**
     * Spin length in seconds; the countdown below runs only while bSpinning, and
     * UpdateTilePositions stops the spin once it drops below zero.
     */
    private float timeSpinningTotal;
    private float timeSpinningRemaining;
    /**
     * Bottom-left origin of the tile grid; a tile whose Y reaches reelImageOffsetY wraps to
     * reelImageOffsetY + 320, four 80-unit rows higher.
     */
    int reelImageOffsetX;
    int reelImageOffsetY;
    Image reelsBgImg;
    Image reelsImg;
    Image machineTopImg;
    Image machineBottomImg;
    CurrentGame game;
    /**
     * Tile grid indexed [column][row], 5 columns of 4 images that are recycled as they scroll.
     */
    Image[][] reelImages;
    /**
     * Random stop of each of the five reels for the current spin, set by GetSpinResults.
     */
    private int[]	stop;
    /**
     * Per-column count of tiles the stopping pass has filled with result symbols; it also shifts
     * the reel positions read by the win check and the 'd' dump.
     */
    private int[]	allocatedFields;
    Random 	random;
    private BitmapFont fontSix;
    private BitmapFont fontSix64;
    private IngameTextUi ingameTextUi;
    private ReelManager reels;
    /**
     * Seven payout lines; a line is scored in render only while its isbActive() is true.
     */
    private PayoutLine[] lineImages;
    private ParticleEffect coinGusher;
    private GameOverDisplay gameoverShow;
    private Poptext scoreChangePop;
    /**
     * Used both by the stage and by the coin effect; a Stage given an outside batch does not
     * dispose it, which is why dispose releases sb separately.
     */
    private SpriteBatch sb;
    private Stage stage;
    Barnyard myGame;
    Button spinButton;
    Button betButton;
    Button linesButton;
    Button powerupButton;
    Button cashoutButton;
    private PowerupShop powerupShopGroup;
    Image shopImage;
    Texture mainTopTex;
    Texture mainBottomTex;
    Texture mainReelTex;
    Texture mainReelTiles;
    Texture shopImageTex;
    Texture payoutsTex;
    int[] visibleReelPosition;
    /**
     * Sets only values that need no loaded assets; the stage, textures, fonts and reels come later
     * in show. Each construction calls NewGame with the starting money on the shared CurrentGame
     * instance.
     */
    public MainSlotScreen(Barnyard g) {
        myGame = g;
        reelSpinSpeed = 1000;
        timeSpinningTotal = 2.0f;
        timeSpinningRemaining = timeSpinningTotal;
        stop = new int[5];
        sb = new SpriteBatch();
        game = CurrentGame.getInstance();
        game.NewGame(ApplicationSettings.startingMoney);
    }
    @Override
    public void dispose() {
        stage.dispose();
        sb.dispose();
        coinGusher.dispose();
    }
    @Override
    public void hide() {
    }
    @Override
    public void pause() {
    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.15f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Update Reel offsets

        UpdateTilePositions(delta);

        // Captured before scoring so the difference after the line checks is the amount just won.
        BigDecimal oldScore = CurrentGame.getInstance().GetScore();

        if(bNeedCheckForWin){
            if(lineImages[0].isbActive()){
                if(reels.processRowForWinning(game, new int[]{
                        GetStop(0, stop[0]+allocatedFields[0]),
                        GetStop(1, stop[1]+allocatedFields[1]),
                        GetStop(2, stop[2]+allocatedFields[2]),
                        GetStop(3, stop[3]+allocatedFields[3]),
                        GetStop(4, stop[4]+allocatedFields[4])
                }) > 0){
                    lineImages[0].pulse(ApplicationSettings.PROCESSED_ROW_PULSE);
                }
            }
            if(lineImages[1].isbActive()){
                if(reels.processRowForWinning(game, new int[]{
                        GetStop(0, stop[0]+allocatedFields[0]+1),
                        GetStop(1, stop[1]+allocatedFields[1]+1),
                        GetStop(2, stop[2]+allocatedFields[2]+1),
                        GetStop(3, stop[3]+allocatedFields[3]+1),
                        GetStop(4, stop[4]+allocatedFields[4]+1)
                }) > 0){
                    lineImages[1].pulse(ApplicationSettings.PROCESSED_ROW_PULSE);
                }
            }
            if(lineImages[2].isbActive()) {
                if (reels.processRowForWinning(game, new int[]{
                        GetStop(0, stop[0] + allocatedFields[0] - 1),
                        GetStop(1, stop[1] + allocatedFields[1] - 1),
                        GetStop(2, stop[2] + allocatedFields[2] - 1),
                        GetStop(3, stop[3] + allocatedFields[3] - 1),
                        GetStop(4, stop[4] + allocatedFields[4] - 1)
                }) > 0) {
                    lineImages[2].pulse(ApplicationSettings.PROCESSED_ROW_PULSE);
                }
            }
            if(lineImages[3].isbActive()) {
                if (reels.processRowForWinning(game, new int[]{
                        GetStop(0, stop[0] + allocatedFields[0] - 1),
                        GetStop(1, stop[1] + allocatedFields[1]),
                        GetStop(2, stop[2] + allocatedFields[2] + 1),
                        GetStop(3, stop[3] + allocatedFields[3]),
                        GetStop(4, stop[4] + allocatedFields[4] - 1)
                }) > 0) {
                    lineImages[3].pulse(ApplicationSettings.PROCESSED_ROW_PULSE);
                }
            }
            if(lineImages[4].isbActive()) {
                if (reels.processRowForWinning(game, new int[]{
                        GetStop(0, stop[0] + allocatedFields[0] + 1),
                        GetStop(1, stop[1] + allocatedFields[1]),
                        GetStop(2, stop[2] + allocatedFields[2] - 1),
                        GetStop(3, stop[3] + allocatedFields[3]),
                        GetStop(4, stop[4] + allocatedFields[4] + 1)
                }) > 0) {
                    lineImages[4].pulse(ApplicationSettings.PROCESSED_ROW_PULSE);
                }
            }
            if(lineImages[5].isbActive()) {
                if (reels.processRowForWinning(game, new int[]{
                        GetStop(0, stop[0] + allocatedFields[0]),
                        GetStop(1, stop[1] + allocatedFields[1] - 1),
                        GetStop(2, stop[2] + allocatedFields[2]),
                        GetStop(3, stop[3] + allocatedFields[3] + 1),
                        GetStop(4, stop[4] + allocatedFields[4])
                }) > 0) {
                    lineImages[5].pulse(ApplicationSettings.PROCESSED_ROW_PULSE);
                }
            }
            if(lineImages[6].isbActive()) {
                if (reels.processRowForWinning(game, new int[]{
                        GetStop(0, stop[0] + allocatedFields[0]),
                        GetStop(1, stop[1] + allocatedFields[1] + 1),
                        GetStop(2, stop[2] + allocatedFields[2]),
                        GetStop(3, stop[3] + allocatedFields[3] - 1),
                        GetStop(4, stop[4] + allocatedFields[4])
                }) > 0) {
                    lineImages[6].pulse(ApplicationSettings.PROCESSED_ROW_PULSE);
                }
            }
            // Cleared only after all seven lines, so the same result is not scored again on the
            // next frame.
            bNeedCheckForWin = false;
            // floatValue makes both 0 and 0.00 count as a zero score, which ends the game.
            if(game.GetScore().floatValue() == 0f){
                game.bGameOver = true;
            }
            if(oldScore != CurrentGame.getInstance().GetScore()) {
                // check rarity of winnings and show explosion
                BigDecimal deltaScore = CurrentGame.getInstance().GetScore().subtract(oldScore);
                // The popup shows the difference as a dollar string; a score going from 40 to 55
                // shows $15.
                scoreChangePop.resetSizzle();
                scoreChangePop.startVal = "$" + deltaScore;
                scoreChangePop.start();
                // The previous effect is disposed before the next file is loaded into the same
                // ParticleEffect object.
                coinGusher.dispose();
                // The tier comes from the integer part of the winnings: 15 fails < 10 but passes <
                // 20 and loads the small effect, 9.75 truncates to 9 and loads the tiny one, and
                // 500 or more loads the huge one. A negative difference also lands in the tiny
                // tier.
                if(deltaScore.intValue() < 10) {
                    coinGusher.load(Gdx.files.internal("drawable/coingusher-tiny.p"), Gdx.files.internal("drawable"));
                }
                else if(deltaScore.intValue() < 20) {
                    coinGusher.load(Gdx.files.internal("drawable/coingusher-small.p"), Gdx.files.internal("drawable"));
                }
                else if(deltaScore.intValue() < 100) {
                    coinGusher.load(Gdx.files.internal("drawable/coingusher-medium.p"), Gdx.files.internal("drawable"));
                }
                else if(deltaScore.intValue() < 500) {
                    coinGusher.load(Gdx.files.internal("drawable/coingusher-large.p"), Gdx.files.internal("drawable"));
                }
                else{
                    coinGusher.load(Gdx.files.internal("drawable/coingusher-huge.p"), Gdx.files.internal("drawable"));
                }
                // Emits from the left edge at height 440, with the effect flipped vertically.
                coinGusher.setPosition(0,440);
                coinGusher.setFlip(false, true);
                coinGusher.start();

            }
        }
        // The stage draws first and ends its own use of sb, then the coin effect gets a separate
        // begin/end pass on the same batch, so coins appear over every actor.
        stage.act(delta);
        stage.draw();
        sb.begin();
        coinGusher.draw(sb, delta);
        sb.end();
    }
    /**
     * Advances the reels by one frame. While spinning, every tile scrolls down and wraps to the
     * top with a random symbol. While stopping, each tile that reaches the bottom swaps places
     * with the next unfilled slot tile, which then gets its result symbol.
     */
    private void UpdateTilePositions(float delta) {

        // The timeout reuses Spin, which stops the spin because bSpinning is still true; the check
        // runs before the countdown, so the stop happens on the frame after the time goes
        // negative.
        if (timeSpinningRemaining < 0) {
            Spin(); // stop spinning
            timeSpinningRemaining = timeSpinningTotal;
        }
        if(bSpinning){
            // The countdown runs only here, so a spin stopped early by the button leaves the rest
            // unused until StartSpinning resets it.
            timeSpinningRemaining -= delta;
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 4; y++) {
                    // A tile at or below the bottom moves up 320 units and gets one of the eight
                    // symbols with equal chance; scoring never reads these images, only stop and
                    // the reels.
                    if (reelImages[x][y].getY() <= reelImageOffsetY) {
                        reelImages[x][y].setY(reelImageOffsetY + 320);
                        switch(random.nextInt(8)){
                            case 0:
                                reelImages[x][y].setDrawable(new TextureRegionDrawable(getRegionForFieldType(FieldType.Bonus)));
                                break;
                            case 1:
                                reelImages[x][y].setDrawable(new TextureRegionDrawable(getRegionForFieldType(FieldType.Chicken)));
                                break;
                            case 2:
                                reelImages[x][y].setDrawable(new TextureRegionDrawable(getRegionForFieldType(FieldType.Cow)));
                                break;
                            case 3:
                                reelImages[x][y].setDrawable(new TextureRegionDrawable(getRegionForFieldType(FieldType.Farmers_Daughter)));
                                break;
                            case 4:
                                reelImages[x][y].setDrawable(new TextureRegionDrawable(getRegionForFieldType(FieldType.Hay)));
                                break;
                            case 5:
                                reelImages[x][y].setDrawable(new TextureRegionDrawable(getRegionForFieldType(FieldType.Horse)));
                                break;
                            case 6:
                                reelImages[x][y].setDrawable(new TextureRegionDrawable(getRegionForFieldType(FieldType.Pig)));
                                break;
                            case 7:
                                reelImages[x][y].setDrawable(new TextureRegionDrawable(getRegionForFieldType(FieldType.Tractor)));
                                break;
                        }
                    } else {
                        reelImages[x][y].setY(reelImages[x][y].getY() - reelSpinSpeed * delta);
                    }
                }
            }
        }

        // Stopping pass: for slot k = allocatedFields[x], the next tile of column x to reach the
        // bottom hands its position to tile k, which jumps to the top showing the symbol at
        // GetStop(x, stop[x] + k).
        if (bStopping) {
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 4; y++) {
                    if (reelImages[x][y].getY() <= reelImageOffsetY) {
                        // The arriving tile takes tile k's Y; when the arriving tile is tile k
                        // itself, it simply moves to the top.
                        reelImages[x][y].setY(reelImages[x][allocatedFields[x]].getY());
                        FieldType ft = reels.GetFieldAtStop(x, GetStop(x, stop[x] + allocatedFields[x]));
                        reelImages[x][allocatedFields[x]].setY(reelImageOffsetY + 320);
                        reelImages[x][allocatedFields[x]].setDrawable(new TextureRegionDrawable(getRegionForFieldType(ft)));
                        // After slot 3 is filled, the column snaps to rows 470, 550, 630 and 710
                        // (390 plus 80 to 320) with tile k on row k, and the spin is marked
                        // stopped with a win check requested.
                        if (allocatedFields[x] > 2) {
                            bStopping = false;
                            bStopped = true;
                            bNeedCheckForWin = true;
                            reelImages[x][0].setY(reelImageOffsetY + 80);
                            reelImages[x][1].setY(reelImageOffsetY + 160);
                            reelImages[x][2].setY(reelImageOffsetY + 240);
                            reelImages[x][3].setY(reelImageOffsetY + 320);
                            // Reset to 0 and then incremented just below, so a finished column
                            // ends with allocatedFields[x] equal to 1, a value the win check and
                            // the 'd' dump add to stop[x].
                            allocatedFields[x] = 0;
                        }
                        allocatedFields[x]++;
                    } else {
                        reelImages[x][y].setY(reelImages[x][y].getY() - reelSpinSpeed * delta);
                    }
                }
            }
        }
    }

    // Maps an offset from the reel's stop to a position on reel x
    private int GetStop(int x, int i) {
        // With i = stop[x] + k, the first branch reduces to 4 - k: for a 20-symbol reel with stop
        // 7 and i = 8, 7 + 4 - 8 = 3, and since 20 > 3 the result is 3. Only when the reel is not
        // longer than that value does the second form, reelSize - stop[x] + 4 - i, apply.
        return reels.getReelSize() > (stop[x] + 4) -  i ? stop[x] + 4 - i : reels.getReelSize() - stop[x] + 4 - i;
    }

    @Override
    public void resize(int width, int height) {
        // Only maps the viewport's world size, fixed in show, to the new window; the camera is
        // then centred on 240, 400, the middle of the 480 by 800 area covered by the bottom art
        // (288 tall at 0) and the top art (512 tall at 288).
        stage.getViewport().update(width, height);
        Camera c = stage.getCamera();
        c.position.x = 240.0f;
        c.position.y = 400.0f;
    }

    @Override
    public void resume() {
    }

    /**
     * Cuts an 80 by 80 cell from the tile sheet, at column 0 or 80 and a row chosen by symbol,
     * with every cell shifted 160 to the right while bSpinning is set. Cow while spinning gives x
     * 160, y 160. Unlisted types fall back to the Hay cell.
     */
    private TextureRegion getRegionForFieldType(FieldType f) {
        int xOffset = 0;
        if (bSpinning) xOffset = 160;
        TextureRegion region;
        switch(f){
            case Hay:
                region = new TextureRegion(mainReelTiles, xOffset + 0, 0, 80, 80);
                break;
            case Chicken:
                region = new TextureRegion(mainReelTiles, xOffset + 0, 320, 80, 80);
                break;
            case Pig:
                region = new TextureRegion(mainReelTiles, xOffset + 0, 80, 80, 80);
                break;
            case Farmers_Daughter:
                region = new TextureRegion(mainReelTiles, xOffset + 80, 0, 80, 80);
                break;
            case Tractor:
                region = new TextureRegion(mainReelTiles, xOffset + 80, 80, 80, 80);
                break;
            case Horse:
                region = new TextureRegion(mainReelTiles, xOffset + 0, 240, 80, 80);
                break;
            case Cow:
                region = new TextureRegion(mainReelTiles, xOffset + 0, 160, 80, 80);
                break;
            case Bonus:
                region = new TextureRegion(mainReelTiles, xOffset + 0, 400, 80, 80);
                break;
            default:
                region = new TextureRegion(mainReelTiles, xOffset + 0, 0, 80, 80);
        }
        return region;
    }
    /**
     * Called from show and from StartSpinning; StartSpinning calls it before GetSpinResults, so
     * tiles are drawn from the previous stop values on the newly generated reel, using the
     * spinning cells because bSpinning is already true.
     */
    private void UpdateReelImages(){
        for(int x=0; x<5; x++){
            int cy=0;
            // y runs from visibleReelPosition[x] to three past it, and tile cy shows the reel
            // cy stops past column x's own stop.
            for(int y=(visibleReelPosition[x]); y<(visibleReelPosition[x]+4); y++){
                reelImages[x][cy].setDrawable(new TextureRegionDrawable(getRegionForFieldType(reels.GetFieldAtStop(x, stop[x]+cy))));
                cy++;
            }
        }
    }
    @Override
    public void show() {
        Gdx.app.log(ApplicationSettings.LOG_TAG, "Showing Main Slot Screen ");
        myGame.myRequestHandler.showAds(true);
        // This screen, not the stage, is the input processor; touchDown and touchUp forward to the
        // stage so the buttons still receive clicks.
        Gdx.input.setInputProcessor(this);
        coinGusher = new ParticleEffect();
        boolean stretch = true;
        // The stage draws with sb through a StretchViewport whose world size is the window size
        // when show runs.
        stage = new Stage(stretch ? new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) : new ExtendViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), sb);
        // AssetManager.get throws when an asset has not finished loading, so these files must be
        // loaded before this screen is shown.
        mainTopTex = myGame.manager.get("drawable/maintop.png", Texture.class);
        mainBottomTex = myGame.manager.get("drawable/mainbottom.png", Texture.class);
        mainReelTex = myGame.manager.get("drawable/reelbg.png", Texture.class);
        mainReelTiles = myGame.manager.get("drawable/reelpix.png", Texture.class);
        payoutsTex = myGame.manager.get("drawable/payouts.png", Texture.class);
        fontSix = myGame.manager.get("drawable/sixpk.fnt", BitmapFont.class);
        fontSix64  = myGame.manager.get("drawable/sixpk64.fnt", BitmapFont.class);
        ingameTextUi = new IngameTextUi(fontSix);
        machineTopImg = new Image(new TextureRegion(mainTopTex, 480, 512));
        machineBottomImg= new Image(new TextureRegion(mainBottomTex, 480, 288));
        reelsBgImg = new Image(new TextureRegion(mainReelTex, 416, 239));
        lineImages = new PayoutLine[7];
        TextureRegion triangleInactive = new TextureRegion(payoutsTex, 0, 322, 18, 21);
        TextureRegion triangleActive = new TextureRegion(payoutsTex, 18, 322, 18, 21);
        lineImages[0] = new PayoutLine(new TextureRegion(payoutsTex, 460, 16), 16, 577, triangleActive, triangleInactive );
        lineImages[0].setbActive(true);
        lineImages[0].setTrianglePosition(12, 577);
        lineImages[1] = new PayoutLine(new TextureRegion(payoutsTex, 460, 16), 16, 677, triangleActive, triangleInactive );
        lineImages[1].setTrianglePosition(12, 677);
        lineImages[2] = new PayoutLine(new TextureRegion(payoutsTex, 460, 16), 16, 477, triangleActive, triangleInactive );
        lineImages[2].setTrianglePosition(12, 477);
        lineImages[3] = new PayoutLine(new TextureRegion(payoutsTex,0, 16, 460, 152), 16, 662, triangleActive, triangleInactive );
        lineImages[3].setTrianglePosition(12, 507);
        lineImages[3].lineDiagram.setScaleY(-1);
        lineImages[4] = new PayoutLine(new TextureRegion(payoutsTex,0, 16, 460, 152), 16, 512, triangleActive, triangleInactive );
        lineImages[4].setTrianglePosition(12, 647);
        lineImages[5] = new PayoutLine(new TextureRegion(payoutsTex,0, 169, 460, 153), 16, 666, triangleActive, triangleInactive );
        lineImages[5].setTrianglePosition(12, 555);
        lineImages[5].lineDiagram.setScaleY(-1);
        lineImages[6] = new PayoutLine(new TextureRegion(payoutsTex,0, 169, 460, 153), 16, 508, triangleActive, triangleInactive );
        lineImages[6].setTrianglePosition(12, 599);
        random = new Random();
        gameoverShow = new GameOverDisplay(fontSix64);
        scoreChangePop = new Poptext(fontSix64, "0", 100, 580);
        // Must come after mainReelTex is fetched, because the buttons cut their images from it,
        // and before the UIGroup adds below, which need the buttons to exist.
        MakeButtons();
        allocatedFields = new int[5];
        reelsBgImg.setY(468);
        reelImages = new Image[5][4];
        // A fresh reel is generated here and again on every spin in StartSpinning.
        reels = new ReelManager();
        reels.generateReel();
        reelsBgImg.setX(36);
        visibleReelPosition = new int[5];
        bSpinning = false;
        bStopping = false;
        bStopped = true;
        bNeedCheckForWin = false;
        UIGroup = new Group();
        UIGroup.addActor(machineBottomImg);
        UIGroup.addActor(machineTopImg);
        UIGroup.addActor(spinButton);
        UIGroup.addActor(betButton);
        UIGroup.addActor(linesButton);
        UIGroup.addActor(powerupButton);
        UIGroup.addActor(cashoutButton);
        UIGroup.addActor(ingameTextUi);
        powerupShopGroup = new PowerupShop(myGame);
        powerupShopGroup.SetupShop(stage);
        machineTopImg.setY(288);
        reelImageOffsetX = 36;
        reelImageOffsetY = 390;
        // Actors draw in the order added: reel background, tiles, then UIGroup's machine art and
        // buttons over the tiles, then payout lines, the win popup, the game-over display and the
        // shop on top.
        stage.addActor(reelsBgImg);
        for(int x=0; x<5; x++){
            for(int y=0; y<4; y++) {
                stop[x] = 0;
                reelImages[x][y] = new Image();
                reelImages[x][y].setWidth(80);
                reelImages[x][y].setHeight(80);
                // Column x starts at 36 + 84x; column 4 spans 372 to 452, the right edge of the
                // 416-wide background placed at 36.
                reelImages[x][y].setX(reelImageOffsetX + x*80 + (x*4)); // the extra is for padding
                // Rows start at 390, 470, 550 and 630; UpdateReelImages at the end of show sets
                // each tile's symbol.
                reelImages[x][y].setY(reelImageOffsetY + (y*80));
                stage.addActor(reelImages[x][y]);
            }
        }
        stage.addActor(UIGroup);
        stage.addActor(lineImages[0]);
        stage.addActor(lineImages[1]);
        stage.addActor(lineImages[2]);
        stage.addActor(lineImages[3]);
        stage.addActor(lineImages[4]);
        stage.addActor(lineImages[5]);
        stage.addActor(lineImages[6]);
        stage.addActor(scoreChangePop);
        stage.addActor(gameoverShow);
        stage.addActor(powerupShopGroup);
        UpdateReelImages();
    }
    /**
     * Each button takes an up and a down drawable from mainReelTex, and each listener only
     * forwards to a handler, so all checks on game state live in those handlers.
     */
    private void MakeButtons() {
        // spin button
        spinButton = new Button(new TextureRegionDrawable(new TextureRegion(mainReelTex, 0, 364, 176, 109)), new TextureRegionDrawable(new TextureRegion(mainReelTex, 177, 364, 176, 109)));
        spinButton.setTouchable(Touchable.enabled);
        spinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Spin();
            }
        });
        spinButton.setX(279);
        spinButton.setY(253);
        // bet button
        betButton = new Button(new TextureRegionDrawable(new TextureRegion(mainReelTex, 355, 365, 116, 63)), new TextureRegionDrawable(new TextureRegion(mainReelTex, 355, 428, 116, 63)));
        betButton.setTouchable(Touchable.enabled);
        betButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                IncreaseBet();
            }
        });
        betButton.setX(156);
        betButton.setY(323);
        linesButton = new Button(new TextureRegionDrawable(new TextureRegion(mainReelTex, 0, 239, 116, 63)), new TextureRegionDrawable(new TextureRegion(mainReelTex, 0, 302, 116, 63)));
        linesButton.setTouchable(Touchable.enabled);
        linesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                IncreaseLines();
            }
        });
        linesButton.setX(37);
        linesButton.setY(323);
        // powerup button
        powerupButton = new Button(new TextureRegionDrawable(new TextureRegion(mainReelTex, 307, 239, 189, 62)), new TextureRegionDrawable(new TextureRegion(mainReelTex, 307, 301, 189, 62)));
        powerupButton.setTouchable(Touchable.enabled);
        powerupButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                BuyPowerups();
            }
        });
        powerupButton.setX(273);
        powerupButton.setY(123);
        cashoutButton = new Button(new TextureRegionDrawable(new TextureRegion(mainReelTex, 120, 239, 189, 62)), new TextureRegionDrawable(new TextureRegion(mainReelTex, 120, 301, 189, 62)));
        cashoutButton.setTouchable(Touchable.enabled);
        cashoutButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CashOut();
            }
        });
        cashoutButton.setX(273);
        cashoutButton.setY(193);
    }
    /**
     * Only flags the game as over; Spin, IncreaseBet and IncreaseLines then refuse to act.
     */
    protected void CashOut() {
        game.bGameOver = true;
    }
    /**
     * Opens the shop whatever the spin or game-over state is.
     */
    protected void BuyPowerups() {
        powerupShopGroup.openShop();
    }
    protected void IncreaseLines() {
        if(bStopped && !game.bGameOver) {
            if(game.lines == 7) {
                game.lines = 1;
                for(int x=0; x<7; x++){
                    lineImages[x].setbActive(false);
                }
            }
            else {
                game.lines++;
            }
            lineImages[game.lines-1].setbActive(true);
            lineImages[game.lines-1].pulse(1f);
        }
    }
    /**
     * Cycles the denomination through 1, 2, 3, 5, 10, 20, 50, 0.01, 0.05, 0.25, 0.5 and back to 1.
     * Fractional values have intValue 0, so they fall through to the float comparisons. A value
     * outside the list is left unchanged. Unlike IncreaseLines, this is not blocked during a spin.
     */
    protected void IncreaseBet() {
        if(!game.bGameOver) {
            if (game.getDenomination().intValue() == 1) game.setDenomination(new BigDecimal(2));
            else if (game.getDenomination().intValue() == 2) game.setDenomination(new BigDecimal(3));
            else if (game.getDenomination().intValue() == 3) game.setDenomination(new BigDecimal(5));
            else if (game.getDenomination().intValue() == 5) game.setDenomination(new BigDecimal(10));
            else if (game.getDenomination().intValue() == 10) game.setDenomination(new BigDecimal(20));
            else if (game.getDenomination().intValue() == 20) game.setDenomination(new BigDecimal(50));
            else if (game.getDenomination().intValue() == 50) game.setDenomination(new BigDecimal("0.01"));
            else if (game.getDenomination().floatValue() == .01f) game.setDenomination(new BigDecimal("0.05"));
            else if (game.getDenomination().floatValue() == .05f) game.setDenomination(new BigDecimal("0.25"));
            else if (game.getDenomination().floatValue() == .25f) game.setDenomination(new BigDecimal("0.5"));
            else if (game.getDenomination().floatValue() == .5f) game.setDenomination(new BigDecimal(1));
        }
    }
    /**
     * One entry point for both the button and the timeout: it starts a spin when idle and not
     * over, stops a running spin, and does nothing while stopping.
     */
    private void Spin() {
        if (!bSpinning && !bStopping && !game.bGameOver) {
            StartSpinning();
        } else if (bSpinning){
            StopSpinning();
        }
    }
    /**
     * Zeroing allocatedFields makes the stopping pass fill slots 0 to 3 of every column from the
     * start.
     */
    private void StopSpinning() {
        bSpinning = false;
        bStopping = true;
        allocatedFields[0] = 0;
        allocatedFields[1] = 0;
        allocatedFields[2] = 0;
        allocatedFields[3] = 0;
        allocatedFields[4] = 0;
    }
    /**
     * Nothing happens if PayForPull returns false. The reel is regenerated and the images are
     * refreshed before the new stops are drawn, and setting the coin effect's duration to zero
     * ends the previous win's emission.
     */
    private void StartSpinning() {
        if(game.PayForPull()) {
            bSpinning = true;
            bStopping = false;
            bStopped = false;
            reels.generateReel();
            timeSpinningRemaining = timeSpinningTotal;
            UpdateReelImages();
            GetSpinResults();
            coinGusher.setDuration(0);
        }
    }
    /**
     * Each stop is uniform in 0 to reelSize - 1; Random.nextInt throws if the reel size is not
     * positive.
     */
    private void GetSpinResults() {
        stop[0] = random.nextInt(reels.getReelSize());
        stop[1] = random.nextInt(reels.getReelSize());
        stop[2] = random.nextInt(reels.getReelSize());
        stop[3] = random.nextInt(reels.getReelSize());
        stop[4] = random.nextInt(reels.getReelSize());
    }
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }
    /**
     * 'd' logs three rows of symbols, applying the -1 and +1 after GetStop rather than inside it
     * as the win check does; 'o' switches to the odds screen. Every key returns false, marking the
     * event as not handled.
     */
    @Override
    public boolean keyTyped(char c) {
        Gdx.app.log(ApplicationSettings.LOG_TAG, "Pressed :" + c);
        if (c == 'd') {
            Gdx.app.log(ApplicationSettings.LOG_TAG, "Dump Reel: " +
                    reels.GetFieldAtStop(0, GetStop(0, stop[0] + allocatedFields[0]) - 1) + " " +
                    reels.GetFieldAtStop(1, GetStop(1, stop[1] + allocatedFields[1]) - 1) + " " +
                    reels.GetFieldAtStop(2, GetStop(2, stop[2] + allocatedFields[2]) - 1) + " " +
                    reels.GetFieldAtStop(3, GetStop(3, stop[3] + allocatedFields[3]) - 1) + " " +
                    reels.GetFieldAtStop(4, GetStop(4, stop[4] + allocatedFields[4]) - 1)
            );
            Gdx.app.log(ApplicationSettings.LOG_TAG, "Dump Reel: " +
                    reels.GetFieldAtStop(0, GetStop(0, stop[0] + allocatedFields[0])) + " " +
                    reels.GetFieldAtStop(1, GetStop(1, stop[1] + allocatedFields[1])) + " " +
                    reels.GetFieldAtStop(2, GetStop(2, stop[2] + allocatedFields[2])) + " " +
                    reels.GetFieldAtStop(3, GetStop(3, stop[3] + allocatedFields[3])) + " " +
                    reels.GetFieldAtStop(4, GetStop(4, stop[4] + allocatedFields[4]))
            );
            Gdx.app.log(ApplicationSettings.LOG_TAG, "Dump Reel: " +
                    reels.GetFieldAtStop(0, GetStop(0, stop[0] + allocatedFields[0]) + 1) + " " +
                    reels.GetFieldAtStop(1, GetStop(1, stop[1] + allocatedFields[1]) + 1) + " " +
                    reels.GetFieldAtStop(2, GetStop(2, stop[2] + allocatedFields[2]) + 1) + " " +
                    reels.GetFieldAtStop(3, GetStop(3, stop[3] + allocatedFields[3]) + 1) + " " +
                    reels.GetFieldAtStop(4, GetStop(4, stop[4] + allocatedFields[4]) + 1)
            );
        }
        if (c == 'o'){
            myGame.setScreen(new OddsManagerScreen(myGame));
        }
        return false;
    }
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Forwarding is what lets stage buttons fire, since the stage is not the input processor;
        // drags are not forwarded.
        stage.touchDown(x,y,pointer,button);
        return false;
    }
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        stage.touchUp(x,y,pointer,button);
        return false;
    }
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }
    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
