/*
 * Renders one rotating image ad inside a fixed-size frame. load() reads the ad list from
 * CellsController and takes a starting position from the shared Settings.bellsIndex. It then walks
 * the list once in a circle until it finds an item that has a creative for this slot and is not an
 * already installed app. The chosen image goes into a child FrameLayout with id CODE_NO_AD,
 * replacing any earlier one, a show stat is sent, and the listener hears onLoaded or onFailed.
 * updateViews() reruns load() with the last listener, and dataUpdated() posts to BellsHandler.
 */
package com.drarivio;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * A view that shows a bells ad, rotating through the available ad items.
 */
public class BellsView extends FrameLayout {
    
	/**
	 * Passed to onFailed when the ad list is null or empty; also reused as the view id of the ad
	 * container, so a previous container can be found and removed.
	 */
	public static final int CODE_NO_AD=10000;
    /**
     * Passed to onFailed when every item was skipped and nothing could be shown.
     */
    public static final int CODE_AD_NOT_SHOWED=10001;
	/**
	 * Default for the bellsinterval config, in seconds; Integer.parseInt throws on a non-numeric
	 * config value.
	 */
	private String intervalDefault="100";
    private int index = 0;
    private FrameLayout container = null;
    private ImageView imageView;
    private LayoutParams imageParams; 
    private AdItem currentItem = null;
    private FrameLayout.LayoutParams containerParams;
    AdItem shownItem = null;
    private String adSlot = "";
    String postTag = "";
    private int width = 0;
    private int height = 0;
    BellsViewListener listener = null;

    private Handler handler = new BellsHandler(this);
    Context mContext;
    /**
     * Epoch seconds of this instance's last successful show; 0 means nothing shown yet, which
     * adopts the shared index instead of advancing it.
     */
    private long lastShowTime=0;

    public BellsView(Context context, String adSlot, int width, int height) {
        super(context);
        postTag="";
        this.adSlot = adSlot;
        this.width = width;
        this.height = height;
        mContext=context;
        lastShowTime=0;
    }
    
    public BellsView(Context context,  String adSlot, int width, int height,String tag) {
        super(context);
        postTag=tag;
        this.adSlot = adSlot;
        this.width = width;
        this.height = height;
        mContext=context;
        lastShowTime=0;
    }

    /**
     * Posts message 1 to BellsHandler on the Looper of the thread that constructed this view.
     */
    public void dataUpdated( ) {
        handler.sendEmptyMessage( 1 );
    }


    public void load(BellsViewListener bl) {
    	this.listener=bl;
        currentItem = null;
         List<AdItem> data = CellsController.getInstance().getAdItems();
        if (data != null && data.size()>0) {

            long cur = System.currentTimeMillis() / 1000;

            // -1 in the shared index means no view has chosen an item yet, so rotation starts at
            // the first item.
            if (Settings.bellsIndex==-1) {
            	Settings.bellsIndex=0;
            	this.index=Settings.bellsIndex;


            } else if (lastShowTime!=0 &&
                    (cur - lastShowTime) >= Integer.parseInt(Settings.getConfig(this.mContext,"bellsinterval",this.intervalDefault))) {
            	// Advances only after this view has shown something and the interval has passed;
            	// e.g. with interval 100, a show at 1000 and now 1100 moves item 2 to 3, and the
            	// last item wraps to 0.
            	Settings.bellsIndex = (Settings.bellsIndex + 1) % data.size();
            	this.index=Settings.bellsIndex;
            } else if (lastShowTime==0) {
            	// A fresh instance adopts whatever index another view left in Settings; otherwise
            	// this view keeps its own index.
            	this.index=Settings.bellsIndex;
            }
            
            // The modulo keeps a stale index in range if the list shrank, e.g. index 5 with 3
            // items starts at 2.
            int start=index%data.size();
            int pos=start;
            
            // try each item once, starting at the current index, until one can be shown
            do {
            	AdCreative cre = data.get(pos).getCreative(this.adSlot);
                
                // Skips an item that is an installed app or has no creative for this slot.
                if ( ((data.get(pos).getType().equals("app")
                		&&Settings.isAppInstalled(this.mContext, data.get(pos).getPackageName()))==false)&&cre!=null ) {
                    
                    
                    // The returned view is not kept; the view actually shown is requested again
                    // further down.
                    ImageLoader.getInstance().getImageView(mContext,cre.getImageUrl() );
               
                	currentItem = data.get(pos);
                	
                	lastShowTime=cur;
                	// Writes the shown position back to the shared index so the next rotation
                	// continues from here.
                	Settings.bellsIndex=pos;
                	this.index=Settings.bellsIndex;

                    break;
                }
                else 
                {
                	pos=(pos+1)%data.size();
                }
                
            } while (((pos-start+data.size())%data.size())!=0);

            if (currentItem == null ) {
            	if (this.listener!=null) {
            		this.listener.onFailed(CODE_AD_NOT_SHOWED);
            	}
            	return;
            }
            // The outer view wraps its content, while the container and image take the requested
            // width and height.
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
            container=new FrameLayout(mContext);
            containerParams=new FrameLayout.LayoutParams(width,height); 

            container.setLayoutParams(containerParams);
            
            imageView = ImageLoader.getInstance().getImageView(mContext,currentItem.getCreative(adSlot).getImageUrl());
            imageParams = new LayoutParams(width,height);
            imageParams.gravity=Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);  	
            container.setId(CODE_NO_AD);
            
            // Removes the previous ad container, if any, so repeated loads do not stack images.
            View t=this.findViewById(CODE_NO_AD);
            if (t!=null) {
            	this.removeView(t);
            }
            
            this.addView(container);
            this.setOnTouchListener(new BellsTouchListener(this));
            StatParams sp=new StatParams();
            sp.put("type", "showbells");
            sp.put("id", this.currentItem.getId());

            sp.put("jump", this.currentItem.getJump());
            sp.put("postag",this.postTag);
            
            // Only app items reach the parse, because && short-circuits; a jump of 4 adds the
            // item's extra under key m, and a non-numeric jump throws.
            if (this.currentItem.getType().equalsIgnoreCase("app")
            		&&Integer.parseInt(this.currentItem.getJump(), 10)==4) {
            	sp.put("m", this.currentItem.getExtra());
            }
            sp.send(mContext);

            if (this.listener!=null) {
            	this.listener.onLoaded();
            }
            // shownItem keeps the displayed item, and currentItem is cleared for the next load.
            this.shownItem=currentItem;
            currentItem = null;
        } else {
        	if (this.listener!=null) {
        		this.listener.onFailed(CODE_NO_AD);
        	}
        	
        }
    }

    /**
     * Reloads with the last registered listener; DrariVio.onResume calls this.
     */
    public void updateViews() {
    	load(listener);
    }
   
    
}
