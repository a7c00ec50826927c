/*
 * Scales a fixed 640 by 960 design layout to the device screen and keeps the resulting pixel
 * rectangles and bitmaps in public static fields that other code reads directly. Each screen group
 * (top menu, manual, ranking, result, info and in-game pause) has an init method. It stores the
 * two ratios, recomputes the shared screen size, multiplies its design constants with integer
 * truncation, and loads and scales its asset images. initBitmap runs all six groups and then the
 * splash image. A matching recycle method releases a group's bitmaps, and an onResume method
 * reloads one group from the current display size when its background bitmap is missing or
 * recycled.
 */
package ld.gold.keepers.slymouse.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;

public class ImageSizeSlice {

    /**
     * Design canvas size in design pixels. Every ratio in this class is actual pixels divided by
     * these values, so a 1080 by 1920 display gives RATIO_X = 1080 / 640 = 1.6875 and RATIO_Y =
     * 1920 / 960 = 2.0. Being float, they also make the divisions in the onResume methods floating
     * point rather than integer.
     */
    public static float SCREEN_WIDTH_DEFINE = 640, SCREEN_HEIGHT_DEFINE = 960;
    /**
     * Top-menu layout in design pixels. Widths and X positions are multiplied by RATIO_X, and
     * heights and Y positions by RATIO_Y, so changing one of these moves or resizes that element
     * on every screen size at once.
     */
    private static float TOP_PLAY_WIDTH_DEFINE = 247,
            TOP_PLAY_HEIGHT_DEFINE = 61,
            TOP_PLAY_X_DEFINE = 88,
            TOP_PLAY_Y_DEFINE = 500,
            TOP_MANUAL_WIDTH_DEFINE = 247,
            TOP_MANUAL_HEIGHT_DEFINE = 61,
            TOP_MANUAL_X_DEFINE = 88,
            TOP_MANUAL_Y_DEFINE = 597,
            TOP_LEADERBOARD_WIDTH_DEFINE = 247,
            TOP_LEADERBOARD_HEIGHT_DEFINE = 61,
            TOP_LEADERBOARD_X_DEFINE = 88,
            TOP_LEADERBOARD_Y_DEFINE = 697,
            TOP_RANKING_WIDTH_DEFINE = 247,
            TOP_RANKING_HEIGHT_DEFINE = 61,
            TOP_RANKING_X_DEFINE = 88,
            TOP_RANKING_Y_DEFINE = 787,
            TOP_SOUND_WIDTH_DEFINE = 61,
            TOP_SOUND_HEIGHT_DEFINE = 45,
            TOP_SOUND_X_DEFINE = 576,
            TOP_SOUND_Y_DEFINE = 415,
            TOP_INFO_WIDTH_DEFINE = 40,
            TOP_INFO_HEIGHT_DEFINE = 39,
            TOP_INFO_X_DEFINE = 576,
            TOP_INFO_Y_DEFINE = 480,
            TOP_FACEBOOK_WIDTH_DEFINE = 45,
            TOP_FACEBOOK_HEIGHT_DEFINE = 45,
            TOP_FACEBOOK_X_DEFINE = 576,
            TOP_FACEBOOK_Y_DEFINE = 530,
            TOP_TWITTER_WIDTH_DEFINE = 45,
            TOP_TWITTER_HEIGHT_DEFINE = 45,
            TOP_TWITTER_X_DEFINE = 576,
            TOP_TWITTER_Y_DEFINE = 590;

    /**
     * Bounds of the info screen's content area. Only the scaled rectangle is published; no bitmap
     * is loaded for it.
     */
    private static float INFO_CONTENT_WIDTH_DEFINE = 520,
            INFO_CONTENT_HEIGHT_DEFINE = 460,
            INFO_CONTENT_X_DEFINE = 60,
            INFO_CONTENT_Y_DEFINE = 382;

    private static float RANKING_TITLE_WIDTH_DEFINE = 300,
            RANKING_TITLE_HEIGHT_DEFINE = 93,
            RANKING_TITLE_X_DEFINE = 195,
            RANKING_TITLE_Y_DEFINE = 169;
    /**
     * Declared int, but each value is multiplied by a float ratio and truncated again, so the int
     * type here has no effect on the scaled results.
     */
    private static int RANKING_SCORES_LINE_X_DEFINE = 112,
            RANKING_SCORES_LINE_Y_DEFINE = 324,
            RANKING_SCORES_LINE_WIDTH_DEFINE = 473,
            RANKING_SCORES_LINE_HEIGHT_DEFINE = 362,
            RANKING_BACK_WIDTH_DEFINE = 247,
            RANKING_BACK_HEIGHT_DEFINE = 61,
            RANKING_BACK_X_DEFINE = 201,
            RANKING_BACK_Y_DEFINE = 768,
            RANKING_LEADERBOARD_WIDTH_DEFINE = 247,
            RANKING_LEADERBOARD_HEIGHT_DEFINE = 61,
            RANKING_LEADERBOARD_X_DEFINE = 201,
            RANKING_LEADERBOARD_Y_DEFINE = 693;


