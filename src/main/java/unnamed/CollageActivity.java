/*
 * Runs the collage editor screen. It reads image uris from the launching intent, loads them into
 * bitmaps through ImageCollageLoader, and lays them out in TemplateView using a page from
 * TemplateCatalog. Each bottom-bar item opens one tool panel inside subFunctionPanel; a loaded
 * interstitial ad is shown first, and every panel method starts by calling clearCurrentTool.
 * Per-cell edits (contrast, blur, sharpness, blend, filter, rotate, mirror, replace, reset) work
 * on TemplateView's static selected bitmap and write results back into the static bitmaps list,
 * while backupBitmaps holds the copies that reset restores. Text is drawn into a bitmap inside a
 * dialog and added as a sticker, and the share action captures the collage container to a JPEG and
 * opens ShareActivity. Much of the state is static, so it is shared by every instance of the
 * class; parts of it are reset in the constructor, clearCurrentTool and onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.data.InstaTextView;
import apps.shadow.picmix.selfiephotoeditor.data.LibCollageViewSelectorFilter;
import apps.shadow.picmix.selfiephotoeditor.data.ShareActivity;
import apps.shadow.picmix.selfiephotoeditor.data.TemplateTopBar;
import apps.shadow.picmix.selfiephotoeditor.data.TemplateView;
import apps.shadow.picmix.selfiephotoeditor.data.ViewTemplateBottomBar;
import apps.shadow.picmix.selfiephotoeditor.data.ViewTemplateBottomBar.BottomBarItem;

import com.devsmart.android.ui.HorizontalListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CollageActivity extends ProgressActivity implements TemplateView.PanelListener , SquareCommonToolbarView.CommonClickListener, TemplateSelectorView.TemplateSelectListener
{
    /**
     * The text-editor widgets below are looked up again from textDialog each time showTextEditor
     * runs, so after a second opening they refer to the newest dialog's views, not the first
     * one's.
     */
    EditText editText;
    ImageView colorButton,textIconView;
    ImageView fontButton;
    GridView fontGrid;
    GridView bgGrid;
    ImageView doneButton;
    ImageView cancelTextButton;
    AlertDialog textDialog;
    TextView textPreview;
    /**
     * Compared only in onActivityResult: a RESULT_OK result carrying this request code is passed
     * to addStickerFromIntent.
     */
    private int requestStickerCode=291;


    public static int animDelayMs = 0;
    public static int clickCount = 0;
    /**
     * Panel状态 当前面板状态
     */
    public static boolean panelOpen;
    /**
     * 子工具栏
     */
    public static RelativeLayout subFunctionPanel;
    /**
     * Holds the shadow slider created in onCommonClicked and shadowBarView; clearCurrentTool
     * removes all of its children, and adjustForTablet and the two ad layout methods set its
     * bottom margin.
     */
    public static FrameLayout seekBarLayout;
    /**
     * Recycled and set to null by both clearCurrentTool and onDestroy, so any bitmap stored here
     * stops being usable after the next tool switch.
     */
    public static Bitmap savedBitmap;
    /**
     * Non-null only while the gradient list is attached; showGradientPanel creates it only when
     * this is null, and both its onClose callback and clearCurrentTool set it back to null.
     */
    public static GradientSelectorView gradientSelector;
    /**
     * 图片列表
     */
    public static List<Bitmap> bitmaps;
    /**
     * 图片备份列表
     */
    public static List<Bitmap> backupBitmaps;
    /**
     * 键盘事件监听
     */
    public static OnKeyEventListener keyEventListener;
    /**
     * Tool panel fields. clearCurrentTool releases (where a release method exists) and nulls each
     * of them, and the template, adjust, background, frame and common show methods read a non-null
     * field as "this panel is already open" and close it instead of opening it again.
     */
    public static TemplateSelectorView templateTool;
    public static AdjustView adjustTool;
    public static TemplateBgSelectorView bgSelectorTool;
    public static TemplateFrameSelectorView frameToolView;
    public static BackgroundPickerView bgTool;
    public static StickerChooserView stickerTool;
    public static CollageFilterBar filterBar;
    public static SquareCommonToolbarView commonTool;
    /**
     * Last frame picked in the frame panel. onResume reapplies it on every resume and changeScale
     * reapplies it with the new collage size; although static, the constructor sets it to null, so
     * a new editor instance starts with no frame.
     */
    public static FrameResource frameTemplate;  //Frame
    public static ShadowBarView shadowBarView;
    boolean hasEdited;
    /**
     * Each slider's onProgressChanged passes its progress straight to TemplateView; the blur
     * slider's maximum is set to 400 in bindViews.
     */
    public static SeekBar contrastSeekBar,blurSeekBar,sharpnessSeekBar;
    public static RelativeLayout contrastPanel,blurPanel;
    public static RelativeLayout blendPanel;
    public static HorizontalListView blendList;
    public static RelativeLayout sharpnessPanel;
    /**
     * Besides being tapped by the user, the OK buttons are clicked in code by the tool buttons and
     * the dismiss button to commit whichever adjust panel is still showing before another view
     * takes over.
     */
    public static ImageView okContrastButton, cancelContrastButton,okBlurButton, cancelBlurButton,okSharpnessButton, cancelSharpnessButton,okBlendButton, closeBlendIcon;
    /**
     * Looked up from the same id as closeBlendIcon, so both fields point at one view; only
     * closeBlendIcon gets a click listener.
     */
    public ImageView closeBlendButton;

    /**
     * Set in onActivityResult when the result code is 256 and consumed once in onResume, which
     * then reopens the sticker panel.
     */
    private boolean reopenSticker;
    /**
     * Set in onActivityResult when the result code is 257 and consumed once in onResume, which
     * then reopens the background panel.
     */
    private boolean reopenBackground;
    public LinearLayout swipeButton,contrastButton,blendButton,blurButton,rotateButton,resetButton,mirrorButton,dismissButton,changePhotoButton,effectButton, sharpenButton;
    public static RelativeLayout swipeLayout;
    /**
     * True while a contrast, blur, blend, sharpness or effect panel is open. The dismiss button
     * and every OK and cancel handler set it back to false.
     */
    public static boolean inAdjustMode = false;

    /**
     * availableHeight holds the vertical space available in pixels, and screenWidth holds the
     * screen width in pixels. bindViews and changeScale both read them in this sense.
     */
    int availableHeight;
    int screenWidth;
    public static ViewTemplateBottomBar bottomBar;
    /**
     * Static reference used by almost every handler; it is assigned in bindViews, so bindViews
     * must run before any listener, loader callback or onResume touches it.
     */
    public static TemplateView templateView;
    private View backContainer;
    /**
     * The view drawn into the saved image by saveCollage, at whatever pixel size it has on screen
     * at that moment.
     */
    public static View collageContainer;
    private TextView messageText;
    /**
     * 图片的Uri列表
     */
    List<Uri> selectedUris;
    FrameLayout mainFrame;
    int pendingIndex;
    Bitmap lastBitmap;
    /**
     * Shadow on/off state. onTemplateSelected pushes it to TemplateView after each template change
     * so a new layout keeps the setting; action 4 turns it on and resetShadow turns it off.
     */
    private boolean shadowOn=false;
    /**
     * Pixel size of templateView's layout params, together with collageWidth. Set in bindViews and
     * changeScale and passed to each setCollageLayout call and to setFrameResWithSize.
     */
    int collageHeight;
    private int collageWidth;
    private TemplateTopBar topBar;
    public static boolean blendApplied=false;
    /**
     * Created in bindViews when more than one uri was passed, in onLoadSuccess when exactly one
     * bitmap loaded, or else lazily in initTemplate from the bitmap count. The template panel
     * reads its pages from here.
     */
    private TemplateCatalog templateCatalog;
    /**
     * Height-to-width ratio of the collage. onCommonClicked compares it with == against 1 and
     * 4/3f, so any other value makes the next ratio toggle go back to 1.
     */
    float scale;
    public static LinearLayout bottomSubPanel;
    /**
     * Slide-in time in milliseconds for the tool panels; the constructor sets it to 300.
     */
    int animDuration;
    boolean saving;
    private AdMode adMode;
    /**
     * Bottom margin in dp given to subFunctionPanel when a tool panel opens: 50 from the
     * constructor, or 80 after adjustForTablet. The sticker and gradient panels use 0 instead.
     */
    private int panelBottomMargin;
    int extraOffset;
    int timerInterval;
    int timerCount;
    int maxCollageSize = 960;

    /**
     * Created in the constructor, so it posts to the looper of the thread that constructs the
     * activity, which for a normal launch is the main thread. changeScale uses it for its delayed
     * second pass.
     */
    Handler mainHandler;

    /**
     * Any mode other than NoAD adds 50 dp to the bottom space reserved in bindViews. onCreate
     * applies applyNoAdLayout for NoAD, applyTopAdLayout plus showTopAd for TopAD, and neither for
     * BottomAD.
     */
    public enum AdMode{
        TopAD,
        BottomAD,
        NoAD
    }



    /**
     * 全屏广告
     */
    InterstitialAd interstitialAd;

    /**
     * Replaces interstitialAd with a new ad for the first unit id and starts loading it. The
     * show...Panel methods test isLoaded, so until the load finishes they open their panels
     * directly with no ad.
     */
    private void loadFullScreenAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Same as loadFullScreenAd with the second unit id; used after the adjust and label panels'
     * ads close.
     */
    private void loadFullScreenAd1() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen1));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    /**
     * Same as loadFullScreenAd with the third unit id; used after the background and frame panels'
     * ads close.
     */
    private void loadFullScreenAd2() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen2));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Runs before onCreate and resets the static panelOpen and frameTemplate, so a new instance
     * starts with no panel open and no frame. shadowValue 10 is the starting position of the
     * shadow slider, whose range is 0..25.
     */
    public CollageActivity(){
         panelOpen = false;
         pendingIndex = 0;
         lastBitmap = null;
         frameTemplate  = null;
         collageHeight=0;
         scale=1;
         animDuration = 300;
         saving = false;
         adMode = AdMode.TopAD;
         panelBottomMargin = 50;
         extraOffset = 0;
         mainHandler = new Handler();
         timerInterval = 20;
         timerCount = 0;
         shadowValue = 10;
    }
    /**
     * 加载设置Ad
     */
    public boolean showTopAd(LinearLayout adView) {
        // Returns false here. onCreate calls it with the banner container only in TopAD mode, so a
        // subclass can fill the banner by overriding it.
        return false;
    }


    /**
     * 加载ad模式
     */
    public AdMode getAdMode(){
        // Always NoAD in this class, so onCreate takes the applyNoAdLayout branch and bindViews
        // reserves no banner space unless a subclass overrides this.
        return AdMode.NoAD;
    }


    /**
     * Returns false here, which makes adjustForTablet change nothing unless a subclass overrides
     * it.
     */
    public boolean isTablet(){
        return false;
    }

    /**
     * A null result means no bottom-bar item is hidden; applyBottomBarHiddenItems skips
     * setUnShowItems in that case.
     */
    public List<ViewTemplateBottomBar.BottomBarItem> getHiddenBottomItems(){

        return null;
    }

    /**
     * 应用更大布局
     */
    private void adjustForTablet(){
        // Acts only for a tablet in TopAD mode. The top and bottom bars grow to 80 dp, the slider
        // area moves to 135 dp above the bottom, the banner gets an 80 dp top margin and a 100 dp
        // height, and tool panels opened later use an 80 dp bottom margin. It needs topBar and
        // bottomBar from bindViews, which is why onCreate calls it last; any exception, such as a
        // failed layout-params cast, is only logged.
        try {
            if(this.isTablet() && this.getAdMode() == AdMode.TopAD){

                int height = DisplayUtil.dip2px(this, 80);
                ((RelativeLayout.LayoutParams)topBar.getLayoutParams()).height = height;
                topBar.reset();

                ((RelativeLayout.LayoutParams)bottomBar.getLayoutParams()).height = height;
                bottomBar.resizeBottomContainer();

                ((RelativeLayout.LayoutParams)seekBarLayout.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, 135);

                RelativeLayout.LayoutParams adParam = (RelativeLayout.LayoutParams)findViewById(R.id.ad_banner).getLayoutParams();
                adParam.topMargin = DisplayUtil.dip2px(this, 80);
                adParam.height = DisplayUtil.dip2px(this, 100);

                this.panelBottomMargin = 80;
            }
        }catch (Exception ex){
            Log.e("Erorrrrr:fitforPad()", "" + ex.toString());
        }

    }

    /**
     * 应用底部栏隐藏的项
     */
    private void applyBottomBarHiddenItems(){
        // Lets a subclass hide bottom-bar items. It must run after bindViews has assigned
        // bottomBar.
        List<ViewTemplateBottomBar.BottomBarItem> items = this.getHiddenBottomItems();
        if(items != null){
            bottomBar.setUnShowItems(items);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to come before setContentView, or the framework throws. After
        // that the order matters: views must exist before bindViews looks them up, bindViews must
        // assign templateView before the loader callbacks and sticker wiring use it, and the ad
        // layout runs last because it edits layout params of views found in bindViews.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.collage_activity_template);
        // Load Full Screen Ad
        loadFullScreenAd();
        // Together with the call above, each of these three calls assigns a new InterstitialAd to
        // interstitialAd, so after them the field holds the ad built by loadFullScreenAd2.
        loadFullScreenAd1();
        loadFullScreenAd2();

        if (!hasEdited) {
            hasEdited=true;
        }

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();

		// получить uri изображений
        List<String> uriList = intent.getStringArrayListExtra("uris");
        this.selectedUris = new ArrayList<Uri>();
        Uri uri;
        for(int i=0; i<uriList.size(); i++) {
            uri = Uri.parse(uriList.get(i));
            this.selectedUris.add(uri);
        }

        {
            // Loads every font that FontCatalog lists, in catalog order, and hands the list to
            // InstaTextView through its static setTfList before any text view is used.
            List<Typeface> fonts = new LinkedList<Typeface>();
            FontCatalog cat=new FontCatalog();
            int ct=cat.getCount();
            for(int i=0;i<ct;i++){
                Typeface tf = cat.getFont(i).loadTypeface(this);
                fonts.add(tf);
            }

            Log.e("Font List Size:",""+fonts.size());
            InstaTextView.setTfList(fonts);
        }

        // Инициализировать и связать с UI
        this.bindViews();

        // Any children of the banner container are removed before the ad mode decides whether it
        // shows. The loader below gets a target size chosen by getCollageSize from the image count
        // and reports back to CollageLoadListener, which builds the first layout.
        LinearLayout adLayout = (LinearLayout)findViewById(R.id.ad_banner);
        adLayout.removeAllViews();

        // Загрузить изображения
        ImageCollageLoader.load(this, selectedUris, getCollageSize(this.maxCollageSize, selectedUris.size()), new CollageLoadListener());

        // Wires the text view both ways: its shown text view draws into templateView's sticker
        // view, and templateView reports sticker layer events back to it through
        // addStickerListener.
        instaTextView = (InstaTextView) findViewById(R.id.instaTextView);
        instaTextView.getShowTextView().setStickerCanvasView(templateView.getStickerView());
        templateView.addStickerListener((LayerListener)instaTextView.getShowTextView());

        if(this.getAdMode() == AdMode.NoAD){
            this.applyNoAdLayout();
        }else if(this.getAdMode() == AdMode.TopAD){
            this.applyTopAdLayout();
            showTopAd(adLayout);
        }
        this.applyBottomBarHiddenItems();
        adjustForTablet();
	}

    /**
     * TopAD margins in dp: the collage container keeps 110 at the top and 120 at the bottom, the
     * tool panel sits 50 above the bottom, the slider area 110, the bottom bar 0, and the banner
     * 50 below the top and visible. Each layout-params object is null-checked before its margin is
     * written.
     */
    protected void applyTopAdLayout(){

        FrameLayout.LayoutParams containerParam = (FrameLayout.LayoutParams) collageContainer.getLayoutParams();
        if (containerParam != null) {
            containerParam.bottomMargin = DisplayUtil.dip2px(this, 120);
            containerParam.topMargin = DisplayUtil.dip2px(this,110);
        }

        RelativeLayout.LayoutParams bottomSubPanelParam = (RelativeLayout.LayoutParams) findViewById(R.id.ly_sub_function).getLayoutParams();
        if(bottomSubPanelParam != null)
            bottomSubPanelParam.bottomMargin = DisplayUtil.dip2px(this, 50);


        View seekbar=  findViewById(R.id.seekbarlayout);
        RelativeLayout.LayoutParams seekbarlayoutparam=  (RelativeLayout.LayoutParams) seekbar.getLayoutParams();
        if(seekbarlayoutparam != null)
            seekbarlayoutparam.bottomMargin = DisplayUtil.dip2px(this, 110);
        seekbar.setLayoutParams(seekbarlayoutparam);


        RelativeLayout.LayoutParams bottomParam = (RelativeLayout.LayoutParams) findViewById(R.id.viewTemplateBottomBar1).getLayoutParams();
        if(bottomParam != null)
            bottomParam.bottomMargin =DisplayUtil.dip2px(this, 0);

        View ad = findViewById(R.id.ad_banner);
        FrameLayout.LayoutParams adParam = (FrameLayout.LayoutParams)ad.getLayoutParams();
        if(adParam != null){
            adParam.topMargin = DisplayUtil.dip2px(this, 50);
        }
        ad.setVisibility(View.VISIBLE);
    }

    /**
     * Same margins as applyTopAdLayout, without the container's top margin. The banner is made
     * INVISIBLE rather than GONE, so it still takes up its space in its parent. Any exception is
     * only logged, and the margins after the failing step are left unchanged.
     */
    protected void applyNoAdLayout(){
        try {


            FrameLayout.LayoutParams containerParam = (FrameLayout.LayoutParams) collageContainer.getLayoutParams();
            if (containerParam != null) {
                containerParam.bottomMargin = DisplayUtil.dip2px(this, 120);
            }

            RelativeLayout.LayoutParams bottomSubPanelParam = (RelativeLayout.LayoutParams) findViewById(R.id.ly_sub_function).getLayoutParams();
            if (bottomSubPanelParam != null)
                bottomSubPanelParam.bottomMargin = DisplayUtil.dip2px(this, 50);

            View seekbar = findViewById(R.id.seekbarlayout);
            FrameLayout.LayoutParams seekbarlayoutparam = (FrameLayout.LayoutParams) seekbar.getLayoutParams();
            if (seekbarlayoutparam != null)
                seekbarlayoutparam.bottomMargin = DisplayUtil.dip2px(this, 110);
            seekbar.setLayoutParams(seekbarlayoutparam);


            LinearLayout.LayoutParams bottomParam = (LinearLayout.LayoutParams) findViewById(R.id.viewTemplateBottomBar1).getLayoutParams();
            if (bottomParam != null)
                bottomParam.bottomMargin = DisplayUtil.dip2px(this, 0);


            View adbanner = findViewById(R.id.ad_banner);
            adbanner.setVisibility(View.INVISIBLE);

        }catch (Exception ex){
            Log.e("Erorrr..5555555555555", ex.toString());
        }
    }






	/**
	 * Blend masks shown in the blend strip, in display order. Entry 0 is only a thumbnail: tapping
	 * it applies R.drawable.blank, so it works as the no-blend choice. Some numbers are absent, so
	 * positions do not follow the file names; for example i_mask_lights_3 sits right after
	 * i_mask_lights_1.
	 */
	public static final Integer[] blendResIds = {
         R.drawable.gradient1
        ,R.drawable.i_mask_bokeh_1
        ,R.drawable.i_mask_bokeh_2
        ,R.drawable.i_mask_bokeh_3
        ,R.drawable.i_mask_bokeh_4
        ,R.drawable.i_mask_bokeh_5
        ,R.drawable.i_mask_bokeh_6
        ,R.drawable.i_mask_bokeh_7
        ,R.drawable.i_mask_bokeh_8
        ,R.drawable.i_mask_bokeh_9
        ,R.drawable.i_mask_bokeh_10
        ,R.drawable.i_mask_bokeh_11
        ,R.drawable.i_mask_bokeh_12
        ,R.drawable.i_mask_bokeh_13
        ,R.drawable.i_mask_bokeh_14
        ,R.drawable.i_mask_bokeh_15
        ,R.drawable.i_mask_bokeh_16
        ,R.drawable.i_mask_bokeh_17
        ,R.drawable.i_mask_bokeh_18
        ,R.drawable.i_mask_bokeh_19
        ,R.drawable.i_mask_bokeh_20
        ,R.drawable.i_mask_bokeh_21
        ,R.drawable.i_mask_bokeh_22
        ,R.drawable.i_mask_bokeh_23
        ,R.drawable.i_mask_bokeh_24
        ,R.drawable.i_mask_bokeh_25
        ,R.drawable.i_mask_bokeh_26
        ,R.drawable.i_mask_bokeh_27
        ,R.drawable.i_mask_bokeh_28
        ,R.drawable.i_mask_bokeh_29
        ,R.drawable.i_mask_bokeh_30
        ,R.drawable.i_mask_bokeh_31

        ,R.drawable.i_mask_artistic_1
        ,R.drawable.i_mask_artistic_2
        ,R.drawable.i_mask_artistic_3
        ,R.drawable.i_mask_artistic_4
        ,R.drawable.i_mask_artistic_5
        ,R.drawable.i_mask_artistic_6
        ,R.drawable.i_mask_artistic_7
        ,R.drawable.i_mask_artistic_8
        ,R.drawable.i_mask_artistic_9
        ,R.drawable.i_mask_artistic_10
        ,R.drawable.i_mask_artistic_11
        ,R.drawable.i_mask_artistic_12
        ,R.drawable.i_mask_artistic_13
        ,R.drawable.i_mask_artistic_14
        ,R.drawable.i_mask_artistic_15
        ,R.drawable.i_mask_artistic_16
        ,R.drawable.i_mask_artistic_17



        ,R.drawable.i_mask_lights_1
        ,R.drawable.i_mask_lights_3
            ,R.drawable.i_mask_lights_4
            ,R.drawable.i_mask_lights_5
            ,R.drawable.i_mask_lights_6
            ,R.drawable.i_mask_lights_7
            ,R.drawable.i_mask_lights_8
            ,R.drawable.i_mask_lights_9
            ,R.drawable.i_mask_lights_10
            ,R.drawable.i_mask_lights_11
            ,R.drawable.i_mask_lights_12
            ,R.drawable.i_mask_lights_13
            ,R.drawable.i_mask_lights_14
            ,R.drawable.i_mask_lights_15
            ,R.drawable.i_mask_lights_16
            ,R.drawable.i_mask_lights_17
            ,R.drawable.i_mask_lights_18
            ,R.drawable.i_mask_lights_20
            ,R.drawable.i_mask_lights_21
            ,R.drawable.i_mask_lights_22
            ,R.drawable.i_mask_lights_23
            ,R.drawable.i_mask_lights_24
            ,R.drawable.i_mask_lights_25
            ,R.drawable.i_mask_lights_27
            ,R.drawable.i_mask_lights_28
            ,R.drawable.i_mask_lights_29
            ,R.drawable.i_mask_lights_30
            ,R.drawable.i_mask_lights_31
            ,R.drawable.i_mask_lights_32
            ,R.drawable.i_mask_lights_33
            ,R.drawable.i_mask_lights_34
            ,R.drawable.i_mask_lights_35
            ,R.drawable.i_mask_lights_36
            ,R.drawable.i_mask_lights_37
            ,R.drawable.i_mask_lights_38
        };
    /**
     * Starts with gradient1 just as blendResIds does. overlay_25 is absent, so every entry after
     * overlay_24 sits one position lower than its number.
     */
    public static final Integer[] overlayResIds =
        {
          R.drawable.gradient1
        , R.drawable.overlay_01
        , R.drawable.overlay_02
        , R.drawable.overlay_03
        , R.drawable.overlay_04
        , R.drawable.overlay_05
        , R.drawable.overlay_06
        , R.drawable.overlay_07
        , R.drawable.overlay_08
        , R.drawable.overlay_09
        , R.drawable.overlay_10
        , R.drawable.overlay_11
        , R.drawable.overlay_12
        , R.drawable.overlay_13
        , R.drawable.overlay_14
        , R.drawable.overlay_15
        , R.drawable.overlay_16
        , R.drawable.overlay_17
        , R.drawable.overlay_18
        , R.drawable.overlay_19
        , R.drawable.overlay_20
        , R.drawable.overlay_21
        , R.drawable.overlay_22
        , R.drawable.overlay_23
        , R.drawable.overlay_24
        , R.drawable.overlay_26
        , R.drawable.overlay_27
        , R.drawable.overlay_28
        };

    /**
     * Feeds blendList with one row per blendResIds entry. getItem returns null, so anything
     * reading this adapter must work from the position or the item id, which equals the position.
     */
    private BaseAdapter blendAdapter = new BaseAdapter() {

        @Override
        public int getCount() {

            return blendResIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // A new row is inflated on every call and convertView is not reused. Each row gets its
            // own click listener bound to its position.
            View row = inflater.inflate(R.layout.blend_item, null);
            ImageView imageView = (ImageView) row.findViewById(R.id.imageView_filter);
            imageView.setImageResource(blendResIds[position]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // blendApplied is set on any tap, including the no-blend entry at position 0.
                    blendApplied = true;
                    if (position == 0) {
                        templateView.applyResourceFilter(R.drawable.blank);
                    } else {
                        templateView.applyResourceFilter(blendResIds[position]);
                    }
                }
            });
            return row;
        }
    };


    /**
     * Must run after setContentView and before the loader starts. templateCatalog is created here
     * only for more than one uri; the single-image catalog is built in onLoadSuccess using the
     * image size.
     */
    private void bindViews() {
    // Views are looked up here and stored mostly in static fields. The handlers attached below
    // reference templateView, which is only assigned near the end of this method, so none of them
    // may run before bindViews returns.
    mainFrame=(FrameLayout) findViewById(R.id.main);

        subFunctionPanel = (RelativeLayout) findViewById(R.id.ly_sub_function);
        seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);

        if (selectedUris.size() > 1) {
            templateCatalog = new TemplateCatalog(this, selectedUris.size());
        }
        bottomBar = (ViewTemplateBottomBar) findViewById(R.id.viewTemplateBottomBar1);
        bottomSubPanel = (LinearLayout) findViewById(R.id.bottomSubFunctions);
        swipeLayout = (RelativeLayout) findViewById(R.id.swiplayout);
        effectButton = (LinearLayout) findViewById(R.id.effect);
        rotateButton = (LinearLayout) findViewById(R.id.rorate);
        mirrorButton = (LinearLayout) findViewById(R.id.mirror);

        dismissButton = (LinearLayout) findViewById(R.id.dismis);
        contrastButton=(LinearLayout)findViewById(R.id.contrast);
        blendButton=(LinearLayout)findViewById(R.id.blend);

        resetButton = (LinearLayout) findViewById(R.id.reset);
        changePhotoButton = (LinearLayout) findViewById(R.id.changePhoto);
        swipeButton = (LinearLayout) findViewById(R.id.swip);
        blurButton = (LinearLayout) findViewById(R.id.blur);

        sharpenButton = (LinearLayout) findViewById(R.id.sharpen);
        blendPanel = (RelativeLayout) findViewById(R.id.blend_horizontalListView);
        blendList = (HorizontalListView) findViewById(R.id.blend_scrollView);
        closeBlendButton = (ImageView) findViewById(R.id.ivCloseBlend);

        blendList.setAdapter(blendAdapter);
        contrastPanel = (RelativeLayout) findViewById(R.id.contrast_seekbar);
        contrastSeekBar = (SeekBar) findViewById(R.id.contrast_seekbar1);
        blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar1);
        // The blur slider range is 0..400, and the raw progress is passed to applyBlur.
        blurSeekBar.setMax(400);
        sharpnessSeekBar = (SeekBar) findViewById(R.id.Sharpness_seekbar1);

        sharpnessPanel = (RelativeLayout) findViewById(R.id.Sharpness_seekbar);
        blurPanel = (RelativeLayout) findViewById(R.id.blur_seekbar);

        okBlurButton = (ImageView) findViewById(R.id.ivOkBlur);
        okContrastButton = (ImageView) findViewById(R.id.ivOkcontrast);
        cancelBlurButton = (ImageView) findViewById(R.id.ivCancelBlur);
        cancelContrastButton = (ImageView) findViewById(R.id.ivCancelcontrast);
        okSharpnessButton = (ImageView) findViewById(R.id.ivOkSharpness);
        cancelSharpnessButton = (ImageView) findViewById(R.id.ivCancelSharpness);
        okBlendButton = (ImageView) findViewById(R.id.ivOkBlend);
        // Both closeBlendIcon and closeBlendButton come from ivCloseBlend, so they are the same
        // view; the blend cancel behaviour is attached through closeBlendIcon below.
        closeBlendIcon = (ImageView) findViewById(R.id.ivCloseBlend);



        // Tapping the main frame outside the collage clears any sticker selection and runs the
        // dismiss handler, which commits every open adjust panel and brings the bottom bar back.
        mainFrame.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                templateView.stickerView.clearSelection();
                templateView.stickerView.invalidate();
                dismissButton.performClick();
            }
        });



        swipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasEdited) {
                    hasEdited = true;
                }
                // Selects the cell at AppState.selectedIndex and dismisses before swapping, so all
                // panels are already committed and closed when swapImage runs.
                templateView.selectTemplate(AppState.selectedIndex);
                dismissButton.performClick();
                // filteredBitmap is set to null first so that, if selBitmap is null and copy
                // throws, it stays null rather than keeping the previous cell's copy; the empty
                // catch swallows that case. The same pattern appears in every tool button below.
                TemplateView.filteredBitmap = null;
                try {
                    TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                } catch (Exception ex) {
                }

                Log.e("Selected:",""+AppState.selectedIndex);
                templateView.onLongClickTemplate(AppState.selectedIndex);


            }
        });




        // Opens the gallery picker. The chosen image comes back in onActivityResult with request
        // code 12345 and replaces the selected cell's bitmap.
        changePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(intent, 12345);

            }
        });


        // Finds every slot of bitmaps that is the very same object as the selected bitmap (==
        // compares references) and puts the matching backupBitmaps entry there. Afterwards that
        // slot and backupBitmaps share one instance. If no slot matches, bitmaps is unchanged and
        // the cell is only redrawn.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == templateView.getSelBitmap()) {
                        bitmaps.set(i, backupBitmaps.get(i));
                        TemplateView.selBitmap = backupBitmaps.get(i);

                    }

                }

                TemplateView.selBitmap = templateView.getSelBitmap();
                TemplateView.selectedView.setImageBitmapWithStatKeep(null);

                TemplateView.selectedView.setPictureBitmap(TemplateView.selBitmap, false);
                TemplateView.selectedView.invalidate();

            }
        });


        // Commits any open adjust panel, hides all four panels, turns the selected cell through
        // rotateSelected(90) on each tap, and then drops any filter bar that is still set.
        rotateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                templateView.selectTemplate(AppState.selectedIndex);

                TemplateView.filteredBitmap = null;
                try {
                    TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                } catch (Exception ex) {
                }
                // These ifs are independent, so each open panel is committed in turn, in the order
                // blur, contrast, sharpness, blend, and then the filter bar's close button. Each
                // OK click runs synchronously before the next check.
                if (blurPanel.isShown()) {
                    okBlurButton.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                } if (contrastPanel.isShown()) {
                    okContrastButton.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                } if (sharpnessPanel.isShown()) {
                    okSharpnessButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                } if (blendPanel.isShown()) {
                    okBlendButton.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                } if (TemplateView.filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);



                templateView.rotateSelected(90.0F);



                // Release, onPanelHidden and nulling happen in that order, so the bar is taken out
                // of subFunctionPanel and TemplateView no longer sees it as open.
                // templateView.panelListener must be non-null on this path.
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }

            }
        });


        // Works as a toggle for the filter bar. With no bar set it builds a CollageFilterBar on
        // the selected bitmap and hands it to panelListener.onPanelShown; with one set it releases
        // it, hides the bottom bar and shows the cell tool row again. Nothing happens to the bar
        // when templateView.panelListener is null.
        effectButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                templateView.selectTemplate(AppState.selectedIndex);

                TemplateView.filteredBitmap = null;
                try {
                    TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                } catch (Exception ex) {
                }

                if (blurPanel.isShown()) {
                    okBlurButton.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    okContrastButton.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpnessPanel.isShown()) {
                    okSharpnessButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    okBlendButton.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }


                inAdjustMode = true;
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);

                blendPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);


                // Slides the new bar up from 50 px below its final place over 300 ms; the adjust
                // panels use the same slide.
                Animation anim = new TranslateAnimation(0,0,50,0);
                anim.setDuration(300);

                if(templateView.panelListener != null){
                    if(TemplateView.filterPanel == null){
                        TemplateView.filterPanel = new CollageFilterBar(templateView.context, TemplateView.selBitmap);
                        templateView.panelListener.onPanelShown(TemplateView.filterPanel);
                        TemplateView.filterPanel.startAnimation(anim);
                    }else{
                        TemplateView.filterPanel.release();
                        templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                        TemplateView.filterPanel = null;

                        bottomBar.setVisibility(View.GONE);
                        bottomSubPanel.setVisibility(View.VISIBLE);
                        TemplateView.selectedView.setlongclickEnable(true);
                        swipeLayout.setVisibility(View.VISIBLE);
                    }
                }


            }
        });


        // Leaves cell-edit mode: it commits open panels, hides them, shows the bottom bar again,
        // and hides the cell tool row and the swipe layout. Unlike the tool buttons it selects no
        // cell first, copies selBitmap only when that is non-null, and null-checks selectedView.
        dismissButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (TemplateView.selBitmap != null) {
                    TemplateView.filteredBitmap = null;

                    try {
                        TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                    } catch (Exception ex) {
                    }

                }
                if (blurPanel.isShown()) {
                    okBlurButton.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    okContrastButton.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpnessPanel.isShown()) {
                    okSharpnessButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    okBlendButton.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }


                inAdjustMode = false;
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);


                bottomBar.setVisibility(View.VISIBLE);
                bottomSubPanel.setVisibility(View.GONE);

                if (TemplateView.selectedView != null) {
                    TemplateView.selectedView.setlongclickEnable(false);
                }

                swipeLayout.setVisibility(View.GONE);

                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }

            }
        });


        // Same commit-and-hide sequence as the rotate button, then flipRotateSelected(180) on the
        // selected cell and removal of any filter bar. It also sets hasEdited.
        mirrorButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (!hasEdited) {
                    hasEdited = true;
                }
                templateView.selectTemplate(AppState.selectedIndex);

                TemplateView.filteredBitmap = null;
                try {
                    TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                } catch (Exception ex) {
                }

                if (blurPanel.isShown()) {
                    okBlurButton.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    okContrastButton.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpnessPanel.isShown()) {
                    okSharpnessButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    okBlendButton.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }

                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);

                templateView.flipRotateSelected(180.0F);

                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }

            }
        });

        // Opens the contrast panel for the cell at AppState.selectedIndex. Blur, blend and sharpen
        // follow the same steps: select the cell, take a fresh mutable copy into filteredBitmap,
        // commit any open panel, show only their own panel with the 50 px slide, and drop the
        // filter bar.
        contrastButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                templateView.selectTemplate(AppState.selectedIndex);
                TemplateView.filteredBitmap = null;
                try {
                    // The copy is taken before the open panel's OK handler runs, and those
                    // handlers store TemplateView.filteredBitmap into bitmaps, so what they commit
                    // is the value present after this assignment. Moving the copy below the
                    // commits changes what they store.
                    TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                } catch (Exception ex) {
                }

                if (blurPanel.isShown()) {
                    okBlurButton.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    okContrastButton.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpnessPanel.isShown()) {
                    okSharpnessButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    okBlendButton.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }


                inAdjustMode = true;
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                Animation anim = new TranslateAnimation(0,0,50,0);
                anim.setDuration(300);
                contrastPanel.startAnimation(anim);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.VISIBLE);
                sharpnessPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });


        // Same steps as the contrast button, ending with only the blur panel visible.
        blurButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                templateView.selectTemplate(AppState.selectedIndex);
                TemplateView.filteredBitmap = null;
                try {
                    TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                } catch (Exception ex) {
                }

                if (blurPanel.isShown()) {
                    okBlurButton.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    okContrastButton.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpnessPanel.isShown()) {
                    okSharpnessButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    okBlendButton.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }


                inAdjustMode = true;
                Animation anim = new TranslateAnimation(0,0,50,0);
                anim.setDuration(300);
                blurPanel.startAnimation(anim);
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.VISIBLE);
                sharpnessPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });


        // Same steps as the contrast button, ending with only the blend strip visible.
        blendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                templateView.selectTemplate(AppState.selectedIndex);
                TemplateView.filteredBitmap = null;
                try {
                    TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                } catch (Exception ex) {
                }

                if (blurPanel.isShown()) {
                    okBlurButton.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    okContrastButton.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpnessPanel.isShown()) {
                    okSharpnessButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    okBlendButton.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }


                inAdjustMode = true;
                Animation anim = new TranslateAnimation(0,0,50,0);
                anim.setDuration(300);
                blendPanel.startAnimation(anim);
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.VISIBLE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);

                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });


        // Same steps as the contrast button, ending with only the sharpness panel visible; it also
        // sets hasEdited.
        sharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasEdited) {
                    hasEdited = true;
                }
                templateView.selectTemplate(AppState.selectedIndex);
                TemplateView.filteredBitmap = null;
                try {
                    TemplateView.filteredBitmap = TemplateView.selBitmap.copy(TemplateView.selBitmap.getConfig(), true);
                } catch (Exception ex) {
                }

                if (blurPanel.isShown()) {
                    okBlurButton.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    okContrastButton.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpnessPanel.isShown()) {
                    okSharpnessButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    okBlendButton.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterPanel != null) {
                    LibCollageViewSelectorFilter.closeButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }


                inAdjustMode = true;
                Animation anim = new TranslateAnimation(0,0,50,0);
                anim.setDuration(300);
                sharpnessPanel.startAnimation(anim);
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.VISIBLE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });



        // Applied on every progress change, including changes made in code, because fromUser is
        // not checked.
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                templateView.applyContrast(progress);

            }
        });

        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the currently selected bitmap from templateView on each change and passes
                // it with the raw progress.
                templateView.applyBlur(templateView.getSelBitmap(),progress);
            }
        });


        sharpnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The sharpness slider drives applySharpness.
                templateView.applySharpness(progress);
            }
        });


        // Commits the adjustment: every slot of bitmaps identical to the selected bitmap receives
        // TemplateView.filteredBitmap. The panels close, but the cell tool row and swipe layout
        // stay visible, so the user remains in cell-edit mode.
        okBlurButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inAdjustMode = false;
                for(int i=0;i<bitmaps.size();i++){
                    if(bitmaps.get(i)==templateView.getSelBitmap()){
                        bitmaps.set(i, TemplateView.filteredBitmap);
                    }
                }
                TemplateView.selBitmap = templateView.getSelBitmap();
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);

                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });
        // Discards the preview by showing TemplateView.selBitmap again through
        // setPictureImageBitmapNoReset; bitmaps is left unchanged. The cell tool row stays
        // visible.
        cancelBlurButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inAdjustMode = false;
                templateView.setPictureImageBitmapNoReset(TemplateView.selBitmap);
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);

                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });

        // Same commit as the blur OK button, for contrast.
        okContrastButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inAdjustMode = false;
                for(int i=0;i<bitmaps.size();i++){
                    if(bitmaps.get(i)==templateView.getSelBitmap()){
                        bitmaps.set(i, TemplateView.filteredBitmap);
                    }
                }
                TemplateView.selBitmap = templateView.getSelBitmap();
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);

                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });
        // Same discard as the blur cancel button, for contrast.
        cancelContrastButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inAdjustMode = false;
                templateView.setPictureImageBitmapNoReset(TemplateView.selBitmap);
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);

                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });

        // Same commit as the blur OK button, for sharpness.
        okSharpnessButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inAdjustMode = false;
                for(int i=0;i<bitmaps.size();i++){
                    if(bitmaps.get(i)==templateView.getSelBitmap()){
                        bitmaps.set(i, TemplateView.filteredBitmap);
                    }
                }
                TemplateView.selBitmap = templateView.getSelBitmap();
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);

                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });
        // Same discard as the blur cancel button, for sharpness.
        cancelSharpnessButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inAdjustMode = false;
                templateView.setPictureImageBitmapNoReset(TemplateView.selBitmap);
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);

                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });

        // Unlike the other OK buttons, it also makes filteredBitmap the new TemplateView.selBitmap
        // and changes no panel visibility. When a tool button clicks it, that button hides the
        // blend strip afterwards; after a direct tap the strip stays visible.
        okBlendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inAdjustMode = false;
                for(int i=0;i<bitmaps.size();i++){
                    if(bitmaps.get(i)==templateView.getSelBitmap()){
                        bitmaps.set(i, TemplateView.filteredBitmap);
                    }
                }
                TemplateView.selBitmap = TemplateView.filteredBitmap;

                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });
        // Cancel for the blend strip: it shows TemplateView.selBitmap again without touching
        // bitmaps and hides all four panels.
        closeBlendIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inAdjustMode = false;
                templateView.setPictureImageBitmapNoReset(TemplateView.selBitmap);
                bottomSubPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                swipeLayout.setVisibility(View.VISIBLE);

                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpnessPanel.setVisibility(View.GONE);
                if (TemplateView.filterPanel != null) {
                    TemplateView.filterPanel.release();
                    templateView.panelListener.onPanelHidden(TemplateView.filterPanel);
                    TemplateView.filterPanel = null;
                }
            }
        });




        // Bottom-bar taps go to BottomBarListener, the top bar's share action to TopBarListener,
        // and the back area to BackClickListener, each defined near the end of the class.
        bottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarListener());

        topBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
        topBar.setOnTemplateTopBarListener(new TopBarListener());

        backContainer = this.findViewById(R.id.ly_back_container);
        backContainer.setOnClickListener(new BackClickListener());

        templateView = (TemplateView) findViewById(R.id.templateView);
        templateView.setDrawingCacheEnabled(true);
        // This activity implements TemplateView.PanelListener, so onPanelShown and onPanelHidden
        // below handle the panels TemplateView reports.
        templateView.setFilterOnClickListener(this);
        this.messageText = (TextView) this.findViewById(R.id.txtmessage);
        // With a single image there is nothing to swap, so the hint starts hidden;
        // ImageHintListener also never shows it when there is exactly one uri.
        if(this.selectedUris != null && this.selectedUris.size() == 1){
            this.messageText.setVisibility(View.INVISIBLE);
        }

        templateView.onSelectListener = new HintHideListener();
        templateView.onViewLongClickListener = new ImageHintListener();

        collageContainer = this.findViewById(R.id.collage_image_container);

        // Space in dp kept free around the collage: 175, plus 50 unless the mode is NoAD, plus 113
        // on extra-wide screens. For example, a 640 dp tall screen in NoAD mode leaves 465 dp of
        // height for the collage.
        int marginBottom = 175;
        if(this.getAdMode() != AdMode.NoAD){
            marginBottom += 50;
        }
		if (ScreenSizing.isExtraWideScreen(this)) {
			marginBottom += 113;
		}

        availableHeight = DisplayUtil.dip2px(this, DisplayUtil.getScreenHeightDp(this) - marginBottom);
        screenWidth = DisplayUtil.getScreenWidth(this);

        // The collage starts square, sized by the smaller of the two lengths: with a 1080 px wide
        // screen and 1395 px available it is 1080 x 1080, and with only 900 px available it is 900
        // x 900. scale is 1 in both branches to match.
        if (availableHeight > screenWidth) {

            FrameLayout.LayoutParams templateParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            templateParams.width = screenWidth;
            templateParams.height = screenWidth;
            this.scale = 1f;
            collageWidth = templateParams.width;
            collageHeight = templateParams.height;
        }else{
            FrameLayout.LayoutParams templateParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            templateParams.width = availableHeight;
            templateParams.height = availableHeight;
            this.scale = 1f;
            collageWidth =  templateParams.width;
            collageHeight = templateParams.height;

        }

	}

    /**
     * Lays out the loaded bitmaps with the first template page. templateCatalog already exists if
     * more than one uri was passed (bindViews) or exactly one bitmap loaded (onLoadSuccess);
     * otherwise it is built here from the bitmap count. Nothing is laid out when that page is null
     * or no bitmap is loaded.
     */
    private void initTemplate(){
        // Nothing is laid out when the first page is null, for example when the catalog has no
        // page for this bitmap count.
        if(templateCatalog == null){
            templateCatalog = new TemplateCatalog(CollageActivity.this, bitmaps.size());
        }
        TextStyle template = templateCatalog.getPageAt(0);

        HashMap<String, String> map = new HashMap<String, String>();
        if(template == null){
            map.put("TemplateResIsNull", "TemplateResIsNull_"+bitmaps.size());
        }

        if(template != null && bitmaps.size() > 0) {
            templateView.templateCount = bitmaps.size();
            templateView.setCollageLayout(template, collageHeight,collageWidth);
            templateView.setBitmapList(bitmaps);
            templateView.setViewBitmaps(bitmaps, true);
        }
    }

    @Override
    public void onTemplateSelected(Bitmap res, GalleryItem item) {
        // Called by the template panel, which registers this activity through
        // setOnTemplateChangedListener. item must be a TextStyle or the cast throws
        // ClassCastException. The new layout keeps the current collage size, rotation goes back to
        // 0, the current shadow setting is applied again, and templateUseTag records the
        // template's name.
        templateView.onCollageTouched();
        TextStyle page = (TextStyle) item;
        this.templateUseTag = "template_"+item.getName();
        Log.e("this.useTemplateString:", this.templateUseTag);
        templateView.setCollageLayout(page, this.collageHeight, this.collageWidth);
        templateView.setRotationDegree(0);
        templateView.setShadow(this.shadowOn);
        Log.e("Width:", ""+templateView.getCollageWidth());
        Log.e("height",""+templateView.getCollageHeight());
    }

    /**
     * Очистить текущий инструмент
     */
    public void clearCurrentTool() {
		// Closes whatever tool is open. It empties subFunctionPanel and seekBarLayout, releases
		// the tools that have a release method and nulls every tool field, recycles savedBitmap,
		// clears the bottom-bar selection and panelOpen, and drops keyEventListener so the back
		// key no longer reaches a closed tool. Every show...Inner method calls this first.
		templateView.onCollageTouched();
        subFunctionPanel.removeAllViews();
        // The shadow slider leaves the layout here, but the shadowSeekBar field keeps its
        // reference; onCommonClicked checks indexOfChild before adding it back.
        seekBarLayout.removeAllViews();
        shadowBarView = null;


        if (adjustTool != null) {
            adjustTool = null;
        }

        // release is wrapped so that even an Error is logged and the rest of the cleanup still
        // runs.
        if (templateTool != null) {
            try{
                templateTool.release();
                templateTool = null;
            }catch (Exception e){
                Log.e("Erorrr..", e.toString());
            }catch (Throwable ex){
                Log.e("Erorrrrr:fitforPad()", "" + ex.toString());
            }
        }

        if (bgSelectorTool != null) {
            bgSelectorTool.release();
            bgSelectorTool = null;
        }

        if (frameToolView != null) {
            frameToolView.release();
            frameToolView = null;
        }

        if(stickerTool !=null){
            stickerTool.clearAdapter();
            stickerTool = null;
        }

        if (bgTool != null) {
            bgTool.releaseAdapters();
            bgTool = null;
        }

        if (commonTool != null) {
            commonTool = null;
        }

        if(filterBar != null){
            filterBar.release();
            filterBar = null;
        }

        if(gradientSelector != null){
            gradientSelector = null;
        }

        // savedBitmap is recycled only when it is set and not yet recycled; the field is nulled
        // either way.
        if (CollageActivity.savedBitmap != null
                && !CollageActivity.savedBitmap.isRecycled()) {
            CollageActivity.savedBitmap.recycle();
        }

        CollageActivity.savedBitmap = null;
        bottomBar.clearSelection();
        panelOpen = false;
        CollageActivity.keyEventListener = null;
    }

    /**
     * 显示模板面板（有广告时先显示广告）
     */
    public void showTemplatePanel() {
        // Ad gate used by every bottom-bar panel. A loaded interstitial is shown first, and the
        // panel opens only after it is closed, at which point a new ad is requested; with no
        // loaded ad the panel opens at once. The listener is set again on each call, so it always
        // opens the panel that asked.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The reload runs before the panel opens and replaces interstitialAd, so the
                    // next isLoaded check sees the new ad and returns false until that one has
                    // loaded.
                    CollageActivity.this.loadFullScreenAd();
                    CollageActivity.this.showTemplatePanelInner();
                }
            });
            interstitialAd.show();
        } else {
            showTemplatePanelInner();
        }
    }

    /**
     * 显示模板面板
     */
    private void showTemplatePanelInner() {
        // A second tap on Template closes the panel: a non-null templateTool means it is open, and
        // clearCurrentTool nulls it. Otherwise a 70 dp tall selector is added to subFunctionPanel,
        // given the template pages and this activity as its listener, and slid up from 70 dp
        // below.
        if (templateTool != null) {
            this.clearCurrentTool();
            bottomBar.setItemSelected(BottomBarItem.Template, false);
        }else{
            this.clearCurrentTool();
            panelOpen = true;
            bottomBar.setItemSelected(BottomBarItem.Template, true);
            templateTool = new TemplateSelectorView(this, null);


            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) templateTool.getLayoutParams();

            int panelHeight =DisplayUtil.dip2px(this, 70);

            // When the new view has no layout params yet, a full-width params object panelHeight
            // tall is created for it.
            if (lp == null) {
            lp = new RelativeLayout.LayoutParams(
                         RelativeLayout.LayoutParams.MATCH_PARENT,
                    panelHeight);
            }
            templateTool.setLayoutParams(lp);


            Animation anim = new TranslateAnimation(0,0,panelHeight,0);
            anim.setDuration(this.animDuration);
            subFunctionPanel.addView(templateTool);

            // Errors while setting the margin, the catalog, the listener or the animation are only
            // logged, so the selector may stay attached without them.
            try{
            RelativeLayout.LayoutParams bottomMargin= (RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams();
            bottomMargin.bottomMargin=DisplayUtil.dip2px(this, this.panelBottomMargin);

            templateTool.setManager(templateCatalog);
            templateTool.setOnTemplateChangedListener(this);
            templateTool.startAnimation(anim);
            }catch (Exception ex){
                Log.e("Erorrr..66666666666666", ex.toString());
            }
        }
    }

    /**
     * 调节面板视图显示（有广告时先显示广告）
     */
    public void showAdjustPanel(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    CollageActivity.this.loadFullScreenAd1();
                    CollageActivity.this.showAdjustPanelInner();
                }
            });
            interstitialAd.show();
        } else {
            showAdjustPanelInner();
        }
    }

    /**
     * 调节面板视图显示
     */
    private void showAdjustPanelInner(){
        // Toggles in the same way as the template panel. The sliders start from the current
        // layout: outer width, inner width and corner radius are truncated to int, and the
        // rotation slider gets the degree plus 15, the offset that AdjustListener subtracts again.
        if (adjustTool != null) {
            this.clearCurrentTool();
            bottomBar.setItemSelected(BottomBarItem.Adjust, false);

            return;
        }
        this.clearCurrentTool();
        panelOpen = true;
        bottomBar.setItemSelected(BottomBarItem.Adjust, true);
        adjustTool = new AdjustView(this);

        try{
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adjustTool.getLayoutParams();
            int panelHeight = DisplayUtil.dip2px(this, 80);
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        panelHeight);
            }
            adjustTool.setLayoutParams(lp);

           Animation anim = new TranslateAnimation(0, 0, panelHeight, 0);
            anim.setDuration(this.animDuration);
            subFunctionPanel.addView(adjustTool);

            ((RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, this.panelBottomMargin);

            adjustTool.setOuterValue((int) templateView.getOuterWidth());
            adjustTool.setInnerValue((int) templateView.getInnerWidth());
            adjustTool.setCornerValue((int) templateView.getRadius());
            // For example, a rotation of -5 degrees puts the slider at 10, and AdjustListener
            // turns 10 back into -5.
            adjustTool.setRotationValue(templateView.getRotationDegree()+15);
            adjustTool.adjustListener = new AdjustListener();

            adjustTool.startAnimation(anim);
        }catch (Exception ex){
            Log.e("Erorrr..8888888", ex.toString());
        }
    }

    /**
     * 显示背景面板（有广告时先显示广告）
     */
    public void showBackgroundPanel(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    CollageActivity.this.loadFullScreenAd2();
                    CollageActivity.this.showBackgroundPanelInner();
                }
            });
            interstitialAd.show();
        } else {
            showBackgroundPanelInner();
        }
    }

    /**
     * 显示背景面板
     */
    private void showBackgroundPanelInner(){

        // Toggles in the same way as the template panel. When opening, the picker slides up from
        // 120 dp below, and picks go to BgItemClickListener.
        if (bgTool != null) {

            this.clearCurrentTool();
            Log.e("bgselector null","...");
            bottomBar.setItemSelected(BottomBarItem.Background, false);
        }else{
            try {
                this.clearCurrentTool();

                bottomBar.setItemSelected(BottomBarItem.Background, true);
                panelOpen = true;
                bgTool = new BackgroundPickerView(this, null);
                // Here the slide distance is a fixed 120 dp, not the panel's height.
                Animation anim = new TranslateAnimation(0, 0, DisplayUtil.dip2px(this, 120), 0);
                anim.setDuration(this.animDuration);
                ((RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, panelBottomMargin);
                subFunctionPanel.addView(bgTool);
                bgTool.setOnNewBgItemClickListener(new BgItemClickListener());
                bgTool.startAnimation(anim);
            } catch (Exception ex){
                Log.e("erororxcvzxcvc", "" + ex.toString());
            }
        }
    }

    /**
     * 显示贴纸面板（有广告时先显示广告）
     */
    public void showStickerPanel(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    CollageActivity.this.loadFullScreenAd();
                    CollageActivity.this.showStickerPanelInner();
                }
            });
            interstitialAd.show();
        } else {
            showStickerPanelInner();
        }
    }

    /**
     * 显示贴纸面板
     */
    private void showStickerPanelInner(){
        // Always opens, with no toggle. Its height comes from DisplayUtil.getPanelHeight, and
        // subFunctionPanel's bottom margin becomes 0 instead of panelBottomMargin. No slide
        // animation is started.
        try {
            this.clearCurrentTool();
            bottomBar.setItemSelected(BottomBarItem.Sticker, true);
            panelOpen = true;
            stickerTool = new StickerChooserView(this, null);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stickerTool.getLayoutParams();

            // This height is used both for new layout params and as the slide distance.
            int panelHeight = DisplayUtil.getPanelHeight(this);

            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        panelHeight);
            }
            stickerTool.setLayoutParams(lp);

            Animation anim = new TranslateAnimation(0, 0, panelHeight, 0);
           anim.setDuration(this.animDuration);
            subFunctionPanel.addView(stickerTool);
            ((RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, 0);
            // StickerListener closes this panel again once a sticker is added, when the load
            // fails, or when the panel is closed.
            stickerTool.setOnStickerChooseListener(new StickerListener());

        }catch (Exception ex){
            Log.e("Errorfgfdgxvc", ex.toString());
        }
    }
    /**
     * Assigned in onCreate. While it is null the label panel opens no editor, and onKeyDown treats
     * it as not editing.
     */
    private InstaTextView instaTextView;

    /**
     * 显示文本面板（有广告时先显示广告）
     */
    public void showLabelPanel(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    CollageActivity.this.loadFullScreenAd1();
                    CollageActivity.this.showLabelPanelInner();
                }
            });
            interstitialAd.show();
        } else {
            showLabelPanelInner();
        }
    }

    /**
     * 显示文本面板
     */
    private void showLabelPanelInner(){
        // Leaves panelOpen false and adds nothing to subFunctionPanel; it opens the text-editor
        // dialog, and the Label item is deselected 500 ms later, so it is only marked selected
        // briefly.
        clearCurrentTool();
        bottomBar.setItemSelected(BottomBarItem.label, true);
        if(instaTextView!=null){
            showTextEditor();

        }
       // new Handler() binds to the thread that calls this method. Any exception from the delayed
       // deselect is logged and printed.
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               try {
                   bottomBar.setItemSelected(BottomBarItem.label, false);
               }catch(Exception ex){
                   Log.e("Erorrr..", ex.toString());
                   ex.printStackTrace();
               }
           }
       }, 500);
    }

    private String frameUseTag = "";
    private String templateUseTag = "";

    /**
     * 显示边框面板（有广告时先显示广告）
     */
    public void showFramePanel(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    CollageActivity.this.loadFullScreenAd2();
                    CollageActivity.this.showFramePanelInner();
                }
            });
            interstitialAd.show();
        } else {
            showFramePanelInner();
        }
    }

    /**
     * 显示边框面板
     */
    private void showFramePanelInner(){
        // Toggles in the same way as the template panel. A picked frame is stored in the static
        // frameTemplate, so onResume and changeScale apply it again; a null item is ignored.
        if(frameToolView != null){
            this.clearCurrentTool();
            bottomBar.setItemSelected(BottomBarItem.Frame, false);

            return;
        }
        this.clearCurrentTool();
        bottomBar.setItemSelected(BottomBarItem.Frame, true);
        panelOpen = true;
        frameToolView = new TemplateFrameSelectorView(this, null);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameToolView.getLayoutParams();
        int panelHeight = DisplayUtil.dip2px(this, 70);

        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    panelHeight);
        }
        frameToolView.setLayoutParams(lp);
        Animation anim = new TranslateAnimation(0, 0, panelHeight, 0);
        anim.setDuration(this.animDuration);
        subFunctionPanel.addView(frameToolView);
        ((RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, this.panelBottomMargin);

        // frameUseTag records the name of the last frame picked.
        frameToolView.setOnTemplateFrameSeletorListener(new TemplateFrameSelectorView.FrameSelectedListener() {
            @Override
            public void onFrameSelected(GalleryItem item) {
                templateView.onCollageTouched();
                if (item != null) {
                    frameTemplate = (FrameResource) item;
                    templateView.setFrameRes(frameTemplate);
                    CollageActivity.this.frameUseTag = "FrameUse_" + item.getName();
                }
            }
        });
        frameToolView.startAnimation(anim);
    }



    /**
     * 显示常见面板（有广告时先显示广告）
     */
    private void showCommonPanel(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    CollageActivity.this.loadFullScreenAd();
                    CollageActivity.this.showCommonPanelInner();
                }
            });
            interstitialAd.show();
        } else {
            showCommonPanelInner();
        }
    }

    /**
     * 显示常见面板
     */
    private void showCommonPanelInner(){
        // Toggles the common toolbar, whose actions go to onCommonClicked. The toolbar is added
        // with wrap-content height only when it is not already a child of subFunctionPanel, and
        // only then does it slide up from 70 dp below.
        if (commonTool != null) {
            this.clearCurrentTool();
            commonTool = null;
        } else {
            this.clearCurrentTool();
            if (commonTool == null) {
                commonTool = new SquareCommonToolbarView(this);
                commonTool.setOnCommonClickedListener(this);
            }

            panelOpen = true;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commonTool.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            }

            // indexOfChild returns -1 when the view is not a child, so the view is never added
            // twice.
            if (subFunctionPanel.indexOfChild(commonTool) < 0) {
                int panelHeight = DisplayUtil.dip2px(this, 70);
                Animation anim = new TranslateAnimation(0, 0, panelHeight, 0);
                anim.setDuration(this.animDuration);
                subFunctionPanel.addView(commonTool, lp);
                ((RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, this.panelBottomMargin);
                commonTool.startAnimation(anim);
            }

            bottomBar.setItemSelected(BottomBarItem.Common, true);
        }
    }

    @Override
    protected void onDestroy() {
        // templateView's listeners and resources are released first. Then the bitmaps in its list,
        // lastBitmap, the static bitmaps list and savedBitmap are recycled. The isRecycled checks
        // let the same bitmap appear in more than one of these lists. clearCurrentTool runs last,
        // before super.onDestroy, and still uses templateView and bottomBar.
        if (templateView != null) {
            templateView.clearStickerListeners();
            templateView.releaseResources();

            if(templateView.bitmapList != null){
                for(int i=0; i<templateView.bitmapList.size();i++){
                    Bitmap bitmap = templateView.bitmapList.get(i);
                    if(bitmap != null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                }
            }
        }

        if (lastBitmap != null) {
            if (!lastBitmap.isRecycled()) {
                lastBitmap.recycle();
            }
            lastBitmap = null;
        }

        // bitmaps is static, so clearing and nulling it here removes the list for the whole class.
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                if(bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                    bitmaps.get(i).recycle();
                }
            }

            bitmaps.clear();
            bitmaps = null;
        }

        if (CollageActivity.savedBitmap != null
                && !CollageActivity.savedBitmap.isRecycled()) {
            CollageActivity.savedBitmap.recycle();
        }
        CollageActivity.savedBitmap = null;

        this.clearCurrentTool();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // Reapplies frame, background and rotation on every resume. reopenSticker reopens
        // the sticker panel and reopenBackground the background panel, each once. Both flags are
        // set in onActivityResult, which runs before onResume. Any exception is logged without
        // detail and the remaining steps are skipped.
        super.onResume();

        try {
            if(frameTemplate!=null){
                templateView.setFrameRes(frameTemplate);
            }
            templateView.applyBackgroundDrawable();
            // The rotation is set to its own current value only once the bitmaps and the template
            // catalog exist, that is, after loading has finished.
            if(bitmaps!=null&&templateCatalog!=null&&templateView!=null) {
                templateView.setRotationDegree(templateView.getRotationDegree());
            }
            if (this.reopenSticker) {
                this.clearCurrentTool();
                this.showStickerPanel();
                this.reopenSticker = false;
            }
            if (this.reopenBackground) {
                this.clearCurrentTool();
                this.showBackgroundPanel();
                this.reopenBackground = false;
            }
        }catch (Exception ex){
            Log.e("..................", "...................");
        }
    }

    /**
     * Picks the target size passed to ImageCollageLoader.load from the image count, so fewer
     * images get a larger size. isHighMemoryDevice is
     * true when EditorApplication does not report a low-memory device, and that case takes the larger
     * value. For example, 3 images give 700 on such a device and 500 on a low-memory one. A count
     * of 0 or above 9 gives 612 either way.
     */
    public int getCollageSize(int maxSize, int count){
        int rs = 400;
        boolean isHighMemoryDevice = !EditorApplication.isLowMemory();
        switch(count){
            // Sizes fall as the count rises, from 960 for one image to 400 for nine on a
            // high-memory device; the low-memory values are 140 to 200 lower for the same count.
            case 1:
                rs = isHighMemoryDevice ? 960 : 800;
                break;
            case 2:
                rs = isHighMemoryDevice ? 800 : 600;
                break;
            case 3:
                rs = isHighMemoryDevice ? 700 : 500;
                break;
            case 4:
                rs = isHighMemoryDevice ? 600 : 400;
                break;
            case 5:
                rs = isHighMemoryDevice ? 520 : 340;
                break;
            case 6:
                rs = isHighMemoryDevice ? 460 : 300;
                break;
            case 7:
                rs = isHighMemoryDevice ? 450 : 300;
                break;
            case 8:
                rs = isHighMemoryDevice ? 430 : 280;
                break;
            case 9:
                rs = isHighMemoryDevice ? 400 : 260;
                break;
            case 0:
            default:
                rs = 612;
                break;
        }

        return rs;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is left alone while the text view is editing, or when keyEventListener consumes the
        // event. Otherwise an open panel closes first, and only with no panel open does the exit
        // dialog appear. false is returned for every key, Back included.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (instaTextView == null || !instaTextView.isEditing())
                && (keyEventListener == null || !keyEventListener.onKey(keyCode, event))) {
            if (panelOpen) {
                this.clearCurrentTool();

            } else {
                this.confirmExit();
            }
        }
        return false;
    }
    /**
     * Сохранить коллаж
     */
    private void saveCollage() {

        // Sticker selection and the selected cell's rectangle are cleared first so they are not
        // drawn into the saved image.
        templateView.stickerView.clearSelection();
        templateView.stickerView.invalidate();
        if (TemplateView.selectedView != null) {
            TemplateView.selectedView.setDrowRectangle(false);
        }
        ScreenSizing.getSizeForQuality("middle");

        // The container is drawn at its current on-screen size, so the saved image is as large as
        // the view, not as the source photos. A zero width or height, for example before layout,
        // makes Bitmap.createBitmap throw.
        AppState.previewBitmap = captureView(collageContainer, collageContainer.getWidth(), collageContainer.getHeight());
        lastBitmap = AppState.previewBitmap;
        ImageSaver.saveImage(this
                    , AppState.previewBitmap
                    , SaveLocation.PICTURESAPPDIR,
                Bitmap.CompressFormat.JPEG
                    , new ImageSaveCallback() {
                            @Override
                            public void onSaved(String path, Uri uri) {
                                // A null uri counts as not saved: no path is stored and
                                // ShareActivity is not opened, but the progress dialog is hidden
                                // in both cases.
                                if (uri != null) {

                                    AppState.filePath=path;
                                    Log.e("File Path:", path);
                                    Toast.makeText(CollageActivity.this, "Photo saved Sucessfully", Toast.LENGTH_LONG).show();
                                    startActivity(new Intent(CollageActivity.this,ShareActivity.class));
                                }
                                hideProgressDialog();
                            }
                            @Override
                            public void onError(Exception e) {

                // On failure the captured bitmap is recycled and lastBitmap cleared, so the
                // preview in AppState.previewBitmap, which is the same object, is recycled too.
                if (lastBitmap != null && !lastBitmap.isRecycled()) {
                    lastBitmap.recycle();
                }
                lastBitmap = null;
                saving = false;
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 291 (requestStickerCode) returns a sticker to add, and 12345 returns the photo picked via
        // changePhotoButton. Both pending flags are reset on every result, so only the latest
        // result decides which panel reopens.
        if(resultCode == Activity.RESULT_OK && (requestCode == requestStickerCode)) {
            this.addStickerFromIntent(data);
        }
        reopenBackground = false;
        reopenSticker = false;
        // 返回码 256/257：恢复后重新打开贴纸/背景面板
        if (resultCode == 256) {
            reopenSticker = true;
        }
        if (resultCode == 257) {
            reopenBackground = true;
        }

        if(resultCode == Activity.RESULT_OK && (requestCode == 12345)){
            try {
                // data must be non-null here. The picked photo is stored as the same instance in
                // both bitmaps and backupBitmaps. Reset afterwards therefore restores this photo,
                // not the originally loaded one.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
 Log.e("Ga;lery Bitmap:", bitmap.toString());


                // Replaces every slot identical to the selected bitmap. If none matches, both
                // lists stay as they are, but the cell still shows the picked photo. A failed
                // decode or an OutOfMemoryError is only printed, and the cell keeps its image.
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == templateView.getSelBitmap()) {
                        bitmaps.set(i, bitmap);
                        backupBitmaps.set(i, bitmap);
                    }
                }
                TemplateView.selBitmap = templateView.getSelBitmap();
                TemplateView.selectedView.setImageBitmapWithStatKeep(null);

                TemplateView.selectedView.setPictureBitmap(bitmap, false);
                TemplateView.selectedView.invalidate();


            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    private void addStickerFromIntent(Intent data){
        // Closes the open tool, then reads the sticker name and a numeric category from the
        // extras; both must be non-empty or nothing is added. Type 0 adds nothing, 1 to 4 choose
        // EMOJI, HEART, CUTE and COMICS, and any other number shows the failure toast. A
        // non-numeric type throws NumberFormatException, which the catch turns into the same
        // toast. For example, stickerType "2" loads the named sticker from the HEART provider.
        CollageActivity.this.clearCurrentTool();
        String stickerResName = data.getStringExtra("stickerResName");
        String stickerType = data.getStringExtra("stickerType");

        if(stickerResName != null && stickerResName.length() >0 && stickerType != null && stickerType.length() > 0){
            try {
                int index = Integer.valueOf(stickerType);
                StickerProviderFactory.Category cat = StickerProviderFactory.Category.EMOJI;
                boolean hasCategory = true;
                switch(index){
                    case 0:
                        hasCategory = false;
                        break;
                    case 1:
                        cat = StickerProviderFactory.Category.EMOJI;
                        break;
                    case 2:
                        cat = StickerProviderFactory.Category.HEART;
                        break;
                    case 3:
                        cat = StickerProviderFactory.Category.CUTE;
                        break;
				case 4:
					cat = StickerProviderFactory.Category.COMICS;
					break;
                    default:
                        Toast.makeText(CollageActivity.this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                        return;
                }
                if(hasCategory) {
                    // If findByName returns null, the chained loadImage call throws, and the catch
                    // shows the failure toast. A loaded bitmap is added with addStickerCopy.
                    BaseItemProvider provider = new StickerProviderFactory(this).createProvider(cat);
                    if (provider != null) {
                        provider.setAppContext(this);
                        provider.load();
                        provider.findByName(stickerResName).loadImage(this, new ImageItem.LoadCallback() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                templateView.addStickerCopy(bitmap);
                            }

                            @Override
                            public void onBitmapLoadFailed() {
                                Toast.makeText(CollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }
            }catch (Exception ex){
                Log.e("Erorrr..", ex.toString());
                Toast.makeText(CollageActivity.this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 显示填充面板
     *
     * @param panel
     *            面板将显示
     */
    @Override
    public void onPanelShown(RelativeLayout panel) {
        // Gives the panel centred gravity and, when it has no params, a full-width 60 dp height,
        // closes any open tool, and adds the panel to subFunctionPanel with the usual bottom
        // margin. clearCurrentTool leaves panelOpen false, so Back opens the exit dialog while
        // this panel shows. Errors are only logged.
        try{
            FrameLayout.LayoutParams panelParams = (FrameLayout.LayoutParams) panel
                    .getLayoutParams();
            if (panelParams == null) {
                panelParams = new FrameLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT
                         , DisplayUtil.dip2px(this, 60)
                );
            }
            panelParams.gravity = Gravity.CENTER;
            panel.setLayoutParams(panelParams);
            this.clearCurrentTool();
            subFunctionPanel.addView(panel);
            ((RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(this, this.panelBottomMargin);
        }catch (Exception ex){
            Log.e("addFilterBar", ex.toString());
        }
    }

    @Override
    public void onPanelHidden(RelativeLayout panel) {
		// Only removes the view. Releasing the panel is left to the caller, as the edit buttons do
		// before calling this.
		subFunctionPanel.removeView(panel);
    }

    /**
     * Resizes the collage for a height-to-width ratio. When the screen width at that ratio still
     * fits the available height, the width is kept; otherwise the height is capped and the width
     * shrinks. With 1080 px width and 1395 px available, 3/4 gives 1080 x 810, while 4/3 would
     * need 1440 px, so the result is 1046 x 1395. Adding 0.5f before the int cast rounds to the
     * nearest pixel.
     */
    public void changeScale(float scale){
        try {
            this.scale = scale;
            if (availableHeight > (int) (screenWidth * this.scale + 0.5f)) {

                FrameLayout.LayoutParams templateParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
                templateParams.width = screenWidth;
                templateParams.height = (int) (screenWidth * this.scale + 0.5f);
                collageWidth = templateParams.width;
                collageHeight = templateParams.height;


            }else{
                FrameLayout.LayoutParams templateParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
                templateParams.width = (int)(availableHeight / this.scale + 0.5f);
                templateParams.height = availableHeight;
                collageWidth =  templateParams.width;
                collageHeight = templateParams.height;
            }
            templateView.setCollageLayout(null, collageHeight,collageWidth);
            templateView.setRotationDegree(templateView.getRotationDegree());

            // A second pass 10 ms later applies the frame again at the new size and sets the
            // rotation once more, after setCollageLayout has taken the new dimensions.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (frameTemplate != null) {
                        templateView.setFrameResWithSize(frameTemplate, collageWidth, collageHeight);
                    }
                    templateView.setRotationDegree(templateView.getRotationDegree());
                }
            },10);
        }catch (Exception ex) {
            Log.e("changeScale", ex.toString());
        }
    }

    /**
     * 常见工具栏操作：0 去除阴影，1 切换比例，3 渐变背景，4 阴影
     * @param action
     */
    @Override
    public void onCommonClicked(int action) {
        try{
			// Any shadow slider or shadow bar is removed and nulled on every action, so after
			// actions 0, 1 and 3 no slider remains.
			if(shadowSeekBar!=null){
				shadowSeekBar.destroyDrawingCache();
				seekBarLayout.removeView(shadowSeekBar);
				shadowSeekBar = null;
			}
			if(shadowBarView!=null){
				shadowBarView.destroyDrawingCache();
				seekBarLayout.removeView(shadowBarView);
				shadowBarView = null;
			}

            if(action == 0){
                this.resetShadow();
            }

            if(action == 1){

                // Cycles the ratio 1 -> 4/3 -> 3/4 -> 1. Any value other than 1 or 4/3f goes back
                // to 1.
                if(this.scale == 1) {
                    this.changeScale(4/3f);
                }else if(this.scale == 4/3f){
                    this.changeScale(3/4f);
                }else{
                    this.changeScale(1f);
                }
            }else if(action==3){
                this.showGradientPanel();
            }else if(action == 4){
                // Turns shadows on and shows a 0..25 slider that starts at the last shadowValue;
                // each move stores the value and passes it to setShadowValue.
                this.shadowOn = true;
                 if(shadowSeekBar == null){
					shadowSeekBar = new SeekBar(CollageActivity.this);
					shadowSeekBar.setMax(25);
					shadowSeekBar.setProgress(shadowValue);
					shadowSeekBar.setThumb(getResources().getDrawable(R.drawable.collage_xml_seekthumb));
					shadowSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.collage_xml_seekbar));
					shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
													  int progress, boolean fromUser) {
							shadowValue = progress;
							templateView.setShadowValue(progress);
						}
					});
				}
				RelativeLayout.LayoutParams progressLP = (RelativeLayout.LayoutParams) shadowSeekBar
						.getLayoutParams();
				if (progressLP == null) {
					progressLP = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT
					);
				}

				// The slider goes into the static seekBarLayout, which clearCurrentTool empties on
				// the next tool switch.
				if (CollageActivity.seekBarLayout.indexOfChild(shadowSeekBar) < 0) {
					CollageActivity.seekBarLayout.addView(shadowSeekBar,
							progressLP);
				}

                templateView.setShadow(this.shadowOn);
            }
        }catch (Exception ex){
            Log.e("CommonClicked", ex.toString());
        }
    }
    private SeekBar shadowSeekBar;
	int shadowValue;

    /**
     * Удалить текущий эффект тени
     */
    private void resetShadow(){
        // Turning shadows off also resets the collage background to plain white, dropping any
        // colour, gradient or image background chosen before.
        this.shadowOn = false;
        templateView.setShadow(false);

		templateView.setBackgroundColor(Color.WHITE);
    }

    protected void showGradientPanel(){
        try {
            // Opens the gradient list only when none is shown; a call while it is open only logs.
            // While it shows, subFunctionPanel's bottom margin is 0. onClose restores
            // panelBottomMargin, removes the view and nulls the field, and clearCurrentTool nulls
            // the field as well. panelOpen is not changed here.
            if (gradientSelector == null) {
				Log.e("Gradient emptyyyyyy", ",,,,,");
                gradientSelector = new GradientSelectorView(this, null);
                gradientSelector.setOnGradientBgChangedListener(new GradientSelectorView.OnGradientBgChangedListener() {
                    @Override
                    public void onClose() {
                        if (gradientSelector != null) {
							((RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(CollageActivity.this, CollageActivity.this.panelBottomMargin);
                            subFunctionPanel.removeView(gradientSelector);
                            subFunctionPanel.removeView(gradientSelector);
                            gradientSelector = null;
                        }

                    }

                    @Override
                    public void onGradientSelected(GalleryItem item) {
						templateView.onCollageTouched();
                        GradientItem gradientItem = (GradientItem)item;
                        templateView.setViewGradientBackground(gradientItem.createDrawable());
                    }
                });

                DisplayUtil.dip2px(this, 120);
                subFunctionPanel.addView(gradientSelector);
                ((RelativeLayout.LayoutParams)subFunctionPanel.getLayoutParams()).bottomMargin = 0;
            }else{
				Log.e("Gradient not emptyyyyyy", ",,,,,");
			}
        }catch (Exception ex){
            Log.e("Errorfgfdgxvc",ex.toString());
        }
    }



    /**
     * Подтвердить выход
     */

    private void confirmExit() {
        // Shows a two-button dialog: the positive button only closes it, while the negative button
        // closes it and finishes the activity.
        AlertDialog.Builder builder= new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.com_back_title));
        builder.setMessage(getResources().getString(R.string.com_back_message));

        builder.setPositiveButton(getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.setNegativeButton(getResources().getString(R.string.com_back_yes),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                finish();
            }
        });
        AlertDialog  alert=builder.create();
        alert.show();
    }

    /**
     * Renders one line of text into a new ARGB_8888 bitmap, transparent outside the glyphs. The
     * text starts at x 0 with its baseline at -ascent, so about 100 px of empty space is left to
     * the right and below. With a measured width of 812.3 px, ascent -371 and descent 98, the
     * bitmap is 912 x 569.
     */
    public Bitmap drawTextBitmap(String text, float textSize, int textColor,Typeface typeface) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent(); // ascent() is negative
        int width = (int) (textPaint.measureText(text) + 100.5f);
        int height = (int) (textPaint.descent() + baseline + 100.5f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Draw text on canvas
        canvas.drawText(text,0,baseline,textPaint);

        return bitmap;
    }
    /**
     * Uses the same size rule as drawTextBitmap, with the background stretched over the whole bitmap
     * first. The background passed in is recycled by scaleBitmap and must not be used after this
     * call.
     */
    public Bitmap drawTextOnBitmap(String text, float textSize, int textColor, Typeface typeface, Bitmap background) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent(); // ascent() is negative
        int width = (int) (textPaint.measureText(text) + 100.5f);
        int height = (int) (textPaint.descent() + baseline + 100.5f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The background is stretched to the text bitmap's size, not cropped. The text paint is
        // also used for drawBitmap, so its alpha applies to the background as well.
        Bitmap bg = scaleBitmap(background, width, height);
        // Draw background
        canvas.drawBitmap(bg, 0, 0, textPaint);
        // Draw text on canvas
        canvas.drawText(text,0,baseline,textPaint);

        return bitmap;
    }

    /**
     * 文字编辑 弹出窗口
     */
    public void showTextEditor(){
        // show() has to run before the findViewById calls below, because a dialog's content view
        // is only created when it is first shown; before that the lookups would return null.
        textDialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View view= inflater.inflate(R.layout.frag_editor_text, null);

        textDialog.setView(view );
        textDialog.show();
        RelativeLayout rlControl = (RelativeLayout) textDialog.findViewById(R.id.fg_editor_text_control_rl);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // The control area takes half the screen height and the full width, measured from the
        // default display.
        rlControl.getLayoutParams().height = dm.heightPixels / 2;
        rlControl.getLayoutParams().width = dm.widthPixels;
        textDialog.show();

        textPreview= (TextView) textDialog.findViewById(R.id.TextviewName);
        colorButton= (ImageView) textDialog.findViewById(R.id.tvcolor);
        textIconView= (ImageView) textDialog.findViewById(R.id.ivtext);
        fontGrid = (GridView) textDialog.findViewById(R.id.gridViewFont);
        bgGrid = (GridView) textDialog.findViewById(R.id.gridViewBackground);
        editText= (EditText) textDialog.findViewById(R.id.edittext);
        editText.setHintTextColor(Color.WHITE);

        // AppState.fontIndex must be a valid index into fontFiles (0..28). It is shared across
        // openings of the editor and set by FontAdapter.
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[AppState.fontIndex]);
        textPreview.setTypeface(typeface);
        final LinearLayout editTextLayout=(LinearLayout)textDialog.findViewById(R.id.edittextlayout);
        editTextLayout.setVisibility(View.VISIBLE);
        fontGrid.setVisibility(View.GONE);
        textPreview= (TextView) textDialog.findViewById(R.id.TextviewName);
        textPreview.setHintTextColor(Color.WHITE);
        doneButton= (ImageView) textDialog.findViewById(R.id.action_done);
        cancelTextButton= (ImageView) textDialog.findViewById(R.id.action_cancel);
        fontButton= (ImageView) textDialog.findViewById(R.id.ivfont);
        fontGrid = (GridView) textDialog.findViewById(R.id.gridViewFont);
        bgGrid = (GridView) textDialog.findViewById(R.id.gridViewBackground);
        bgGrid.setVisibility(View.VISIBLE);

        // The colour comes from AppState.textColor, so the last picked colour carries over.
        textPreview.setTextColor(AppState.textColor);
        FontAdapter fontAdapter = new FontAdapter();
        BgAdapter bgAdapter = new BgAdapter();
        fontGrid.setAdapter(fontAdapter);
        bgGrid.setAdapter(bgAdapter);

        // Switches the dialog to the font grid: it hides the keyboard, the background grid and the
        // text input.
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasEdited) {
                    hasEdited = true;
                }
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) CollageActivity.this.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                bgGrid.setVisibility(View.GONE);
                editTextLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.VISIBLE);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typeface is rebuilt from the asset for AppState.fontIndex, matching the
                // preview. Empty text adds nothing, and the dialog is dismissed either way.
                Typeface tf = Typeface.createFromAsset(CollageActivity.this.getAssets(), CollageActivity.this.fontFiles[AppState.fontIndex]);
                if (textPreview.getText().toString().length() > 0) {
                    Bitmap bitmap = null;
                    Log.e("background",""+textBackgroundRes);
                    // Without a background the text is drawn at size 400; with one, at 300 over
                    // the decoded drawable, which drawTextOnBitmap recycles. The result is added
                    // as a sticker.
                    if (CollageActivity.this.textBackgroundRes == 0) {
                        bitmap = CollageActivity.this.drawTextBitmap(textPreview.getText().toString(), 400, AppState.textColor, tf);
                    } else {
                        Bitmap bmpBackground = BitmapFactory.decodeResource(getResources(), CollageActivity.this.textBackgroundRes);
                        Log.e("background Bitmap",""+bmpBackground.toString());
                        bitmap = CollageActivity.this.drawTextOnBitmap(textPreview.getText().toString(), 300, AppState.textColor, tf, bmpBackground);
                    }

                    templateView.addSticker(bitmap);
                }
                if (textPreview.getText().toString().length() > 0) {
                    textDialog.dismiss();
                }
                else
                {
                    textDialog.dismiss();
                }
            }
        });
        cancelTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialog.dismiss();
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTextColor();

            }
        });




        // The preview mirrors the input after each change, and the done button reads the preview,
        // not the EditText.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textPreview.setText(editText.getText().toString());
            }


        });

        textIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontGrid.setVisibility(View.GONE);
                editTextLayout.setVisibility(View.VISIBLE);
                bgGrid.setVisibility(View.VISIBLE);
            }
        });



    }
    int textBackgroundRes = 0;
    /**
     * On OK, the chosen colour becomes AppState.textColor and is applied to the preview text and
     * hint, so it carries over to the next editor. The colour list toast prints each non-null
     * entry as uppercase hex without zero padding. For example, 0xFFFF0000 shows as #FFFF0000 and
     * 0x0000FF00 as #FF00.
     */
    private void pickTextColor() {
        // The wheel starts at AppState.textColor with density 12. A live selection changes
        // nothing; only OK applies the colour, and cancel leaves everything as it was.
        ColorPickerBuilder.with(CollageActivity.this).setTitle("Choose color").initialColor(AppState.textColor).wheelType(ColorWheel.Type.FLOWER).density(12).setOnColorSelectedListener(new ColorSelectListener() {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        }).setPositiveButton("ok", new ColorConfirmListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                AppState.textColor=selectedColor;
                textPreview.setTextColor(selectedColor);

                textPreview.setTextColor(selectedColor);

                textPreview.setHintTextColor(selectedColor);
                if (allColors != null) {
                    StringBuilder sb = null;
                    for (Integer color : allColors) {
                        if (color == null) continue;
                        if (sb == null) sb = new StringBuilder("Color List:");
                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }

                    if (sb != null)
                        Toast.makeText(getApplicationContext(), sb.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setShowEdit(true)
                .setEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
                .build().show();
    }

    /**
     * Scales src to exactly newWidth x newHeight, ignoring aspect ratio, and recycles src. For example, 200 x
     * 100 scaled to 1300 x 500 uses factors 6.5 and 5. Callers must treat src as gone once this
     * returns.
     */
    public Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        int width = src.getWidth();
        int height = src.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // filter false skips bilinear filtering, so an enlarged image shows blocky pixels.
        Bitmap newsrc = Bitmap.createBitmap(src, 0, 0, width, height, matrix, false);
        src.recycle();
        return newsrc;
    }
    /**
     * Asset font names, indexed by AppState.fontIndex and by FontAdapter positions. There are 29
     * entries, so valid indexes are 0..28.
     */
    String []    fontFiles={"1.otf","2.ttf","3.ttf","4.ttf","5.ttf","6.ttf","7.ttf","8.ttf","9.ttf","10.ttf","11.ttf","12.ttf","13.ttf","14.ttf","15.ttf","16.ttf","17.ttf","18.otf","19.ttf","20.ttf","21.ttf","22.ttf","23.ttf","24.otf","25.ttf","26.ttf","27.ttf","28.ttf","29.ttf"};

    /**
     * Each cell shows the word Font in its own typeface. Tapping a cell sets the preview typeface
     * and AppState.fontIndex.
     */
    public class FontAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fontFiles.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call and builds its Typeface from the asset each time;
            // convertView is not reused.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid;
            grid = new View(CollageActivity.this);
            grid = inflater.inflate(R.layout.fontlayout, null);

            TextView text_font = (TextView) grid.findViewById(R.id.grid_text);
            text_font.setText("Font");
            text_font.setTextSize(25);
            final Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
            text_font.setTypeface(typeface);


            text_font.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textPreview.setTypeface(typeface);
                    AppState.fontIndex=position;
                }
            });


            return grid;
        }
    }
    /**
     * Lists backgroundResIds for the text preview. Position 0 clears the background instead of
     * using its drawable, which sets textBackgroundRes to 0 and makes the done button take the
     * plain drawTextBitmap path.
     */
    public class BgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return backgroundResIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid;
            grid = new View(CollageActivity.this);
            grid = inflater.inflate(R.layout.bglayout, null);
            ImageView grid_image = (ImageView) grid.findViewById(R.id.grid_image);
            grid_image.setImageResource(backgroundResIds[position]);

            grid_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(position == 0) {
                        textBackgroundRes = 0;
                        textPreview.setBackgroundResource(0);
                    } else {
                        textBackgroundRes = backgroundResIds[position];
                        textPreview.setBackgroundResource(textBackgroundRes);
                    }
                    Log.e("bgselector[position]",""+backgroundResIds[position]);
                }
            });
            return grid;
        }
    }
    /**
     * Entry 0 is only shown as a thumbnail; BgAdapter treats a tap on it as "no background".
     */
    int backgroundResIds[]={
            R.drawable.bggg,
            R.drawable.ground_0,
            R.drawable.ground_1,
            R.drawable.ground_2,
            R.drawable.ground_3,
            R.drawable.ground_4,
            R.drawable.ground_5,
            R.drawable.ground_6,
            R.drawable.ground_7,
            R.drawable.ground_8,
            R.drawable.ground_9,
            R.drawable.ground_10,
            R.drawable.ground_11,
            R.drawable.ground_12,
            R.drawable.ground_13,
            R.drawable.ground_14,
            R.drawable.ground_15,
            R.drawable.ground_16,
            R.drawable.ground_17,
            R.drawable.ground_18,
            R.drawable.ground_19,
            R.drawable.ground_20,
    };


    /**
     * Draws view into a new ARGB_8888 bitmap of w x h, so the result shows what the view draws at
     * its current layout. w and h must be positive or createBitmap throws.
     */
    public static Bitmap captureView(View view, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }


    class BgItemClickListener implements BackgroundPickerView.OnBgItemSelectedListener {

        /**
         * Chooses by the picked item's class, in this order: a ColorItem sets a plain colour, a
         * GradientItem a gradient drawable, and a CachedImageItem an image background. Other item
         * types change nothing.
         */
        @Override
        public void onItemSelected(GalleryItem item, int position) {

            Log.e("bgselector Clicked","..."+position);
            if(item instanceof ColorItem){
                Log.e("res=WBColorRes","...");
                ColorItem res = (ColorItem)item;
                templateView.onCollageTouched();
                templateView.setBackgroundColor(res.getColor());

            }else if(item instanceof GradientItem){
                Log.e("res=GradientRes", "...");
				GradientItem res = (GradientItem)item;
                templateView.onCollageTouched();
				templateView.setViewGradientBackground(res.createDrawable());

            }else if(item instanceof CachedImageItem){
                Log.e("res=BgRes","...");
                ImageItem origin = (ImageItem)item;
                // The image item is rebuilt as a new CachedImageItem with this activity as
                // context, copying path, source (ASSERT or CACHE) and display type (TITLE or
                // SCALE); other source or display values are not copied and keep the new item's
                // defaults.
                ImageItem bgSrc = new CachedImageItem();
				bgSrc.setContext(CollageActivity.this);
				bgSrc.setImagePath(origin.getImagePath());
                if(origin.getImageSource() == GalleryItem.Source.ASSERT) {
                    bgSrc.setImageSource(GalleryItem.Source.ASSERT);
                }else if(origin.getImageSource() == GalleryItem.Source.CACHE) {
                    bgSrc.setImageSource(GalleryItem.Source.CACHE);
                }
                if(origin.getDisplayType() == ImageItem.DisplayType.TITLE){
                    bgSrc.setDisplayType(ImageItem.DisplayType.TITLE);
                }else if(origin.getDisplayType() == ImageItem.DisplayType.SCALE){
                    bgSrc.setDisplayType(ImageItem.DisplayType.SCALE);
                }
				templateView.applyBackgroundItem(1, bgSrc);
            }
        }
    }
    class StickerListener implements StickerChooserView.StickerChooseListener {

        /**
         * Removes the sticker panel, clears its adapter, and deselects the Sticker item. The same
         * steps run after a sticker is added or fails to load.
         */
        @Override
        public void onClose() {
            if(stickerTool != null) {
                subFunctionPanel.removeView(stickerTool);
                stickerTool.clearAdapter();
            }
            stickerTool = null;

            bottomBar.setItemSelected(BottomBarItem.Sticker, false);
        }
        /**
         * Handles the loaded sticker bitmap for onStickerChosen.
         */
        class StickerLoadCallback implements ImageItem.LoadCallback{
            @Override
            public void onBitmapLoaded(Bitmap res){

                // With 8 or more stickers already on the collage, the new one is refused with a
                // toast and the panel stays open; otherwise the sticker is added as a copy and the
                // panel closes.
                if(templateView.getStickerCount()>=8){
                    Toast.makeText(CollageActivity.this,getResources().getString(R.string.max_sticker_toast),Toast.LENGTH_LONG).show();
                }else {

                    Log.e("Sticker choose...","...");
                    Log.e("bitmap....",""+(res==null));
                    templateView.addStickerCopy(res);

                    if (stickerTool != null) {
                        subFunctionPanel.removeView(stickerTool);
                        stickerTool.clearAdapter();
                    }
                    stickerTool = null;

                    bottomBar.setItemSelected(BottomBarItem.Sticker, false);
                }
            }
            @Override
            public void onBitmapLoadFailed(){
                if(stickerTool != null) {
                    subFunctionPanel.removeView(stickerTool);
                    stickerTool.clearAdapter();
                }
                stickerTool = null;

                bottomBar.setItemSelected(BottomBarItem.Sticker, false);


                Toast.makeText(CollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();

            }
        }
        /**
         * item must be an ImageItem; its bitmap goes to StickerLoadCallback, which decides whether
         * it is added.
         */
        @Override
        public void onStickerChosen(GalleryItem item) {

            if (!hasEdited) {
                hasEdited = true;
            }
            ((ImageItem)item).loadImage(CollageActivity.this, new StickerLoadCallback());
        }
    }

    class AdjustListener implements AdjustView.OnAdjustChangedListener {

        /**
         * Types 1 and 2 pass value and value*2 to updateLayoutSize with -1 in the remaining
         * position, and type 3 sets every corner radius from value in dp. Any other type is
         * rotation.
         */
        @Override
        public void onAdjustChanged(int type, int value) {
            templateView.onCollageTouched();

            // Layout size changes are followed by setting the rotation to its current value again.
            if (type == 1) {
                templateView.updateLayoutSize(value, -1, value*2);
				templateView.setRotationDegree(templateView.getRotationDegree());

			}else if(type == 2){
                templateView.updateLayoutSize(value, value*2, -1);
                templateView.setRotationDegree(templateView.getRotationDegree());

            }else if(type == 3){
                templateView.setRadiusAll(DisplayUtil.dip2px(CollageActivity.this, value));
            }else{
				// The slider value carries a +15 offset, and values 13..17 snap to 0 degrees. For
				// example, 16 gives 0, 30 gives 15 and 0 gives -15.
				int degree = value;
				// 13..17 吸附到 15（即 0 度）
				if(degree >= 13 && degree <= 17){
					degree = 15;
				}
				templateView.setRotationDegree(degree-15);
			}
        }
    }

    class BackClickListener implements View.OnClickListener {

        /**
         * The back area opens the same exit dialog that the Back key shows when no panel is open.
         */
        @Override
        public void onClick(View v) {
            CollageActivity.this.confirmExit();
        }
    }

    class TopBarListener implements TemplateTopBar.OnTopBarListener {

        /**
         * Only TOP_SHARE is handled; it saves the collage and, on success, opens ShareActivity.
         */
        @Override
        public void onTopBarAction(TemplateTopBar.TopBarAction action) {
            if(action == TemplateTopBar.TopBarAction.TOP_SHARE){
                CollageActivity.this.saveCollage();
            }
        }
    }

    class BottomBarListener implements ViewTemplateBottomBar.OnItemClickListener {

        /**
         * Maps each bottom-bar item to its ad-gated show method; items not listed do nothing.
         */
        @Override
        public void onItemClick(ViewTemplateBottomBar.BottomBarItem item) {
            if(item == ViewTemplateBottomBar.BottomBarItem.Template){
                CollageActivity.this.showTemplatePanel();
            }else if(item == ViewTemplateBottomBar.BottomBarItem.Adjust){
                CollageActivity.this.showAdjustPanel();
            }else if(item == ViewTemplateBottomBar.BottomBarItem.Background){
                CollageActivity.this.showBackgroundPanel();
            }else if(item == ViewTemplateBottomBar.BottomBarItem.label){
                CollageActivity.this.showLabelPanel();
            } else if(item == ViewTemplateBottomBar.BottomBarItem.Frame){
                CollageActivity.this.showFramePanel();
            } else if(item == ViewTemplateBottomBar.BottomBarItem.Sticker){
                CollageActivity.this.showStickerPanel();
            } else if(item == ViewTemplateBottomBar.BottomBarItem.Common){
                CollageActivity.this.showCommonPanel();
            }
        }
    }

    class ImageHintListener implements TemplateView.OnBitmapSelectListener {

        /**
         * Shows the swap hint after a cell is picked, but only when selectedUris is non-null and
         * its size is not 1.
         */
        @Override
        public void onBitmapSelected(View v, int index, String label) {
            messageText.setText(getString(R.string.exchangeimage));
            if(selectedUris!= null && selectedUris.size() != 1){
                messageText.setVisibility(View.VISIBLE);
            }
        }
    }
    class HintHideListener implements TemplateView.OnTemplateSelectListener {
        @Override
        public void onTemplateSelected(View v, String label) {
            messageText.setVisibility(View.INVISIBLE);
        }
    }



	/**
	 * Connects ImageCollageLoader to the editor: the progress dialog opens when loading starts and
	 * closes on failure or after the first layout is built.
	 */
	class CollageLoadListener implements ImageCollageLoader.CollageLoadListener {
		@Override
		public void onLoadStart() {
			CollageActivity.this.showProgressDialog();
		}
		@Override
		public void onLoadSuccess(List<Bitmap> bitmaps) {
			// Stores the loaded list in the static bitmaps and makes a mutable copy of each bitmap
			// for backupBitmaps, which the reset button restores from. The copy loop needs a
			// non-null list with no null entries; an empty list gives an empty backupBitmaps and
			// the "not exist" toast.
			Log.e("successs...", bitmaps.size() + ":Bitmaps.....");
			CollageActivity.bitmaps = bitmaps;
			CollageActivity.backupBitmaps=new ArrayList<Bitmap>();
			for(int i=0;i<CollageActivity.bitmaps.size();i++){
				backupBitmaps.add(CollageActivity.bitmaps.get(i).copy(CollageActivity.bitmaps.get(i).getConfig(), true));
			}

			if(CollageActivity.bitmaps == null || CollageActivity.bitmaps.size() < 1){
				Toast.makeText(CollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
			}else{
				// For exactly one bitmap with a positive width, the catalog is built from its
				// width and height; otherwise it is built from the count alone.
				if(CollageActivity.bitmaps.size() == 1) {
					if(bitmaps.get(0)!=null&&bitmaps.get(0).getWidth()>0) {
						CollageActivity.this.templateCatalog = new TemplateCatalog(CollageActivity.this, CollageActivity.bitmaps.size(),bitmaps.get(0).getWidth(),bitmaps.get(0).getHeight());
					}else{
						CollageActivity.this.templateCatalog = new TemplateCatalog(CollageActivity.this, CollageActivity.bitmaps.size());
					}
				}
				// Lays out the first template, opens the template panel (possibly after an
				// interstitial) and hides the progress dialog; an exception in any step is logged
				// and skips the steps after it.
				try {
					CollageActivity.this.initTemplate();
					CollageActivity.this.showTemplatePanel();
					CollageActivity.this.hideProgressDialog();
				} catch (Exception ex) {
					Log.e("erorererererererer", ex.toString());
				}
			}

		}
		@Override
		public void onLoadFailed() {
			CollageActivity.this.hideProgressDialog();
		}
	}
}