    /**
     * RESULT_SCORE has only a position and no size or bitmap; initResult scales just its X and Y.
     */
    private static int RESULT_TITLE_WIDTH_DEFINE = 261,
            RESULT_TITLE_HEIGHT_DEFINE = 77,
            RESULT_TITLE_X_DEFINE = 190,
            RESULT_TITLE_Y_DEFINE = 167,
            RESULT_SCORE_X_DEFINE = 190,
            RESULT_SCORE_Y_DEFINE = 382,
            RESULT_REPLAY_WIDTH_DEFINE = 247,
            RESULT_REPLAY_HEIGHT_DEFINE = 61,
            RESULT_REPLAY_X_DEFINE = 198,
            RESULT_REPLAY_Y_DEFINE = 603,
            RESULT_GOHOME_WIDTH_DEFINE = 247,
            RESULT_GOHOME_HEIGHT_DEFINE = 61,
            RESULT_GOHOME_X_DEFINE = 198,
            RESULT_GOHOME_Y_DEFINE = 674,
            RESULT_RANKING_WIDTH_DEFINE = 247,
            RESULT_RANKING_HEIGHT_DEFINE = 61,
            RESULT_RANKING_X_DEFINE = 198,
            RESULT_RANKING_Y_DEFINE = 745;

    /**
     * One button size serves all three pause bitmaps. Their design Y positions step by 146, but
     * truncation after scaling can make the pixel steps differ by one.
     */
    private static int GAME_BUTTON_WIDTH_DEFINE = 132,
            GAME_BUTTON_HEIGHT_DEFINE = 126,
            GAME_PLAY_X_DEFINE = 254,
            GAME_PLAY_Y_DEFINE = 208,
            GAME_MANUAL_X_DEFINE = 254,
            GAME_MANUAL_Y_DEFINE = 354,
            GAME_HOME_X_DEFINE = 254,
            GAME_HOME_Y_DEFINE = 500;


    /**
     * Ranking bitmaps start null. onResumeRanking treats a null background as not yet loaded.
     */
    public static Bitmap RANKING_BACKGROUND = null;
    public static Bitmap RANKING_TITLE = null;
    public static Bitmap RANKING_BACK = null;
    public static Bitmap RANKING_BACK_2 = null;
    public static Bitmap RANKING_LEADERBOARD = null;
    public static Bitmap RANKING_LEADERBOARD_2 = null;

    /**
     * Ratios from the most recent call to any group init. Each init overwrites both, so they do
     * not record which ratio a particular group was built with.
     */
    public static float RATIO_X;
    public static float RATIO_Y;
    /**
     * Scaled top-menu rectangles in screen pixels, truncated toward zero.
     */
    public static int TOP_PLAY_WIDTH, TOP_PLAY_HEIGHT,
            TOP_PLAY_X, TOP_PLAY_Y, TOP_MANUAL_WIDTH, TOP_MANUAL_HEIGHT,
            TOP_MANUAL_X, TOP_MANUAL_Y, TOP_LEADERBOARD_WIDTH, TOP_LEADERBOARD_HEIGHT,
            TOP_LEADERBOARD_X, TOP_LEADERBOARD_Y,
            TOP_RANKING_WIDTH, TOP_RANKING_HEIGHT, TOP_RANKING_X, TOP_RANKING_Y,
            TOP_SOUND_WIDTH, TOP_SOUND_HEIGHT,
            TOP_SOUND_X, TOP_SOUND_Y, TOP_INFO_WIDTH, TOP_INFO_HEIGHT, TOP_INFO_X, TOP_INFO_Y;
    /**
     * Float fields, but initTop assigns them (int) casts, so they always hold whole numbers.
     */
    public static float TOP_FACEBOOK_WIDTH, TOP_FACEBOOK_HEIGHT, TOP_FACEBOOK_X, TOP_FACEBOOK_Y;
    public static float TOP_TWITTER_WIDTH, TOP_TWITTER_HEIGHT, TOP_TWITTER_X, TOP_TWITTER_Y;

    /**
     * Float fields filled from (int) casts, so they hold whole pixel values.
     */
    public static float INFO_CONTENT_WIDTH, INFO_CONTENT_HEIGHT, INFO_CONTENT_X, INFO_CONTENT_Y;
    public static float RANKING_TITLE_WIDTH, RANKING_TITLE_HEIGHT,
            RANKING_TITLE_X, RANKING_TITLE_Y;
    public static int RANKING_SCORES_LINE_X, RANKING_SCORES_LINE_Y,
            RANKING_SCORES_LINE_WIDTH, RANKING_SCORES_LINE_HEIGHT,
            RANKING_BACK_WIDTH, RANKING_BACK_HEIGHT,
            RANKING_BACK_X, RANKING_BACK_Y,
            RANKING_LEADERBOARD_WIDTH, RANKING_LEADERBOARD_HEIGHT,
            RANKING_LEADERBOARD_X, RANKING_LEADERBOARD_Y;

    public static int RESULT_TITLE_WIDTH, RESULT_TITLE_HEIGHT,
            RESULT_TITLE_X, RESULT_TITLE_Y,
            RESULT_SCORE_X, RESULT_SCORE_Y,
            RESULT_GOHOME_WIDTH, RESULT_GOHOME_HEIGHT,
            RESULT_GOHOME_X, RESULT_GOHOME_Y,
            RESULT_RANKING_WIDTH, RESULT_RANKING_HEIGHT,
            RESULT_RANKING_X, RESULT_RANKING_Y;
    public static float RESULT_REPLAY_WIDTH, RESULT_REPLAY_HEIGHT,
            RESULT_REPLAY_X, RESULT_REPLAY_Y;
    public static int GAME_BUTTON_WIDTH, GAME_BUTTON_HEIGHT,
            GAME_PLAY_X, GAME_PLAY_Y,
            GAME_MANUAL_X, GAME_MANUAL_Y,
            GAME_HOME_X, GAME_HOME_Y;
    /**
     * Stays 0 until some group init runs. Every group init then recomputes both fields from the
     * ratios it was given.
     */
    public static int SCREEN_WIDTH = 0, SCREEN_HEIGHT = 0;
    /**
     * Each button in the _1 set has a _2 counterpart loaded at the same width and height, so the
     * two can swap in one rectangle without a layout change. The sound-on and sound-off images
     * also share one size.
     */
    public static Bitmap TOP_BACKGROUND, TOP_PLAY_1, TOP_MANUAL_1,
            TOP_LEADERBOARD_1, TOP_RANKING_1,
            TOP_INFO_1, TOP_SOUND_ON, TOP_SOUND_OFF, FACEBOOK, TWITTER;
    public static Bitmap TOP_PLAY_2, TOP_MANUAL_2,
            TOP_LEADERBOARD_2, TOP_RANKING_2;
    public static Bitmap INFO_BACKGROUND;
    /**
     * Each HOVER image is scaled to the same rectangle as its plain counterpart.
     */
    public static Bitmap RESULT_BACKGROUND, RESULT_TITLE,
            RESULT_REPLAY, RESULT_RANKING, RESULT_GOHOME,
            RESULT_REPLAY_HOVER, RESULT_RANKING_HOVER, RESULT_GOHOME_HOVER;
    public static Bitmap MANUAL_BACKGROUND;
    /**
     * GAME_SHADOW covers the full screen, and the other three share GAME_BUTTON_WIDTH by
     * GAME_BUTTON_HEIGHT.
     */
    public static Bitmap GAME_SHADOW, GAME_REPLAY, GAME_MANUAL, GAME_GO_HOME;
    public static Bitmap SPLASH_BACKGROUND;

    /**
     * Passes its arguments unchanged to initBitmap and does nothing else.
     */
    public static void initImage(Context mContext, float ratioX, float ratioY) {
        initBitmap(mContext, ratioX, ratioY);
    }

    /**
     * Builds every group with the same ratios. The splash image comes last because it reads
     * SCREEN_WIDTH and SCREEN_HEIGHT, which are still 0 before the first group init runs.
     */
    public static void initBitmap(Context mContext, float ratioX, float ratioY) {
        initTop(mContext, ratioX, ratioY);
        initManual(mContext, ratioX, ratioY);
        initRanking(mContext, ratioX, ratioY);
        initResult(mContext, ratioX, ratioY);
        initInfo(mContext, ratioX, ratioY);
        initGame(mContext, ratioX, ratioY);
        // Any of the preceding inits would leave the same screen size here, because all of them
        // compute it from the same two ratios with the same formula.
        SPLASH_BACKGROUND = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/splash.png"),
                SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    /**
     * Loads the info group. Only the content rectangle and a full-screen background are produced,
     * and onResumeInfo uses that background to decide whether to reload.
     */
    public static void initInfo(Context mContext, float ratioX, float ratioY) {
        RATIO_X = ratioX;
        RATIO_Y = ratioY;
        // Recomputed in every group init so that a group reloaded alone by its onResume method
        // still gets a screen size that matches its own ratios.
        SCREEN_WIDTH = (int) (SCREEN_WIDTH_DEFINE * RATIO_X);
        SCREEN_HEIGHT = (int) (SCREEN_HEIGHT_DEFINE * RATIO_Y);
        INFO_CONTENT_WIDTH = (int) (INFO_CONTENT_WIDTH_DEFINE * RATIO_X);
        INFO_CONTENT_HEIGHT = (int) (INFO_CONTENT_HEIGHT_DEFINE * RATIO_Y);
        INFO_CONTENT_X = (int) (INFO_CONTENT_X_DEFINE * RATIO_X);
        INFO_CONTENT_Y = (int) (INFO_CONTENT_Y_DEFINE * RATIO_Y);
        INFO_BACKGROUND = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/info_background.png"),
                SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    /**
     * Loads the pause-screen group: one full-screen image and three buttons sharing one scaled
     * size.
     */
    public static void initGame(Context mContext, float ratioX, float ratioY) {
        RATIO_X = ratioX;
        RATIO_Y = ratioY;
        SCREEN_WIDTH = (int) (SCREEN_WIDTH_DEFINE * RATIO_X);
        SCREEN_HEIGHT = (int) (SCREEN_HEIGHT_DEFINE * RATIO_Y);
        GAME_BUTTON_WIDTH = (int) (GAME_BUTTON_WIDTH_DEFINE * RATIO_X);
        GAME_BUTTON_HEIGHT = (int) (GAME_BUTTON_HEIGHT_DEFINE * RATIO_Y);
        GAME_PLAY_X = (int) (GAME_PLAY_X_DEFINE * RATIO_X);
        GAME_PLAY_Y = (int) (GAME_PLAY_Y_DEFINE * RATIO_Y);
        GAME_MANUAL_X = (int) (GAME_MANUAL_X_DEFINE * RATIO_X);
        GAME_MANUAL_Y = (int) (GAME_MANUAL_Y_DEFINE * RATIO_Y);
        GAME_HOME_X = (int) (GAME_HOME_X_DEFINE * RATIO_X);
        GAME_HOME_Y = (int) (GAME_HOME_Y_DEFINE * RATIO_Y);
        // Also the marker that onResumeGame checks to decide whether the whole game group must be
        // reloaded.
        GAME_SHADOW = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "black.png"), SCREEN_WIDTH, SCREEN_HEIGHT);
        GAME_REPLAY = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "pause_icon2.png"),
                GAME_BUTTON_WIDTH, GAME_BUTTON_HEIGHT);
        GAME_MANUAL = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "pause_icon1.png"),
                GAME_BUTTON_WIDTH, GAME_BUTTON_HEIGHT);
        GAME_GO_HOME = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "pause_icon3.png"),
                GAME_BUTTON_WIDTH, GAME_BUTTON_HEIGHT);
    }

    /**
     * Loads the result screen. With RATIO_X 1.6875 and RATIO_Y 2.0, the replay button becomes
     * (int)(247 * 1.6875) = 416 by 122 at (334, 1206).
     */
    public static void initResult(Context mContext, float ratioX, float ratioY) {
        RATIO_X = ratioX;
        RATIO_Y = ratioY;
        SCREEN_WIDTH = (int) (SCREEN_WIDTH_DEFINE * RATIO_X);
        SCREEN_HEIGHT = (int) (SCREEN_HEIGHT_DEFINE * RATIO_Y);
        RESULT_TITLE_WIDTH = (int) (RESULT_TITLE_WIDTH_DEFINE * RATIO_X);
        RESULT_TITLE_HEIGHT = (int) (RESULT_TITLE_HEIGHT_DEFINE * RATIO_Y);
        RESULT_TITLE_X = (int) (RESULT_TITLE_X_DEFINE * RATIO_X);
        RESULT_TITLE_Y = (int) (RESULT_TITLE_Y_DEFINE * RATIO_Y);
        RESULT_REPLAY_WIDTH = (int) (RESULT_REPLAY_WIDTH_DEFINE * RATIO_X);
        RESULT_REPLAY_HEIGHT = (int) (RESULT_REPLAY_HEIGHT_DEFINE * RATIO_Y);
        RESULT_REPLAY_X = (int) (RESULT_REPLAY_X_DEFINE * RATIO_X);
        RESULT_REPLAY_Y = (int) (RESULT_REPLAY_Y_DEFINE * RATIO_Y);
        RESULT_GOHOME_WIDTH = (int) (RESULT_GOHOME_WIDTH_DEFINE * RATIO_X);
        RESULT_GOHOME_HEIGHT = (int) (RESULT_GOHOME_HEIGHT_DEFINE * RATIO_Y);
        RESULT_GOHOME_X = (int) (RESULT_GOHOME_X_DEFINE * RATIO_X);
        RESULT_GOHOME_Y = (int) (RESULT_GOHOME_Y_DEFINE * RATIO_Y);
        RESULT_RANKING_WIDTH = (int) (RESULT_RANKING_WIDTH_DEFINE * RATIO_X);
        RESULT_RANKING_HEIGHT = (int) (RESULT_RANKING_HEIGHT_DEFINE * RATIO_Y);
        RESULT_RANKING_X = (int) (RESULT_RANKING_X_DEFINE * RATIO_X);
        RESULT_RANKING_Y = (int) (RESULT_RANKING_Y_DEFINE * RATIO_Y);
        RESULT_SCORE_X = (int) (RESULT_SCORE_X_DEFINE * RATIO_X);
        RESULT_SCORE_Y = (int) (RESULT_SCORE_Y_DEFINE * RATIO_Y);
        // Uses the same asset path as the ranking background, but it is held in its own field.
        // recycleResult and onResumeResult use this field only.
        RESULT_BACKGROUND = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/ranking_background.png"),
                SCREEN_WIDTH, SCREEN_HEIGHT);
        RESULT_TITLE = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/result_title.png"),
                RESULT_TITLE_WIDTH, RESULT_TITLE_HEIGHT);
        RESULT_REPLAY = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/result_replay.png"),
                RESULT_REPLAY_WIDTH, RESULT_REPLAY_HEIGHT);
        // Reuses the top-menu ranking artwork at the result screen's own rectangle. Both
        // rectangles are 247 by 61 in design pixels, so their scaled sizes match.
        RESULT_RANKING = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/top_ranking.png"),
                RESULT_RANKING_WIDTH, RESULT_RANKING_HEIGHT);
        RESULT_GOHOME = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/result_gohome.png"),
                RESULT_GOHOME_WIDTH, RESULT_GOHOME_HEIGHT);
        RESULT_REPLAY_HOVER = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/result_replay_hover.png"),
                RESULT_REPLAY_WIDTH, RESULT_REPLAY_HEIGHT);
        RESULT_RANKING_HOVER = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/top_ranking_hover.png"),
                RESULT_RANKING_WIDTH, RESULT_RANKING_HEIGHT);
        RESULT_GOHOME_HOVER = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/result_gohome_hover.png"),
                RESULT_GOHOME_WIDTH, RESULT_GOHOME_HEIGHT);
    }

    /**
     * Loads the ranking screen. The scores rectangle only gets scaled bounds; the title, back and
     * leaderboard entries also get bitmaps, and the last two each have a hover variant.
     */
    public static void initRanking(Context mContext, float ratioX, float ratioY) {
        RATIO_X = ratioX;
        RATIO_Y = ratioY;
        SCREEN_WIDTH = (int) (SCREEN_WIDTH_DEFINE * RATIO_X);
        SCREEN_HEIGHT = (int) (SCREEN_HEIGHT_DEFINE * RATIO_Y);
        RANKING_TITLE_WIDTH = (int) (RANKING_TITLE_WIDTH_DEFINE * RATIO_X);
        RANKING_TITLE_HEIGHT = (int) (RANKING_TITLE_HEIGHT_DEFINE * RATIO_Y);
        RANKING_TITLE_X = (int) (RANKING_TITLE_X_DEFINE * RATIO_X);
        RANKING_TITLE_Y = (int) (RANKING_TITLE_Y_DEFINE * RATIO_Y);
        RANKING_SCORES_LINE_WIDTH = (int) (RANKING_SCORES_LINE_WIDTH_DEFINE * RATIO_X);
        RANKING_SCORES_LINE_HEIGHT = (int) (RANKING_SCORES_LINE_HEIGHT_DEFINE * RATIO_Y);
        RANKING_SCORES_LINE_X = (int) (RANKING_SCORES_LINE_X_DEFINE * RATIO_X);
        RANKING_SCORES_LINE_Y = (int) (RANKING_SCORES_LINE_Y_DEFINE * RATIO_Y);
        RANKING_BACK_WIDTH = (int) (RANKING_BACK_WIDTH_DEFINE * RATIO_X);
        RANKING_BACK_HEIGHT = (int) (RANKING_BACK_HEIGHT_DEFINE * RATIO_Y);
        RANKING_BACK_X = (int) (RANKING_BACK_X_DEFINE * RATIO_X);
        RANKING_BACK_Y = (int) (RANKING_BACK_Y_DEFINE * RATIO_Y);
        RANKING_LEADERBOARD_WIDTH = (int) (RANKING_LEADERBOARD_WIDTH_DEFINE * RATIO_X);
        RANKING_LEADERBOARD_HEIGHT = (int) (RANKING_LEADERBOARD_HEIGHT_DEFINE * RATIO_Y);
        RANKING_LEADERBOARD_X = (int) (RANKING_LEADERBOARD_X_DEFINE * RATIO_X);
        RANKING_LEADERBOARD_Y = (int) (RANKING_LEADERBOARD_Y_DEFINE * RATIO_Y);
        RANKING_BACKGROUND = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/ranking_background.png"),
                SCREEN_WIDTH, SCREEN_HEIGHT);
        RANKING_TITLE = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/ranking_title.png"),
                RANKING_TITLE_WIDTH, RANKING_TITLE_HEIGHT);
        RANKING_BACK = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/ranking_back.png"),
                RANKING_BACK_WIDTH, RANKING_BACK_HEIGHT);
        RANKING_BACK_2 = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/ranking_back_hover.png"),
                RANKING_BACK_WIDTH, RANKING_BACK_HEIGHT);
        // Loads the top-menu leaderboard artwork into a ranking-group field, so recycleRanking and
        // recycleTop each release only their own field.
        RANKING_LEADERBOARD = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/top_leaderboard.png"),
                RANKING_LEADERBOARD_WIDTH, RANKING_LEADERBOARD_HEIGHT);
        RANKING_LEADERBOARD_2 = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/top_leaderboard_hover.png"),
                RANKING_LEADERBOARD_WIDTH, RANKING_LEADERBOARD_HEIGHT);
    }

    /**
     * Loads only a full-screen background. That bitmap is also what onResumeManual checks.
     */
    public static void initManual(Context mContext, float ratioX, float ratioY) {
        RATIO_X = ratioX;
        RATIO_Y = ratioY;
        SCREEN_WIDTH = (int) (SCREEN_WIDTH_DEFINE * RATIO_X);
        SCREEN_HEIGHT = (int) (SCREEN_HEIGHT_DEFINE * RATIO_Y);

        MANUAL_BACKGROUND = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/manual_background.png"),
                SCREEN_WIDTH, SCREEN_HEIGHT);

    }

    /**
     * Loads the top menu. For a 1080 by 1920 display, play becomes (int)(247 * 1.6875) = 416 wide
     * and 61 * 2.0 = 122 high, at X (int)(88 * 1.6875) = 148 and Y 1000.
     */
    public static void initTop(Context mContext, float ratioX, float ratioY) {
        RATIO_X = ratioX;
        RATIO_Y = ratioY;
        SCREEN_WIDTH = (int) (SCREEN_WIDTH_DEFINE * RATIO_X);
        SCREEN_HEIGHT = (int) (SCREEN_HEIGHT_DEFINE * RATIO_Y);
        TOP_PLAY_WIDTH = (int) (TOP_PLAY_WIDTH_DEFINE * RATIO_X);
        TOP_PLAY_HEIGHT = (int) (TOP_PLAY_HEIGHT_DEFINE * RATIO_Y);
        TOP_PLAY_X = (int) (TOP_PLAY_X_DEFINE * RATIO_X);
        TOP_PLAY_Y = (int) (TOP_PLAY_Y_DEFINE * RATIO_Y);

        TOP_MANUAL_WIDTH = (int) (TOP_MANUAL_WIDTH_DEFINE * RATIO_X);
        TOP_MANUAL_HEIGHT = (int) (TOP_MANUAL_HEIGHT_DEFINE * RATIO_Y);
        TOP_MANUAL_X = (int) (TOP_MANUAL_X_DEFINE * RATIO_X);
        TOP_MANUAL_Y = (int) (TOP_MANUAL_Y_DEFINE * RATIO_Y);

        TOP_LEADERBOARD_WIDTH = (int) (TOP_LEADERBOARD_WIDTH_DEFINE * RATIO_X);
        TOP_LEADERBOARD_HEIGHT = (int) (TOP_LEADERBOARD_HEIGHT_DEFINE * RATIO_Y);
        TOP_LEADERBOARD_X = (int) (TOP_LEADERBOARD_X_DEFINE * RATIO_X);
        TOP_LEADERBOARD_Y = (int) (TOP_LEADERBOARD_Y_DEFINE * RATIO_Y);

        TOP_RANKING_WIDTH = (int) (TOP_RANKING_WIDTH_DEFINE * RATIO_X);
        TOP_RANKING_HEIGHT = (int) (TOP_RANKING_HEIGHT_DEFINE * RATIO_Y);
        TOP_RANKING_X = (int) (TOP_RANKING_X_DEFINE * RATIO_X);
        TOP_RANKING_Y = (int) (TOP_RANKING_Y_DEFINE * RATIO_Y);

        TOP_SOUND_WIDTH = (int) (TOP_SOUND_WIDTH_DEFINE * RATIO_X);
        TOP_SOUND_HEIGHT = (int) (TOP_SOUND_HEIGHT_DEFINE * RATIO_Y);
        TOP_SOUND_X = (int) (TOP_SOUND_X_DEFINE * RATIO_X);
        TOP_SOUND_Y = (int) (TOP_SOUND_Y_DEFINE * RATIO_Y);

        TOP_INFO_WIDTH = (int) (TOP_INFO_WIDTH_DEFINE * RATIO_X);
        TOP_INFO_HEIGHT = (int) (TOP_INFO_HEIGHT_DEFINE * RATIO_Y);
        TOP_INFO_X = (int) (TOP_INFO_X_DEFINE * RATIO_X);
        TOP_INFO_Y = (int) (TOP_INFO_Y_DEFINE * RATIO_Y);

        // The (int) cast truncates before widening back to float. For example, 45 * 1.6875 =
        // 75.9375 is stored as 75.0.
        TOP_FACEBOOK_WIDTH= (int) (TOP_FACEBOOK_WIDTH_DEFINE * RATIO_X);
        TOP_FACEBOOK_HEIGHT = (int) (TOP_FACEBOOK_HEIGHT_DEFINE * RATIO_Y);
        TOP_FACEBOOK_X = (int) (TOP_FACEBOOK_X_DEFINE * RATIO_X);
        TOP_FACEBOOK_Y = (int) (TOP_FACEBOOK_Y_DEFINE * RATIO_Y);

        TOP_TWITTER_WIDTH= (int) (TOP_TWITTER_WIDTH_DEFINE * RATIO_X);
        TOP_TWITTER_HEIGHT = (int) (TOP_TWITTER_HEIGHT_DEFINE * RATIO_Y);
        TOP_TWITTER_X = (int) (TOP_TWITTER_X_DEFINE * RATIO_X);
        TOP_TWITTER_Y = (int) (TOP_TWITTER_Y_DEFINE * RATIO_Y);

        // Full-screen background. onResumeTop tests this field alone to decide whether the whole
        // group is reloaded.
        TOP_BACKGROUND = Common.ScaleBitmap(Common.getBitmapAsset(mContext, "image/top_background.png"),
                SCREEN_WIDTH, SCREEN_HEIGHT);

        TOP_PLAY_1 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_play.png"), TOP_PLAY_WIDTH,
                TOP_PLAY_HEIGHT);

        TOP_MANUAL_1 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_manual.png"), TOP_MANUAL_WIDTH,
                TOP_MANUAL_HEIGHT);
        TOP_LEADERBOARD_1 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_leaderboard.png"), TOP_LEADERBOARD_WIDTH,
                TOP_LEADERBOARD_HEIGHT);
        TOP_RANKING_1 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_ranking.png"), TOP_RANKING_WIDTH,
                TOP_RANKING_HEIGHT);
        FACEBOOK = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/facebook.png"), TOP_FACEBOOK_WIDTH,
                TOP_FACEBOOK_HEIGHT);
        TWITTER = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/twitter.png"), TOP_TWITTER_WIDTH,
                TOP_TWITTER_HEIGHT);
        TOP_PLAY_2 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_play_hover.png"), TOP_PLAY_WIDTH,
                TOP_PLAY_HEIGHT);
        TOP_MANUAL_2 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_manual_hover.png"), TOP_MANUAL_WIDTH,
                TOP_MANUAL_HEIGHT);
        TOP_LEADERBOARD_2 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_leaderboard_hover.png"), TOP_LEADERBOARD_WIDTH,
                TOP_LEADERBOARD_HEIGHT);
        TOP_RANKING_2 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_ranking_hover.png"), TOP_RANKING_WIDTH,
                TOP_RANKING_HEIGHT);

        TOP_SOUND_ON = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_sound_on.png"), TOP_SOUND_WIDTH,
                TOP_SOUND_HEIGHT);

        TOP_SOUND_OFF = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/top_sound_off.png"), TOP_SOUND_WIDTH,
                TOP_SOUND_HEIGHT);

        TOP_INFO_1 = Common.ScaleBitmap(
                Common.getBitmapAsset(mContext, "image/btn_info.png"), TOP_INFO_WIDTH,
                TOP_INFO_HEIGHT);
    }

    /**
     * Needs an Activity rather than a Context because the display size comes from its window
     * manager. When the background is still live, nothing is reloaded, even if the display size
     * has changed since the last init.
     */
    public static void onResumeTop(Activity mContext) {
        // This rebuilds when the group's background field is null or was recycled. No method in
        // this class sets a field back to null, so a recycled background is what marks the group.
        if (TOP_BACKGROUND == null || TOP_BACKGROUND.isRecycled()) {
            // If the background is null, the first recycle in recycleTop throws, and the catch
            // ends it with nothing released. If the background was recycled, the rest of the group
            // is released here before the init below replaces every field.
            recycleTop();
            // Get phone's display
            Display display = mContext.getWindowManager().getDefaultDisplay();
            // Get display width
            int screenWidth = display.getWidth();
            // Get display height
            int screenHeight = display.getHeight();
            // Scale ratio against the design size
            float ratioXN = screenWidth / SCREEN_WIDTH_DEFINE;
            // The int size divided by a float constant gives a float. For example, 1920 / 960f =
            // 2.0 and 1080 / 640f = 1.6875; integer division would have given 1 for the width.
            float ratioYN = screenHeight / SCREEN_HEIGHT_DEFINE;
            // Reloading through initTop also overwrites the shared ratios and screen size that the
            // other groups' onResume code relies on.
            initTop(mContext, ratioXN, ratioYN);
        }
    }

    /**
     * Same reload pattern for the manual group, keyed on its only bitmap.
     */
    public static void onResumeManual(Activity mContext) {
        if (MANUAL_BACKGROUND == null || MANUAL_BACKGROUND.isRecycled()) {
            recycleManual();
            // Get phone's display
            Display display = mContext.getWindowManager().getDefaultDisplay();
            // Get display width
            int screenWidth = display.getWidth();
            // Get display height
            int screenHeight = display.getHeight();
            // Scale ratio against the design size
            float ratioXN = screenWidth / SCREEN_WIDTH_DEFINE;
            float ratioYN = screenHeight / SCREEN_HEIGHT_DEFINE;
            initManual(mContext, ratioXN, ratioYN);
        }
    }

    /**
     * Same pattern for the ranking group. Its background field starts out null, so the first call
     * always loads.
     */
    public static void onResumeRanking(Activity mContext) {
        if (RANKING_BACKGROUND == null || RANKING_BACKGROUND.isRecycled()) {
            recycleRanking();
            // Get phone's display
            Display display = mContext.getWindowManager().getDefaultDisplay();
            // Get display width
            int screenWidth = display.getWidth();
            // Get display height
            int screenHeight = display.getHeight();
            // Scale ratio against the design size
            float ratioXN = screenWidth / SCREEN_WIDTH_DEFINE;
            float ratioYN = screenHeight / SCREEN_HEIGHT_DEFINE;
            initRanking(mContext, ratioXN, ratioYN);
        }
    }

    /**
     * Same pattern for the info group. Its background is the group's only bitmap.
     */
    public static void onResumeInfo(Activity mContext) {
        if (INFO_BACKGROUND == null || INFO_BACKGROUND.isRecycled()) {
            recycleInfo();
            // Get phone's display
            Display display = mContext.getWindowManager().getDefaultDisplay();
            // Get display width
            int screenWidth = display.getWidth();
            // Get display height
            int screenHeight = display.getHeight();
            // Scale ratio against the design size
            float ratioXN = screenWidth / SCREEN_WIDTH_DEFINE;
            float ratioYN = screenHeight / SCREEN_HEIGHT_DEFINE;
            initInfo(mContext, ratioXN, ratioYN);
        }
    }

    /**
     * Same pattern for the pause-screen group, using the full-screen shadow bitmap as its marker.
     */
    public static void onResumeGame(Activity mContext) {
        if (GAME_SHADOW == null || GAME_SHADOW.isRecycled()) {
            recycleGame();
            // Get phone's display
            Display display = mContext.getWindowManager().getDefaultDisplay();
            // Get display width
            int screenWidth = display.getWidth();
            // Get display height
            int screenHeight = display.getHeight();
            // Scale ratio against the design size
            float ratioXN = screenWidth / SCREEN_WIDTH_DEFINE;
            float ratioYN = screenHeight / SCREEN_HEIGHT_DEFINE;
            initGame(mContext, ratioXN, ratioYN);
        }
    }


    /**
     * Same pattern for the result group. Its check does not look at RANKING_BACKGROUND, even
     * though both load the same asset path.
     */
    public static void onResumeResult(Activity mContext) {
        if (RESULT_BACKGROUND == null || RESULT_BACKGROUND.isRecycled()) {
            recycleResult();
            // Get phone's display
            Display display = mContext.getWindowManager().getDefaultDisplay();
            // Get display width
            int screenWidth = display.getWidth();
            // Get display height
            int screenHeight = display.getHeight();
            // Scale ratio against the design size
            float ratioXN = screenWidth / SCREEN_WIDTH_DEFINE;
            float ratioYN = screenHeight / SCREEN_HEIGHT_DEFINE;
            initResult(mContext, ratioXN, ratioYN);
        }
    }

    /**
     * All releases share one try block. If any field is null or a call throws, the rest of the
     * list is skipped and the exception is discarded. No field is set back to null, which lets the
     * onResume methods detect a released group through isRecycled.
     */
    public static void recycleTop() {
        try {
            TOP_BACKGROUND.recycle();
            TOP_PLAY_1.recycle();
            TOP_MANUAL_1.recycle();
            TOP_RANKING_1.recycle();
            TOP_LEADERBOARD_1.recycle();
            TOP_PLAY_2.recycle();
            TOP_MANUAL_2.recycle();
            TOP_RANKING_2.recycle();
            TOP_LEADERBOARD_2.recycle();
            TOP_INFO_1.recycle();
            TOP_SOUND_ON.recycle();
            TOP_SOUND_OFF.recycle();
            FACEBOOK.recycle();
            TWITTER.recycle();
        } catch (Exception e) {

        }
    }

    /**
     * Single bitmap, so a null field simply means nothing is released.
     */
    public static void recycleManual() {
        try {
            MANUAL_BACKGROUND.recycle();
        } catch (Exception e) {
        }
    }

    /**
     * Like recycleTop, the first null field ends the releases for the rest of this group.
     */
    public static void recycleRanking() {
        try {
            RANKING_BACKGROUND.recycle();
            RANKING_TITLE.recycle();
            RANKING_BACK.recycle();
            RANKING_BACK_2.recycle();
            RANKING_LEADERBOARD.recycle();
            RANKING_LEADERBOARD_2.recycle();
        } catch (Exception e) {
        }
    }

    /**
     * Releases the result group only. The ranking group's bitmaps are untouched even where they
     * share asset paths.
     */
    public static void recycleResult() {
        try {
            RESULT_BACKGROUND.recycle();
            RESULT_TITLE.recycle();
            RESULT_REPLAY.recycle();
            RESULT_RANKING.recycle();
            RESULT_GOHOME.recycle();
            RESULT_REPLAY_HOVER.recycle();
            RESULT_RANKING_HOVER.recycle();
            RESULT_GOHOME_HOVER.recycle();
        } catch (Exception e) {
        }
    }

    /**
     * Releases only the info background; the scaled rectangle fields keep their values.
     */
    public static void recycleInfo() {
        try {
            INFO_BACKGROUND.recycle();
        } catch (Exception e) {
        }
    }

    /**
     * Releases the pause-screen bitmaps. The next onResumeGame call reloads them all because
     * GAME_SHADOW reports recycled.
     */
    public static void recycleGame() {
        try {
            GAME_SHADOW.recycle();
            GAME_REPLAY.recycle();
            GAME_MANUAL.recycle();
            GAME_GO_HOME.recycle();
        } catch (Exception e) {
        }
    }

    /**
     * Releases every group plus the splash image. The fields keep their references afterwards, and
     * the onResume methods load a group again when they find its background recycled.
     */
    public static void recycleImage() {
        System.out.println("recycleImage");
        // Each group swallows its own exceptions, so a failure in one group never stops the groups
        // that follow.
        recycleTop();
        recycleManual();
        recycleRanking();
        recycleResult();
        recycleInfo();
        recycleGame();
        try {
            // Only initBitmap loads the splash image, and no onResume method reloads it, so after
            // this call it stays recycled until initBitmap runs again.
            SPLASH_BACKGROUND.recycle();
        } catch (Exception e) {
        }
    }

}
